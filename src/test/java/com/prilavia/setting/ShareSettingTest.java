/*
 * Tests the auto-share settings screen, whose rows are the children of item_container, each
 * holding a checkbox and a label. Ticking rows 1 to 3 sets three share flags in UserUtils and
 * stores tokens for the two that need authorising. A reopened screen shows all three ticked.
 * Unticking a row clears its flag at once.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareSettingTest extends AppTest {

    /**
     * Rows are found by their child position in item_container; this test never touches row 0.
     */
    static CheckBox box(ShareSettingActivity screen, int row) {
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.item_container);
        return (CheckBox) rows.getChildAt(row).findViewById(R.id.item_checkbox);
    }

    static String label(ShareSettingActivity screen, int row) {
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.item_container);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.item_text)).getText().toString();
    }

    @Test
    public void autoShareChoicesAuthoriseWhereNeededAndAreKept() {
        UserSetting settings = SettingsTest.openSettings(newCouple("阿彩", "彩的婚礼"));
        settings.findViewById(R.id.layout_feedback).performClick();
        ShareSettingActivity screen = next(ShareSettingActivity.class);
        assertEquals("微信好友", label(screen, 1));
        for (int row = 1; row <= 3; row++) {
            assertFalse(box(screen, row).isChecked());
            box(screen, row).performClick();
        }
        // Two of the flags are set only after an authorisation step finishes, so the test waits
        // for them; the third is checked right after.
        waitUntil(() -> UserUtils.isDefaultShareQzone(screen) && UserUtils.isDefaultShareWeibo(screen));
        assertTrue(UserUtils.isDefaultShareWeixinTimeLine(screen));
        // Non-empty tokens show that the authorisation results were stored.
        assertFalse(UserUtils.getQQToken(screen).isEmpty());
        assertFalse(UserUtils.getWeiboToken(screen).isEmpty());

        settings.findViewById(R.id.layout_feedback).performClick();
        ShareSettingActivity again = next(ShareSettingActivity.class);
        for (int row = 1; row <= 3; row++) {
            assertTrue(box(again, row).isChecked());
        }
        // Unticking row 3 clears the flag asserted next with no wait, so the change is
        // synchronous.
        box(again, 3).performClick();
        assertFalse(UserUtils.isDefaultShareWeibo(again));
        // Qzone, once authorised, is switched back on at once.
        box(again, 1).performClick();
        assertFalse(UserUtils.isDefaultShareQzone(again));
        // Ticking again is also asserted with no wait, since no new authorisation is needed.
        box(again, 1).performClick();
        assertTrue(UserUtils.isDefaultShareQzone(again));
    }
}
