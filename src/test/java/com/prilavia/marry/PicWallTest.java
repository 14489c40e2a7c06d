/*
 * Exercises the main page's photo wall. Helpers sign an account in and open MainActivity, upload a
 * photo straight through the API client, rebuild the wall's rows from its adapter, and post a
 * story through the plus menu's SendToPicWall screen. One test picks two gallery photos, captions
 * one and checks the upload's toast and notification, then reopens the wall to check what was
 * kept. The other test checks that an empty story is refused and that two stories are kept newest
 * first.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.control.SelectPhotoTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo wall of the main page: posting photos and stories. */
@RunWith(RobolectricTestRunner.class)
public class PicWallTest extends AppTest {

    /** The signed-in account's wedding page, once its posts are loaded. */
    public static MainActivity wall(Account account) {
        signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends only when the adapter exists, the list is visible and the adapter's loaded
        // flag is false.
        waitUntil(() -> main.mainFragment.adapter != null && main.mainFragment.listView.getVisibility() == View.VISIBLE
                && !main.mainFragment.adapter.loaded);
        return main;
    }

    /** A photo of one colour and that size posted by the account on its wedding's wall through the app's client, as the upload does. */
    static void postPhoto(Account author, String text, int width, int height) throws Exception {
        // The file is named after the text in the cache directory, so posting the same text twice
        // overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), text + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // create_time is whole seconds, because the milliseconds are divided by 1000; for example,
        // 1700000000999 ms becomes 1700000000.
        String reply = api().uploadImgWallImg(file.getPath(), "{\"uid\":\"" + author.uid + "\",\"wed_id\":\"" + author.wedId
                + "\",\"img_group\":\"0\",\"create_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"desc\":\"" + text + "\"}");
        // The reply must contain the quoted string "2", and the whole reply serves as the failure
        // message when it does not.
        assertTrue(reply, reply.contains("\"2\""));
    }

    /** The wall's rows as the list shows them, newest first, each with its text. */
    static List<View> rows(MainActivity main) {
        List<View> rows = new ArrayList<View>();
        PhotoWallAdapter adapter = main.mainFragment.adapter;
        // Position 0 is skipped because it is not a post row; with an adapter count of 3, only
        // positions 1 and 2 are returned. Each view is built fresh by passing a null convertView.
        for (int position = 1; position < adapter.getCount(); position++) {
            rows.add(adapter.getView(position, null, main.mainFragment.listView));
        }
        return rows;
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the post menu with the plus button and picks one of its entries. */
    public static void plusMenu(MainActivity main, int entry) {
        main.findViewById(R.id.centerPlusImg).performClick();
        // The entries live inside the main fragment's view and are picked by view id; menu_3 opens
        // the story screen and menu_1 the camera.
        main.mainFragment.getView().findViewById(entry).performClick();
    }

    static SendToPicWall postStory(MainActivity main, String story) {
        plusMenu(main, R.id.menu_3);
        SendToPicWall send = await(SendToPicWall.class);
        // The title tells the story screen apart from the photo-posting screen, since both are
        // SendToPicWall.
        assertEquals("添加故事", ((TextView) send.findViewById(R.id.topTitle)).getText().toString());
        ((EditText) send.findViewById(R.id.photowall_name_edit)).setText(story);
        send.findViewById(R.id.topMenuContainer).performClick();
        // The screen finishes at once while the post is still on its way, so callers must wait for
        // the new row themselves.
        assertTrue(send.isFinishing());
        return send;
    }

    @Test
    public void photosPickedFromTheGalleryAreUploadedToTheWallWithTheirTexts() throws Exception {
        HostProvider.media();
        HostProvider.photo("Camera", "seaside", 40, 30, Color.RED);
        HostProvider.photo("Camera", "ring", 30, 40, Color.GREEN);
        marryService();
        Account groom = newCouple("阿海", "海的婚礼");
        MainActivity main = wall(groom);
        // Both gallery photos are picked together, so one SendToPicWall screen holds them as
        // children of its container.
        SelectPhotoTest.pickPhotos(main, "Camera", 2);
        SendToPicWall send = await(SendToPicWall.class);
        LinearLayout photos = send.findViewById(R.id.picwall_send_show_container);
        ((EditText) photos.getChildAt(1).findViewById(R.id.desc)).setText("海边");
        send.findViewById(R.id.topMenuContainer).performClick();
        waitUntil(() -> rows(main).size() == 2);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload's progress is read from the notification with id 1, which by this point
        // reports the full upload.
        Notification notice = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("已上传100%", notice.tickerText.toString());

        // A freshly opened wall reloads from the server, so these checks see what was stored
        // rather than the list updated in place.
        List<View> kept = rows(wall(groom));
        assertEquals(2, kept.size());
        assertEquals("海边", text(kept.get(0), R.id.textview_subtitle2));
        ImageView picture = kept.get(0).findViewById(R.id.imageview_img);
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void storiesArePostedOnTheWallAndAnEmptyOneIsRefused() {
        Account groom = newCouple("阿文", "文的婚礼");
        MainActivity main = wall(groom);
        plusMenu(main, R.id.menu_3);
        SendToPicWall send = await(SendToPicWall.class);
        // Sending with no text is refused with a toast, and the screen stays open with the
        // timeline option off.
        send.findViewById(R.id.topMenuContainer).performClick();
        assertEquals("要发表的内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertFalse(send.timelineShared);
        // The timeline option is switched on while the refused screen is still open, and the next
        // story's screen is then expected to report timelineShared as true.
        send.findViewById(R.id.share_timeline).performClick();

        assertTrue(postStory(main, "我们相识在大学").timelineShared);
        waitUntil(() -> rows(main).size() == 1);
        postStory(main, "他在海边求婚");
        waitUntil(() -> rows(main).size() == 2);
        // The rows run newest first, so the second story sits at index 0, and the account sees its
        // own post labelled 我 发布.
        assertEquals("他在海边求婚", text(rows(main).get(0), R.id.textview_title));
        assertEquals("我 发布", text(rows(main).get(0), R.id.textView_title_wall_name));

        MainActivity again = wall(groom);
        List<View> kept = rows(again);
        assertEquals(2, kept.size());
        // After reloading, the first story is still there, behind the newer one at index 1.
        assertEquals("我们相识在大学", text(kept.get(1), R.id.textview_title));
    }
}
