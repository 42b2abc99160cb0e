/*
 * Drives the home activity after a sign-in and checks what it shows from the server: the welcome
 * line, the balance in the chosen currency, the rates ticker and the shared text. It also covers
 * the language switch, the about screen, the exit confirmation, the logout after idle minutes, and
 * MainFrag opened with a title that has no screen. home signs in before building the activity so
 * the activity finds a user in AppSession when it is created.
 */
package com.selbeto.EXC;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.UI.activities.AboutActivity;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.MainActivity_NaserAlarwai;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTest {

    private MainActivity_NaserAlarwai home(String userName, String password) {
        signIn(userName, password);
        return Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void welcomeBalanceAndRatesComeFromTheServer() {
        MainActivity_NaserAlarwai home = home("ahmed", "123456");
        // The welcome line is set at once from the session user; balance and rates come from later
        // server replies, hence the waits.
        assertEquals("أحمد علي : 1001", text(home, R.id.lblwelcome_username));
        await(() -> text(home, R.id.lblcurrency_balance).equals(" لكم : 130,000 YER"));
        await(() -> text(home, R.id.marqueeView).contains("دولار أمريكي : شراء 530 - بيع 535"));

        home.findViewById(R.id.imgShare).performClick();
        // Sharing starts a chooser, and the shared text sits in the intent it wraps under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("ريال سعودي : شراء 140 - بيع 141"));
    }

    @Test
    public void anEncryptedUsersNameIsShownInClearAndAnOwedBalanceAsOwed() {
        // The currency setting is stored before signing in and building home, so the balance is
        // asked for in currency "3", which here comes back as an owed amount in USD.
        AppController.getSharedPreferencesForSettings().edit().putString("currency_list", "3").apply();
        signIn("ahmed", "123456");
        MainActivity_NaserAlarwai home = Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
        await(() -> text(home, R.id.lblcurrency_balance).equals("عليكم : 250 USD"));

        // The second account's name is stored encrypted and must appear decrypted in the welcome
        // line.
        MainActivity_NaserAlarwai encrypted = home("sara", "654321");
        assertEquals("سارة محمد: 1002", text(encrypted, R.id.lblwelcome_username));
    }

    @Test
    public void languageAboutAndExit() {
        MainActivity_NaserAlarwai home = home("ahmed", "123456");
        // Both id 2 and the title are set on the fake item, so the handler finds English by
        // either.
        RoboMenuItem english = new RoboMenuItem(2);
        english.setTitle("English");
        home.onContextItemSelected(english);
        assertEquals("en", home.getResources().getConfiguration().getLocales().get(0).getLanguage());

        home.findViewById(R.id.imgAbout).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        String aboutText = text(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), R.id.txtInfo);
        assertTrue(aboutText.contains("1.4") && aboutText.contains("967777000111"));

        home.findViewById(R.id.imgLogout).performClick();
        // The negative button keeps the activity open; a back press then shows the same
        // confirmation, and the positive button finishes it and clears the session user.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertNull(AppSession.getUser());
    }

    @Test
    public void theSessionEndsAfterTheIdleMinutes() {
        MainActivity_NaserAlarwai home = home("ahmed", "123456");
        // Signing in only records the service start on the shadow; the test creates LogoutService
        // from that intent and starts it by hand.
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        Robolectric.buildService(LogoutService.class, service).create().startCommand(0, 1);
        // idleFor moves the paused looper's clock and SystemClock with it: after four minutes the
        // user is still signed in, after six in total the session is cleared and LoginActivity
        // started, so the limit lies past four minutes and within six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(AppSession.getUser() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(AppSession.getUser());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownTitleShowsOnlyTheTitleAndExitFinishes() {
        // No sign-in is needed; a title with no matching screen still shows in the action bar but
        // leaves the container empty.
        MainFrag screen = openScreen("طلبات البيع والشراء");
        assertEquals("طلبات البيع والشراء", ((TextView) screen.getSupportActionBar().getCustomView()).getText().toString());
        assertNull(screenOf(screen));
        RoboMenu menu = new RoboMenu(screen);
        // Inflating the menu into a RoboMenu makes nav_exit findable so it can be selected.
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.findItem(R.id.nav_exit));
        assertTrue(screen.isFinishing());
    }
}
