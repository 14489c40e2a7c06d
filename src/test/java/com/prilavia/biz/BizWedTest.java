/*
 * Drives the business-wedding screens end to end under Robolectric against the seeded backend,
 * through the inherited helpers for accounts, started activities, waiting and view texts. Static
 * helpers find pager pages, list rows, popup menus and fields, tap and type as a user would, and
 * openFromLatest chains them to reach a detail page from the main page. Each test signs in first,
 * because lists, favourites and comments depend on the account. Network work finishes off the test
 * thread, so every state the server decides is awaited with waitUntil before it is checked, while
 * purely local reactions are asserted directly.
 */
package com.prilavia.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.createWedding.LookBizActivity;
import com.prilavia.enter.GuidePage;
import com.prilavia.marry.ApplyExperience;
import com.prilavia.marry.BizPhotoWallActivity;
import com.prilavia.marry.BizWedActivity;
import com.prilavia.marry.BizWedCommentList;
import com.prilavia.marry.BizWedDetailActivity;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.setting.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Business weddings: browsing, a detail page, comments and the free-experience application. */
@RunWith(RobolectricTestRunner.class)
public class BizWedTest extends AppTest {

    /** The view of the page of BizWedActivity's pager at that position (0 favourites, 1 latest). */
    static View page(FragmentActivity activity, int position) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme,
        // so the lookup only works after the pager has created the fragment for that position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /** The texts of each item row of the list, as the list shows them when scrolled to it. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Only item positions are visited, from the header count up to the adapter count minus the
        // footer count: with 1 header, 3 items and 1 footer the count is 5 and i runs from 1 to 3.
        // A null adapter yields an empty list, and passing a null convertView makes the adapter
        // build a fresh row each time.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** Taps a view that plays its press animation before it acts. */
    static void tapAnimated(View view) {
        // The 200 ms idle lets the press animation run out so that its delayed action, such as
        // starting the next activity, has happened before the caller checks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The list of the popup menu the app showed last. */
    static ListView menu() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
    }

