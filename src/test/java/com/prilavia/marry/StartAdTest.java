/*
 * Checks that a start-up ad screen comes up over the wedding page for a signed-in couple, and that
 * only following its link keeps it from coming back. start builds MainActivity and advances the
 * main looper so the ad can appear. Each test then calls start a second time to see whether the ad
 * returns.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prilavia.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up ad over the wedding page, until its link has been followed once. */
@RunWith(RobolectricTestRunner.class)
public class StartAdTest extends AppTest {

    /** Starts the wedding page and lets the half second before the ad pass. */
    private static void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ad is started only after a delay, so the looper clock must move forward before
        // anything started can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void followingTheAdOpensItsLinkAndTheAdNeverShowsAgain() {
        signIn(newCouple("阿广", "广告"));
        start();
        ShowAdPage ad = next(ShowAdPage.class);
        assertTrue(ad.findViewById(R.id.imageView_backround).isShown());
        ad.findViewById(R.id.imageView_backround).performClick();
        // Tapping the picture hands its link to a browser as an ACTION_VIEW intent and finishes
        // the ad.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://ads.example", browser.getDataString());
        assertTrue(ad.isFinishing());
        start();
        // On the second start nothing is started at all, so the ad stays away once its link was
        // followed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closingTheAdKeepsItForTheNextStart() {
        signIn(newCouple("阿关", "关闭"));
        start();
        ShowAdPage ad = next(ShowAdPage.class);
        ad.findViewById(R.id.ad_cancel_icon).performClick();
        assertTrue(ad.isFinishing());
        // Closing starts no browser, unlike a tap on the picture.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        start();
        next(ShowAdPage.class);
    }
}
