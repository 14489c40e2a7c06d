/*
 * Drives LoginPage from the guide page. openLoginPage starts MainActivity with nobody signed in
 * and takes the guide's existing-account button. submit types both fields and presses the submit
 * button. Tests cover a successful sign-in, the checks the page makes before any request, the
 * captcha page that follows three wrong passwords, and the forgotten-password link.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in with account and password on LoginPage, from the guide page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    static LoginPage openLoginPage() {
        // With nobody signed in, the main activity moves on to GuidePage.
        Robolectric.buildActivity(MainActivity.class).setup();
        next(GuidePage.class).findViewById(R.id.exisit_account_login).performClick();
        return next(LoginPage.class);
    }

    static void type(android.app.Activity page, int id, String text) {
        ((EditTextWithIcon) page.findViewById(id)).getEditText().setText(text);
    }

    static void submit(LoginPage page, String name, String password) {
        type(page, R.id.login_username, name);
        type(page, R.id.login_password, password);
        // register_btn is the login page's submit button.
        page.findViewById(R.id.register_btn).performClick();
    }

    @Test
    public void signInOpensTheCouplesWeddingPage() {
        Account groom = newCouple("阿明", "明的婚礼");
        LoginPage page = openLoginPage();
        submit(page, groom.name, groom.password);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        MainActivity main = next(MainActivity.class);
        // A successful sign-in stores the uid and the couple's wedding id on the device.
        assertEquals(groom.uid, UserUtils.getLastLoginId(main));
        assertEquals(groom.wedId, UserUtils.getWeddingId(main));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void emptyFieldsAndShortPasswordsAreRefusedBeforeAskingTheServer() {
        LoginPage page = openLoginPage();
        // Each refusal below is read right after the click without waiting, which shows that the
        // page decides it before asking the server.
        submit(page, "", "");
        assertEquals(page.getString(R.string.login_null_info), ShadowToast.getTextOfLatestToast());
        // A three-character password is refused for its length.
        submit(page, "13900000000", "abc");
        assertEquals(page.getString(R.string.login_password_length), ShadowToast.getTextOfLatestToast());
        // A seven-digit password passes the length check but gets the digits-only message.
        submit(page, "13900000000", "1234567");
        assertEquals(page.getString(R.string.login_digital_password), ShadowToast.getTextOfLatestToast());
        // A mixed six-character password passes the password checks, so the account name is what
        // gets refused.
        submit(page, "nobody", "abc123");
        assertEquals(page.getString(R.string.register_first_level_username), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeWrongPasswordsAskForTheCaptchaWhichMustBeTypedRight() {
        Account groom = newCouple("阿强", "强的婚礼");
        LoginPage page = openLoginPage();
        for (int i = 1; i <= 3; i++) {
            // Resetting before each try makes the wait cover that attempt's own reply.
            ShadowToast.reset();
            submit(page, groom.name, "wrong1");
            waitUntil(() -> ShadowToast.getLatestToast() != null);
        }
        // showedToast searches every toast shown, because the lock hint need not be the latest
        // one.
        assertTrue(ShadowToast.showedToast(page.getString(R.string.login_locked_hints)));
        CheckCodePage check = next(CheckCodePage.class);
        type(check, R.id.checkcode_input_code, "");
        check.findViewById(R.id.register_btn).performClick();
        assertEquals(check.getString(R.string.checkcode_hint_null), ShadowToast.getTextOfLatestToast());
        // check.code holds the four digits of the captcha, and joining them gives the right input.
        String code = "" + check.code[0] + check.code[1] + check.code[2] + check.code[3];
        // Adding 1 modulo 10 changes only the first digit, for example 9 becomes 0, so the input
        // is wrong by exactly one digit.
        type(check, R.id.checkcode_input_code, (check.code[0] + 1) % 10 + code.substring(1));
        check.findViewById(R.id.register_btn).performClick();
        assertEquals(check.getString(R.string.checkcode_hint_wrong), ShadowToast.getTextOfLatestToast());
        type(check, R.id.checkcode_input_code, code);
        check.findViewById(R.id.register_btn).performClick();
        // Only the correct code closes the captcha page.
        assertTrue(check.isFinishing());
    }

    @Test
    public void forgottenPasswordOpensTheBrowser() {
        LoginPage page = openLoginPage();
        page.findViewById(R.id.forget_psw).performClick();
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // Only the path of the link is checked, not its host.
        assertTrue(browse.getData().toString().endsWith("/passport/forget"));
    }
}
