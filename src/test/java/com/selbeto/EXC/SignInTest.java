/*
 * Drives the login and registration screens under Robolectric and checks what they display and
 * what they leave in PreferenceStore, AppSession and Session. Each test builds its activity with
 * Robolectric.buildActivity(...).setup(), types into fields by resource id, clicks buttons, and
 * reads messages back through helpers inherited from AppTest. The expected Arabic texts, phone
 * numbers, user names and passwords must match what the backend accepts or refuses, so changing
 * either side means changing both. The registration tests chain cardStep and then credentials on
 * the same activity, because credentials works on the screen that cardStep's Next click leaves.
 */
package com.selbeto.EXC;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.base.lib.data.ExchangerDataCallback;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.Entities.Session;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.RegisterActivity;
import com.selbeto.EXC.UI.fragments.CardInfoFragment;
import com.selbeto.EXC.UI.fragments.HomeFragment;
import com.selbeto.EXC.naser_alarwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import prefs.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * Gives whatever fragment sits in R.id.container. When the container is empty it gives null,
     * and every instanceof check on it is then false.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void phoneCheckOpensTheLoginFormForARegisteredPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ExchangerDataCallback store = new ExchangerDataCallback(app);
        store.init();
        // The phone check runs only after the new store's region list holds exactly three entries.
        await(() -> store.getRegions().size() == 3);

        // With an empty field the click sets an error on the phone EditText itself rather than
        // opening a message.
        login.findViewById(R.id.btn_check_phone).performClick();
        assertEquals("قم بإدخال رقم الهاتف أولا", ((EditText) login.findViewById(R.id.ed_phone)).getError().toString());

        type(login, R.id.ed_phone, "967700000000");
        login.findViewById(R.id.btn_check_phone).performClick();
        // An unknown number closes with a message and must not move the screen to HomeFragment.
        assertEquals("هذا الرقم غير مسجل لدى الصراف", closeMessage());
        assertFalse(shown(login) instanceof HomeFragment);

        type(login, R.id.ed_phone, "967771234567");
        login.findViewById(R.id.btn_check_phone).performClick();
        // A registered number reaches HomeFragment later, so the test waits for it and then checks
        // the phone and the license flag that the check stored.
        await(() -> shown(login) instanceof HomeFragment);
        assertEquals("967771234567", PreferenceStore.getInstance(app).getString("PhoneNumber"));
        assertTrue(PreferenceStore.getInstance(app).getBoolean("IsLicenseRequested"));
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServersErrorThenSignsIn() {
        // Presets the flag that the phone test ends with, so this test starts from the state a
        // successful phone check leaves.
        PreferenceStore.getInstance(app).putBoolean("IsLicenseRequested", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "ahmed");
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("اسم المستخدم أو كلمة السر غير صحيحة", closeMessage());
        // A refused login must leave no user in AppSession.
        assertEquals(null, AppSession.getUser());

        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btnLogin).performClick();
        // A successful login finishes the activity, which happens later, so the test waits for
        // isFinishing.
        await(login::isFinishing);
        // When no user is signed in, the expected "1001" is compared with null and fails, so this
        // line checks both that a session user exists and that account 1001 was stored.
        assertEquals("1001", AppSession.getUser() == null ? null : PreferenceStore.getInstance(app).getString("AccountNumber"));
        // The expected value is the four-letter text "null", so a null reference here would fail
        // the assertion.
        assertEquals("null", Session.ErrorDescription);
    }

    /** Fills the card step, photos through the picker, and goes on to the credentials. */
    private RegisterActivity cardStep() {
        return cardStep(Robolectric.buildActivity(RegisterActivity.class).setup().get());
    }

    private RegisterActivity cardStep(RegisterActivity register) {
        // The cast assumes the card fragment is the first one registration shows.
        CardInfoFragment card = (CardInfoFragment) shown(register);
        type(register, R.id.et_cardNumber, "01010123456");
        type(register, R.id.et_cardsource, "صنعاء");
        ((android.widget.TextView) register.findViewById(R.id.et_carddate)).setText("2020-01-01");
        ((android.widget.TextView) register.findViewById(R.id.et_cardexpiredate)).setText("2030-01-01");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes one 4x4 PNG and reuses its bytes for both photos.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Side 0 is taken through Button01 and side 1 through Button02, each with its own content
        // Uri.
        for (int side = 0; side < 2; side++) {
            Uri photo = Uri.parse("content://picker.test/photo/" + side);
            // The shadow content resolver serves these PNG bytes when the screen opens the photo's
            // Uri, and each side gets a fresh stream.
            shadowOf(register.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            register.findViewById(side == 0 ? R.id.Button01 : R.id.Button02).performClick();
            // Menu item 1 must lead to the gallery, as the ACTION_GET_CONTENT check below
            // confirms.
            card.onContextItemSelected(new RoboMenuItem(1));
            Intent picker = shadowOf(register).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            // Hands the picker's result back as if the user picked the registered Uri.
            shadowOf(register).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        }
        register.findViewById(R.id.btnNext).performClick();
        // Runs the work the Next click posted to the main looper, so the credential step is in
        // place before this method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return register;
    }

    /** The credentials step: user name newclient, password abcdef, typed again as repeated. */
    private static void credentials(RegisterActivity register, String repeated) {
        type(register, R.id.et_username, "newclient");
        type(register, R.id.et_password, "abcdef");
        type(register, R.id.et_repassword, repeated);
        register.findViewById(R.id.upload).performClick();
    }

    @Test
    public void registrationChecksThePasswordsThenSendsTheRequest() {
        RegisterActivity register = cardStep();
        // A repeated password that differs by one letter must be refused before anything is sent.
        credentials(register, "abcdeg");
        assertEquals("كلمتا المرور غير متطابقتين", closeMessage());

        credentials(register, "abcdef");
        assertTrue(awaitMessage().contains("تمت عملية التسجيل بنجاح"));
        assertTrue(PreferenceStore.getInstance(app).getBoolean("IsRegistered"));
        // Pressing the success dialog's positive button must finish the registration screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(register.isFinishing());

        // A second registration on a new activity with the same user name must be refused by the
        // server.
        credentials(cardStep(), "abcdef");
        assertEquals("اسم المستخدم مستخدم من قبل", awaitMessage());
    }

    @Test
    public void registrationGoesOnWhenTheSystemRecreatesTheScreen() {
        // The activity is recreated once before the card step and again before the credentials, so
        // the typed card data and photos must survive each recreation.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup().recreate();
        cardStep(controller.get());
        credentials(controller.recreate().get(), "abcdef");
        assertTrue(awaitMessage().contains("تمت عملية التسجيل بنجاح"));
    }

    @Test
    public void leavingBeforeThePhoneCheckRepliesIsHarmless() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        type(controller.get(), R.id.ed_phone, "967771234567");
        controller.get().findViewById(R.id.btn_check_phone).performClick();
        // Destroys the activity while the phone check is still pending. settle then lets that work
        // complete, and the flag must remain false afterwards.
        controller.pause().stop().destroy();
        settle();
        assertFalse(PreferenceStore.getInstance(app).getBoolean("IsLicenseRequested"));
    }
}
