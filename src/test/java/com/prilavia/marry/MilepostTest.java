/*
 * Tests the love-milestone list reached from the wedding page's header menu. It covers setting a
 * milestone's date and partner, attaching a camera picture through capture and crop, moving the
 * main page's countdown by dating the wedding milestone, and a guest's read-only view opened from
 * a notification. Rows are inspected through fresh views built by the adapter. Results from the
 * setup page travel back with giveResult in the order the activities were stacked.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The love milestones, opened from the main page's header menu. */
@RunWith(RobolectricTestRunner.class)
public class MilepostTest extends AppTest {

    /** Signs in, opens the own wedding page and picks 爱情里程碑 in the header's more menu. */
    private static LoveMilepost openMileposts(Account couple) {
        signIn(couple);
        return openMileposts(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * The overload that takes a MainActivity lets a test keep that page and check it after the
     * milestones change.
     */
    private static LoveMilepost openMileposts(MainActivity main) {
        waitUntil(() -> main.findViewById(R.id.divider_4) != null && main.findViewById(R.id.divider_4).isShown());
        main.findViewById(R.id.divider_4).performClick();
        ListView menu = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        menu.performItemClick(null, 0, 0);
        LoveMilepost milepost = next(LoveMilepost.class);
        waitUntil(() -> milepost.listView.isShown());
        return milepost;
    }

    /** The views of one milestone row, bound as the list binds them. */
    private static MilepostViewHolder row(LoveMilepost milepost, int position) {
        // Passing a null convertView makes the adapter inflate and bind a new row for the
        // position. The holder therefore reflects the current items, even for rows the ListView
        // has not laid out.
        return (MilepostViewHolder) milepost.adapter.getView(position, null, milepost.listView).getTag();
    }

    /** Picks 20 May of the year in the setup page's date dialog. */
    private static void pickDate(LoveMilePostSetupPage setup, int year) {
        setup.findViewById(R.id.section_date).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(year, 4, 20);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void aMilestonesDateAndPartnerAreSetAndKept() {
        Account couple = newCouple("阿杰", "杰的婚礼");
        LoveMilepost milepost = openMileposts(couple);
        // Seven milestones are listed, and unset row 1 shows a prompt instead of a time.
        assertEquals(7, milepost.items.size());
        assertEquals("爱的告白", row(milepost, 1).titleView.getText().toString());
        assertEquals("立即设置", row(milepost, 1).timeView.getText().toString());

        row(milepost, 1).timeView.performClick();
        LoveMilePostSetupPage setup = next(LoveMilePostSetupPage.class);
        pickDate(setup, 2100);
        // A date in 2100 is refused with a toast, while the 2013 pick that follows is accepted and
        // shown in the setup page's long date format.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("所选时间不能大于"));
        pickDate(setup, 2013);
        assertEquals("2013年05月20日", ((TextView) setup.findViewById(R.id.section_date).findViewById(R.id.item_text)).getText().toString());
        setup.findViewById(R.id.slot_lover).performClick();
        // No bride yet: picking her opens the partner binding.
        setup.popup.getContentView().findViewById(R.id.lv_wife).performClick();
        next(com.prilavia.personalInfo.BindMyLover.class);
        setup.findViewById(R.id.slot_lover).performClick();
        setup.popup.getContentView().findViewById(R.id.lv_husband).performClick();
        // The top menu saves, and giveResult passes the setup page's result back to the list. The
        // row then shows the date in the shorter 2013-05-20 form.
        setup.findViewById(R.id.topMenuContainer).performClick();
        giveResult(milepost, setup);
        assertEquals("2013-05-20", row(milepost, 1).timeView.getText().toString());

        // A second opening must show the same date and a description containing the groom's
        // nickname, which shows the partner choice was kept as well.
        LoveMilepost again = openMileposts(couple);
        waitUntil(() -> row(again, 1).timeView.getText().toString().equals("2013-05-20"));
        assertEquals("阿杰向我表白的那一天", row(again, 1).descView.getText().toString());
    }

    @Test
    public void aPictureFromTheCameraIsCroppedUploadedAndPaged() throws Exception {
        LoveMilepost milepost = openMileposts(newCouple("阿峰", "峰的婚礼"));
        row(milepost, 0).rowView.performClick();
        ListView sources = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        // Item 0 of the picture-source dialog asks for the camera.
        sources.performItemClick(null, 0, 0);
        // The camera (a device) writes its shot where it is asked to, then the crop writes the square.
        ShadowActivity.IntentForResult camera = shadowOf(milepost).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The path comes from the capture intent's output Uri, so the test writes the shot exactly
        // where the page will read it.
        File shot = new File(((android.net.Uri) camera.intent.getParcelableExtra("output")).getPath());
        // The directory may not exist yet, and ImageIO.write does not create missing directories.
        shot.getParentFile().mkdirs();
        // A blank 64 by 64 RGB image encoded as JPEG is enough for the page to read back as the
        // shot.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", shot);
        shadowOf(milepost).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(milepost).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result carries a data extra; the upload that follows is awaited by polling item
        // 0's picture field.
        shadowOf(milepost).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
        waitUntil(() -> !milepost.items.get(0).getPic().isEmpty());
        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(milepost, 0).picView.getVisibility());

        milepost.findViewById(R.id.topMenuContainer).performClick();
        LoveMileHorizontal pages = next(LoveMileHorizontal.class);
        // Two pages are expected, the first titled by the milestone that now has a picture and the
        // second by the wedding. The title follows setCurrentItem.
        assertEquals(2, pages.indicators.size());
        assertEquals("初次相遇", ((TextView) pages.findViewById(R.id.topTitle)).getText().toString());
        ((android.support.v4.view.ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("婚礼", ((TextView) pages.findViewById(R.id.topTitle)).getText().toString());
    }

    @Test
    public void theWeddingDaySetAsAMilestoneMovesTheMainPagesCountdown() {
        signIn(newCouple("阿海", "海的婚礼"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoveMilepost milepost = openMileposts(main);
        TextView subtitle = (TextView) main.findViewById(R.id.textview_subtitle);
        assertTrue(subtitle.getText().toString().contains("婚礼倒计时"));
        // Row 6, the last of the seven, is dated in 2013. This replaces the countdown subtitle
        // with one that begins with the date.
        row(milepost, 6).timeView.performClick();
        LoveMilePostSetupPage setup = next(LoveMilePostSetupPage.class);
        pickDate(setup, 2013);
        setup.findViewById(R.id.topMenuContainer).performClick();
        // Results are handed back in stack order: first from the setup page to the list, then,
        // after its back button, from the list to the main page.
        giveResult(milepost, setup);
        milepost.findViewById(R.id.backBtnImg).performClick();
        giveResult(main, milepost);
        // The next frame lays the list out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String moved = ((TextView) main.findViewById(R.id.textview_subtitle)).getText().toString();
        // The expected text keeps two spaces between the year and the words after it.
        assertTrue(moved, moved.startsWith("05月20日") && moved.contains("2013  婚后"));
    }

    @Test
    public void aGuestOpensTheCouplesMilestonesFromTheirMessage() {
        Account couple = newCouple("阿东", "东的婚礼");
        Account guest = newCouple("小西", "西的婚礼");
        // The guest account is a couple with a wedding of its own, and it joins this wedding
        // through the API.
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        // The milestone is set on the server before the guest signs in, and the guest then finds
        // it among its notifications.
        api().setLoveMilepost("", "{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId
                + "\",\"stage\":\"2\",\"time\":\"1369036800\"}");
        signIn(guest);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.tab_3) != null && main.findViewById(R.id.tab_3).isShown());
        main.findViewById(R.id.tab_3).performClick();
        NotifyMsgActivity messages = next(NotifyMsgActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.list_main);
        // Waiting for more than one adapter item makes row 1, the message read below, available.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View message = row(list, 1);
        assertEquals("阿东更新了爱情里程碑「第一次约会」", ((TextView) message.findViewById(R.id.text_content)).getText().toString());
        message.performClick();
        LoveMilepost milepost = next(LoveMilepost.class);
        // Read-only: only the milestones that have a time or a picture, the date and the wedding.
        waitUntil(() -> milepost.listView.isShown());
        assertEquals(2, milepost.items.size());
        assertEquals("第一次约会", row(milepost, 0).titleView.getText().toString());
        assertEquals("2013-05-20", row(milepost, 0).timeView.getText().toString());
        assertEquals(View.GONE, row(milepost, 0).placeholderView.getVisibility());
    }
}
