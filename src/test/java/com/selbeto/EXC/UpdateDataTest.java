package com.selbeto.EXC;

import android.widget.TextView;

import com.base.lib.data.ExchangerDataCallback;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.Utilities.ExchangerDataLoader;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class UpdateDataTest extends AppTest {

    /** Opens "update data" from the home menu and waits for its report. */
    static String updateData() {
        MainFrag screen = openScreen("تحديث البيانات");
        TextView status = screen.findViewById(R.id.txtInfo);
        await(() -> !status.getText().toString().startsWith("جاري"));
        return status.getText().toString();
    }

    @Test
    public void updateDataStoresTheServersLists() {
        signIn("ahmed", "123456");
        assertEquals("تم تحديث البيانات بنجاح", updateData());

        ExchangerDataCallback store = new ExchangerDataCallback(app);
        store.load();
        assertEquals(Arrays.asList("الكل", "التحرير", "الحصبة", "كريتر"), store.getRegions());
        assertEquals(Arrays.asList("صنعاء", "عدن"), store.getProvinces());
        assertEquals(Arrays.asList("الكل", "كريتر"), store.getRegionsByProvince(store.getProvinceIndex("عدن")));
        assertEquals(Collections.singletonList("صرافة الحصبة"), store.getTargetsByRegion(store.getRegionIndex("الحصبة")));
        assertEquals(Arrays.asList("ريال يمني", "ريال سعودي", "دولار أمريكي", "درهم إماراتي"), store.getCurrencies());
        assertEquals(Arrays.asList("1", "2", "3", "4"), store.getCurrencyIds());
        assertEquals(Arrays.asList("بدون", "مساعدة عائلية", "تجارة"), store.getPurposes());
    }

    @Test
    public void withoutASessionUserTheLoaderReportsFailure() {
        boolean[] reported = {true};
        ExchangerDataCallback store = new ExchangerDataCallback(app);
        store.init();
        new ExchangerDataLoader(app, store, success -> reported[0] = success).loadExchangerData(0);
        assertEquals(false, reported[0]);
    }

    @Test
    public void aTokenTheServerDidNotIssueIsRefused() {
        signIn("ahmed", "123456");
        AppSession.getUser().setAccessToken("forged");
        assertEquals("تعذر تحديث البيانات", updateData());
    }
}
