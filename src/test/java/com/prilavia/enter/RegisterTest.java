/*
 * Walks the couple registration from the guide page. openFirstStep reaches RegisterFisrtStep and
 * sendAccount submits an account there. secondStep reaches the code page, and
 * registerUpToTheWedding types the server's texted code, a nick and a password until the next page
 * is queued. Tests then follow on into wedding creation and check that an invited partner lands in
 * the inviter's wedding. They also check each step's refusals: missing terms, an empty or taken
 * account, a missing, wrong or replaced code, an all-digit password, a taken nick, a phone
 * registered elsewhere meanwhile, and email accounts skipping the code step.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.createWedding.CreateWedFinish;
import com.prilavia.createWedding.CreateWedFirst;
import com.prilavia.createWedding.CreateWedSecond;
import com.prilavia.createWedding.CreateWeddingTest;
import com.prilavia.join.FindWedsTest;
import com.prilavia.join.FriendRegister;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a couple's account, up to the creation of their wedding. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    /**
     * The main page is built only for its start; with nobody signed in it hands over to the guide
     * page, whose couple_join entry opens the first step.
     */
    static RegisterFisrtStep openFirstStep() {
        Robolectric.buildActivity(MainActivity.class).setup();
        next(GuidePage.class).findViewById(R.id.couple_join).performClick();
        return next(RegisterFisrtStep.class);
    }

    static void sendAccount(RegisterFisrtStep first, String account) {
        LoginTest.type(first, R.id.phone_num_edit_text, account);
        // Cleared before the click, so any toast read afterwards came from this submission.
        ShadowToast.reset();
        first.findViewById(R.id.next_btn).performClick();
    }

    static RegisterSecondStep secondStep(String phone) {
        sendAccount(openFirstStep(), phone);
        // The code step is not started at once by the click, so the test polls until a started
        // activity is queued.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(RegisterSecondStep.class);
    }

    /** The phone's texted code, then the nick (made unique with the phone) and password, up to the wedding's creation. */
    static void registerUpToTheWedding(String phone, String nick) {
        RegisterSecondStep second = secondStep(phone);
        // The code is the last text the server sent to this phone with every non-digit removed, so
        // a text "Your code is 482913" gives "482913".
        LoginTest.type(second, R.id.register_second_code, server.lastSmsTo(phone).replaceAll("\\D", ""));
        click(second, R.id.next_btn);
        RegisterThirdStep third = next(RegisterThirdStep.class);
        // The nick gets the phone's characters from index 7 on, so for "13800001234" it ends in
        // "1234" and differs from run to run.
        LoginTest.type(third, R.id.registerthird_input_nickname, nick + phone.substring(7));
        LoginTest.type(third, R.id.registerthird_input_userpassword, "abc123");
        click(third, R.id.next_btn);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    static void click(Activity page, int id) {
        ShadowToast.reset();
        page.findViewById(id).performClick();
    }

    @Test
    public void phoneRegistrationReadsTheTextedCodeAndGoesOnToTheWedding() {
        String phone = newPhone();
        registerUpToTheWedding(phone, "小红红");
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The creation page must be told it came from registration (10) and get the account and
        // password just entered.
        assertEquals(10, create.getIntExtra("from_where", -1));
        assertEquals(phone, create.getStringExtra("user_name"));
        assertEquals("abc123", create.getStringExtra("user_password"));
        CreateWedFirst first = next(CreateWedFirst.class);
        first.findViewById(R.id.ly_goom).performClick();
        CreateWeddingTest.placeHere(first);
        first.findViewById(R.id.next_step).performClick();
        CreateWeddingTest.nameWedding(next(CreateWedSecond.class), "红红的婚礼" + phone.substring(7));
        next(CreateWedFinish.class).findViewById(R.id.button).performClick();
        MainActivity main = next(MainActivity.class);
        // The wedding info fills in after the main page opens, so the test polls until it holds
        // the name given at creation before checking the wife nick.
        waitUntil(() -> main.mainFragment.wedInfo != null && ("红红的婚礼" + phone.substring(7)).equals(main.mainFragment.wedInfo.get("wed_name")));
        assertEquals("小红红" + phone.substring(7), main.mainFragment.wedInfo.get("wife_nick"));
    }

    @Test
    public void anInvitedPartnerRegistersIntoTheInvitersWedding() {
        Account groom = newCouple("阿强", "强的婚礼");
        String phone = newPhone();
        // The groom invites the new phone through the API directly, so the registration that
        // follows already has an invitation waiting.
        MarryApi.getInstance(RuntimeEnvironment.getApplication()).inviteMyLover("{\"uid\":\"" + groom.uid
                + "\",\"wed_id\":\"" + groom.wedId + "\",\"invite_address\":\"" + phone + "\",\"is_commit\":\"1\"}");
        registerUpToTheWedding(phone, "小美");
        CreateWedFirst first = next(CreateWedFirst.class);
        // In place of the side choice made in the plain registration, the first creation page
        // shows the inviter's name in the lover row.
        assertEquals(groom.name, ((TextView) first.findViewById(R.id.ly_wed_lover_info)
                .findViewById(R.id.main_item_title)).getText().toString());
        first.findViewById(R.id.next_step).performClick();
        next(CreateWedSecond.class).findViewById(R.id.bt_save).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(CreateWedFinish.class);
        // The stored wedding id and the server's wife nick both show that the new user joined the
        // groom's wedding rather than a new one.
        assertEquals(groom.wedId, UserUtils.getWeddingId(first));
        String wedding = MarryApi.getInstance(first).getWedInfo(CommonUtils.toJsonMap("wed_id", groom.wedId));
        assertEquals("小美" + phone.substring(7), CommonUtils.getJsonString(wedding, "wife_nick"));
    }

    @Test
    public void firstStepRefusesWithoutTheTermsABadAccountOrAPhoneAlreadyRegistered() {
        RegisterFisrtStep first = openFirstStep();
        ((CheckBox) first.findViewById(R.id.agree_clause_checkbox)).setChecked(false);
        sendAccount(first, newPhone());
        assertEquals(first.getString(R.string.read_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) first.findViewById(R.id.agree_clause_checkbox)).setChecked(true);
        sendAccount(first, "");
        assertEquals(first.getString(R.string.email_error_hint), ShadowToast.getTextOfLatestToast());
        // A name already registered by newCouple is refused only after a server check, hence the
        // wait for the toast.
        sendAccount(first, newCouple("阿东", "东的婚礼").name);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(first.getString(R.string.already_registered), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the entry it returns, unlike peekNextStartedActivity used
        // elsewhere; null means no page was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void secondStepChecksTheCodeAndThirdStepTheNickAndPassword() {
        String phone = newPhone();
        RegisterSecondStep second = secondStep(phone);
        click(second, R.id.next_btn);
        assertEquals("您还没有填写验证码", ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsTo(phone).replaceAll("\\D", "");
        // A surely wrong code: for "123456" the first digit moves to the end and a "1" is added,
        // giving "2345611".
        LoginTest.type(second, R.id.register_second_code, code.substring(1) + code.charAt(0) + "1");
        click(second, R.id.next_btn);
        assertEquals(second.getString(R.string.checkcode_hint_wrong), ShadowToast.getTextOfLatestToast());
        // When the countdown ends, the code can be sent again; the new one replaces it.
        second.remainingSeconds = 1;
        waitUntil(() -> second.resendView.getVisibility() == View.VISIBLE);
        click(second, R.id.resend_text);
        // Polls until the phone's latest text no longer ends with the old code, which shows a new
        // code was sent.
        waitUntil(() -> !server.lastSmsTo(phone).endsWith(code));
        // The old code must now be refused, since the resent one replaced it.
        LoginTest.type(second, R.id.register_second_code, code);
        click(second, R.id.next_btn);
        assertEquals(second.getString(R.string.checkcode_hint_wrong), ShadowToast.getTextOfLatestToast());

        LoginTest.type(second, R.id.register_second_code, server.lastSmsTo(phone).replaceAll("\\D", ""));
        click(second, R.id.next_btn);
        RegisterThirdStep third = next(RegisterThirdStep.class);
        click(third, R.id.next_btn);
        assertEquals(third.getString(R.string.login_noMessage), ShadowToast.getTextOfLatestToast());
        LoginTest.type(third, R.id.registerthird_input_nickname, "小红红");
        // The all-digit "123456" is refused, while "abc123", used for every successful
        // registration here, is accepted.
        LoginTest.type(third, R.id.registerthird_input_userpassword, "123456");
        click(third, R.id.next_btn);
        assertEquals(third.getString(R.string.login_digits), ShadowToast.getTextOfLatestToast());
        // Registering a couple with this nick first makes it taken, so the third step must refuse
        // it after asking the server.
        String taken = "阿北" + phone.substring(7);
        newCouple(taken, "北的婚礼");
        LoginTest.type(third, R.id.registerthird_input_nickname, taken);
        LoginTest.type(third, R.id.registerthird_input_userpassword, "abc123");
        click(third, R.id.next_btn);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(third.getString(R.string.nickname_not_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relativesCodeStepReportsThePhoneRegisteredMeanwhile() {
        FriendRegister register = FindWedsTest.registerToJoin(newCouple("阿明", "亲友婚礼"));
        String phone = newPhone();
        FindWedsTest.fill(register, phone, "亲友" + phone.substring(7), true);
        RegisterSecondStep second = await(RegisterSecondStep.class);
        // Another device registers the phone before the code is entered here.
        api().registerAccount2("{\"user_name\":\"" + phone + "\",\"user_nick\":\"别处" + phone.substring(7)
                + "\",\"user_password\":\"" + CommonUtils.md5Lower("abc123") + "\",\"user_sex\":\"F\"}");
        LoginTest.type(second, R.id.register_second_code, server.lastSmsTo(phone).replaceAll("\\D", ""));
        click(second, R.id.next_btn);
        // The loading dialog is taken right after the click, so the test can check it is dismissed
        // once the refusal toast arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading.isShowing());
        // The page stays open and nothing new is started, keeping the user on the code step.
        assertFalse(second.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emailRegistrationSkipsTheCodeStep() {
        RegisterFisrtStep first = openFirstStep();
        // An address in email form, made unique by a fresh phone number.
        sendAccount(first, "hong" + newPhone() + "@example.com");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(RegisterThirdStep.class);
        waitUntil(() -> true);
        // Once the third step is taken, no other started page may remain queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
