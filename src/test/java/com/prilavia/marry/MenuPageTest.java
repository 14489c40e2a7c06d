/*
 * Covers MenuPage, the list of weddings a user owns, has joined and follows, opened from the
 * wedding page's top-left icon. openMenu waits for the page title, taps the icon, then waits until
 * the list has the expected row count and second-row wedding name. The tests then tap parts of the
 * rows and read the launched intents from Robolectric's queue. A couple sees their own wedding in
 * row 0, while a guest with no wedding gets a create entry there instead.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.createWedding.CreateWedFirst;
import com.prilavia.join.FindWeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The wedding management menu (MenuPage), from the wedding page's menu icon. */
@RunWith(RobolectricTestRunner.class)
public class MenuPageTest extends AppTest {

    /** The menu the wedding page's back icon (a menu icon once the wedding shows) opens, once its second row shows the wedding. */
    static MenuPage openMenu(MainActivity main, int rows, String secondRow) {
        // An empty title means the wedding has not loaded yet, so the icon is tapped only after it
        // has text.
        waitUntil(() -> main.mainFragment.getView() != null
                && ((TextView) main.mainFragment.getView().findViewById(R.id.topTitle)).getText().length() > 0);
        main.mainFragment.getView().findViewById(R.id.backBtnImg).performClick();
        MenuPage menu = next(MenuPage.class);
        ListView list = (ListView) menu.findViewById(R.id.list);
        // the rows cached from an earlier load show first; wait for this user's
        waitUntil(() -> list.getCount() == rows
                && secondRow.equals(((TextView) row(list, 1).findViewById(R.id.wed_info_join_text)).getText().toString()));
        return menu;
    }

    static Intent opened() {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive launches in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCoupleSeesTheirWeddingThoseJoinedAndFollowedAndOpensThem() {
        Account joined = newCouple("阿明", "他们的婚礼");
        Account followed = newCouple("阿亮", "关注的婚礼");
        Account couple = newCouple("阿杰", "自己的婚礼");
        // The join and the follow are made through the API before sign-in, so the menu's first
        // load already has all three sections.
        api().applyJoinWed("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + joined.wedId + "\",\"isEqual\":\"1\"}");
        api().focusWed("{\"uid\":\"" + couple.uid + "\",\"focus_wed_id\":\"" + followed.wedId + "\"}");
        signIn(couple);
        MenuPage menu = openMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), 3, SelectWedTest.wedName(joined));
        ListView list = (ListView) menu.findViewById(R.id.list);
        TextView own = (TextView) row(list, 0).findViewById(R.id.wed_info_join_text);
        assertEquals(SelectWedTest.wedName(couple), own.getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wed_info_none_wedding_text).getVisibility());
        assertEquals("我加入的婚礼相册", ((TextView) row(list, 1).findViewById(R.id.wed_count)).getText().toString());
        assertEquals("我关注的婚礼相册", ((TextView) row(list, 2).findViewById(R.id.wed_count)).getText().toString());

        // Each opened() call must follow exactly one tap; an extra or missing launch would pair
        // the intents with the wrong rows.
        row(list, 2).findViewById(R.id.icon_images).performClick();
        Intent open = opened();
        assertEquals(24, open.getIntExtra("show_type", 0));
        assertEquals(followed.wedId, open.getStringExtra("wed_id"));
        row(list, 1).findViewById(R.id.icon_images).performClick();
        assertEquals(22, opened().getIntExtra("show_type", 0));
        own.performClick();
        open = opened();
        assertEquals(21, open.getIntExtra("show_type", 0));
        assertEquals(couple.wedId, open.getStringExtra("wed_id"));
        // Tapping the joined section's name leads to FindWeds rather than to a wedding page.
        row(list, 1).findViewById(R.id.wed_name).performClick();
        next(FindWeds.class);
    }

    @Test
    public void aGuestWithoutAWeddingIsOfferedToCreateOneAndSeesAnEmptyFollowedSection() {
        Account joined = newCouple("阿明", "亲友的婚礼");
        Account guest = SelectWedTest.guestOf(joined);
        SelectWed select = SelectWedTest.openSelectWed(guest, 2);
        // The guest enters the joined wedding from SelectWed, and the menu is opened on the
        // MainActivity that this tap starts.
        SelectWedTest.rowOf(select.weddingList, SelectWedTest.wedName(joined)).findViewById(R.id.itemContainer).performClick();
        MenuPage menu = openMenu(next(MainActivity.class), 3, SelectWedTest.wedName(joined));
        ListView list = (ListView) menu.findViewById(R.id.list);
        // Without a wedding of its own, row 0 hides the name text, and row 2 keeps its header but
        // hides the followed-wedding icon.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.wed_info_join_text).getVisibility());
        assertEquals("我关注的婚礼相册", ((TextView) row(list, 2).findViewById(R.id.wed_count)).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.icon_images).getVisibility());
        row(list, 0).findViewById(R.id.wed_info_none_wedding_text).performClick();
        CreateWedFirst first = next(CreateWedFirst.class);
        assertEquals(20, first.getIntent().getIntExtra("from_where", 0));
    }
}
