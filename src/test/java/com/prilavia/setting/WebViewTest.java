/*
 * Tests WebViewActivity opened from a clicked push whose custom content is an open_url message.
 * The push supplies the title and URL, server pages load inside the app with JavaScript on, and
 * followed links stay in the same WebView. Back goes through WebView history before it closes the
 * screen. The second test covers a page that never finishes, which shows a timeout message once
 * the clock passes the limit. It also covers an intent with no URL, which shows an empty message
 * and creates no WebView.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushManager;
import com.prilavia.AppTest;
import com.prilavia.marry.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends AppTest {

    /** The page the pushed link names, fetched as the WebView would: its HTML. */
    static String fetch(String url) throws Exception {
        // fetch requires a 200 response with an HTML content type before it reads the body as
        // UTF-8, and try-with-resources closes the stream.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static WebViewActivity openPushedLink(String url, String title) {
        // With clicked true, deliver broadcasts the notification click straight to the app's
        // receiver. The custom content carries the url and title under key2.
        PushManager.deliver(RuntimeEnvironment.getApplication(), true, "活动", "",
                "{\"msg_key\":\"open_url\",\"key2\":{\"url\":\"" + url + "\",\"title\":\"" + title + "\"}}");
        waitUntil(() -> true);
        return next(WebViewActivity.class);
    }

    @Test
    public void aPushedPageOfTheServerLoadsInTheAppAndItsLinksStayThere() throws Exception {
        signIn(newCouple("阿金", "金的婚礼"));
        String coupon = server.baseUrl() + "/seed/coupon.html";
        // The link spells the dot as %2E, and the test expects the decoded coupon.html address to
        // load, so the screen decodes the URL before loading it.
        WebViewActivity page = openPushedLink(server.baseUrl() + "/seed/coupon%2Ehtml", "优惠活动");
        assertEquals("优惠活动", MoreTest.title(page));
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(coupon, web.getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // The WebView under Robolectric records the URL but loads nothing, so fetch confirms the
        // server really serves that page.
        assertTrue(fetch(coupon).contains("优惠券"));
        // The loading view stays until onPageFinished runs, which the test then calls by hand.
        assertTrue(page.findViewById(R.id.state_default) != null);
        web.getWebViewClient().onPageFinished(page.webView, coupon);
        assertNull(page.findViewById(R.id.state_default));

        String free = server.baseUrl() + "/seed/free.html";
        // The client handles the link itself: the URL loads in the same WebView and no activity is
        // started.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, free);
        assertEquals(free, web.getLastLoadedUrl());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // setCanGoBack stands for WebView history: with history, back stays on the screen; without
        // it, back finishes the activity.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatNeverLoadsTimesOutAndNoAddressShowsNothing() {
        signIn(newCouple("阿银", "银的婚礼"));
        // An empty title falls back to a default title, and port 1 never answers, so the page
        // never finishes.
        WebViewActivity page = openPushedLink("http://127.0.0.1:1/never.html", "");
        assertEquals("婚礼相册3g页面", MoreTest.title(page));
        // Advancing the main looper by 41 seconds passes the screen's load limit, and the timeout
        // message replaces the loading view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("联网超时，未获取到相关页面", MoreTest.text(page, R.id.state_message));

        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        assertEquals("没有可显示的页面~~", MoreTest.text(empty, R.id.state_message));
        assertNull(empty.webView);
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }
}
