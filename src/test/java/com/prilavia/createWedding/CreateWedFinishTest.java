/*
 * Walks a new user through wedding creation to CreateWedFinish and checks its invite buttons. The
 * SMS button goes through the phone list to a SENDTO intent for the chosen contact, with the
 * wedding name in the body. A share button toasts when its target package cannot be resolved, and
 * otherwise starts a share to that package carrying the same text as the SMS.
 */
package com.prilavia.createWedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.commons.PhoneListTest;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invite friends right after creating the wedding (CreateWedFinish): SMS from the phone book, WeChat, QQ. */
@RunWith(RobolectricTestRunner.class)
public class CreateWedFinishTest extends AppTest {

    @Test
    public void invitesByTextToAContactByQqAndSaysWeChatIsMissing() {
        HostProvider.contacts();
        Account groom = newGuest("大伟", "M");
        CreateWedFirst first = CreateWeddingTest.openCreateWedFirst(groom);
        CreateWeddingTest.placeHere(first);
        first.findViewById(R.id.next_step).performClick();
        // Appending the uid keeps the name unique across runs, since a taken name would be
        // refused.
        String name = "大伟的婚礼" + groom.uid;
        CreateWeddingTest.nameWedding(next(CreateWedSecond.class), name);
        CreateWedFinish finish = next(CreateWedFinish.class);

        finish.findViewById(R.id.bt_send_sms).performClick();
        Intent sms = PhoneListTest.smsTo(finish, "李雷");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900002222", sms.getDataString());
        // The body is also passed as the failure message, so a miss shows the actual text.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(name));

        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed package resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a share to an app the host lacks fails
        finish.findViewById(R.id.bt_send_weixin).performClick();
        assertEquals("您手机未安装微信", ShadowToast.getTextOfLatestToast());
        // Registering the package lets the next share resolve instead of toasting.
        installShareApp("com.tencent.mobileqq");
        finish.findViewById(R.id.bt_send_qq).performClick();
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        // Both invitation routes carry the same text.
        assertEquals(sms.getStringExtra("sms_body"), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
