/*
 * Drives a gallery photo pick from the main page through the album list (SelectPhotoList) to one
 * album's grid (SelectPhotoDetail) and back, then checks what reaches the posting screen. The
 * helpers chain together: albums opens the list from the plus menu, open finds a row by its title
 * and starts the grid, tap clicks grid cells, and confirm presses the grid's top menu. After that,
 * handBack passes each finished screen's result one level up, first from the grid to the list and
 * then from the list to the main page. Robolectric does not deliver results by itself, so the
 * hand-backs must run in that order, after the grid has finished. pickPhotos bundles these steps
 * for other tests.
 */
package com.prilavia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.PicWallTest;
import com.prilavia.marry.R;
import com.prilavia.marry.SendToPicWall;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Picking photos from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoTest extends AppTest {

    /**
     * The grid screen shows the album name here while nothing is chosen and a count of chosen
     * photos once any is picked, as the tests below assert.
     */
    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.topTitle)).getText().toString();
    }

    /** The screen of that class that the caller started for a result, shown (screens started meanwhile, such as the ad, are passed over). */
    public static <T extends Activity> T opened(Activity caller, Class<T> type) {
        // This is a one-slot array because the lambda can only capture effectively final locals,
        // yet the match must survive across polls.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // This drains the caller's queue of intents started for a result and drops any whose
            // component is another class, so a dropped intent is gone for later calls. The loop
            // stops at the first match or when the queue is empty, and the outer wait polls again
            // until a match appears.
            for (ShadowActivity.IntentForResult next; found[0] == null
                    && (next = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                found[0] = type.getName().equals(next.intent.getComponent().getClassName()) ? next.intent : null;
            }
            return found[0] != null;
        });
        // setup runs the built screen through create, start and resume, so it is visible and its
        // views can be clicked.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Hands the result of the finished screen back to the one that started it. */
    static void handBack(Activity caller, Activity callee) {
        // The result is only complete once the callee finishes, so a screen that stayed open fails
        // here instead of handing back an empty result.
        assertTrue(callee.isFinishing());
        // This feeds the callee's result code and data to the caller's onActivityResult, matched
        // by the intent that started the callee.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The album list of the main page's gallery pick, shown. */
    static SelectPhotoList albums(MainActivity main) {
        PicWallTest.plusMenu(main, R.id.menu_2);
        SelectPhotoList albums = opened(main, SelectPhotoList.class);
        // The adapter appears only after the albums are loaded, and rows cannot be read before
        // that.
        waitUntil(() -> ((ListView) albums.findViewById(R.id.albums_list)).getAdapter() != null);
        return albums;
    }

    /** The album of that name opened from the list, its photos shown. */
    static SelectPhotoDetail open(SelectPhotoList albums, String name) {
        ListView list = albums.findViewById(R.id.albums_list);
        int position = 0;
        // Rows are scanned from the top until a title equals name. The name must exist, or the
        // scan runs past the last row.
        while (!((TextView) row(list, position).findViewById(R.id.item_title)).getText().toString().equals(name)) {
            position++;
        }
        // The position is also passed as the row id.
        list.performItemClick(row(list, position), position, position);
        SelectPhotoDetail photos = opened(albums, SelectPhotoDetail.class);
        // As with the list, the grid's adapter is set only once the album's photos are loaded.
        waitUntil(() -> ((GridView) photos.findViewById(R.id.select_photo_detail_gridview)).getAdapter() != null);
        return photos;
    }

    /** Taps the photos at these places of the grid. */
    static void tap(SelectPhotoDetail photos, int... positions) {
        // Each click toggles a cell: tapping the same position twice selects it and then unselects
        // it, as the limit test does with 3, 3.
        for (int position : positions) {
            ((GridView) photos.findViewById(R.id.select_photo_detail_gridview)).performItemClick(null, position, position);
        }
    }

    /** Confirms the choice and hands it back through the album list to the main page. */
    static void confirm(MainActivity main, SelectPhotoList albums, SelectPhotoDetail photos) {
        // topMenuContainer acts as the confirm button. With nothing chosen it toasts and the grid
        // stays open, so handBack's finishing check would fail.
        photos.findViewById(R.id.topMenuContainer).performClick();
        handBack(albums, photos);
        handBack(main, albums);
    }

    /** Picks the album's newest photos from the main page and confirms: the app goes on to post them. */
    public static void pickPhotos(MainActivity main, String name, int count) {
        SelectPhotoList albums = albums(main);
        SelectPhotoDetail photos = open(albums, name);
        // Positions 0 to count-1 are tapped, so count must not exceed the album's size or the
        // 30-photo limit.
        for (int i = 0; i < count; i++) {
            tap(photos, i);
        }
        confirm(main, albums, photos);
    }

    @Test
    public void photosOfOneAlbumArePickedForTheWall() throws Exception {
        HostProvider.media();
        HostProvider.photo("Camera", "seaside", 40, 30, Color.RED);
        HostProvider.photo("Camera", "ring", 30, 40, Color.GREEN);
        HostProvider.photo("Screenshots", "ticket", 20, 20, Color.BLUE);
        MainActivity main = PicWallTest.wall(newCouple("阿山", "山的婚礼"));
        SelectPhotoList albums = albums(main);
        ListView list = albums.findViewById(R.id.albums_list);
        // The Screenshots album is listed first even though its photo was added last.
        assertEquals("Screenshots", ((TextView) row(list, 0).findViewById(R.id.item_title)).getText().toString());
        SelectPhotoDetail photos = open(albums, "Camera");
        assertEquals("Camera", title(photos));
        GridView grid = photos.findViewById(R.id.select_photo_detail_gridview);
        // Camera holds two photos, so the grid has exactly two cells and the Screenshots photo is
        // left out.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView thumbnail = grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo_grid_foreground);
        // Thumbnails load asynchronously. The wait makes sure the first cell's bitmap was set
        // before anything is picked.
        waitUntil(() -> thumbnail.getDrawable() != null);

        tap(photos, 0, 1);
        assertEquals("已选2张", title(photos));
        confirm(main, albums, photos);
        // Confirming goes on to SendToPicWall, where the count label and the preview row both
        // reflect the two picks.
        SendToPicWall send = await(SendToPicWall.class);
        assertEquals("已选2张照片", ((TextView) send.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals(2, ((LinearLayout) send.findViewById(R.id.picwall_send_show_container)).getChildCount());
    }

    @Test
    public void emptyChoicesMissingFilesAndPicksPastTheLimitAreRefused() throws Exception {
        HostProvider.media();
        // This loop adds 31 photos (i from 0 to 30), one more than the pick limit.
        for (int i = 0; i <= 30; i++) {
            HostProvider.photo("Burst", "b" + i, 4, 4, Color.GRAY);
        }
        // photo returns the file's path, which is deleted later so that a stale media entry is
        // left behind.
        String gone = HostProvider.photo("Old", "gone", 4, 4, Color.BLACK);
        MainActivity main = PicWallTest.wall(newCouple("阿川", "川的婚礼"));
        SelectPhotoList albums = albums(main);
        SelectPhotoDetail photos = open(albums, "Burst");
        // Confirming with no choice shows a toast, and the assertion below proves the grid did not
        // finish.
        photos.findViewById(R.id.topMenuContainer).performClick();
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.isFinishing());

        // Selecting and then unselecting the same cell leaves nothing chosen, so the title falls
        // back to the album name.
        tap(photos, 3, 3);
        assertEquals("Burst", title(photos));
        // Taps 0 to 30 pick 30 photos. The 31st tap is refused with the limit toast, and the count
        // stays at 30.
        for (int i = 0; i < 31; i++) {
            tap(photos, i);
        }
        assertEquals("所选照片最多只能是30张", ShadowToast.getTextOfLatestToast());
        assertEquals("已选30张", title(photos));

        // Only the file goes; the media entry stays, so the Old album still lists it.
        assertEquals(true, new File(gone).delete());
        SelectPhotoDetail old = open(albums, "Old");
        // Picking the missing file is refused by a toast. The title keeps the album name, which
        // shows that nothing was chosen.
        tap(old, 0);
        assertEquals("抱歉，此图片是旧的缓存并不存在，请重选！", ShadowToast.getTextOfLatestToast());
        assertEquals("Old", title(old));
    }
}
