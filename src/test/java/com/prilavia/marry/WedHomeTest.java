/*
 * Tests MainActivity as a wedding's home page. Helpers set up server state through the app's API
 * client (post, bride), open the page and wait for its first load (open), read the post list by
 * rendering adapter positions (posts), and act as the outside world: pulling the list, picking
 * from the album popup or the latest option dialog, and writing pictures as camera and crop apps
 * do (writePicture). The tests then click through the header, tab bar, post menu and share dialog
 * and check the intents recorded by started, the toasts shown and what the server stores, for the
 * owner, a member, a follower and a signed-out visitor.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.control.SelectPhotoDetail;
import com.prilavia.control.SelectPhotoList;
import com.prilavia.control.ShareActivity;
import com.prilavia.join.MyFriendInfor;
import com.prilavia.personalInfo.BindMyLover;
import com.prilavia.personalInfo.PersonalInfor;
import com.prilavia.setting.MoreActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A wedding's home page in MainActivity with its header, posts and tab bar. */
@RunWith(RobolectricTestRunner.class)
public class WedHomeTest extends AppTest {

    /**
     * Counts posts across the whole run; added to the current second it gives each new post a
     * later create_time than the one before.
     */
    private static int posted;

    /** A text story in the album, one second after the one before, posted through the app's client as SendToPicWall does. */
    static void post(Account author, String wedId, int album, String text) {
        // Example: with the clock at 1000.4 s and posted at 2, the pre-increment makes posted 3
        // and create_time 1003, so two posts made in the same second still differ.
        String reply = api().getImgWallText("{\"uid\":\"" + author.uid + "\",\"wed_id\":\"" + wedId
                + "\",\"add_type\":\"0\",\"img_group\":\"" + album + "\",\"text\":\"" + text
                + "\",\"create_time\":\"" + (System.currentTimeMillis() / 1000 + ++posted) + "\"}");
        // Any reply without a quoted 2 fails the test, with the reply as the message.
        assertTrue(reply, reply.contains("\"2\""));
    }

    /** Opens the signed-in user's page (show type 21, or the intent's) and waits until it shows its posts. */
    static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Tests read posts as soon as this returns, so the list must be shown and the adapter's
        // loaded flag false first.
        waitUntil(() -> main.mainFragment.listView != null && main.mainFragment.listView.isShown()
                && !main.mainFragment.adapter.loaded);
        return main;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the posts, top down. */
    static List<String> posts(MainActivity main) {
        List<String> texts = new ArrayList<String>();
        ListView list = main.mainFragment.listView;
        // Position 0 is the header, so posts start at 1; each row is rendered afresh with a null
        // convertView.
        for (int position = 1; position < main.mainFragment.adapter.getCount(); position++) {
            texts.add(text(main.mainFragment.adapter.getView(position, null, list), R.id.textview_title));
        }
        return texts;
    }

    /** The groom's bride, bound to his wedding by his invitation and her yes. */
    static Account bride(Account groom, String nick) {
        Account bride = newGuest(nick, "F");
        // The invitation is addressed to the bride's account name; her answer with is_bind 1 must
        // then succeed.
        api().inviteMyLover("{\"uid\":\"" + groom.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"invite_address\":\""
                + bride.name + "\",\"is_commit\":\"1\"}");
        String reply = api().agreeBindMyLover("{\"uid\":\"" + bride.uid + "\",\"bind_uid\":\"" + groom.uid
                + "\",\"wed_id\":\"" + groom.wedId + "\",\"is_bind\":\"1\"}");
        assertTrue(reply, reply.contains("\"2\""));
        return bride;
    }

    /** The screen the app asked for last (started by the activity, or by one of its fragments). */
    static Intent started(Activity by) {
        // getNextStartedActivity consumes the intent, so each call returns the next one in order,
        // or null once none are left.
        return shadowOf(by).getNextStartedActivity();
    }

