/*
 * Exercises the invitation page reached from a couple's friend list in two ways: sending an SMS to
 * a phone-book contact, and sharing through installed apps. The SMS case checks the intent's
 * action, the recipient number, and that the body names the groom. The sharing case checks that a
 * missing app produces a toast while an installed one receives the wedding's text.
 */
package com.prilavia.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.commons.PhoneListTest;
import com.prilavia.marry.R;
import com.prilavia.marry.WedFriendActivity;
import com.prilavia.marry.WedFriendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    @Test
    public void inviteAFriendBySmsFromThePhoneBook() {
        HostProvider.contacts();
        Account couple = newCouple("阿强", "邀请婚礼");
        WedFriendActivity friends = WedFriendTest.fromHub(couple, R.id.myFriendCount, WedFriendActivity.class);
        friends.findViewById(R.id.topMenuContainer).performClick();
        // The friend list's top menu starts the invitation page, which next then picks up.
        InviteMyFriend invite = next(InviteMyFriend.class);
        invite.findViewById(R.id.relative_layout_item_settings).performClick();
        Intent sms = PhoneListTest.smsTo(invite, "王芳");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900001111", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("阿强"));
    }

    @Test
    public void inviteByQqWhenInstalledAndSayWhenWeChatIsNot() {
        signIn(newCouple("阿强", "分享婚礼"));
        installShareApp("com.tencent.mobileqq");
        // With checkActivities(true), Robolectric throws when a started intent resolves to no
        // activity, so only the app installed by the test can be launched.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        InviteMyFriend invite = Robolectric.buildActivity(InviteMyFriend.class).setup().get();
        // Without the invitation text the loading dialog closes, and the next tap fetches it again.
        offline(() -> invite.findViewById(R.id.relative_layout_item_qq).performClick(),
                () -> !ShadowDialog.getLatestDialog().isShowing());
        // Only QQ was installed, so the friend entry is expected to report the missing app with a
        // toast instead of starting anything.
        invite.findViewById(R.id.relative_layout_item_friend).performClick();
        waitUntil(() -> "您手机未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        invite.findViewById(R.id.relative_layout_item_qq).performClick();
        // getNextStartedActivity consumes the queued launch, so the intent returned here is the
        // share started by the second QQ tap.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("分享婚礼"));
    }
}
