/*
 * Checks the "update data" action. After signing in, a test opens the screen from the home menu,
 * waits for its status text, and reads the stored lists back through a separate
 * ExchangerDataCallback. Other tests call ExchangerDataLoader directly: once against a local
 * HttpServer that replies with an empty body, and once with no signed-in user. One more test
 * replaces the access token with one the server never issued.
 */
package com.selbeto.EXC;

import android.widget.TextView;

import com.base.lib.data.ExchangerDataCallback;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.Utilities.ExchangerDataLoader;
import com.selbeto.EXC.naser_alarwy.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UpdateDataTest extends AppTest {

    /** Opens "update data" from the home menu and waits for its report. */
    static String updateData() {
        MainFrag screen = openScreen("تحديث البيانات");
        TextView status = screen.findViewById(R.id.txtInfo);
        // The status starts with "جاري" while the update runs. The final text is whatever replaces
        // it.
        await(() -> !status.getText().toString().startsWith("جاري"));
        return status.getText().toString();
    }

    @Test
    public void updateDataStoresTheServersLists() {
        signIn("ahmed", "123456");
        assertEquals("تم تحديث البيانات بنجاح", updateData());

        ExchangerDataCallback store = new ExchangerDataCallback(app);
        // A separate store instance is read here, so the assertions see what the update kept
        // rather than what one object holds in memory.
        store.load();
        assertEquals(Arrays.asList("الكل", "التحرير", "الحصبة", "كريتر"), store.getRegions());
        assertEquals(Arrays.asList("صنعاء", "عدن"), store.getProvinces());
        // The filtered list also starts with "الكل", followed by the single region of that
        // province.
        assertEquals(Arrays.asList("الكل", "كريتر"), store.getRegionsByProvince(store.getProvinceIndex("عدن")));
        assertEquals(Collections.singletonList("صرافة الحصبة"), store.getTargetsByRegion(store.getRegionIndex("الحصبة")));
        assertEquals(Arrays.asList("ريال يمني", "ريال سعودي", "دولار أمريكي", "درهم إماراتي"), store.getCurrencies());
        assertEquals(Arrays.asList("1", "2", "3", "4"), store.getCurrencyIds());
        assertEquals(Arrays.asList("بدون", "مساعدة عائلية", "تجارة"), store.getPurposes());
    }

    @Test
    public void anEmptyReplyLeavesTheStoredListAsItWas() throws Exception {
        signIn("ahmed", "123456");
        updateData();
        AtomicBoolean answered = new AtomicBoolean();
        // An array lets the lambda record the call, and false stays if the callback never runs.
        boolean[] reported = {false};
        // Port 0 lets the system pick a free port.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A response length of -1 tells HttpServer to send no body, so the loader gets a 200
            // reply with nothing in it.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            answered.set(true);
        });
        empty.start();
        try {
            // Points the app at the empty server for the load below.
            AppController.getInstance().setPort(String.valueOf(empty.getAddress().getPort()));
            ExchangerDataCallback store = new ExchangerDataCallback(app);
            store.init();
            new ExchangerDataLoader(app, store, success -> reported[0] = true).loadExchangerData(11);
            await(answered::get);
            // answered is set once the reply is sent, and settle then gives the loader time to
            // handle it. The callback must not have been called, and the four currencies from the
            // earlier update must remain.
            settle();
            assertFalse(reported[0]);
            assertEquals(4, store.getCurrencies().size());
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void withoutASessionUserTheLoaderReportsFailure() {
        // Starts at true so that the assertion proves the callback really reported false.
        boolean[] reported = {true};
        ExchangerDataCallback store = new ExchangerDataCallback(app);
        store.init();
        new ExchangerDataLoader(app, store, success -> reported[0] = success).loadExchangerData(0);
        // No waiting is needed here, because without a session user the failure is reported before
        // loadExchangerData returns.
        assertEquals(false, reported[0]);
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        signIn("ahmed", "123456");
        // Replaces the access token with one the server never issued, so the update must end with
        // the failure text.
        AppSession.getUser().setAccessToken("forged");
        assertEquals("تعذر تحديث البيانات", updateData());
    }
}
