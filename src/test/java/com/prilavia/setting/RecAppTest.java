/*
 * Tests the recommended-apps screen. Its list is loaded from the test server, each row's icon is
 * fetched after the list appears, and a row's download button opens its download address in a
 * browser. The second test points the server URL property at a closed port to force the failure
 * state. It restores the URL before tapping retry, so the retry loads the real list.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecAppTest extends AppTest {

    /**
     * Reads the title text of the row at the given position, using the row helper to get the row's
     * view.
     */
    static String name(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.app_title)).getText().toString();
    }

    @Test
    public void recommendedAppsAreListedAndOpenTheirDownloadInTheBrowser() {
        MoreActivity hub = MoreTest.openHub(newCouple("阿青", "青的婚礼"));
        hub.findViewById(R.id.more_item_rec).performClick();
        RecApp apps = next(RecApp.class);
        ListView list = (ListView) apps.findViewById(R.id.weddingList);
        // The adapter is set only when the fetch returns, so asserting the count before this would
        // see an empty list.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        assertEquals("婚礼记账本", name(list, 0));
        assertEquals("蜜月旅行指南", name(list, 1));
        ImageView icon = (ImageView) row(list, 1).findViewById(R.id.image);
        // Icons load after the rows, so the test waits until row 1 holds a BitmapDrawable 48
        // pixels wide before using its download button.
        waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);
        row(list, 1).findViewById(R.id.download).performClick();
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://apps.example/download/honeymoon.apk", browse.getDataString());
        // The started intent must be a browsable ACTION_VIEW on the download address, not a screen
        // inside the app.
        assertTrue(browse.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void anUnreachableServerOffersARetry() {
        MoreActivity hub = MoreTest.openHub(newCouple("阿蓝", "蓝的婚礼"));
        // Nothing listens on port 1 of the loopback address, so the request fails. The property
        // must be set before the click, because the screen reads it when it loads.
        System.setProperty("marry.server.url", "http://127.0.0.1:1");
        RecApp apps;
        try {
            hub.findViewById(R.id.more_item_rec).performClick();
            apps = next(RecApp.class);
            waitUntil(() -> apps.findViewById(R.id.state_btn) != null && apps.findViewById(R.id.state_btn).isShown());
        } finally {
            System.setProperty("marry.server.url", server.baseUrl());
        }
        assertEquals("加载失败，点击重试", MoreTest.text(apps, R.id.state_btn));
        apps.findViewById(R.id.state_btn).performClick();
        ListView list = (ListView) apps.findViewById(R.id.weddingList);
        // After a successful retry the state button is removed from the layout entirely, so
        // findViewById returns null rather than a hidden view.
        waitUntil(() -> list.getAdapter() != null && apps.findViewById(R.id.state_btn) == null);
        assertEquals(2, list.getCount());
    }
}