    static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        // Only the target class is compared; callers check the extras themselves.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The list of the option dialog shown last. */
    static ListView menu() {
        // The option list is the first child of the dialog's list container.
        return (ListView) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_list_container))
                .getChildAt(0);
    }

    /** Opens the album popup under the header and picks the row (0 = all albums, then the albums in turn). */
    static void pickAlbum(MainActivity main, int row) {
        // divider_1 in the header opens the popup; the row is clicked with its position as id, and
        // the pick must close the popup.
        main.mainFragment.listView.findViewById(R.id.divider_1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.listview)).performItemClick(null, row, row);
        assertFalse(popup.isShowing());
    }

    /** Pulls the list down from its top and lets go, as a finger does. */
    static void pull(ListView list) {
        // Called first so the list has its rows before the gesture.
        row(list, 0);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and is dragged to 600 before lifting: a 500 pixel pull
        // from the top, after which the tests wait for the new post to appear.
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 100, move[1], 0));
        }
    }

    @Test
    public void ownPageShowsTheCoupleThePostsAndTheTabBar() {
        Account groom = newCouple("阿明", "明的婚礼");
        post(groom, groom.wedId, 0, "第一次见面");
        post(groom, groom.wedId, 1, "求婚成功");
        signIn(groom);
        MainActivity main = open(new Intent());
        View header = main.mainFragment.listView;
        // With no bride bound, the groom's nick is paired with a placeholder.
        assertEquals("阿明 & Ta", text(header, R.id.textview_wedding_title));
        // The wedding is 60 days from its registration: 59 whole days and some seconds, or 60 in the same second.
        assertTrue(text(header, R.id.textview_subtitle), text(header, R.id.textview_subtitle).matches(".* 2\\d{3}  婚礼倒计时(59|60)天"));
        assertTrue(text(main.mainFragment.getView(), R.id.topTitle).startsWith("明的婚礼"));
        // The later post comes first: posts are listed newest first.
        assertEquals(List.of("求婚成功", "第一次见面"), posts(main));
        assertTrue(main.findViewById(R.id.centerPlusImg).isShown());

        post(groom, groom.wedId, 0, "拍婚纱照");
        pull(main.mainFragment.listView);
        // Each pull adds just the newly made post, at the top.
        waitUntil(() -> posts(main).size() == 3);
        assertEquals("拍婚纱照", posts(main).get(0));
        post(groom, groom.wedId, 0, "试菜");
        pull(main.mainFragment.listView);
        waitUntil(() -> posts(main).size() == 4);
    }

    @Test
    public void tabBarOpensItsScreensTheDotShowsAWaitingGuestAndPlusOpensThePostMenu() {
        Account groom = newCouple("阿华", "华的婚礼");
        Account guest = newGuest("小李", "M");
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"isEqual\":\"0\"}");
        signIn(groom);
        MainActivity main = open(new Intent());
        // The guest's waiting request lights the red dot once the page has checked for it.
        waitUntil(() -> main.findViewById(R.id.red_dot).isShown());
        // On the owner's own page the first tab takes no clicks; on a joined wedding it opens
        // MainActivity again.
        assertFalse(main.findViewById(R.id.tab_1).hasOnClickListeners());
        main.findViewById(R.id.tab_2).performClick();
        assertStarted(BizWedActivity.class, started(main));
        main.findViewById(R.id.tab_4).performClick();
        assertStarted(MoreActivity.class, started(main));
        main.findViewById(R.id.tab_3).performClick();
        assertStarted(NotifyMsgActivity.class, started(main));

        main.findViewById(R.id.centerPlusImg).performClick();
        // Plus opens the post menu in place of the tab bar.
        assertTrue(main.findViewById(R.id.status_view2).isShown());
        assertFalse(main.findViewById(R.id.tabbar).isShown());
        main.findViewById(R.id.menu_3).performClick();
        Intent story = started(main);
        assertStarted(SendToPicWall.class, story);
        // The story screen is started with type 201 and the couple's wedding id.
        assertEquals(201, story.getIntExtra("type", 0));
        assertEquals(groom.wedId, story.getStringExtra("wed_id"));
    }

    @Test
    public void backClosesThePostMenuFirstAndLeavesOnTheSecondPress() {
        signIn(newCouple("阿退", "退的婚礼"));
        MainActivity main = open(new Intent());
        main.findViewById(R.id.centerPlusImg).performClick();
        main.onBackPressed();
        // The first back only closes the menu; a second of looper time lets it finish closing
        // before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.findViewById(R.id.status_view2).isShown());
        assertTrue(main.findViewById(R.id.tabbar).isShown());
        main.onBackPressed();
        // The second back only warns with a toast; the third, right after it, finishes the
        // activity.
        assertEquals(main.getString(R.string.back_press_info), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void postsAreFilteredByAlbum() {
        Account groom = newCouple("阿亮", "亮的婚礼");
        post(groom, groom.wedId, 0, "相识");
        post(groom, groom.wedId, 2, "婚纱照一");
        post(groom, groom.wedId, 2, "婚纱照二");
        signIn(groom);
        MainActivity main = open(new Intent());
        // English album names, indexed by album number.
        String[] names = main.getResources().getStringArray(R.array.photo_categroy_names_en);
        // Popup row 3 is album 2, since row 0 is all albums; the header then shows names[2] and
        // the tab bar hides while the list is filtered.
        pickAlbum(main, 3);
        assertEquals(List.of("婚纱照二", "婚纱照一"), posts(main));
        assertEquals(names[2], text(row(main.mainFragment.listView, 1), R.id.textview_count));
        assertFalse(main.findViewById(R.id.tabbar).isShown());
        pickAlbum(main, 2);
        // Row 2 is album 1, which has no posts.
        assertEquals(List.of(), posts(main));
        pickAlbum(main, 0);
        assertEquals(List.of("婚纱照二", "婚纱照一", "相识"), posts(main));
        assertEquals("全部专辑", text(row(main.mainFragment.listView, 1), R.id.textview_count));
        assertTrue(main.findViewById(R.id.tabbar).isShown());
    }

    @Test
    public void avatarsOpenOwnProfileTheInvitationOrThePartnersProfile() {
        Account groom = newCouple("阿伟", "伟的婚礼");
        signIn(groom);
        MainActivity main = open(new Intent());
        View header = main.mainFragment.listView;
        // With no partner bound, the cover opens the user's own profile and the second avatar
        // opens the invitation screen.
        header.findViewById(R.id.imageview_cover).performClick();
        assertStarted(PersonalInfor.class, started(main));
        header.findViewById(R.id.imageview_head).performClick();
        assertStarted(BindMyLover.class, started(main));

        Account bride = bride(groom, "小红");
        // A fresh page is opened so the header loads with the bride; her avatar then opens her
        // profile by uid.
        MainActivity again = open(new Intent());
        assertEquals("阿伟 & 小红", text(again.mainFragment.listView, R.id.textview_wedding_title));
        again.mainFragment.listView.findViewById(R.id.imageview_head).performClick();
        Intent partner = started(again);
        assertStarted(MyFriendInfor.class, partner);
        assertEquals(bride.uid, partner.getStringExtra("guest_id"));
    }

    @Test
    public void headerMenuOpensMilestonesAndWeddingFriends() {
        Account groom = newCouple("阿东", "东的婚礼");
        signIn(groom);
        MainActivity main = open(new Intent());
        main.mainFragment.listView.findViewById(R.id.divider_4).performClick();
        // Item 0 of the header menu opens the milestones for this wedding with showType 21; item 1
        // opens the friends screen.
        menu().performItemClick(null, 0, 0);
        Intent milestones = started(main);
        assertStarted(LoveMilepost.class, milestones);
        assertEquals(groom.wedId, milestones.getStringExtra("wed_id"));
        assertEquals(21, milestones.getIntExtra("showType", 0));
        main.mainFragment.listView.findViewById(R.id.divider_4).performClick();
        menu().performItemClick(null, 1, 1);
        assertStarted(WedFriendActivity.class, started(main));
    }

    @Test
    public void homePageIsSharedWithTheCoupleAndItsLink() {
        Account groom = newCouple("阿森", "森的婚礼");
        bride(groom, "小林");
        signIn(groom);
        MainActivity main = open(new Intent());
        main.mainFragment.getView().findViewById(R.id.topMenuContainer).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.option_dialog_tab_1).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent weibo = started(main);
        assertStarted(ShareActivity.class, weibo);
        // The share text names both partners and ends with the server's base url, /wed/ and the
        // wedding id.
        assertEquals("想看阿森和小林的婚礼主页有什么新鲜的内容吗？快快点击这里：" + server.baseUrl() + "/wed/" + groom.wedId,
                weibo.getStringExtra("share_content"));
    }

    @Test
    public void visitorsMembersAndFollowersSeeWhatTheirShowTypeGives() {
        Account groom = newCouple("阿杰", "杰的婚礼");
        post(groom, groom.wedId, 0, "订婚");
        // Not signed in: a public wedding opened read-only, as the wedding lists do.
        MainActivity visiting = open(new Intent().putExtra("uid", groom.uid).putExtra("no_login_to_read_only", "no_login_to_read_only")
                .putExtra("wed_id", groom.wedId).putExtra("isFirstActivity", false).putExtra("show_type", 23));
        // Row 1 carries the header's views, so the first post is at row 2; a visitor sees no
        // likes, the centre tab in place of plus and no header menu.
        View row = row(visiting.mainFragment.listView, 2);
        assertEquals("订婚", text(row, R.id.textview_title));
        assertFalse(row.findViewById(R.id.textview_title_wall_admire).isShown());
        assertTrue(visiting.findViewById(R.id.centerTab).isShown());
        assertFalse(visiting.findViewById(R.id.centerPlusImg).isShown());
        assertFalse(row(visiting.mainFragment.listView, 1).findViewById(R.id.divider_4).isShown());

        Account member = newGuest("小王", "M");
        // isEqual is 1 here and 0 for waiting applicants elsewhere; no approval follows, yet the
        // page below shows member controls.
        api().applyJoinWed("{\"uid\":\"" + member.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"isEqual\":\"1\"}");
        signIn(member);
        // A joined wedding, as the menu page opens it.
        MainActivity joined = open(new Intent().putExtra("wed_id", groom.wedId).putExtra("show_type", 22).putExtra("add_type", "1"));
        row = row(joined.mainFragment.listView, 2);
        assertTrue(row.findViewById(R.id.textview_title_wall_admire).isShown());
        assertTrue(row.findViewById(R.id.imageview_triangle_menu).isShown());
        assertFalse(row.findViewById(R.id.imageview_title_listee).isShown());
        assertTrue(joined.findViewById(R.id.centerPlusImg).isShown());
        // A member can post but gets no header menu.
        assertFalse(row(joined.mainFragment.listView, 1).findViewById(R.id.divider_4).isShown());
        joined.findViewById(R.id.tab_1).performClick();
        assertStarted(MainActivity.class, started(joined));

        Account follower = newGuest("小赵", "F");
        // A follower sees likes but neither comment counts nor the post's menu.
        api().focusWed("{\"uid\":\"" + follower.uid + "\",\"focus_wed_id\":\"" + groom.wedId + "\"}");
        signIn(follower);
        MainActivity followed = open(new Intent().putExtra("wed_id", groom.wedId).putExtra("show_type", 24).putExtra("add_type", "1"));
        row = row(followed.mainFragment.listView, 2);
        assertTrue(row.findViewById(R.id.textview_title_wall_admire).isShown());
        assertFalse(row.findViewById(R.id.textview_count_comments).isShown());
        assertFalse(row.findViewById(R.id.imageview_triangle_menu).isShown());
        assertTrue(followed.findViewById(R.id.centerTab).isShown());
    }

    @Test
    public void aWeddingTheServerNoLongerHasIsReportedDeleted() {
        Account guest = newGuest("小周", "M");
        signIn(guest);
        // An id the server has no wedding for: the page reports the deletion and closes itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wed_id", "999999")
                .putExtra("show_type", 22).putExtra("isFirstActivity", false)).setup().get();
        waitUntil(() -> "该婚礼已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.isFinishing());
    }

    /** What a camera or crop app does: writes a picture of that size where the intent's output points. */
    static void writePicture(Intent intent, int width, int height) throws Exception {
        // The output extra must hold a file Uri; parent folders are created so the write works
        // wherever it points.
        File file = new File(((Uri) intent.getParcelableExtra("output")).getPath());
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    @Test
    public void coverIsTakenCroppedUploadedAndShown() throws Exception {
        Account groom = newCouple("阿凯", "凯的婚礼");
        signIn(groom);
        MainActivity main = open(new Intent());
        main.mainFragment.listView.findViewById(R.id.imageview_edit).performClick();
        assertEquals("更换背景", text(ShadowDialog.getLatestDialog().findViewById(R.id.option_container), R.id.option_dialog_title));
        menu().performItemClick(null, 0, 0);
        // Item 0 of the cover menu asks the camera for a picture and waits for its result.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        writePicture(camera, 640, 480);
        // The result comes with no intent, so the app must find the picture through the output it
        // set.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked with an aspectY of 56, and the picture written next is 400 x 224.
        assertEquals(56, crop.getIntExtra("aspectY", 0));
        writePicture(crop, 400, 224);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", (Uri) crop.getParcelableExtra("output")));
        // One toast as soon as the crop comes back, another once the server has the cover.
        assertEquals("正在上传…", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "封面已更新到婚礼主页".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> showsCroppedCover(main));

        // A new page must load the stored cover from the server, not just keep the one already
        // shown.
        MainActivity again = open(new Intent());
        waitUntil(() -> showsCroppedCover(again));
    }

    @Test
    public void noUploadWhenThePhotoOrTheCropIsCancelled() throws Exception {
        Account groom = newCouple("阿凡", "凡的婚礼");
        signIn(groom);
        MainActivity main = open(new Intent());
        main.mainFragment.listView.findViewById(R.id.imageview_edit).performClick();
        menu().performItemClick(null, 0, 0);
        // Cancelling the camera starts no crop.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        main.mainFragment.listView.findViewById(R.id.imageview_edit).performClick();
        menu().performItemClick(null, 0, 0);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        writePicture(camera, 640, 480);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Cancelling the crop shows no toast, and the server keeps an empty img_url.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(api().getMainBg("{\"wed_id\":\"" + groom.wedId + "\"}").contains("\"img_url\":\"\""));
    }

    @Test
    public void coverFromTheGalleryIsCroppedFromThePickedPhoto() throws Exception {
        HostProvider.media();
        // The picture's path must come back as the crop's data after the picker's two screens pass
        // it on.
        String ring = HostProvider.photo("Camera", "ring", 64, 48, Color.RED);
        Account groom = newCouple("阿相", "相的婚礼");
        signIn(groom);
        MainActivity main = open(new Intent());
        main.mainFragment.listView.findViewById(R.id.imageview_edit).performClick();
        menu().performItemClick(null, 1, 1);
        SelectPhotoList albums = Robolectric.buildActivity(SelectPhotoList.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        ListView albumList = albums.findViewById(R.id.albums_list);
        waitUntil(() -> albumList.getAdapter() != null);
        albumList.performItemClick(row(albumList, 0), 0, 0);
        SelectPhotoDetail photos = Robolectric.buildActivity(SelectPhotoDetail.class,
                shadowOf(albums).peekNextStartedActivityForResult().intent).setup().get();
        GridView grid = photos.findViewById(R.id.select_photo_detail_gridview);
        waitUntil(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        photos.findViewById(R.id.topMenuContainer).performClick();
        // Results travel back innermost first: from the photo grid to the album list, then to the
        // main page.
        giveResult(albums, photos);
        giveResult(main, albums);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ring, crop.getData().getPath());
        writePicture(crop, 400, 224);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", (Uri) crop.getParcelableExtra("output")));
        waitUntil(() -> showsCroppedCover(main));
    }

    /** Whether the header's cover is the cropped 400 x 224 picture (sampled down or not), not the default. */
    static boolean showsCroppedCover(MainActivity main) {
        Drawable cover = ((ImageView) row(main.mainFragment.listView, 1).findViewById(R.id.imageview_edit)).getDrawable();
        // Cross-multiplying checks the 400:224 ratio without division, so a bitmap sampled down to
        // 200 x 112 passes too: 200 x 224 = 112 x 400 = 44800.
        return cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().getWidth() * 224
                == ((BitmapDrawable) cover).getBitmap().getHeight() * 400;
    }
}
