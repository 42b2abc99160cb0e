/*
 * Exercises MainFrag's send-transfer screen: the amount in words, the commission from the server,
 * a full send through validation, password prompt, confirmation and success, the receiver's name
 * and a target's details from the server, and picking a contact. Before each test the account
 * signs in, updateData stores the data the screen's spinners read, and then the screen opens. pick
 * and fill set spinners and fields as a user would.
 */
package com.selbeto.EXC;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selbeto.EXC.UI.activities.MainActivity_NaserAlarwai;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendTransferTest extends AppTest {
    private MainFrag screen;

    @Before
    public void openSendScreen() {
        signIn("ahmed", "123456");
        UpdateDataTest.updateData();
        screen = openScreen("إرسال حوالة");
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void pick(int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Selects the item equal to the given text; if none matches, the spinner keeps its
            // current selection.
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
        }
        // Idling runs work the selection posted to the main looper, such as the selection
        // listener.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void fill(String amount, String receiver) {
        pick(R.id.spTarget, "صرافة الحصبة");
        pick(R.id.spCurrency, "ريال يمني");
        type(screen, R.id.edAmount, amount);
        type(screen, R.id.edreciver, receiver);
        // fill always uses the same target, currency and receiver phone, so only amount and
        // receiver name vary between tests.
        type(screen, R.id.edphonereciver, "967711222333");
    }

    @Test
    public void theAmountIsWrittenInWords() {
        // Typing updates the words as the text changes: 1250 becomes one thousand, two hundred and
        // fifty.
        type(screen, R.id.edAmount, "1250");
        assertEquals("ألف و مائتان و خمسون", text(R.id.txtAmountWord));
        // A comma makes the amount unreadable, which is reported with a toast.
        type(screen, R.id.edAmount, "12,5");
        assertEquals("المبلغ المدخل خاطئ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCommissionComesFromTheServer() {
        fill("50000", "");
        screen.findViewById(R.id.btnGetCommission).performClick();
        // The server's reply for 50000 sets the commission to 500.
        await(() -> text(R.id.txtCommission).equals("500"));
    }

    @Test
    public void aTransferIsSentThroughPasswordAndConfirmation() {
        fill("50000", "محمد أحمد علي");
        screen.findViewById(R.id.btnSend).performClick();
        // A three-part name is refused with an error on the field; the four-part name below
        // passes.
        assertEquals("الرجاء ادخال اسم المستلم الرباعي", ((EditText) screen.findViewById(R.id.edreciver)).getError().toString());

        type(screen, R.id.edreciver, "محمد أحمد علي صالح");
        screen.findViewById(R.id.btnSend).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("123456");
        press(AlertDialog.BUTTON_POSITIVE);
        // The confirmation shows the commission; its positive button then sends the transfer.
        assertTrue(awaitMessage().contains("عمولة الحوالة : 500"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("تم ارسال الحوالة بنجاح", awaitMessage());
        // A successful send clears the amount field.
        assertEquals("", text(R.id.edAmount));

        MainActivity_NaserAlarwai home = Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
        TextView balance = home.findViewById(R.id.lblcurrency_balance);
        // The balance of 130,000 less the 50,000 sent and the 500 commission gives 79,500.
        await(() -> balance.getText().toString().equals(" لكم : 79,500 YER"));
    }

    @Test
    public void theReceiverNameAndTheTargetInfoComeFromTheServer() {
        type(screen, R.id.edphonereciver, "967733445566");
        screen.findViewById(R.id.imgRecievimgName).performClick();
        // The phone lookup's reply fills the receiver name field.
        await(() -> text(R.id.edreciver).equals("سارة محمد صالح"));

        pick(R.id.spTarget, "صرافة التحرير");
        screen.findViewById(R.id.imgInfoTarget).performClick();
        assertEquals("صرافة التحرير - شارع جمال - هاتف 01222333", awaitMessage());
    }

    /** The phone rows of the contacts. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name"});
            cursor.addRow(new Object[]{"+967 (77) 123-4567", "علي حسن"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedContactFillsTheReceiver() {
        // Registering under "com.android.contacts" makes the screen's query of the picked URI
        // reach Contacts, and the granted permission lets the click go straight to picking.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.findViewById(R.id.imgContact).performClick();
        // The pick is only recorded on the shadow; receiveResult then delivers a data URI as a
        // picked contact would.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        assertEquals("علي حسن", text(R.id.edreciver));
        // The stored number's spaces, brackets, dash and plus sign are removed and the leading
        // country code is dropped.
        assertEquals("771234567", text(R.id.edphonereciver));
    }
}
