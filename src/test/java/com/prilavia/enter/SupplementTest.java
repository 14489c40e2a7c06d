/*
 * Covers SupplementInfor, which a new QQ user reaches after sign-in through MainActivity and
 * SelectWed; finish presses its finish button and returns the toast it brings. The first test
 * expects only the nick and sex rows shown. It then expects refusals for an empty nick, a short
 * nick and a missing sex, success once a sex is picked, and the reloaded profile holding the new
 * nick and sex "F". The second test expects a nick another user already has to be refused, with
 * the page left open.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.personalInfo.PersonalInfoLoader;
import com.prilavia.personalInfo.SupplementInfor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A user whose profile lacks the nick and sex is asked for them at the start. */
@RunWith(RobolectricTestRunner.class)
public class SupplementTest extends AppTest {

    /**
     * The QQ id property would otherwise carry over into later tests in the same JVM.
     */
    @After
    public void forgetLocalAccount() {
        System.clearProperty("qq.openid");
    }

    static String finish(SupplementInfor page) {
        ShadowToast.reset();
        page.findViewById(R.id.finish_btn).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewQqUserGivesNickAndSexAndTheServerKeepsThem() {
        // The nick ends with a fresh phone number's tail and the QQ id reuses it, so both differ
        // from run to run.
        String nick = "小Q" + newPhone().substring(7);
        System.setProperty("qq.openid", "QQ" + nick);
        assertEquals("登录成功", OtherLoginTest.signInWith(LoginTest.openLoginPage(), R.id.qq_login));
        next(MainActivity.class);
        next(SelectWed.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SupplementInfor page = next(SupplementInfor.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_supplement_nick).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_supplement_sex).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_supplement_wedname).getVisibility());

        assertEquals(page.getString(R.string.nick_empty), finish(page));
        LoginTest.type(page, R.id.et_supplement_nick, "小Q");
        // "小Q" alone is refused as too short, while the same prefix plus the phone tail passes
        // below.
        assertEquals(page.getString(R.string.nick_too_short), finish(page));
        LoginTest.type(page, R.id.et_supplement_nick, nick);
        assertEquals("请选择性别", finish(page));
        // mmloginline2 picks the sex later read back as "F"; the second test presses mmloginline
        // instead.
        page.findViewById(R.id.mmloginline2).performClick();
        assertEquals("修改成功", finish(page));
        next(MainActivity.class);

        // After the profile is loaded again with PersonalInfoLoader, AppGlobals.userInfo must
        // carry the nick and sex given on the page.
        new PersonalInfoLoader(page).fetchUserInfo();
        assertEquals(nick, AppGlobals.userInfo.get("user_nick"));
        assertEquals("F", AppGlobals.userInfo.get("user_sex"));
    }

    @Test
    public void aNickAnotherUserHasIsRefused() {
        String taken = "阿南" + newPhone().substring(7);
        newCouple(taken, "南的婚礼");
        // The QQ sign-in is a separate user from the couple made above, who then tries to take
        // that couple's nick.
        System.setProperty("qq.openid", "QQ" + taken);
        OtherLoginTest.signInWith(LoginTest.openLoginPage(), R.id.qq_login);
        next(MainActivity.class);
        next(SelectWed.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SupplementInfor page = next(SupplementInfor.class);
        LoginTest.type(page, R.id.et_supplement_nick, taken);
        page.findViewById(R.id.mmloginline).performClick();
        assertEquals(page.getString(R.string.sugguest_name_wrong), finish(page));
        assertTrue(!page.isFinishing());
    }
}