    /** Picks the row with that text in the popup menu the app showed last. */
    static void pick(String text) {
        ListView list = menu();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared to the text with equals, so an adapter holding non-String items
            // never matches; every matching row is clicked, and none if nothing matches.
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    /** Types into a field of the activity, focused as a tap gives it focus. */
    static void type(Activity activity, int id, String text) {
        EditText edit = (EditText) activity.findViewById(id);
        // The shadow focus is set as well as requestFocus, so the activity's getCurrentFocus
        // reports this field just as it would after a real tap.
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the string "null", so equals checks against it
        // return false instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Signed in: from the main page's business tab, the latest list, the wedding with that title. */
    static BizWedDetailActivity openFromLatest(String title) {
        // Tapping the business tab of a freshly built MainActivity is what starts BizWedActivity.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_2).performClick();
        BizWedActivity biz = next(BizWedActivity.class);
        ListView latest = (ListView) page(biz, 1).findViewById(R.id.footerListView);
        // The latest page holds three seeded weddings; searching before all of them arrive could
        // miss the title.
        waitUntil(() -> rows(latest).size() == 3);
        // position counts list positions including headers, while rows() is indexed by item, hence
        // the subtraction; a title that no row starts with runs past the end and throws
        // IndexOutOfBoundsException.
        int position = latest.getHeaderViewsCount();
        while (!rows(latest).get(position - latest.getHeaderViewsCount()).startsWith(title)) {
            position++;
        }
        tapAnimated(row(latest, position).findViewById(R.id.itemRoot));
        BizWedDetailActivity detail = next(BizWedDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.comment_list);
        // The comment list gets its adapter only once the detail data has loaded, so callers can
        // read the header and rows straight away.
        waitUntil(() -> list.getAdapter() != null);
        return detail;
    }

    static View header(BizWedDetailActivity detail) {
        // Position 0 of the comment list is the header row carrying the wedding's details and
        // buttons.
        return row((ListView) detail.findViewById(R.id.comment_list), 0);
    }

    /** Taps the favourite button of the detail page and waits for its new state. */
    static void toggleFavourite(BizWedDetailActivity detail, String after) {
        header(detail).findViewById(R.id.button_favorite).performClick();
        // The favourite toggle goes through the server, so the label is awaited until it reads the
        // expected state, for example "已收藏" after favouriting.
        waitUntil(() -> ((TextView) header(detail).findViewById(R.id.button_favorite)).getText().toString().equals(after));
    }

    /**
     * commit writes synchronously, so the preference is already stored when a test builds its
     * first MainActivity.
     */
    @Before
    public void noStartUpAd() {
        // The start-up ad of the main page would open over these screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_1", 0).edit().putString("showAd", "never").commit();
    }

    @Test
    public void signedInUserBrowsesLatestWeddingsByTypeAndCity() {
        // The new couple has no favourites yet, which is what gives the empty favourites page
        // below.
        signIn(newCouple("阿明", "海边婚礼"));
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_2).performClick();
        BizWedActivity biz = next(BizWedActivity.class);
        View favourites = page(biz, 0);
        View latest = page(biz, 1);
        ListView list = (ListView) latest.findViewById(R.id.footerListView);
        // No favourites yet: the status view sends the user to the latest ones.
        waitUntil(() -> texts(favourites).contains("暂无内容，看看热门婚礼吧") && rows(list).size() == 3);
        favourites.findViewById(R.id.state_btn).performClick();
        // The status button switches the pager to page 1, the latest list.
        waitUntil(() -> ((ViewPager) biz.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        assertEquals("[海边婚纱照|小蜜婚纱摄影|北京||￥8999|（2图）|, 花园草坪婚礼|花语婚庆|上海||￥25000|（2图）|, "
                + "古镇婚纱照|小蜜婚纱摄影|上海||￥5999|（1图）|]", rows(list).toString());
        // The ad loads beside the list, on its own thread.
        waitUntil(() -> latest.findViewById(R.id.ad_image).getVisibility() == View.VISIBLE);

        // The third condition menu filters by type: picking 婚纱摄影 leaves the two photography
        // weddings of the three.
        latest.findViewById(R.id.menu_condition3).performClick();
        pick("婚纱摄影");
        waitUntil(() -> rows(list).size() == 2);
        latest.findViewById(R.id.menu_type).performClick();
        // The city menu offers all regions plus the cities of the seeded weddings; filtering by 上海
        // on top of the type leaves only 古镇婚纱照.
        waitUntil(() -> rows(menu()).toString().equals("[全部地区|, 北京|, 上海|]"));
        pick("上海");
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(texts(latest).startsWith("上海|婚纱摄影|"));
        assertTrue(rows(list).get(0).startsWith("古镇婚纱照|"));

        // After filtering, the single remaining wedding's row is opened, and its detail page must
        // show that wedding's couple.
        tapAnimated(row(list, 1).findViewById(R.id.itemRoot));
        BizWedDetailActivity detail = next(BizWedDetailActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("赵先生 & 刘女士"));
    }

    @Test
    public void signedOutUserBrowsesFromTheGuidePageAndOpensTheAd() {
        signIn(newCouple("阿飞", "雪山婚礼"));
        // With the login-out flag set, MainActivity finishes at once and the guide page follows,
        // so browsing here runs as a signed-out user.
        UserUtils.setLoginOut(RuntimeEnvironment.getApplication(), true);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        next(GuidePage.class).findViewById(R.id.browse_biz).performClick();
        LookBizActivity look = next(LookBizActivity.class);
        View page = look.getSupportFragmentManager().findFragmentByTag("tag_biz").getView();
        ListView list = (ListView) page.findViewById(R.id.footerListView);
        waitUntil(() -> rows(list).size() == 3 && page.findViewById(R.id.ad_image).getVisibility() == View.VISIBLE);
        tapAnimated(page.findViewById(R.id.ad_image));
        // The ad opens WebViewActivity, passing its page URL and title as the show_url and title
        // extras.
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/seed/coupon.html", ad.getStringExtra("show_url"));
        assertEquals("婚纱摄影季", ad.getStringExtra("title"));
    }

    @Test
    public void detailFavouritesCallsSavesSharesAndShowsThePhotos() {
        signIn(newCouple("阿亮", "草坪婚礼"));
        BizWedDetailActivity detail = openFromLatest("海边婚纱照");
        ListView list = (ListView) detail.findViewById(R.id.comment_list);
        // The header texts, joined by "|", show the couple, the favourite label, city, price,
        // season, style, address and studio, in that order.
        assertEquals("李先生 & 王女士|收藏|北京|8999元|夏季|外景|北京市朝阳区建国路88号|小蜜婚纱摄影|", texts(header(detail)));
        assertTrue(rows(list).get(1).contains("海边日落|"));
        // Saving and commenting are offered only on a favourite.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.image_comment).getVisibility());
        toggleFavourite(detail, "已收藏");
        View photo = row(list, 1);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.image_comment).getVisibility());
        photo.findViewById(R.id.image_favorite).performClick();
        // The save-photo action shows its toast after finishing, so the toast is awaited rather
        // than read at once.
        waitUntil(() -> toast().equals("已保存到相机相册"));
        photo.findViewById(R.id.image_share).performClick();
        // The share action opens a dialog whose texts include the moments target; it is dismissed
        // so later lookups of the latest dialog do not find it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("朋友圈|"));
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.bizwed_detail_call).performClick();
        // The call button starts an activity whose data is the studio's tel: URI.
        assertEquals("tel:01065550101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        header(detail).findViewById(R.id.image_coupon).performClick();
        Intent coupon = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/seed/coupon.html", coupon.getStringExtra("show_url"));
        // Opening the coupon also reports a click action to the server off the test thread, so the
        // server log is polled for the upload_user_action line with click_type 1.
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith("upload_user_action {\"click_type\":1")));

