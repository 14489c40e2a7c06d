/*
 * Checks that a couple can remove each of their followers from the follower list reached through
 * the profile hub. Two guests follow the wedding through the API. For each one, the row's action
 * button and the dialog's positive button remove it, and the server is polled until that name is
 * gone. At the end the list shows its empty-state message.
 */
package com.prilavia.join;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.marry.R;
import com.prilavia.marry.WedFriendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FollowersTest extends AppTest {

    /**
     * Builds the request JSON by concatenation and returns the server's raw reply, which callers
     * search for a nickname rather than parse.
     */
    static String followers(Account couple) {
        return api().getMyWedFollowers("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId + "\"}");
    }

    @Test
    public void removeMyFollowersOneByOne() {
        Account couple = newCouple("阿强", "粉丝婚礼");
        for (String nick : new String[] {"粉丝甲", "粉丝乙"}) {
            Account fan = newGuest(nick, "M");
            // Each follow must be answered with type "2" before the list opens, so that both rows
            // can appear in it.
            assertEquals("2", CommonUtils.getJsonString(api().focusWed(
                    "{\"uid\":\"" + fan.uid + "\",\"focus_wed_id\":\"" + couple.wedId + "\"}"), "type"));
        }
        CommonListActivity list = WedFriendTest.fromHub(couple, R.id.myFocusedCount, CommonListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_view_list_activity);
        waitUntil(() -> rows.getChildCount() == 2);
        for (String nick : new String[] {"粉丝甲", "粉丝乙"}) {
            WedFriendTest.row(rows, R.id.item_title_text, nick).findViewById(R.id.item_action_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
            // The loop moves to the next fan only once the server no longer lists this one, so the
            // two removals never overlap.
            waitUntil(() -> !followers(couple).contains(nick));
        }
        waitUntil(() -> list.findViewById(R.id.state_message) != null
                && ((TextView) list.findViewById(R.id.state_message)).getText().toString().equals("暂时没有粉丝"));
    }
}
