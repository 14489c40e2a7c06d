/*
 * Tests finding weddings and joining or following them. findWedsAsGuest signs a guest in and
 * reaches FindWeds through SelectWed. signedOutToJoin instead starts signed out from the guide
 * page, searches the host's wedding name and presses join or follow to reach FindWedsToJoin. From
 * there signInFromToJoin signs in, while registerToJoin opens FriendRegister, which fill
 * completes. Results are checked against the server, since applicants and followers ask it who
 * applied to or follows the host's wedding. Other tests cover name search with ten results a page,
 * scanned names, follow and unfollow, and which weddings the public list shows.
 */
package com.prilavia.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.enter.GuidePage;
import com.prilavia.enter.LoginPage;
import com.prilavia.enter.RegisterSecondStep;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.marry.WedFriendTest;
import com.prilavia.qrcode.CaptureActivity;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindWedsTest extends AppTest {

    /** A signed-in guest's FindWeds from the app's start: SelectWed (the guest has no wedding), then its join entry. */
    static FindWeds findWedsAsGuest(Account guest) {
        // Signing in before the main page is built makes the start take the signed-in path to
        // SelectWed rather than the guide page.
        signIn(guest);
        Robolectric.buildActivity(MainActivity.class).setup();
        SelectWed select = await(SelectWed.class);
        // The join entry is polled for, since it is not found right after the page starts.
        waitUntil(() -> select.findViewById(R.id.joinLayout) != null);
        select.findViewById(R.id.joinLayout).performClick();
        return next(FindWeds.class);
    }

    @Test
    public void searchByNameThenApplyToJoin() {
        Account host = newCouple("阿强", "寻亲婚礼");
        Account guest = newGuest("小红", "F");
        // The stored wedding name is read back from the server, and every search and row lookup
        // below uses it.
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        FindWeds find = findWedsAsGuest(guest);
        ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText().setText(wedName);
        find.findViewById(R.id.image_view_item_find).performClick();
        WedsList list = next(WedsList.class);
        ListView listView = list.listView;
        // Rows appear only after the search reply, so the row for this name is polled before use.
        waitUntil(() -> WedFriendTest.row(listView, R.id.wed_name, wedName) != null);
        View row = WedFriendTest.row(listView, R.id.wed_name, wedName);
        row.findViewById(R.id.wedding_list_item_root_ll).performClick();
        // Opening a wedding from the list is refused with a toast while the guest has not joined
        // it.
        assertEquals("该婚礼相册需要加入才可以查看", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.do_join_wed_tv_layout).performClick();
        waitUntil(() -> server.log().toString().contains("apply_join_wed"));
        // After the apply_join_wed request shows in the log, the row's join label must change to
        // join_done.
        waitUntil(() -> ((TextView) WedFriendTest.row(listView, R.id.wed_name, wedName).findViewById(R.id.do_join_wed_tv)).getText().toString()
                .equals(list.getString(R.string.join_done)));
        // The guest's uid in the host's applicant list shows that the application reached the
        // server.
        String applicants = api().whoApplyJoin("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId + "\"}");
        assertTrue(applicants, applicants.contains(guest.uid));
    }

    /** A signed-out user from the app's start: the guide's guests entry, the search, and the row's join (1) or follow (2) button. */
    static FindWedsToJoin signedOutToJoin(Account host, int operType) {
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        Robolectric.buildActivity(MainActivity.class).setup();
        next(GuidePage.class).findViewById(R.id.guests_join).performClick();
        FindWeds find = next(FindWeds.class);
        ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText().setText(wedName);
        find.findViewById(R.id.image_view_item_find).performClick();
        WedsList list = next(WedsList.class);
        waitUntil(() -> WedFriendTest.row(list.listView, R.id.wed_name, wedName) != null);
        // operType 1 presses the join button and any other value the follow button.
        WedFriendTest.row(list.listView, R.id.wed_name, wedName)
                .findViewById(operType == 1 ? R.id.do_join_wed_tv_layout : R.id.do_follow_wed_tv_layout).performClick();
        FindWedsToJoin toJoin = next(FindWedsToJoin.class);
        // A set resultHandler is taken as FindWedsToJoin having loaded, before its wedding name is
        // checked.
        waitUntil(() -> toJoin.resultHandler != null);
        assertEquals(wedName, ((TextView) toJoin.findViewById(R.id.text_wed_name)).getText().toString());
        return toJoin;
    }

    /** FindWedsToJoin's sign-in button, then the guest's account and password on LoginPage, until the app opens the main page. */
    static void signInFromToJoin(FindWedsToJoin toJoin, Account guest) {
        toJoin.findViewById(R.id.button_wedding_join_to).performClick();
        LoginPage login = next(LoginPage.class);
        ((EditTextWithIcon) login.findViewById(R.id.login_username)).getEditText().setText(guest.name);
        ((EditTextWithIcon) login.findViewById(R.id.login_password)).getEditText().setText(guest.password);
        login.findViewById(R.id.register_btn).performClick();
        // The join or follow chosen before signing in must then happen with no further clicks, as
        // the callers check on the server.
        startedOf(MainActivity.class);
    }

    static String applicants(Account host) {
        return api().whoApplyJoin("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId + "\"}");
    }

    @Test
    public void signedOutGuestSignsInAndTheJoinHappens() {
        Account host = newCouple("阿明", "开放婚礼");
        Account guest = newGuest("小李", "M");
        signInFromToJoin(signedOutToJoin(host, 1), guest);
        // Nothing else is pressed after sign-in, so the server is polled until it lists the guest
        // as an applicant.
        waitUntil(() -> applicants(host).contains(guest.uid));
    }

    /** The relatives' registration that a signed-out user opens to join the host's wedding. */
    public static FriendRegister registerToJoin(Account host) {
        // layout_listView_item_ on FindWedsToJoin leads to the relatives' registration instead of
        // sign-in.
        signedOutToJoin(host, 1).findViewById(R.id.layout_listView_item_).performClick();
        return next(FriendRegister.class);
    }

    /** Fills FriendRegister's form: account, nick, password, the female sex and, when agreed, the terms. */
    public static void fill(FriendRegister register, String account, String nick, boolean agreed) {
        ((EditTextWithIcon) register.findViewById(R.id.reg_name)).getEditText().setText(nick);
        ((EditTextWithIcon) register.findViewById(R.id.reg_email)).getEditText().setText(account);
        ((EditTextWithIcon) register.findViewById(R.id.reg_pass)).getEditText().setText("abc123");
        register.findViewById(R.id.liner_layout_female).performClick();
        ((CheckBox) register.findViewById(R.id.clause_checkbox)).setChecked(agreed);
        register.findViewById(R.id.button_registe_complete).performClick();
    }

    @Test
    public void registerByPhoneAsARelativeAndJoin() {
        Account host = newCouple("阿明", "亲友婚礼");
        FriendRegister register = registerToJoin(host);
        String phone = newPhone();
        fill(register, phone, "亲友" + phone.substring(7), false);
        assertEquals(register.getString(R.string.checked_user_rule), ShadowToast.getTextOfLatestToast());
        // A phone already registered: the code request is refused, the loading dialog goes and a toast tells it.
        ShadowToast.reset();
        fill(register, host.name, "亲友" + phone.substring(7), true);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading.isShowing());
        assertNull(shadowOf(register).getNextStartedActivity());
        fill(register, phone, "亲友" + phone.substring(7), true);
        RegisterSecondStep codeStep = await(RegisterSecondStep.class);
        String sms = server.lastSmsTo(phone);
        ((EditTextWithIcon) codeStep.findViewById(R.id.register_second_code)).getEditText().setText(sms.substring(sms.length() - 6));
        codeStep.findViewById(R.id.next_btn).performClick();
        startedOf(SelectWed.class);
        // A relative's registration applies to the host's wedding, so the new nick must show in
        // the applicant list.
        assertTrue(applicants(host).contains("亲友" + phone.substring(7)));
    }

    @Test
    public void registerByEmailRefusesATakenNickThenJoins() {
        Account host = newCouple("王阿明", "邮箱婚礼");
        FriendRegister register = registerToJoin(host);
        String phone = newPhone();
        // "王阿明" is the host's own nick, so this first try must be refused with nick_exist before
        // the retry with a fresh one.
        fill(register, "guest" + phone + "@example.com", "王阿明", true);
        waitUntil(() -> register.getString(R.string.nick_exist).equals(ShadowToast.getTextOfLatestToast()));
        fill(register, "guest" + phone + "@example.com", "邮箱" + phone.substring(7), true);
        startedOf(SelectWed.class);
        assertTrue(applicants(host).contains("邮箱" + phone.substring(7)));
    }

    @Test
    public void anEmptySearchIsRefusedAndResultsComeTenAtATime() {
        String keyword = "翻页" + newPhone().substring(7);
        // Eleven couples share one keyword as their wedding name, one more than the ten a page
        // shows.
        for (int i = 0; i < 11; i++) {
            newCouple("新郎" + i, keyword);
        }
        FindWeds find = findWedsAsGuest(newGuest("小红", "F"));
        EditText search = ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText();
        // Blanks alone count as empty: the search is refused with a toast and no results page
        // starts.
        search.setText("  ");
        find.findViewById(R.id.image_view_item_find).performClick();
        assertEquals(find.getString(R.string.str_input_wed_name_to_search), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find).getNextStartedActivity());
        search.setText(keyword);
        find.findViewById(R.id.image_view_item_find).performClick();
        WedsList list = next(WedsList.class);
        waitUntil(() -> list.adapter.getCount() == 10);
        // The list's last row is the footer that loads more. The first click takes the count from
        // 10 to 11, and the second finds nothing and shows no_more_data.
        View footer = row(list.listView, list.listView.getCount() - 1);
        footer.performClick();
        waitUntil(() -> list.adapter.getCount() == 11);
        footer.performClick();
        waitUntil(() -> find.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.adapter.getCount());
    }

    /** FindWeds's scan row, then the scanner handing back the wedding name it read: EqualSearchWed for that name. */
    static EqualSearchWed scanned(FindWeds find, String wedName) {
        find.findViewById(R.id.relative_layout_cell_find).performClick();
        // The scan row starts the capture page for a result, and the test answers it directly with
        // the wedding name under "weddingName".
        Intent scan = shadowOf(find).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(find).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("weddingName", wedName));
        return next(EqualSearchWed.class);
    }

    @Test
    public void aScannedWeddingNameFindsThatWeddingToJoin() {
        Account host = newCouple("阿强", "扫码婚礼");
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        Account guest = newGuest("小红", "F");
        FindWeds find = findWedsAsGuest(guest);
        // A name no wedding has makes the results page show its not-found message.
        EqualSearchWed missing = scanned(find, wedName + "不存在");
        waitUntil(() -> missing.findViewById(R.id.state_message) != null
                && ((TextView) missing.findViewById(R.id.state_message)).getText().toString().equals("未找到婚礼"));
        EqualSearchWed found = scanned(find, wedName);
        ListView list = (ListView) found.findViewById(R.id.list_view_common_activity);
        waitUntil(() -> WedFriendTest.row(list, R.id.wed_name, wedName) != null);
        WedFriendTest.row(list, R.id.wed_name, wedName).findViewById(R.id.do_join_wed_tv_layout).performClick();
        waitUntil(() -> applicants(host).contains(guest.uid));
    }

    /** The host's wedding opened to anyone (SetWedPermission's first choice), so that it can be followed. */
    static void openToAnyone(Account host) {
        api().getUserViewPermissionInfo("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId
                + "\",\"name\":\"set_permission\",\"permission\":\"1\"}");
    }

    static String followers(Account host) {
        return api().getMyWedFollowers("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId + "\"}");
    }

    @Test
    public void followAWeddingFromTheResultsThenUnfollowIt() {
        Account host = newCouple("阿强", "关注婚礼");
        openToAnyone(host);
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        Account guest = newGuest("小红", "F");
        EqualSearchWed found = scanned(findWedsAsGuest(guest), wedName);
        ListView list = (ListView) found.findViewById(R.id.list_view_common_activity);
        waitUntil(() -> WedFriendTest.row(list, R.id.wed_name, wedName) != null);
        // The same follow button follows first and, once its label reads add_follow_wed_done,
        // unfollows on a second press.
        WedFriendTest.row(list, R.id.wed_name, wedName).findViewById(R.id.do_follow_wed_tv_layout).performClick();
        waitUntil(() -> followers(host).contains(guest.uid));
        waitUntil(() -> ((TextView) WedFriendTest.row(list, R.id.wed_name, wedName).findViewById(R.id.do_follow_wed_tv))
                .getText().toString().equals(found.getString(R.string.add_follow_wed_done)));
        WedFriendTest.row(list, R.id.wed_name, wedName).findViewById(R.id.do_follow_wed_tv_layout).performClick();
        waitUntil(() -> !followers(host).contains(guest.uid));
    }

    @Test
    public void signedOutGuestSignsInAndTheFollowHappens() {
        Account host = newCouple("阿明", "粉丝婚礼");
        openToAnyone(host);
        Account guest = newGuest("小李", "M");
        signInFromToJoin(signedOutToJoin(host, 2), guest);
        // signedOutToJoin with 2 presses follow, so after sign-in the guest must appear among the
        // host's followers.
        waitUntil(() -> followers(host).contains(guest.uid));
    }

    @Test
    public void publicWeddingsAreListedAndPrivateOnesAreNot() {
        Account open = newCouple("阿强", "公开婚礼");
        Account closed = newCouple("阿明", "私密婚礼");
        // Only the first couple's wedding is set public with state "1"; the second is left as
        // created.
        api().setPublicWed("{\"uid\":\"" + open.uid + "\",\"wed_id\":\"" + open.wedId + "\",\"state\":\"1\"}");
        String openName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + open.wedId + "\"}"), "wed_name");
        String closedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + closed.wedId + "\"}"), "wed_name");
        signIn(newGuest("小红", "F"));
        PublicWedList list = Robolectric.buildActivity(PublicWedList.class).setup().get();
        waitUntil(() -> WedFriendTest.row(list.listView, R.id.wed_name, openName) != null);
        // Checked only after the open wedding has appeared, so the list has loaded and the private
        // one is really missing.
        assertNull(WedFriendTest.row(list.listView, R.id.wed_name, closedName));
    }
}
