/*
 * Tests for the About screen reached from the "more" hub. They check the version notes fetched
 * from the server and the manual update check. They also check that five quick taps on the version
 * row open TestActivity, while slower taps open nothing.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.marry.R;
import com.prilavia.marry.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTest {

    /**
     * Opens About from the hub of a freshly created couple.
     */
    static About openAbout() {
        // The notes are fetched once per run of the app (AppGlobals.aboutText keeps them).
        AppGlobals.aboutText = null;
        MoreActivity hub = MoreTest.openHub(newCouple("阿紫", "紫的婚礼"));
        hub.findViewById(R.id.more_item_about).performClick();
        return next(About.class);
    }

    /**
     * Sleeps pause milliseconds before each of the given number of taps, so pause sets the real
     * time between taps.
     */
    static void tapVersion(About about, int times, long pause) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(pause);
            about.findViewById(R.id.updateRl).performClick();
        }
    }

    @Test
    public void aboutShowsTheVersionNotesAndChecksForUpdates() {
        About about = openAbout();
        assertTrue(MoreTest.text(about, R.id.aboutText), MoreTest.text(about, R.id.aboutText).contains("1.0"));
        // The version notes load asynchronously and are compared only once the text is non-empty.
        waitUntil(() -> MoreTest.text(about, R.id.version_txt).length() > 0);
        assertEquals("婚礼相册 1.0\n1. 婚礼主页、照片墙和恋爱里程碑\n2. 邀请亲友加入婚礼，一起分享照片", MoreTest.text(about, R.id.version_txt));
        about.findViewById(R.id.checkVersion).performClick();
        waitUntil(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rapidTapsOnTheVersionOpenTheTestScreenAndSlowOnesDoNot() throws InterruptedException {
        About about = openAbout();
        tapVersion(about, 4, 600);
        // Four taps 600 ms apart must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Five taps 20 ms apart open the test screen, whose header begins with the version code
        // and name.
        tapVersion(about, 5, 20);
        TestActivity test = next(TestActivity.class);
        String info = MoreTest.text(test, R.id.tv_info_header);
        assertTrue(info, info.startsWith("VersionCode：1\nVersionName：1.0"));
    }
}
