/*
 * Checks both ways the app sends the user to its market page to rate it: the grade row in the
 * profile hub, and the prompt that ShowActivityDialog shows for type 3. MARKET is the view intent
 * both paths should start, naming the app's own package.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.prilavia.AppTest;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends AppTest {

    /**
     * The same intent is used to register a matching activity and to compare the data URI of what
     * was started.
     */
    static final Intent MARKET = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prilavia.marry"));

    @Test
    public void gradeRowOpensTheMarketOnTheAppsPageOrSaysThereIsNone() {
        MoreActivity hub = MoreTest.openHub(newCouple("阿星", "星的婚礼"));
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // on a device with no market. The hub turns that failure into a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        hub.findViewById(R.id.more_item_grade).performClick();
        assertEquals("无法连接应用市场！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Registering a ResolveInfo for MARKET makes the intent resolvable, so the second click
        // really starts it. Any package and class name will do, since only the presence of a match
        // counts.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "Details";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(MARKET, market);
        hub.findViewById(R.id.more_item_grade).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MARKET.getData(), started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
    }

    @Test
    public void monthlyPromptSendsToTheMarketAndCloses() {
        ShowActivityDialog prompt = Robolectric.buildActivity(ShowActivityDialog.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowActivityDialog.class).putExtra("type", 3)).setup().get();
        // Here the negative button is the one that opens the market, after which the prompt
        // activity finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_negative_button).performClick();
        assertEquals(MARKET.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(true, prompt.isFinishing());
    }
}
