/*
 * Tests for FeedbackActivity opened from the "more" hub. The submit helper fills both fields and
 * taps submit. One test shows that blank content or a blank contact is refused with a toast, while
 * a complete form is sent to the server and closes the screen. The other test shows that the FAQ
 * opens in the in-app web view and that the hotline row starts the dialler with the number it
 * displays.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTest {

    /**
     * Fills the feedback and contact fields and taps submit, without waiting for any result.
     */
    static void submit(FeedbackActivity screen, String content, String contact) {
        ((EditText) screen.findViewById(R.id.txt_feedback)).setText(content);
        ((EditText) screen.findViewById(R.id.txt_address)).setText(contact);
        screen.findViewById(R.id.feedbackSubmit).performClick();
    }

    @Test
    public void feedbackNeedsTextAndContactThenReachesTheStaff() {
        Account couple = newCouple("阿红", "红的婚礼");
        MoreActivity hub = MoreTest.openHub(couple);
        hub.findViewById(R.id.more_item_feedback).performClick();
        FeedbackActivity screen = next(FeedbackActivity.class);
        // Content made only of spaces counts as empty, so a trimmed check runs before anything is
        // sent.
        submit(screen, "  ", "13900000000");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A contact of one space is refused in the same way.
        submit(screen, "相册加载有点慢", " ");
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen stays open.
        assertFalse(screen.isFinishing());

        submit(screen, "相册加载有点慢", "hong@example.com");
        waitUntil(screen::isFinishing);
        assertEquals("已提交给我们的工作人员，谢谢你的反馈", ShadowToast.getTextOfLatestToast());
        // The server received exactly this body (uid, address, content) and answered with type
        // "2".
        assertTrue(server.log().contains("feedback {\"uid\":\"" + couple.uid
                + "\",\"address\":\"hong@example.com\",\"content\":\"相册加载有点慢\"} -> {\"type\":\"2\"}"));
    }

    @Test
    public void questionsOpenInTheAppAndTheHotlineInTheDialler() {
        MoreActivity hub = MoreTest.openHub(newCouple("阿绿", "绿的婚礼"));
        hub.findViewById(R.id.more_item_feedback).performClick();
        FeedbackActivity screen = next(FeedbackActivity.class);
        screen.findViewById(R.id.feedbackFAQ).performClick();
        WebViewActivity faq = next(WebViewActivity.class);
        // The FAQ row loads this page in WebViewActivity's web view.
        assertEquals("http://m.app.example/about/question", shadowOf(faq.webView).getLastLoadedUrl());
        screen.findViewById(R.id.feedbackPhone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the end of the hotline row's text, so the label can precede it.
        assertTrue(((TextView) screen.findViewById(R.id.feedbackPhone)).getText().toString()
                .endsWith(dial.getData().getSchemeSpecificPart()));
    }
}