        photo.findViewById(R.id.image_photo).performClick();
        BizPhotoWallActivity wall = next(BizPhotoWallActivity.class);
        // The photo wall pages through the wedding's two photos.
        assertEquals(2, ((ViewPager) wall.findViewById(R.id.photo_view_pager)).getAdapter().getCount());
        wall.findViewById(R.id.iv_content_pic).performClick();
        assertTrue(texts(wall.getWindow().getDecorView()).contains("海边日落|"));

        // The favourites tab of the business weddings lists it until it is unfavourited.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_2).performClick();
        // A fresh business screen's favourites page now lists the wedding just favourited.
        ListView favourites = (ListView) page(next(BizWedActivity.class), 0).findViewById(R.id.footerListView);
        waitUntil(() -> rows(favourites).size() == 1 && rows(favourites).get(0).startsWith("海边婚纱照|"));
        // After unfavouriting on the still-open detail page, the open favourites list is empty
        // without a wait, and the photo row hides its comment button again.
        toggleFavourite(detail, "收藏");
        assertEquals(0, rows(favourites).size());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.image_comment).getVisibility());
    }

    @Test
    public void favouritersCommentReplyAndDeleteTheirOwnComments() {
        Account first = newCouple("阿强", "山顶婚礼");
        signIn(first);
        BizWedDetailActivity detail = openFromLatest("花园草坪婚礼");
        toggleFavourite(detail, "已收藏");
        row((ListView) detail.findViewById(R.id.comment_list), 1).findViewById(R.id.image_comment).performClick();
        BizWedCommentList comments = next(BizWedCommentList.class);
        // The comment input bar is awaited before typing, since the page only shows it once it has
        // loaded.
        waitUntil(() -> comments.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(comments.getWindow().getDecorView()).contains("还没有评论，快来说两句吧"));
        // Sending an empty comment is refused locally with a toast and no request.
        comments.findViewById(R.id.send_button).performClick();
        assertEquals("评论不能为空！", toast());
        type(comments, R.id.comment_edit, "好漂亮");
        comments.findViewById(R.id.send_button).performClick();
        ListView list = (ListView) comments.findViewById(R.id.comment_list);
        waitUntil(() -> rows(list).size() == 1);
        // The user's own comment is shown with the author "我" and raises the count to 评论(1).
        assertTrue(texts(comments.getWindow().getDecorView()).startsWith("返回|评论|评论(1)|我|好漂亮|"));

        // A second favouriter answers the first one, then takes the answer back.
        signIn(newCouple("小北", "湖边婚礼"));
        // Signing in as the second couple makes the same comments appear as someone else's.
        BizWedDetailActivity other = openFromLatest("花园草坪婚礼");
        toggleFavourite(other, "已收藏");
        row((ListView) other.findViewById(R.id.comment_list), 1).findViewById(R.id.image_comment).performClick();
        BizWedCommentList answers = next(BizWedCommentList.class);
        ListView answerList = (ListView) answers.findViewById(R.id.comment_list);
        waitUntil(() -> rows(answerList).size() == 1);
        View firstRow = row(answerList, 0);
        assertTrue(texts(firstRow).startsWith("阿强|好漂亮|"));
        // The commenter's nick opens the commenter's wedding, to a stranger as a stranger's (23).
        firstRow.findViewById(R.id.comment_from).performClick();
        // peekNextStartedActivity waits for the start without taking it off the queue, so the next
        // line can still read it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wedding = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), wedding.getComponent().getClassName());
        assertEquals(first.wedId, wedding.getStringExtra("wed_id"));
        assertEquals(23, wedding.getIntExtra("show_type", 0));
        // The delete button is hidden on rows by other users.
        assertEquals(View.GONE, firstRow.findViewById(R.id.comment_delete_button).getVisibility());
        // Tapping a row turns the next send into a reply, which the input's hint announces with
        // the commenter's nick.
        firstRow.performClick();
        assertEquals("回复 阿强：", ((EditText) answers.findViewById(R.id.comment_edit)).getHint().toString());
        type(answers, R.id.comment_edit, "谢谢");
        answers.findViewById(R.id.send_button).performClick();
        waitUntil(() -> rows(answerList).size() == 2);
        // Rebuilding the comment list from the same intent loads the comments from the server
        // again, so the reply is checked as stored rather than as added locally.
        BizWedCommentList reopened = Robolectric.buildActivity(BizWedCommentList.class, answers.getIntent()).setup().get();
        ListView reopenedList = (ListView) reopened.findViewById(R.id.comment_list);
        waitUntil(() -> rows(reopenedList).size() == 2);
        View answer = row(reopenedList, 1);
        // A reply row reads author, 回复, the replied-to nick and the text; being the user's own, it
        // offers delete.
        assertTrue(texts(answer).startsWith("我|回复|阿强|谢谢|"));
        answer.findViewById(R.id.comment_delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        // Deleting takes effect after the server replies, so the count heading 评论(1) is awaited
        // before the list size is checked.
        waitUntil(() -> texts(reopened.getWindow().getDecorView()).contains("评论(1)|"));
        assertEquals(1, rows(reopenedList).size());
    }

    @Test
    public void favouriterAppliesForAFreeExperienceWithItsChecks() {
        signIn(newCouple("阿东", "古堡婚礼"));
        BizWedDetailActivity detail = openFromLatest("海边婚纱照");
        header(detail).findViewById(R.id.image_experience).performClick();
        WebViewActivity page = next(WebViewActivity.class);
        // The experience button opens the free-experience web page, whose action button leads on
        // to the application form.
        assertEquals(server.baseUrl() + "/seed/free.html", page.getIntent().getStringExtra("show_url"));
        page.findViewById(R.id.action_btn).performClick();
        ApplyExperience apply = next(ApplyExperience.class);
        apply.findViewById(R.id.send_button).performClick();
        // Sending checks in order: wedding date first, then contact given, then phone format, each
        // refusing with its own toast.
        assertEquals("请选择婚礼日期", toast());
        apply.findViewById(R.id.row_view).performClick();
        // Confirming the date dialog without changing it accepts the date it offers.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        apply.findViewById(R.id.send_button).performClick();
        assertEquals("请输入联系方式", toast());
        type(apply, R.id.experience_edit, "12345");
        apply.findViewById(R.id.send_button).performClick();
        assertEquals("请输入正确手机号", toast());
        // An 11-digit mobile number passes the format check that 12345 failed, and the form
        // finishes once the server accepts it.
        type(apply, R.id.experience_edit, "13800138000");
        apply.findViewById(R.id.send_button).performClick();
        waitUntil(apply::isFinishing);
        assertEquals("发送成功", toast());
        // The server logs the application with the phone number and the wedding title, showing
        // both reached the request.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("free experience: ")
                && line.contains("\"phone_num\":\"13800138000\"") && line.contains("\"wed_title\":\"海边婚纱照\"")));
    }
}
