package core.common.app.base;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.Services.LogoutService;

/**
 * Counts every touch as use of the app, for LogoutService.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        LogoutService.lastUse = SystemClock.elapsedRealtime();
    }
}
