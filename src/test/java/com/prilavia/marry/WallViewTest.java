/*
 * Tests the horizontal wall view with its comment panel, and the full-screen picture viewer.
 * wallView posts a photo and a story for the couple, taps the photo on the main wall and rebuilds
 * the captured intent against PhotoWallActivity. card renders one adapter position afresh, so its
 * texts follow the adapter's current data. The first test drives likes, comments and the
 * description editor through those cards. The second follows a picture into MatrixPhotoActivity,
 * pinches it with two-finger events built by touch and pinch, saves it, and then opens it again
 * with every network marked down.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The horizontal wall view PhotoWallActivity with its comments, and a picture full
 * screen on MatrixPhotoActivity. Nothing in the app starts PhotoWallActivity: it
 * is opened here with the intent the main wall builds for a tapped photo (openPhotoWall, whose
 * "title" only this screen reads).
 */
@RunWith(RobolectricTestRunner.class)
public class WallViewTest extends AppTest {

    /** The couple's photo "合影" and story "蜜月", and the wall view opened on the photo from the main wall. */
    static PhotoWallActivity wallView(Account groom) throws Exception {
        HostProvider.media();
        PicWallTest.postPhoto(groom, "合影", 60, 40);
        WedHomeTest.post(groom, groom.wedId, 3, "蜜月");
        MainActivity main = PicWallTest.wall(groom);
        ManagePostTest.rowWith(main, "合影").findViewById(R.id.imageview_img).performClick();
        // setClass swaps only the target, so PhotoWallActivity receives the same extras the main
        // wall put in the intent.
        Intent open = shadowOf(main).getNextStartedActivity().setClass(main, PhotoWallActivity.class);
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, open).setup().get();
        // The adapter is only set once the wall's data has arrived, so no card may be read before
        // this returns.
        waitUntil(() -> wall.wallAdapter != null);
        return wall;
    }

    /** The wall view's card at that place, as the list shows it. */
    static View card(PhotoWallActivity wall, int place) {
        // A null convertView makes the adapter inflate a new view on each call, so a card must be
        // fetched again after any change to show it.
        return wall.wallAdapter.getView(place, null, wall.horizontalList);
    }

    static void animate() {
        // 600 ms of looper time lets the comment panel finish opening or closing before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void theWallViewShowsTheAlbumsAndTakesLikesCommentsAndTexts() throws Exception {
        Account groom = newCouple("阿枫", "枫的婚礼");
        PhotoWallActivity wall = wallView(groom);
        assertTrue(texts(wall.getWindow().getDecorView()).startsWith("返回|" + SelectWedTest.wedName(groom) + "|"));
        // Four cards: places 0 and 2 carry a title with an English name, place 1 is the photo and
        // place 3 the story with its like, comment and more controls.
        assertEquals(4, wall.wallAdapter.getCount());
        assertEquals("婚前序曲|Prelude|", texts(card(wall, 0)));
        assertEquals("蜜月|Honeymoon|", texts(card(wall, 2)));
        assertEquals("蜜月||赞|0|评论|0|更多|", texts(card(wall, 3)));

        card(wall, 1).findViewById(R.id.layout_admire).performClick();
        // The like is acknowledged by a toast; the card is then fetched again to read the new
        // count of 1.
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("合影|赞|1|评论|0|分享|更多|", texts(card(wall, 1)));

        card(wall, 1).findViewById(R.id.layout_comment_count).performClick();
        animate();
        assertEquals("暂无评论||发送|", texts(wall.getWindow().getDecorView()));
        wall.findViewById(R.id.send_BTN).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) wall.findViewById(R.id.share_et)).setText("谢谢大家");
        wall.findViewById(R.id.send_BTN).performClick();
        // The comment list fills from the server's answer, so its count is polled rather than read
        // right after the send.
        waitUntil(() -> wall.commentList.getAdapter().getCount() == 1);
        assertTrue(texts(row(wall.commentList, 0)).startsWith("阿枫 : 谢谢大家|"));
        // Tapping the icon of one's own comment asks for confirmation, and once confirmed the list
        // empties again.
        row(wall.commentList, 0).findViewById(R.id.user_icon).performClick();
        ManagePostTest.confirm();
        waitUntil(() -> wall.commentList.getAdapter().getCount() == 0);
        wall.findViewById(R.id.iv_drop_down).performClick();
        animate();

        card(wall, 1).findViewById(R.id.layout_menu).performClick();
        // Item 0 of the card's option menu opens the description editor used below.
        WedHomeTest.menu().performItemClick(null, 0, 0);
        ((EditText) wall.findViewById(R.id.edt_comment_input)).setText("一家人");
        wall.findViewById(R.id.btn_send_comment).performClick();
        // The editor hides once the text is saved; the main wall, opened again, shows the photo
        // under its new text with the like count of 1 kept and no comments.
        waitUntil(() -> wall.findViewById(R.id.desc_input_view).getVisibility() == View.GONE);
        assertTrue(texts(card(wall, 1)).startsWith("一家人|"));
        assertTrue(texts(ManagePostTest.rowWith(PicWallTest.wall(groom), "一家人")).contains("|1|0|"));
    }

    @Test
    public void aPictureOpensFullScreenZoomsSavesAndClosesOnATap() throws Exception {
        Account groom = newCouple("阿榆", "榆的婚礼");
        PhotoWallActivity wall = wallView(groom);
        card(wall, 1).findViewById(R.id.iv_content_pic).performClick();
        Intent full = shadowOf(wall).getNextStartedActivity();
        MatrixPhotoActivity photo = Robolectric.buildActivity(MatrixPhotoActivity.class, full).setup().get();
        waitUntil(() -> photo.imageView.getDrawable() != null);

        float before = scale(photo.imageView.getImageMatrix());
        long now = SystemClock.uptimeMillis();
        // Each row is {x0, y0, x1, y1}: the two fingers start 40 pixels apart, then spread to 200
        // and 300 along y 200, which must raise the image's x scale.
        float[][] fingers = {{100, 200, 140, 200}, {60, 200, 260, 200}, {10, 200, 310, 200}};
        photo.imageView.dispatchTouchEvent(touch(now, MotionEvent.ACTION_DOWN, 100, 200));
        // The second finger goes down as pointer index 1, packed into the action with
        // ACTION_POINTER_INDEX_SHIFT.
        photo.imageView.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers[0]));
        for (float[] at : fingers) {
            // Each move is 20 ms after the one before, so the events arrive in order of time.
            photo.imageView.dispatchTouchEvent(pinch(now += 20, MotionEvent.ACTION_MOVE, at));
        }
        assertTrue(scale(photo.imageView.getImageMatrix()) > before);

        photo.findViewById(R.id.save).performClick();
        waitUntil(() -> "保存到相册成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one picture reaches the gallery.
        assertEquals(1, ManagePostTest.gallery());
        photo.imageView.performClick();
        assertTrue(photo.isFinishing());

        // Every network is marked disconnected, so a viewer opened with the same intent must
        // finish itself and show the no-network prompt.
        for (NetworkInfo network : ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MatrixPhotoActivity offline = Robolectric.buildActivity(MatrixPhotoActivity.class, full).setup().get();
        waitUntil(() -> offline.isFinishing());
        assertEquals(wall.getString(R.string.no_network_prompt), ShadowToast.getTextOfLatestToast());
    }

    static float scale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X of the image matrix is its horizontal zoom factor.
        return values[Matrix.MSCALE_X];
    }

    static MotionEvent touch(long time, int action, float x, float y) {
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    static MotionEvent pinch(long time, int action, float[] at) {
        // Two pointers with ids 0 and 1, whose coordinates come from at in the order x0, y0, x1,
        // y1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            coords[i].x = at[2 * i];
            coords[i].y = at[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The trailing arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags.
        return MotionEvent.obtain(time, time, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
