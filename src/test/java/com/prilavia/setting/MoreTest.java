/*
 * Tests the profile hub screen for a couple with guests and follows, and for a user with no
 * wedding, checking what it shows and that each row and button starts the expected screen. openHub
 * is the shared way in for other tests in this package. It signs in, turns off the start-up ad
 * through shared preferences, and builds MainActivity. It then waits until AppGlobals describes
 * the account, and only then clicks the fourth tab. text and title read the current string of a
 * TextView by id, and the other test classes reuse them.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.join.CommonListActivity;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.MyWeddingsActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.marry.WedFriendActivity;
import com.prilavia.personalInfo.BindMyLover;
import com.prilavia.personalInfo.PersonalInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTest {

    /** The signed-in couple's profile hub, opened from the wedding page's "more" tab once the page has loaded. */
    public static MoreActivity openHub(Account couple) {
        signIn(couple);
        // As after the start-up ad was once followed: later waits on the clock open no ad page.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_1", 0).edit().putString("showAd", "never").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click waits until the globals describe this couple: its wedding id, its uid in
        // the husband_uid slot, and a login type. Clicking earlier could open the hub with an
        // earlier account's data or none.
        waitUntil(() -> couple.wedId.equals(AppGlobals.weddingInfo.get("wed_id")) && couple.uid.equals(AppGlobals.weddingInfo.get("husband_uid"))
                && AppGlobals.userInfo.get("login_type") != null);
        // tab_4 is the tab the javadoc calls "more"; next then returns the MoreActivity that this
        // click started.
        main.findViewById(R.id.tab_4).performClick();
        return next(MoreActivity.class);
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass of it; an id
     * missing from the layout gives a NullPointerException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the title bar that BaseActivity screens show. */
    static String title(Activity screen) {
        return text(screen, R.id.topTitle);
    }

    @Test
    public void hubShowsTheCoupleAndTheirCountsAndLeadsToEachScreen() {
        Account couple = newCouple("阿明", "明的婚礼");
        Account other = newCouple("阿亮", "亮的婚礼");
        // Both guests apply with isEqual "1", giving the couple the two friends asserted later.
        for (String nick : new String[] {"小张", "小王"}) {
            Account guest = newGuest(nick, "F");
            api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        }
        // The other couple follows this wedding, which gives the one fan asserted later. The
        // reverse follow on the next line must not add to that count, since the fan count stays 1.
        api().focusWed("{\"uid\":\"" + other.uid + "\",\"focus_wed_id\":\"" + couple.wedId + "\"}");
        api().focusWed("{\"uid\":\"" + couple.uid + "\",\"focus_wed_id\":\"" + other.wedId + "\"}");

        MoreActivity hub = openHub(couple);
        assertEquals("阿明", text(hub, R.id.husbandNickName));
        // With no partner bound, the wife's name slot shows the invite label instead of a
        // nickname.
        assertEquals("邀请", text(hub, R.id.wifeNickName));
        // The counts arrive after a fetch, so the test waits for the friend count first. Each
        // count is its number, a newline, then its label, as in "2\n好友".
        waitUntil(() -> text(hub, R.id.myFriendCount).startsWith("2"));
        assertEquals("2\n好友", text(hub, R.id.myFriendCount));
        assertEquals("1\n婚礼", text(hub, R.id.myWedCount));
        assertEquals("1\n粉丝", text(hub, R.id.myFocusedCount));

        hub.findViewById(R.id.myFriendCount).performClick();
        next(WedFriendActivity.class);
        hub.findViewById(R.id.myWedCount).performClick();
        next(MyWeddingsActivity.class);
        hub.findViewById(R.id.myFocusedCount).performClick();
        // getIntExtra defaults to 0, so a missing which_kind_list extra fails this check; the fan
        // count must send 1.
        assertEquals(1, next(CommonListActivity.class).getIntent().getIntExtra("which_kind_list", 0));
        hub.findViewById(R.id.wifeAvatar).performClick();
        next(BindMyLover.class);
        hub.findViewById(R.id.myPersonalInfo).performClick();
        next(PersonalInfor.class);
        hub.findViewById(R.id.more_item_rec).performClick();
        next(RecApp.class);
        hub.findViewById(R.id.more_item_question).performClick();
        assertEquals("常见问题", title(next(WebViewActivity.class)));
        hub.findViewById(R.id.more_item_about).performClick();
        next(About.class);
        hub.findViewById(R.id.more_item_feedback).performClick();
        next(FeedbackActivity.class);
        // The top menu button opens the settings menu, which SettingsTest.openSettings also relies
        // on.
        hub.findViewById(R.id.topMenuContainer).performClick();
        next(UserSetting.class);
    }

    @Test
    public void aUserWithoutAWeddingSeesOnlyThemself() {
        Account guest = newGuest("小雨", "F");
        signIn(guest);
        // A user with no wedding is sent to SelectWed instead of the wedding page, and the hub is
        // reached from there.
        Robolectric.buildActivity(MainActivity.class).setup();
        SelectWed select = next(SelectWed.class);
        // The hub is opened only after the guest's nickname has reached AppGlobals.userInfo, which
        // is the value asserted in the husband slot.
        waitUntil(() -> "小雨".equals(AppGlobals.userInfo.get("user_nick")));
        select.findViewById(R.id.topMenuContainer).performClick();
        MoreActivity hub = next(MoreActivity.class);
        assertEquals("小雨", text(hub, R.id.husbandNickName));
        // Without a wedding, the partner avatar and the friend count are hidden, but the wedding
        // count stays visible.
        assertEquals(View.GONE, hub.findViewById(R.id.wifeAvatar).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.myFriendCount).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.myWedCount).getVisibility());
        // For this user the husband avatar is the way into personal info.
        hub.findViewById(R.id.husbandAvatar).performClick();
        next(PersonalInfor.class);
    }
}
