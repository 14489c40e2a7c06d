/*
 * Tests the partner-bind invitation. invitationAtStart sends an invite through MarryApi, signs in
 * the invited user, starts the app and waits for ShowActivityDialog, whose dialog carries the
 * question. The tests then press its buttons: in this dialog the negative button accepts and the
 * positive one refuses. Afterwards they check the toast, the locally stored wedding id and what
 * the server reports.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A partner's bind invitation, asked at the start of the invited user, accepted or refused. */
@RunWith(RobolectricTestRunner.class)
public class BindInvitationTest extends AppTest {

    /** The groom invites the bride, a user without a wedding; she starts the app and is asked. */
    static Dialog invitationAtStart(Account groom, Account bride) {
        // The request is raw JSON: the inviter's uid and wedding, the invitee's account name as
        // invite_address, and is_commit set to "1".
        String invite = MarryApi.getInstance(RuntimeEnvironment.getApplication()).inviteMyLover("{\"uid\":\"" + groom.uid
                + "\",\"wed_id\":\"" + groom.wedId + "\",\"invite_address\":\"" + bride.name + "\",\"is_commit\":\"1\"}");
        // The reply's type must be "2". The whole reply is the failure message, so a refusal shows
        // why.
        assertEquals(invite, "2", CommonUtils.getJsonString(invite, "type"));
        signIn(bride);
        Robolectric.buildActivity(MainActivity.class).setup();
        next(SelectWed.class);
        // The invitation screen starts only after a delay, so the looper is advanced 100 ms at a
        // time until some activity has been started.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        next(ShowActivityDialog.class);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void acceptingMakesTheInvitersWeddingHers() {
        Account groom = newCouple("阿强", "强的婚礼");
        Account bride = newGuest("小美", "F");
        Dialog ask = invitationAtStart(groom, bride);
        assertEquals("[阿强]邀请您成为他的另一半！",
                ((TextView) ask.findViewById(R.id.option_dialog_message)).getText().toString());
        // The negative button is the one that accepts here.
        ask.findViewById(R.id.option_dialog_negative_button).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        MainActivity main = next(MainActivity.class);
        // After accepting, the bride's stored wedding id becomes the groom's.
        assertEquals(groom.wedId, UserUtils.getWeddingId(main));
        // The main page's title loads asynchronously. It must start with the inviter's wedding
        // name, and any suffix is ignored.
        waitUntil(() -> ((TextView) main.mainFragment.getView().findViewById(R.id.topTitle)).getText().toString()
                .startsWith("强的婚礼"));
    }

    @Test
    public void acceptingAnInvitationDeclinedElsewhereFails() {
        Account groom = newCouple("阿亮", "亮的婚礼");
        Account bride = newGuest("小芳", "F");
        Dialog ask = invitationAtStart(groom, bride);
        // Her other device declines it first, so the server refuses the acceptance.
        api().agreeBindMyLover("{\"uid\":\"" + bride.uid + "\",\"bind_uid\":\"" + groom.uid + "\",\"wed_id\":\""
                + groom.wedId + "\",\"is_bind\":\"0\"}");
        // Clearing toasts lets the wait below see only the toast from this click.
        ShadowToast.reset();
        ask.findViewById(R.id.option_dialog_negative_button).performClick();
        // The newest dialog right after the click is the loading dialog, which must be dismissed
        // once the failure arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ask.getContext().getString(R.string.action_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        // The invitation's screen (the activity the dialog was made on) closes.
        assertTrue(((Activity) ((ContextWrapper) ask.getContext()).getBaseContext()).isFinishing());
    }

    @Test
    public void refusingEndsTheInvitation() {
        Account groom = newCouple("阿刚", "刚的婚礼");
        Account bride = newGuest("小丽", "F");
        // The positive button refuses the invitation.
        invitationAtStart(groom, bride).findViewById(R.id.option_dialog_positive_button).performClick();
        // The refusal is sent in the background, so the test waits until the server log records
        // is_bind "0".
        waitUntil(() -> server.log().toString().contains("\"is_bind\":\"0\""));
        String asked = MarryApi.getInstance(RuntimeEnvironment.getApplication()).whoIsMyLover(
                "{\"account\":\"" + bride.name + "\"}");
        // After the refusal, whoIsMyLover answers type "1" for her account, not the "2" that the
        // invite returned.
        assertEquals("1", CommonUtils.getJsonString(asked, "type"));
        // No wedding id was stored for her.
        assertTrue(UserUtils.getWeddingId(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
