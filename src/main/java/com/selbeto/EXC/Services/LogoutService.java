/*
 * Started service that runs one repeating check on the main thread. On first start it records the
 * time as lastUse and schedules the check. The check signs the user out and opens LoginActivity
 * once the idle time reaches the configured minutes; otherwise it reschedules itself for the time
 * left. lastUse is public and static, so other code can refresh it.
 */
package com.selbeto.EXC.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.UI.activities.LoginActivity;

import prefs.PreferenceStore;

/**
 * Ends the session once the app has not been used for
 * "EndUnActiveSessionTimeByMinutesForClient" minutes, and opens the login screen.
 */
public class LogoutService extends Service {
    public static boolean isRunning;
    /** When the app was last used, in milliseconds of SystemClock.elapsedRealtime. */
    public static long lastUse;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // The setting is read and parsed on every run, with "5" as the default, so a changed
            // value applies at the next check.
            long minutes = Long.parseLong(PreferenceStore.getInstance(LogoutService.this)
                    .getString("EndUnActiveSessionTimeByMinutesForClient", "5"));
            long idle = SystemClock.elapsedRealtime() - lastUse;
            // With 5 minutes the limit is 300,000 ms; at 200,000 ms idle the check reschedules in
            // 100,000 ms.
            if (AppSession.getUser() != null && idle >= minutes * 60000) {
                AppSession.setUser(null);
                startActivity(new Intent(LogoutService.this, LoginActivity.class)
                        .putExtra("InvaildSession", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            } else {
                // Math.max keeps checks at least 1 s apart, for example when no user is signed in
                // and idle is already past the limit.
                handler.postDelayed(this, Math.max(1000, minutes * 60000 - idle));
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeat start commands neither post a second check nor reset lastUse.
        if (!isRunning) {
            isRunning = true;
            lastUse = SystemClock.elapsedRealtime();
            handler.postDelayed(check, 1000);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
