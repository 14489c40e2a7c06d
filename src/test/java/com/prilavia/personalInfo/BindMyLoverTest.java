/*
 * Tests inviting a partner to bind to a wedding, from both sides. The first test fills the invite
 * from a fake contacts list and sends it by SMS. It then files the SMS in the sms provider the way
 * the phone's SMS app would, and the screen's observer commits the invite. The bride then signs in
 * and accepts through the dialog started on launch. The second test checks that a same-sex account
 * is refused and that an email invite is recorded at once.
 */
package com.prilavia.personalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.PhoneList;
import com.prilavia.commons.PhoneListTest;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.marry.WedFriendTest;
import com.prilavia.view.EditTextWithIcon;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindMyLoverTest extends AppTest {

    /**
     * Reads the wedding info from the server on each call, so later assertions see the bound
     * partner.
     */
    static String wedInfo(Account couple) {
        return api().getWedInfo("{\"wed_id\":\"" + couple.wedId + "\"}");
    }

    @Test
    public void inviteThePartnerFromTheContactsBySmsAndThePartnerAccepts() {
        Account groom = newCouple("阿强", "绑定婚礼");
        Account bride = newGuest("小美", "F");
        HostProvider.contacts("小美", bride.name);
        Robolectric.setupContentProvider(HostProvider.class, "sms");
        BindMyLover bind = WedFriendTest.fromHub(groom, R.id.wifeAvatar, BindMyLover.class);
        bind.findViewById(R.id.invite_lover_btn_submit).performClick();
        // Submitting an empty input only shows a toast asking for an email or phone number.
        assertEquals("请输入你要邀请人的邮箱或者手机号", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.auto_fill_btn).performClick();
        PhoneList picker = PhoneListTest.picker(bind);
        PhoneListTest.row(picker, "小美").performClick();
        PhoneListTest.returnResult(picker, bind);
        EditText input = ((EditTextWithIcon) bind.findViewById(R.id.invite_lover_input)).getEditText();
        assertEquals(bride.name, input.getText().toString());
        bind.findViewById(R.id.invite_lover_btn_submit).performClick();
        Intent sms = started(intent -> Intent.ACTION_SENDTO.equals(intent.getAction()));
        assertEquals("smsto:" + bride.name, sms.getDataString());
        // The host's SMS app sends it and files it under content://sms, where the screen's observer sees it.
        HostProvider.add(Uri.parse("content://sms"), "address", bride.name, "body", sms.getStringExtra("sms_body"));
        // "is_commit":"1" in the server log shows that the screen saw the filed SMS and confirmed
        // the invite.
        waitUntil(() -> server.log().toString().contains("\"is_commit\":\"1\""));

        signIn(bride);
        Robolectric.buildActivity(MainActivity.class).setup();
        // After sign-in, the bride's main page goes to wedding selection and also starts
        // ShowActivityDialog carrying the groom's uid.
        await(SelectWed.class);
        Intent ask = startedOf(ShowActivityDialog.class);
        assertEquals(groom.uid, ask.getStringExtra("bind_uid"));
        Robolectric.buildActivity(ShowActivityDialog.class, ask).setup();
        // This button accepts the invite: afterward MainActivity starts, and the server lists the
        // bride as the groom's wife.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_negative_button).performClick();
        startedOf(MainActivity.class);
        assertEquals(bride.uid, CommonUtils.getJsonString(wedInfo(groom), "wife_uid"));
        assertEquals("小美", CommonUtils.getJsonString(wedInfo(groom), "wife_nick"));
    }

    @Test
    public void theSameSexIsRefusedAndAnEmailInviteWaitsAtOnce() {
        Account groom = newCouple("阿强", "邮件婚礼");
        Account other = newGuest("阿伟", "M");
        signIn(groom);
        BindMyLover bind = Robolectric.buildActivity(BindMyLover.class).setup().get();
        EditText input = ((EditTextWithIcon) bind.findViewById(R.id.invite_lover_input)).getEditText();
        input.setText(other.name);
        bind.findViewById(R.id.invite_lover_btn_submit).performClick();
        // A partner of the same sex is refused with a toast before any invite is made.
        waitUntil(() -> "相同性别不能绑定哦".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("xiaomei@example.com");
        bind.findViewById(R.id.invite_lover_btn_submit).performClick();
        // An email invite waits without any SMS step: the tip names the address, and the server
        // already reports the groom as the inviter.
        waitUntil(() -> ((TextView) bind.findViewById(R.id.invite_lover_tip)).getText().toString().contains("xiaomei@example.com"));
        String inviter = api().whoIsMyLover("{\"account\":\"xiaomei@example.com\"}");
        assertEquals(groom.uid, CommonUtils.getJsonString(inviter, "uid"));
    }
}
