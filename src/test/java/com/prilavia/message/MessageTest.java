/*
 * Drives the message list, notification settings and push handling end to end, against the test
 * server reached through api(). Each test first creates accounts and server-side events through
 * api(), such as follows, join requests, milestones and posts. It then signs in, builds the
 * activity, and polls with waitUntil until the asynchronous loads land. The list is read back
 * through messages(), one "title|content|" string per row, and the shadow application's queue of
 * started activities shows which screen a tap or a notification opened. noStartUpAd runs before
 * every test so the ad cannot cover these screens.
 */
package com.prilavia.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.join.CommonListActivity;
import com.prilavia.marry.LoveMilepost;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.NotifyMsgActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.WedFriendActivity;
import com.prilavia.setting.MoreActivity;
import com.prilavia.setting.NotifySettingActivity;
import com.prilavia.setting.UserSetting;
import com.prilavia.setting.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, notification settings and push. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    @Before
    public void noStartUpAd() {
        // The start-up ad of the main page would open over these screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_1", 0).edit().putString("showAd", "never").commit();
    }

    /**
     * Makes the fan follow the couple's wedding on the server, which gives the couple one "new
     * follower" message, as the first test's expected list shows.
     */
    static void follow(Account fan, Account couple) {
        api().focusWed("{\"uid\":\"" + fan.uid + "\",\"focus_wed_id\":\"" + couple.wedId + "\"}");
    }

    /** The message list's rows, titles and contents only (the times are relative to now). */
    static List<String> messages(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Walks only the data rows: it starts after the header views and stops before the footer
        // views, so the "more" footer used for paging is never counted. A null adapter gives an
        // empty list instead of a crash, which lets waitUntil poll before the first load has
        // finished.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Passing no recycled view makes the adapter build a fresh row from its current data,
            // so rows scrolled off screen are read as well.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(texts(row.findViewById(R.id.text_title)) + texts(row.findViewById(R.id.text_content)));
        }
        return rows;
    }

    /**
     * The wait covers only the list getting an adapter. Callers that need rows must still wait for
     * them.
     */
    static NotifyMsgActivity openMessages(MainActivity main) {
        main.findViewById(R.id.tab_3).performClick();
        NotifyMsgActivity screen = next(NotifyMsgActivity.class);
        waitUntil(() -> ((ListView) screen.findViewById(R.id.list_main)).getAdapter() != null);
        return screen;
    }

    static ListView list(NotifyMsgActivity screen) {
        return (ListView) screen.findViewById(R.id.list_main);
    }

    /** Taps the message row whose title is given and returns what it starts. */
    static Intent tap(ListView list, String title) {
        // A row matches only if it starts with the title plus "|", so a title that is a prefix of
        // a longer one can't match. get() throws when no row has the title, which fails the test.
        // The index counts data rows only, so the header count is added back to get a list
        // position.
        int position = list.getHeaderViewsCount() + messages(list).indexOf(messages(list).stream()
                .filter(row -> row.startsWith(title + "|")).findFirst().get());
        row(list, position).performClick();
        // Takes the next activity the click started from the shadow application's queue; this is
        // null if the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finger drags the list down from its top and lets go. */
    static void pullDown(ListView list) {
        // Every event shares one down time and event time. The finger goes down at y 10, makes
        // seven moves from 100 to 700 in steps of 100, and lifts at 700, a 690-pixel drag down
        // from the list's top.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 100; y <= 700; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /**
     * Presses the positive button of the newest dialog; the delete and clear actions open that
     * dialog before removing anything.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so the equals checks inside waitUntil
        // keep polling instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void othersActionsShowUpAsMessagesThatClearTheDotAndAreDeleted() {
        // The couple gets two events, a fan's follow and then a cousin's join with isEqual 1. The
        // list is newest first, so the join comes above the follow.
        Account couple = newCouple("阿强", "消息婚礼");
        follow(newGuest("粉丝甲", "F"), couple);
        Account cousin = newGuest("表妹", "F");
        api().applyJoinWed("{\"uid\":\"" + cousin.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        signIn(couple);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dot shows that the unread count was fetched, so the list opened next has messages to
        // mark read.
        waitUntil(() -> main.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);

        NotifyMsgActivity screen = openMessages(main);
        ListView list = list(screen);
        assertEquals("[新亲友加入|表妹加入了您的婚礼「" + wedName(couple) + "」|, 新的关注|粉丝甲关注了您的婚礼「"
                + wedName(couple) + "」|]", messages(list).toString());
        // A follow message opens the common list with which_kind_list 1, and a join message opens
        // the wedding-friends screen.
        Intent followers = tap(list, "新的关注");
        assertEquals(CommonListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(1, followers.getIntExtra("which_kind_list", 0));
        assertEquals(WedFriendActivity.class.getName(), tap(list, "新亲友加入").getComponent().getClassName());

        // Read: leaving the list hides the dot, and the main page finds nothing unread any more.
        screen.finish();
        // The message screen's result is handed to main by hand, because main's handling of that
        // result is what hides the dot.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil(() -> main.findViewById(R.id.red_dot).getVisibility() == View.GONE);
        // The server must agree as well: unread_num "0" means that opening the list marked both
        // messages read.
        assertEquals("0", CommonUtils.getJsonString(api().getUnreadMsg("{\"uid\":\"" + couple.uid + "\"}"), "unread_num"));

        // A fresh main page gives a freshly loaded list.
        NotifyMsgActivity reopened = openMessages(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView again = list(reopened);
        // row() takes a list position, so headers count. The assertions show that position 1 held
        // the join message, since only the follow remains after the delete.
        row(again, 1).findViewById(R.id.image_delete).performClick();
        confirm();
        waitUntil(() -> toast().equals("消息已删除"));
        assertEquals(1, messages(again).size());
        assertTrue(messages(again).get(0).startsWith("新的关注|"));
        // The menu button clears every message after confirmation. The empty text then shows, the
        // menu container is hidden, and a server query for up to 30 messages returns an empty
        // array.
        reopened.findViewById(R.id.btn_menu).performClick();
        confirm();
        waitUntil(() -> texts(reopened.getWindow().getDecorView()).contains("暂无通知消息"));
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.topMenuContainer).getVisibility());
        assertTrue(api().getCloudMessage("{\"uid\":\"" + couple.uid + "\",\"limit\":\"30\"}").contains("\"message\":[]"));
    }

    static String wedName(Account couple) {
        return CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + couple.wedId + "\"}"), "wed_name");
    }

    @Test
    public void eachKindOfMessageOpensItsScreen() {
        // The guest joins this couple's wedding with isEqual 1 and applies to the other wedding
        // with isEqual 0. The other couple accepts the application, and this couple sets a
        // milestone and posts to the picture wall. That leaves the guest with three messages:
        // post, milestone and acceptance.
        Account couple = newCouple("阿强", "里程碑婚礼");
        Account other = newCouple("阿伟", "湖畔婚礼");
        Account guest = newGuest("小美", "F");
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + other.wedId + "\",\"isEqual\":\"0\"}");
        String applicants = api().whoApplyJoin("{\"uid\":\"" + other.uid + "\",\"wed_id\":\"" + other.wedId + "\"}");
        // The regex keeps only the digits of the first "id":"…" pair. For example,
        // [{"id":"12","uid":"5"}] becomes 12. If no id is present, the string passes through
        // unchanged.
        String id = CommonUtils.getJsonString(applicants, "applicants").replaceAll(".*?\"id\":\"(\\d+)\".*", "$1");
        api().replyApply("{\"uid\":\"" + other.uid + "\",\"wed_id\":\"" + other.wedId + "\",\"applicant_ids\":[\"" + id + "\"],\"is_agree\":1}");
        api().setLoveMilepost("", "{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"stage\":\"2\",\"time\":\"1700000000\"}");
        api().getImgWallText("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId
                + "\",\"img_group\":\"0\",\"text\":\"今天订了酒店\",\"create_time\":\"1700000000\"}");

        signIn(guest);
        // The message screen is built directly instead of from the main page; the wait for three
        // rows covers its asynchronous load.
        NotifyMsgActivity screen = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        ListView list = list(screen);
        waitUntil(() -> messages(list).size() == 3);
        Intent post = tap(list, "婚礼相册有新内容");
        assertEquals(MainActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(couple.wedId, post.getStringExtra("wed_id"));
        // These assertions pin the show_type value each message kind passes to MainActivity, along
        // with the wedding it names.
        assertEquals(22, post.getIntExtra("show_type", 0));
        Intent milestone = tap(list, "爱情里程碑");
        assertEquals(LoveMilepost.class.getName(), milestone.getComponent().getClassName());
        assertEquals(couple.uid, milestone.getStringExtra("uid"));
        assertEquals(couple.wedId, milestone.getStringExtra("wed_id"));
        Intent accepted = tap(list, "加入申请已通过");
        assertEquals(MainActivity.class.getName(), accepted.getComponent().getClassName());
        assertEquals(21, accepted.getIntExtra("show_type", 0));
    }

    @Test
    public void messagesPageOnAndRefresh() {
        Account couple = newCouple("阿强", "热闹婚礼");
        // 31 followers give 31 messages, one more than a page of 30. The first load therefore
        // shows 30 with the newest follower on top, and the footer has to fetch the oldest.
        for (int i = 1; i <= 31; i++) {
            follow(newGuest("粉丝" + i, "F"), couple);
        }
        signIn(couple);
        NotifyMsgActivity screen = Robolectric.buildActivity(NotifyMsgActivity.class).setup().get();
        ListView list = list(screen);
        waitUntil(() -> messages(list).size() == 30);
        assertTrue(messages(list).get(0).contains("粉丝31关注"));
        // The "more" footer at the list's end.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitUntil(() -> messages(list).size() == 31);
        assertTrue(messages(list).get(30).contains("粉丝1关注"));
        // A second footer click finds nothing more: the count stays 31 and the "no more data"
        // toast appears.
        footer.performClick();
        waitUntil(() -> toast().equals("暂时没有更多数据啦"));
        assertEquals(31, messages(list).size());

        // After one more follow, the pull-to-refresh reloads only the first page. The list drops
        // back to 30 rows with the new follower first.
        follow(newGuest("新粉丝", "M"), couple);
        // Puts the list at its first position so that the drag in pullDown starts from the top.
        list.setSelection(0);
        row(list, 0);
        pullDown(list);
        waitUntil(() -> toast().equals("刷新成功"));
        assertEquals(30, messages(list).size());
        assertTrue(messages(list).get(0).contains("新粉丝关注"));
    }

    @Test
    public void notificationSettingsAreReadAndSavedOnLeaving() {
        Account couple = newCouple("阿强", "设置婚礼");
        signIn(couple);
        // The settings screen is reached through the more tab, then user settings, then the notify
        // row. The intent that last click started is used to build the screen under a controller,
        // so the test can later pause, stop and destroy it.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_4).performClick();
        next(MoreActivity.class).findViewById(R.id.topMenuContainer).performClick();
        next(UserSetting.class).findViewById(R.id.layout_notify).performClick();
        ActivityController<NotifySettingActivity> controller = Robolectric.buildActivity(NotifySettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        NotifySettingActivity settings = controller.get();
        ViewGroup rows = (ViewGroup) settings.findViewById(R.id.item_container);
        // The second checkbox shows only once the settings have loaded from the server; both rows
        // start checked.
        waitUntil(() -> rows.getChildAt(1).findViewById(R.id.item_checkbox).getVisibility() == View.VISIBLE);
        assertEquals("返回|通知设置||婚礼动态通知||其他通知|", texts(settings.getWindow().getDecorView()));
        CheckBox wedding = (CheckBox) rows.getChildAt(0).findViewById(R.id.item_checkbox);
        CheckBox others = (CheckBox) rows.getChildAt(1).findViewById(R.id.item_checkbox);
        assertTrue(wedding.isChecked() && others.isChecked());
        others.performClick();
        // Leaving the screen is what saves the settings. The test waits for a user_notify request
        // with set_notify in the server log, then reads back hunli_notify "1" and join_hunli "0",
        // which shows that the second row maps to join_hunli.
        controller.pause().stop().destroy();
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith("user_notify") && line.contains("set_notify")));
        String saved = api().getUserNotify("{\"uid\":\"" + couple.uid + "\",\"name\":\"get_notify\"}");
        assertEquals("1", CommonUtils.getJsonString(saved, "hunli_notify"));
        assertEquals("0", CommonUtils.getJsonString(saved, "join_hunli"));
    }

    @Test
    public void pushBindsAndItsNotificationsOpenTheirScreens() {
        Account couple = newCouple("阿强", "推送婚礼");
        signIn(couple);
        Context app = RuntimeEnvironment.getApplication();
        // Clearing bdHasBind makes MainActivity bind again. The test waits for a bind_push_id
        // request carrying this uid and type 2, and then for the flag to be set back to true.
        app.getSharedPreferences("preference_1", 0).edit().putBoolean("bdHasBind", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith("bind_push_id {") && line.contains("\"uid\":\"" + couple.uid + "\"")
                && line.endsWith("{\"type\":\"2\"}")));
        waitUntil(() -> app.getSharedPreferences("preference_1", 0).getBoolean("bdHasBind", false));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With false, deliver posts exactly one notification, and sending its content intent opens
        // the message screen and removes that notification.
        PushManager.deliver(app, false, "新消息", "粉丝甲关注了您的婚礼", "{\"msg_key\":\"focus_wed\"}");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
        // Empties the queue of started activities so that next() sees only what the notification
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> true);
        NotifyMsgActivity screen = next(NotifyMsgActivity.class);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // With true, deliver opens the target at once: a web page titled from key2 for open_url,
        // and ShowActivityDialog with type 2 and the partner's nick for bind_my_lover.
        PushManager.deliver(app, true, "活动", "", "{\"msg_key\":\"open_url\",\"key2\":{\"url\":\"" + server.baseUrl()
                + "/seed/coupon.html\",\"title\":\"优惠活动\"}}");
        waitUntil(() -> true);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("优惠活动", page.getStringExtra("title"));
        PushManager.deliver(app, true, "绑定", "", "{\"msg_key\":\"bind_my_lover\",\"key2\":{\"bind_nick\":\"小丽\",\"bind_uid\":\"7\",\"wed_id\":\"8\"}}");
        waitUntil(() -> true);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowActivityDialog.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, bind.getIntExtra("type", 0));
        assertEquals("小丽", bind.getStringExtra("nick"));
        // The later pushes start new screens over the message screen without finishing it.
        assertFalse(screen.isFinishing());
    }
}
