/*
 * Shows one text page with the app name, the installed version name and the customer-care phone
 * from resources.
 */
package com.selbeto.EXC.UI.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.naser_alarwy.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_page);
        // Starts empty so the text still builds if the package lookup throws; the version line
        // then shows only its label.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.txtInfo)).setText(getString(R.string.app_name)
                + "\nالإصدار : " + version
                + "\nخدمة العملاء : " + getString(R.string.customer_care_phone));
    }
}
