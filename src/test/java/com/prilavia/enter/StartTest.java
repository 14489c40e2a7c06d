/*
 * With no signed-in account, starting the main page finishes it at once and opens the guide page.
 * Its entries couple_join, guests_join, browse_biz and exisit_account_login must each be visible,
 * shown and clickable. The sign-in entry must also carry a label.
 */
package com.prilavia.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void signedOutStartLandsOnGuidePageWithItsFourChoices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        GuidePage guide = next(GuidePage.class);
        for (int id : new int[] {R.id.couple_join, R.id.guests_join, R.id.browse_biz, R.id.exisit_account_login}) {
            View choice = guide.findViewById(id);
            assertEquals(View.VISIBLE, choice.getVisibility());
            // isShown also needs every parent to be visible, which VISIBLE on the view alone does
            // not prove.
            assertTrue(choice.isShown());
            assertTrue(choice.hasOnClickListeners());
        }
        assertTrue(((TextView) guide.findViewById(R.id.exisit_account_login)).getText().length() > 0);
    }
}
