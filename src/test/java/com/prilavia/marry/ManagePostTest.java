/*
 * Drives the couple's and a guest's per-post menus on the wedding wall and checks each outcome
 * against the UI, the device gallery and the server. The helpers find a wall row by its text, open
 * a row's popup menu at an index, confirm the option dialog and count gallery images. The tests
 * chain these helpers and wait on the UI or the API after each asynchronous action.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.commons.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Managing a post on the main wall: its text, album, picture as cover, saving, sharing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class ManagePostTest extends AppTest {

    /** The row of the wall that shows the text. */
    static View rowWith(MainActivity main, String text) {
        // Adapter position 0 is skipped, and adapter position place is read from list row place +
        // 1. A null result lets callers wait for a row to disappear.
        for (int place = 1; place < main.mainFragment.adapter.getCount(); place++) {
            View row = row(main.mainFragment.listView, place + 1);
            // The trailing | keeps a shorter text from matching a longer one: "订婚|" is not found
            // in "订婚宴|".
            if (texts(row).contains(text + "|")) {
                return row;
            }
        }
        return null;
    }

    /** Opens the row's menu (edit icon or more) and picks the entry. */
    static void menu(MainActivity main, String text, int button, int entry) {
        rowWith(main, text).findViewById(button).performClick();
        ListView menu = WedHomeTest.menu();
        // The entry index is also passed as the clicked item's id.
        menu.performItemClick(null, entry, entry);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
    }

    static int gallery() {
        try (Cursor photos = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            // Counts the rows MediaStore lists for external images. Try-with-resources closes the
            // cursor even when the count is returned.
            return photos.getCount();
        }
    }

    @Test
    public void theCoupleEditsMovesSavesSharesAndDeletesTheirPosts() throws Exception {
        HostProvider.media();
        Account groom = newCouple("阿松", "松的婚礼");
        PicWallTest.postPhoto(groom, "合影", 60, 40);
        WedHomeTest.post(groom, groom.wedId, 0, "订婚");
        MainActivity main = PicWallTest.wall(groom);

        menu(main, "订婚", R.id.imageview_title_listee, 0);
        EditText input = main.findViewById(R.id.inputComment);
        assertEquals("订婚", input.getText().toString());
        // An empty description must be refused with a toast before the valid edit is sent.
        input.setText("");
        main.findViewById(R.id.button).performClick();
        assertEquals("描述不能为空！", ShadowToast.getTextOfLatestToast());
        input.setText("订婚宴");
        main.findViewById(R.id.button).performClick();
        waitUntil(() -> rowWith(main, "订婚宴") != null);
        menu(main, "订婚宴", R.id.imageview_title_listee, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.invite).performClick();
        // Entry 1 of the edit menu opens a dialog whose invite button changes the post's flag
        // label, which is read back from the row.
        waitUntil(() -> WedHomeTest.text(rowWith(main, "订婚宴"), R.id.textview_title_wall_flag).equals("蜜月"));

        rowWith(main, "合影").findViewById(R.id.imageview_portrait).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_tab_1));
        menu(main, "合影", R.id.imageview_title_listee, 1);
        waitUntil(() -> "已保存到相机相册".equals(ShadowToast.getTextOfLatestToast()));
        // One image in the gallery shows that the save wrote a file, not just that it showed the
        // toast.
        assertEquals(1, gallery());
        menu(main, "合影", R.id.imageview_title_listee, 0);
        assertEquals("正在上传…", ShadowToast.getTextOfLatestToast());
        // Setting the photo as the cover is checked on the server: getMainBg must return a
        // non-empty img_url.
        waitUntil(() -> !CommonUtils.getJsonString(api().getMainBg("{\"uid\":\"" + groom.uid + "\",\"wed_id\":\"" + groom.wedId
                + "\",\"add_type\":\"0\"}"), "img_url").isEmpty());
        menu(main, "合影", R.id.imageview_title_listee, 4);
        confirm();
        waitUntil(() -> rowWith(main, "合影") == null);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());

        MainActivity again = PicWallTest.wall(groom);
        // A fresh wall loads again. Since rowWith skips position 0, a count of 2 leaves one post:
        // the edited text, still carrying its new flag.
        assertEquals(2, again.mainFragment.adapter.getCount());
        assertEquals("蜜月", WedHomeTest.text(rowWith(again, "订婚宴"), R.id.textview_title_wall_flag));
    }

    @Test
    public void aGuestCanSaveTheCouplesPostButItsDeletionIsRefused() throws Exception {
        HostProvider.media();
        Account groom = newCouple("阿柏", "柏的婚礼");
        PicWallTest.postPhoto(groom, "合影", 60, 40);
        Account guest = newGuest("小陈", "F");
        MainActivity main = PostReactionTest.guestOnWall(groom, guest);
        menu(main, "合影", R.id.imageview_triangle_menu, 0);
        waitUntil(() -> "已保存到相机相册".equals(ShadowToast.getTextOfLatestToast()));
        menu(main, "合影", R.id.imageview_triangle_menu, 1);
        confirm();
        // The guest's delete request is found in the server log by its command and uid prefix. Its
        // reply must carry the failure text, and the photo must remain both on the guest's wall
        // and on the wedding page.
        String refused = "delete_pic_wall {\"uid\":\"" + guest.uid + "\"";
        waitUntil(() -> server.log().stream().anyMatch(line -> line.startsWith(refused)));
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith(refused) && line.contains("删除失败")));
        assertNotNull(rowWith(main, "合影"));
        assertNotNull(rowWith(WedHomeTest.open(new Intent().putExtra("wed_id", groom.wedId).putExtra("show_type", 22)), "合影"));
    }
}
