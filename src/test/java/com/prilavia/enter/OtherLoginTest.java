/*
 * Signs in through the QQ and Weibo buttons, taking the outside account's id from the qq.openid
 * and weibo.uid system properties. signInWith presses a button and returns the toast it brings.
 * One test checks that the QQ and Weibo ids become two different users, even when Weibo is used
 * from the register page. It also checks that a later QQ sign-in returns the first QQ user. The
 * other test expects an empty QQ id to fail and leave no stored id.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with QQ or Weibo, through their SDK stand-ins, on the login and register pages. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest extends AppTest {

    /**
     * System properties outlive a single test, so both are cleared to keep one test's ids out of
     * the next.
     */
    @After
    public void forgetLocalAccounts() {
        System.clearProperty("qq.openid");
        System.clearProperty("weibo.uid");
    }

    static String signInWith(Activity page, int button) {
        // Resetting first makes the wait below end only on a toast from this click, not one left
        // by an earlier step.
        ShadowToast.reset();
        page.findViewById(button).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void qqAndWeiboAccountsEachSignInAsTheirOwnUser() {
        String local = newPhone();
        System.setProperty("qq.openid", "QQ" + local);
        System.setProperty("weibo.uid", local);
        LoginPage login = LoginTest.openLoginPage();
        assertEquals(login.getString(R.string.login_success), signInWith(login, R.id.qq_login));
        assertTrue(login.isFinishing());
        next(MainActivity.class);
        String qqUser = UserUtils.getLastLoginId(login);

        assertEquals(login.getString(R.string.login_success),
                signInWith(Robolectric.buildActivity(RegisterFisrtStep.class).setup().get(), R.id.weibo_login));
        String weiboUser = UserUtils.getLastLoginId(login);
        assertNotEquals(qqUser, weiboUser);
        // A second QQ sign-in, from a freshly built login page, must land on the same user and not
        // create another.
        assertEquals(login.getString(R.string.login_success), signInWith(Robolectric.buildActivity(LoginPage.class).setup().get(), R.id.qq_login));
        assertEquals(qqUser, UserUtils.getLastLoginId(login));
    }

    @Test
    public void aSignInWithoutTheOutsideAccountsIdFails() {
        System.setProperty("qq.openid", "");
        LoginPage login = LoginTest.openLoginPage();
        assertEquals(login.getString(R.string.login_failed), signInWith(login, R.id.qq_login));
        // A failed sign-in leaves the stored login id empty.
        assertTrue(UserUtils.getLastLoginId(login).isEmpty());
    }
}
