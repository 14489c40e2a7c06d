/*
 * Tests the wedding friends screen. applicant makes a guest with a wedding of their own and files
 * a join request for the couple, fromHub reaches a screen by clicking through the couple's profile
 * hub, and ofCouple reads the applicant or friend list straight from the server. The screen's two
 * fragments are read through list and row, and settle waits until the app stops sending requests
 * before the next click, since approving or removing reloads both lists and would replace the rows
 * being clicked. The second test approves through the API and opens the friend's profile with its
 * QR code dialog.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.join.MyFriendInfor;
import com.prilavia.setting.MoreTest;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WedFriendTest extends AppTest {

    /** A guest's account that applies to join the couple's wedding. */
    static Account applicant(String nick, Account couple) {
        Account guest = newCouple(nick, "宾客婚礼");
        // A type of "2" in the reply is required; any other reply fails the test here, before the
        // screen is opened.
        assertEquals("2", CommonUtils.getJsonString(api().applyJoinWed(
                "{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"0\"}"), "type"));
        return guest;
    }

    /** The screen that the couple's profile hub (from the app's start) opens with the view of that id. */
    public static <T extends Activity> T fromHub(Account couple, int id, Class<T> type) {
        MoreTest.openHub(couple).findViewById(id).performClick();
        return next(type);
    }

    /** The row of the list (laid out as a tall screen) whose view of that id shows the text, or null. */
    public static View row(ListView list, int textId, String text) {
        // Only the list's current children are searched, so the call to row comes first so that
        // they exist; if two rows show the same text, the first one wins.
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String ofCouple(String action, Account couple) {
        String body = "{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId + "\"}";
        // Any action other than who_apply_join falls through to the friend list.
        return action.equals("who_apply_join") ? api().whoApplyJoin(body) : api().getMyWedFriends(body);
    }

    @Test
    public void approveIgnoreAndIgnoreAllApplicantsThenRemoveAFriend() {
        Account couple = newCouple("阿强", "亲友婚礼");
        applicant("小张", couple);
        applicant("小王", couple);
        applicant("小赵", couple);
        applicant("小钱", couple);
        WedFriendActivity screen = fromHub(couple, R.id.myFriendCount, WedFriendActivity.class);
        // Approving rebuilds the pager's pages, so the lists are looked up afresh each time.
        Supplier<ListView> applicants = () -> list(screen.appliedFriendsFragment);
        Supplier<ListView> friends = () -> list(screen.friendsFragment);
        // Four requests were filed, so the list waits for four rows and the total reads 4.
        waitUntil(() -> applicants.get().getChildCount() == 4);
        assertEquals("4", ((TextView) screen.findViewById(R.id.iv_total_num)).getText().toString());
        row(applicants.get(), R.id.friend_list_name, "小张").findViewById(R.id.btnApply).performClick();
        // Approval moves the row, so it must both appear among the friends and leave the
        // applicants, and the two lists change at different times.
        waitUntil(() -> row(friends.get(), R.id.item_title_text, "小张") != null && applicants.get().getChildCount() == 3);
        // The approval reloads the lists twice (its broadcast, and the pages it rebuilds): let both answers land.
        settle();
        row(applicants.get(), R.id.friend_list_name, "小王").findViewById(R.id.btnIgnore).performClick();
        waitUntil(() -> row(applicants.get(), R.id.friend_list_name, "小王") == null);
        // The reject-all button sits in a row, here that of a remaining applicant; the server's
        // list is polled until it is empty, and the approved friend stays.
        row(applicants.get(), R.id.friend_list_name, "小赵").findViewById(R.id.friend_reject_all).performClick();
        waitUntil(() -> ofCouple("who_apply_join", couple).contains("\"applicants\":[]"));
        assertTrue(ofCouple("my_wed_friends", couple).contains("小张"));
        // New applicants after the count went to zero: the friend's removal below reloads the lists.
        applicant("小孙", couple);
        applicant("小李", couple);

        row(friends.get(), R.id.item_title_text, "小张").findViewById(R.id.item_action_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        // Removal goes through a confirmation dialog; the server's list is checked first, then the
        // empty-state hint in the friends fragment.
        waitUntil(() -> ofCouple("my_wed_friends", couple).contains("\"wedFriends\":[]"));
        waitUntil(() -> {
            TextView hint = (TextView) screen.friendsFragment.getView().findViewById(R.id.state_message);
            return hint != null && hint.isShown() && hint.getText().toString().equals("暂时没有亲友");
        });
        // The new applicants only show up after the reload that the removal set off.
        waitUntil(() -> row(applicants.get(), R.id.friend_list_name, "小孙") != null);
        settle();
        row(applicants.get(), R.id.friend_list_name, "小孙").findViewById(R.id.btnApply).performClick();
        TextView badge = screen.findViewById(R.id.index_show_title);
        waitUntil(() -> row(friends.get(), R.id.item_title_text, "小孙") != null);
        settle();
        // After the second approval and the reloads, the badge is visible and reads 1.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    /** Waits until the app has sent no request to the server for a while and its main looper is idle. */
    static void settle() {
        // seen starts at -1, so the first pass is never quiet; each pass sleeps 300 ms, so the
        // wait ends only when two polls 300 ms apart see the same log size. Example: sizes 5, 7, 7
        // end on the third pass.
        int[] seen = {-1};
        waitUntil(() -> {
            int now = server.log().size();
            boolean quiet = now == seen[0];
            seen[0] = now;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
            return quiet;
        });
    }

    static ListView list(android.support.v4.app.Fragment fragment) {
        // Both fragments use the same list id, so which list is returned depends only on the
        // fragment passed.
        return (ListView) fragment.getView().findViewById(R.id.lv_simple_list);
    }

    static String rowText(MyFriendInfor profile, int rowId) {
        // Each profile row shows its value in item_content.
        return ((TextView) profile.findViewById(rowId).findViewById(R.id.item_content)).getText().toString();
    }

    @Test
    public void openAMembersProfileWithTheQrCodeOfTheirWedding() {
        Account couple = newCouple("阿强", "资料婚礼");
        Account member = applicant("小张", couple);
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + member.wedId + "\"}"), "wed_name");
        String applicants = ofCouple("who_apply_join", couple);
        // The applicant id is cut from the raw JSON between the first "id":" (6 characters, hence
        // + 6) and ","uid", so the id field must come directly before uid in the reply.
        String id = applicants.substring(applicants.indexOf("\"id\":\"") + 6, applicants.indexOf("\",\"uid\""));
        // is_agree 1 approves the request, so the couple's friend list holds the member before the
        // screen opens.
        api().replyApply("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"applicant_ids\":[\"" + id + "\"],\"is_agree\":1}");
        WedFriendActivity screen = fromHub(couple, R.id.myFriendCount, WedFriendActivity.class);
        ListView friends = (ListView) screen.friendsFragment.getView().findViewById(R.id.lv_simple_list);
        waitUntil(() -> row(friends, R.id.item_title_text, "小张") != null);
        row(friends, R.id.item_title_text, "小张").findViewById(R.id.item_layout).performClick();
        MyFriendInfor profile = next(MyFriendInfor.class);
        // The test expects the nick in ta_birthdate_row, the member's uid in ta_joined_wed and
        // their wedding's name in ta_email_row.
        waitUntil(() -> rowText(profile, R.id.ta_birthdate_row).equals("小张"));
        assertEquals(member.uid, rowText(profile, R.id.ta_joined_wed));
        assertEquals(wedName, rowText(profile, R.id.ta_email_row));
        profile.findViewById(R.id.ta_weixin_row).performClick();
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgV);
        // The QR dialog's image must be a bitmap of nonzero width, so a code was really drawn.
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }
}
