package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The photo wall of the main page: posting photos and stories (jobs 22, 23). */
@RunWith(RobolectricTestRunner.class)
public class PicWallTest extends AppTest {

    /** The signed-in account's wedding page, once its posts are loaded. */
    static MainActivity wall(Account account) {
        signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.mainFragment.adapter != null && main.mainFragment.listView.getVisibility() == View.VISIBLE
                && !main.mainFragment.adapter.loaded);
        return main;
    }

    /** The wall's rows as the list shows them, newest first, each with its text. */
    static List<View> rows(MainActivity main) {
        List<View> rows = new ArrayList<View>();
        PhotoWallAdapter adapter = main.mainFragment.adapter;
        for (int position = 1; position < adapter.getCount(); position++) {
            rows.add(adapter.getView(position, null, main.mainFragment.listView));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the post menu with the plus button and picks one of its entries. */
    static void plusMenu(MainActivity main, int entry) {
        main.findViewById(R.id.centerPlusImg).performClick();
        main.mainFragment.getView().findViewById(entry).performClick();
    }

    static void postStory(MainActivity main, String story) {
        plusMenu(main, R.id.menu_3);
        SendToPicWall send = next(SendToPicWall.class);
        assertEquals("添加故事", ((TextView) send.findViewById(R.id.topTitle)).getText().toString());
        ((EditText) send.findViewById(R.id.photowall_name_edit)).setText(story);
        send.findViewById(R.id.topMenuContainer).performClick();
        assertTrue(send.isFinishing());
    }

    @Test
    public void storiesArePostedOnTheWallAndAnEmptyOneIsRefused() {
        Account groom = newCouple("阿文", "文的婚礼");
        MainActivity main = wall(groom);
        plusMenu(main, R.id.menu_3);
        SendToPicWall send = next(SendToPicWall.class);
        send.findViewById(R.id.topMenuContainer).performClick();
        assertEquals("要发表的内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        postStory(main, "我们相识在大学");
        waitUntil(() -> rows(main).size() == 1);
        postStory(main, "他在海边求婚");
        waitUntil(() -> rows(main).size() == 2);
        assertEquals("他在海边求婚", text(rows(main).get(0), R.id.textview_title));
        assertEquals("我 发布", text(rows(main).get(0), R.id.textView_title_wall_name));

        MainActivity again = wall(groom);
        List<View> kept = rows(again);
        assertEquals(2, kept.size());
        assertEquals("我们相识在大学", text(kept.get(1), R.id.textview_title));
    }
}
