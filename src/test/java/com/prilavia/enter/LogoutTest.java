/*
 * Drives sign-out for a signed-in couple. askToSignOut opens the main page, presses tab_4, then
 * presses the settingsMenu button on MoreActivity and checks the confirm dialog's label and
 * message. The first test confirms the dialog. It then expects the main page to finish, the guide
 * page to start, the stored login id to be emptied and the server log to show this uid's push
 * binding deleted. The second test cancels and expects the uid to stay stored.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.setting.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing out from the "more" page, back to the guide page. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTest {

    /**
     * Returns the dialog still showing, so each caller picks which of its two buttons to press.
     */
    static Dialog askToSignOut(Account couple) {
        signIn(couple);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        MoreActivity more = next(MoreActivity.class);
        Button logout = more.findViewById(R.id.settingsMenu);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", ((TextView) ask.findViewById(R.id.option_dialog_message)).getText().toString());
        return ask;
    }

    @Test
    public void signingOutForgetsTheAccountAndTheDevicesPushBindingAndShowsTheGuidePage() {
        Account groom = newCouple("阿明", "明的婚礼");
        Dialog ask = askToSignOut(groom);
        // Waits until this uid's push binding appears in the server log before confirming, so the
        // deletion checked at the end follows a binding that was really made.
        waitUntil(() -> server.log().toString().contains("bind_push_id {\"uid\":\"" + groom.uid + "\""));
        ask.findViewById(R.id.option_dialog_positive_button).performClick();
        MainActivity main = next(MainActivity.class);
        assertTrue(main.isFinishing());
        next(GuidePage.class);
        assertTrue(UserUtils.isLoginOut(main));
        // An empty last-login id is how the cleared account shows up here.
        assertEquals("", UserUtils.getLastLoginId(main));
        waitUntil(() -> server.log().toString().contains("delete_push_id {\"uid\":\"" + groom.uid + "\"} -> {\"type\":\"2\"}"));
    }

    @Test
    public void cancellingKeepsTheUserSignedIn() {
        Account groom = newCouple("阿亮", "亮的婚礼");
        Dialog ask = askToSignOut(groom);
        ask.findViewById(R.id.option_dialog_negative_button).performClick();
        // Cancelling only dismisses the dialog; the stored uid below must be untouched.
        assertFalse(ask.isShowing());
        assertEquals(groom.uid, UserUtils.getLastLoginId(ask.getContext()));
    }
}
