/*
 * Covers the report screens opened through MainFrag: the account sheet for each report type, how
 * the parsers treat unreadable numbers, the transfer lists, account info, the settings currencies,
 * offers, and a screen without content. Helpers read what is on screen: cells turns one TableRow
 * into its texts, rows waits for a ListView's adapter and lists its items by toString, and page
 * finds a fragment of a given type among those MainFrag holds.
 */
package com.selbeto.EXC;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;

import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.UI.fragments.OffersFragment;
import com.selbeto.EXC.UI.fragments.ReceivedRequestsFragment;
import com.selbeto.EXC.UI.fragments.SettingsFragment;
import com.selbeto.EXC.UI.fragments.WaterPaymentFragment;
import com.selbeto.EXC.Utilities.BalanceSheetUtils;
import com.selbeto.EXC.Utilities.TransferRequestParser;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends AppTest {

    private static List<String> cells(TableLayout table, int row) {
        List<String> cells = new ArrayList<>();
        // Every child of the row is cast to TextView, so a row with another kind of view fails the
        // cast.
        TableRow tableRow = (TableRow) table.getChildAt(row);
        for (int i = 0; i < tableRow.getChildCount(); i++) {
            cells.add(((TextView) tableRow.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    private static List<String> rows(ListView list) {
        // The adapter is set only when the server replies; await fails the test if it never
        // arrives within its thousand steps.
        await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    private static <T extends Fragment> T page(MainFrag screen, Class<T> type) {
        // Idling first commits pending fragment transactions, so a freshly opened page is in the
        // list before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void theAccountSheetShowsEachReportType() {
        signIn("ahmed", "123456");
        MainFrag screen = openScreen("كشف الحساب");
        TableLayout table = screen.findViewById(R.id.tableSheet);
        // One entry per spinner position: 0 gives a row per currency, 1 a row per movement, 2 a
        // single totals row, and 3 the movements of one currency with a running balance, where
        // 150,000 less the 20,000 paid out gives 130000.0.
        String[][][] expected = {
                {{"ريال يمني", "20,000", "150,000"}, {"دولار أمريكي", "250", "0"}},
                {{"0", "150,000", "ريال يمني", "2026-01-05", "رصيد افتتاحي", "1", "رصيد افتتاحي"},
                        {"20,000", "0", "ريال يمني", "2026-02-11", "سند صرف", "2", "سحب نقدي"},
                        {"250", "0", "دولار أمريكي", "2026-03-01", "حوالة صادرة", "70000", "حوالة إلى خالد سالم أحمد علي"}},
                {{"20,000", "150,000", "0", "0", "250", "0", "0", "0"}},
                {{"0", "150,000", "150000.0", "له", "2026-01-05", "رصيد افتتاحي", "1", "رصيد افتتاحي"},
                        {"20,000", "0", "130000.0", "له", "2026-02-11", "سند صرف", "2", "سحب نقدي"}}};
        for (int type = 0; type < 4; type++) {
            ((Spinner) screen.findViewById(R.id.spnReportType)).setSelection(type);
            // Clearing the table before each click makes the wait below see the new report rather
            // than the previous one's rows.
            table.removeAllViews();
            screen.findViewById(R.id.btnShowSheet).performClick();
            await(() -> table.getChildCount() > 0);
            // Comparing the row count as well as the cells catches extra rows.
            assertEquals(expected[type].length, table.getChildCount());
            for (int row = 0; row < expected[type].length; row++) {
                assertEquals(Arrays.asList(expected[type][row]), cells(table, row));
            }
        }
    }

    @Test
    public void anUnreadableNumberCountsAsZeroAndTheRowsAfterItAreRead() {
        // A null and a "-" in the number fields of the first row must read as zero without
        // stopping the parse, so the second row's 250 is still read.
        List<BalanceSheet> sheet = BalanceSheetUtils.parseBalanceSheets("[{\"Madeen\":null,\"Dain\":\"-\",\"CurrencyName\":\"ريال يمني\"},"
                + "{\"Madeen\":250,\"Dain\":0,\"CurrencyName\":\"دولار أمريكي\"}]", 0);
        assertEquals(2, sheet.size());
        assertEquals(0, sheet.get(0).getMadeen() + sheet.get(0).getDain(), 0);
        assertEquals(250, sheet.get(1).getMadeen(), 0);

        // The same rule for the transfer parser: a "-" number and a null state become zero and the
        // next request is still read.
        List<TrnsferRequset> requests = TransferRequestParser.parseTransferRequests("[{\"TransferNumber\":\"-\",\"State\":null,"
                + "\"Notes\":\"\",\"Reason\":\"\",\"EnterTime\":\"2026-03-10T08:00:00\"},{\"TransferNumber\":5001,\"State\":1,"
                + "\"Notes\":\"\",\"Reason\":\"\",\"EnterTime\":\"2026-03-11T08:00:00\"}]");
        assertEquals(2, requests.size());
        assertEquals(0, requests.get(0).getTransferNumber() + requests.get(0).getState());
        assertEquals(5001, requests.get(1).getTransferNumber());
    }

    @Test
    public void transferListsShowTheAccountsRequestsAndSentTransfers() {
        signIn("ahmed", "123456");
        MainFrag receive = openScreen("صرف الحوالات");
        // This screen holds more than one page, so the requests list is found on
        // ReceivedRequestsFragment's own view.
        List<String> requests = rows(page(receive, ReceivedRequestsFragment.class).requireView().findViewById(R.id.list));
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).contains("5001") && requests.get(0).contains("2026-03-10"));

        // The sent-transfers screen keeps its list directly on the activity, so it is found there.
        List<String> sent = rows(openScreen("الحوالات المرسلة").findViewById(R.id.list));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("70000") && sent.get(0).contains("249 دولار أمريكي"));
    }

    @Test
    public void accountInfoShowsTheStoredValuesInClear() {
        // The second account's values are stored encrypted; the info text must show name, account
        // number and branch decrypted.
        signIn("sara", "654321");
        String info = ((TextView) openScreen("معلومات الحساب").findViewById(R.id.txtInfo)).getText().toString();
        assertTrue(info.contains("الاسم : سارة محمد") && info.contains("رقم الحساب : 1002") && info.contains("الفرع : فرع عدن"));
    }

    @Test
    public void settingsOfferTheStoredCurrencies() {
        signIn("ahmed", "123456");
        // updateData stores the currencies first, so the settings list has entries, in the stored
        // order.
        UpdateDataTest.updateData();
        SettingsFragment settings = screenOf(openScreen("الإعدادات"));
        ListPreference currencies = settings.findPreference("currency_list");
        assertArrayEquals(new CharSequence[]{"ريال يمني", "ريال سعودي", "دولار أمريكي", "درهم إماراتي"}, currencies.getEntries());
        currencies.setValue("3");
        // Reading with a default of "1" means a "3" here proves that setValue wrote the choice to
        // AppController's settings file.
        assertEquals("3", com.selbeto.EXC.App.AppController.getSharedPreferencesForSettings().getString("currency_list", "1"));
    }

    @Test
    public void offersShowOneInADialogAndReloadWhenItCloses() {
        signIn("ahmed", "123456");
        MainFrag screen = openScreen("الرصيد والباقات");
        ListView list = page(screen, OffersFragment.class).requireView().findViewById(R.id.list);
        assertEquals(Arrays.asList("باقة يومية", "باقة شهرية"), rows(list));
        // Position 1 is the second offer; its description and price show in a message dialog.
        list.performItemClick(null, 1, 1);
        assertEquals("10 جيجا لمدة شهر\nالسعر : 4000 ريال", awaitMessage());
        // Closing the dialog makes the fragment load the offers again and set a new adapter, so a
        // change of adapter identity shows the reload.
        Object before = list.getAdapter();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> list.getAdapter() != before);
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aScreenWithoutContentOpensUnderItsTitle() {
        // Without signing in, the matching fragment still opens under the title even though it has
        // no content.
        MainFrag screen = openScreen("تسديد المياه");
        assertTrue(screenOf(screen) instanceof WaterPaymentFragment);
        assertEquals("تسديد المياه", ((TextView) screen.getSupportActionBar().getCustomView()).getText().toString());
    }
}
