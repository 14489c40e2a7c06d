/*
 * Covers SelectWed, the wedding list that a signed-in guest's MainActivity leads to. Helpers build
 * a guest who joined one couple's wedding and follows others through the API, open the list once
 * it has an expected number of rows, find a row by wedding name, and leave a wedding through the
 * row's button and confirmation dialog. One test opens, quits and unfollows weddings and then
 * follows a new one found through FindWeds. The other quits a wedding that was already left on the
 * server and expects the quit to be refused.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.join.FindWeds;
import com.prilavia.join.WedsList;
import com.prilavia.setting.MoreActivity;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choose the wedding to view on SelectWed, quit a joined one, unfollow a followed one; the list follows joins and follows. */
@RunWith(RobolectricTestRunner.class)
public class SelectWedTest extends AppTest {

    static String wedName(Account couple) {
        // Rows are matched by this server-side name rather than by the name passed to newCouple.
        return CommonUtils.getJsonString(api().getWedInfo(CommonUtils.toJsonMap("wed_id", couple.wedId)), "wed_name");
    }

    /** A guest who joined the first couple's wedding and follows the others'. */
    static Account guestOf(Account joined, Account... followed) {
        Account guest = newGuest("小芳", "F");
        // The first couple's wedding is joined, and each couple after it is followed through
        // focusWed.
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + joined.wedId + "\",\"isEqual\":\"1\"}");
        for (Account couple : followed) {
            api().focusWed("{\"uid\":\"" + guest.uid + "\",\"focus_wed_id\":\"" + couple.wedId + "\"}");
        }
        return guest;
    }

    static SelectWed openSelectWed(Account guest, int rows) {
        signIn(guest);
        // For a signed-in guest, setting up MainActivity leads to SelectWed, which next then takes
        // as the started activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        SelectWed select = next(SelectWed.class);
        // The count includes a header at position 0, so a guest with one joined and one followed
        // wedding waits for 3.
        waitUntil(() -> select.weddingList.getAdapter() != null && select.weddingList.getCount() == rows);
        return select;
    }

    static View rowOf(ListView list, String wedName) {
        // Starts at 1 to skip the header, and returns null when no row has the name, so callers
        // that chain findViewById need the row to exist.
        for (int i = 1; i < list.getCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.weddingName)).getText().toString().equals(wedName)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row's quit or unfollow button and confirms. */
    static void leave(ListView list, String wedName) {
        // Resetting the toasts first means the wait below ends only on the toast this leave
        // produces.
        ShadowToast.reset();
        rowOf(list, wedName).findViewById(R.id.focusButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void opensQuitsAndUnfollowsWeddingsAndShowsANewFollow() {
        Account joined = newCouple("阿明", "加入的婚礼");
        Account followed = newCouple("阿亮", "关注的婚礼");
        Account later = newCouple("阿光", "后来的婚礼");
        api().getUserViewPermission("{\"uid\":\"" + later.uid + "\",\"wed_id\":\"" + later.wedId
                + "\",\"name\":\"set_permission\",\"permission\":\"1\"}"); // the couple lets anyone follow
        Account guest = guestOf(joined, followed);
        SelectWed select = openSelectWed(guest, 3);
        ListView list = select.weddingList;
        View joinedRow = rowOf(list, wedName(joined));
        assertEquals("已加入的婚礼相册", ((TextView) joinedRow.findViewById(R.id.typeLabel)).getText().toString());
        assertEquals("阿明 & Ta", ((TextView) joinedRow.findViewById(R.id.coupleNames)).getText().toString());
        // Followed weddings get a different label from joined ones.
        assertEquals("已关注的婚礼相册", ((TextView) rowOf(list, wedName(followed)).findViewById(R.id.typeLabel)).getText().toString());

        rowOf(list, wedName(followed)).findViewById(R.id.itemContainer).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A followed wedding opens with show_type 24 and its own wed_id.
        assertEquals(24, open.getIntExtra("show_type", 0));
        assertEquals(followed.wedId, open.getStringExtra("wed_id"));

        leave(list, wedName(joined));
        assertEquals(select.getString(R.string.common_operate_success), ShadowToast.getTextOfLatestToast());
        leave(list, wedName(followed));
        // With both weddings left, only the header row remains, and the server lists nothing for
        // the guest.
        assertEquals(1, list.getCount());
        assertEquals("{\"weds\":[]}", api().getWedsHaveJoined("{\"uid\":\"" + guest.uid + "\"}"));
        assertEquals("{\"weds\":[]}", api().getFocusWedList("{\"uid\":\"" + guest.uid + "\"}"));

        // following a wedding found from the header's join entry reaches the list by the follow broadcast
        row(list, 0).findViewById(R.id.joinLayout).performClick();
        // Each screen of the search flow is taken with next as the click before it starts it.
        FindWeds find = next(FindWeds.class);
        ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText().setText(wedName(later));
        find.findViewById(R.id.image_view_item_find).performClick();
        ListView found = (ListView) next(WedsList.class).findViewById(R.id.wedding_list);
        // The search results arrive later, so the follow button is tapped only once the wedding's
        // row is listed.
        waitUntil(() -> WedFriendTest.row(found, R.id.wed_name, wedName(later)) != null);
        WedFriendTest.row(found, R.id.wed_name, wedName(later)).findViewById(R.id.do_follow_wed_tv_layout).performClick();
        // 2 is the header plus the newly followed wedding, and it is reached without reopening
        // SelectWed.
        waitUntil(() -> list.getCount() == 2);
        assertNotNull(rowOf(list, wedName(later)));
    }

    @Test
    public void quittingAWeddingLeftMeanwhileIsRefusedAndTheRowStays() {
        Account joined = newCouple("阿强", "已退出的婚礼");
        Account guest = guestOf(joined);
        SelectWed select = openSelectWed(guest, 2);
        // The quit happens on the server first, so the leave below acts on a stale row.
        api().deleteJoinedWed("{\"uid\":\"" + guest.uid + "\",\"joined_wed_id\":[\"" + joined.wedId + "\"]}");
        leave(select.weddingList, wedName(joined));
        // The server refuses the quit with the failure toast, and the row is kept.
        assertEquals(select.getString(R.string.common_operate_failed), ShadowToast.getTextOfLatestToast());
        assertNotNull(rowOf(select.weddingList, wedName(joined)));
        assertFalse(select.isFinishing());
        select.findViewById(R.id.topMenuContainer).performClick();
        // The top menu button is expected to open MoreActivity, and next takes it as the activity
        // started.
        next(MoreActivity.class);
    }
}
