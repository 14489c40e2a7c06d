/*
 * Checks the two tabs of MyWeddingsActivity, joined and followed weddings, opened from the profile
 * hub's wedding count. The couple joins two weddings and follows a third through the API. It then
 * quits one joined wedding and unfollows the followed one, each through the row's action button
 * and its confirmation. Finally it returns to the hub, whose count must drop from 3 to 1 while the
 * server's followed list comes back empty.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.join.FindWeds;
import com.prilavia.setting.MoreActivity;
import com.prilavia.setting.MoreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My joined and followed weddings (MyWeddingsActivity), from the profile hub's wedding count. */
@RunWith(RobolectricTestRunner.class)
public class MyWeddingsTest extends AppTest {

    static ListView list(WeddingListFragment tab, int rows) {
        // A tab's list view and adapter exist only after the fragment loads, so both are checked
        // before reading the count.
        waitUntil(() -> tab.listView != null && tab.listView.getAdapter() != null && tab.listView.getCount() == rows);
        return tab.listView;
    }

    /** Taps the row's quit or cancel button and confirms. */
    static void leave(ListView list, int position) {
        // Clearing old toasts first makes a later getTextOfLatestToast read only the toast this
        // action raises.
        ShadowToast.reset();
        row(list, position).findViewById(R.id.joined_marriage_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
    }

    @Test
    public void quitsAJoinedWeddingOpensAndUnfollowsTheFollowedOneAndTheHubCountsWhatIsLeft() {
        Account first = newCouple("阿明", "第一场婚礼");
        Account second = newCouple("阿亮", "第二场婚礼");
        Account followed = newCouple("阿光", "关注的婚礼");
        Account couple = newCouple("阿杰", "我们的婚礼");
        for (Account joined : new Account[] {first, second}) {
            api().applyJoinWed("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + joined.wedId + "\",\"isEqual\":\"1\"}");
        }
        api().focusWed("{\"uid\":\"" + couple.uid + "\",\"focus_wed_id\":\"" + followed.wedId + "\"}");
        MoreActivity hub = MoreTest.openHub(couple);
        // The count of 3 covers both joined weddings plus the followed one; the number and its
        // label are a single text split by a newline.
        waitUntil(() -> ((TextView) hub.findViewById(R.id.myWedCount)).getText().toString().equals("3\n婚礼"));
        hub.findViewById(R.id.myWedCount).performClick();
        MyWeddingsActivity weddings = next(MyWeddingsActivity.class);

        ListView joined = list(weddings.joinedFragment, 2);
        assertEquals(SelectWedTest.wedName(first), ((TextView) row(joined, 0).findViewById(R.id.wed_name)).getText().toString());
        leave(joined, 0);
        waitUntil(() -> joined.getCount() == 1);
        assertEquals(weddings.getString(R.string.common_action_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(SelectWedTest.wedName(second), ((TextView) row(joined, 0).findViewById(R.id.wed_name)).getText().toString());

        weddings.findViewById(R.id.tab_focus_marry).performClick();
        ListView focused = list(weddings.focusedFragment, 1);
        // Tapping a followed row starts a wedding page for that wedding, read from Robolectric's
        // start queue.
        row(focused, 0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(24, open.getIntExtra("show_type", 0));
        assertEquals(followed.wedId, open.getStringExtra("wed_id"));
        leave(focused, 0);
        // Once the last followed wedding is gone, the fragment shows its state message instead of
        // rows.
        waitUntil(() -> weddings.focusedFragment.getView().findViewById(R.id.state_message) != null
                && weddings.focusedFragment.getView().findViewById(R.id.state_message).isShown());
        assertEquals("未加入任何婚礼", ((TextView) weddings.focusedFragment.getView().findViewById(R.id.state_message)).getText().toString());

        weddings.findViewById(R.id.topMenuContainer).performClick();
        next(FindWeds.class);
        // Finishing the page and handing its result to the hub makes the hub show its count again:
        // 2 joined plus 1 followed, minus one quit and one unfollow, leaves 1.
        weddings.finish();
        giveResult(hub, weddings);
        assertEquals("1\n婚礼", ((TextView) hub.findViewById(R.id.myWedCount)).getText().toString());
        assertEquals("{\"weds\":[]}", api().getFocusWedList("{\"uid\":\"" + couple.uid + "\"}"));
    }
}
