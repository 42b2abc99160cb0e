package com.selbeto.EXC;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.naser_alarwy.R;

import exchange.server.ExchangeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import prefs.PreferenceStore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the exchange server stand-in, started afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    private ExchangeServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppSession.setUser(null);
        LogoutService.isRunning = false;
        server = ExchangeServer.start(Integer.parseInt(app.getString(R.string.server_port)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds (replies of the server arrive there). */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for a second, long enough for a reply of the server to arrive. */
    protected static void settle() {
        for (int i = 0; i < 100; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for a message dialog (not the progress dialog) and gives its text; the dialog stays open. */
    protected static String awaitMessage() {
        await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** awaitMessage, then the dialog is closed. */
    protected static String closeMessage() {
        String message = awaitMessage();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return message;
    }

    /** Presses a button of the dialog shown last. */
    protected static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in through the login form, which opens once a phone has been checked. */
    protected void signIn(String userName, String password) {
        Object before = AppSession.getUser();
        PreferenceStore.getInstance(app).putBoolean("IsLicenseRequested", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, userName);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> AppSession.getUser() != null && AppSession.getUser() != before);
    }

    /** MainFrag opened with a title, as the home menu opens it. */
    protected static MainFrag openScreen(String title) {
        return Robolectric.buildActivity(MainFrag.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", title)).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screenOf(MainFrag activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
