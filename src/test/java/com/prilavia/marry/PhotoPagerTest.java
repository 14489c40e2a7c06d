/*
 * Drives the photo pager that opens from a wall row. It seeds a couple's wedding with two photos
 * and one story, opens the pager from the 合影 row, and then likes, reports, re-describes and
 * deletes that photo through its page's more menu before going back to the wall. The helper page
 * reads the current page's view back through the pager's adapter, and more taps that page's menu
 * button before picking an entry. After the pager pauses, the test expects the wall to have
 * reloaded without the deleted photo and a wall-changed broadcast to have been sent.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.commons.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Paging through the wall's posts one by one, and managing them there. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest extends AppTest {

    /** The page shown now. */
    static View page(ViewPager pager) {
        // Asks the adapter for the item at the current index and casts it to PhotoDetailFragment,
        // so the cast fails if the adapter yields any other item type.
        return ((PhotoDetailFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Picks the entry of the page's more menu. */
    static void more(ViewPager pager, int entry) {
        page(pager).findViewById(R.id.iv_menu).performClick();
        // The entry is a position in the popup list WedHomeTest.menu returns, passed as both
        // position and id. In this test, entry 4 leads to the report toast, 0 opens the
        // description editor, and 2 leads to a delete confirmation.
        WedHomeTest.menu().performItemClick(null, entry, entry);
    }

    @Test
    public void thePhotoOpensAmongTheWallsPostsWhereItIsLikedDescribedReportedAndDeleted() throws Exception {
        HostProvider.media();
        Account groom = newCouple("阿桐", "桐的婚礼");
        // Two photos and one story give the pager the three pages that the count check below
        // expects.
        PicWallTest.postPhoto(groom, "合影", 60, 40);
        PicWallTest.postPhoto(groom, "戒指", 40, 60);
        WedHomeTest.post(groom, groom.wedId, 0, "订婚");
        MainActivity main = PicWallTest.wall(groom);
        ManagePostTest.rowWith(main, "合影").findViewById(R.id.imageview_img).performClick();
        // The click on the row only records an intent, so the activity is built from that exact
        // intent to keep the extras the wall put in it.
        ActivityController<UserPhotoWallActivity> screen = Robolectric.buildActivity(UserPhotoWallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        UserPhotoWallActivity photos = screen.get();
        ViewPager pager = photos.findViewById(R.id.pager_photos);
        // The adapter is not there right after setup, so the count is read only once it is set.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Before the picture has loaded and been tapped, the page shows no text at all.
        assertEquals("", texts(page(pager)));
        ImageView picture = page(pager).findViewById(R.id.iv_content_pic);
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        picture.performClick();
        // 3|/|3 places 合影 at the third of three pages; the first zero after the caption becomes 1
        // once the photo is liked below.
        assertEquals("返回|3|/|3|合影|0|0|评论|分享|更多|", texts(page(pager)));

        page(pager).findViewById(R.id.btn_admire).performClick();
        waitUntil(() -> texts(page(pager)).contains("|合影|1|0|"));
        more(pager, 4);
        waitUntil(() -> "已举报给管理员".equals(ShadowToast.getTextOfLatestToast()));
        more(pager, 0);
        assertEquals("合影", photos.descEdit.getText().toString());
        photos.descEdit.setText("全家福");
        photos.findViewById(R.id.photowall_description_submit).performClick();
        // The description panel hides once the edit is saved, and only then is the page's new
        // caption checked.
        waitUntil(() -> photos.descPanel.getVisibility() == View.GONE);
        assertTrue(texts(page(pager)).contains("|全家福|"));
        more(pager, 2);
        ManagePostTest.confirm();
        // Deleting needs the confirmation, and it drops the page count from 3 to 2, leaving 戒指 on
        // screen.
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        assertTrue(texts(page(pager)).contains("|戒指|"));

        photos.onBackPressed();
        assertTrue(photos.isFinishing());
        screen.pause();
        // The wall's adapter counts a non-post position as well, so 3 means two posts: the three
        // seeded posts minus the one deleted.
        waitUntil(() -> main.mainFragment.adapter.getCount() == 3);
        assertEquals(null, ManagePostTest.rowWith(main, "全家福"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> AppGlobals.ACTION_PIC_WALL_DATA_CHANGED.equals(intent.getAction())));
    }
}
