/*
 * Drives the share flows of a wedding's home page through Robolectric. Each test makes a couple,
 * opens their picture wall with PicWallTest.wall and opens the share dialog with shareDialog,
 * checking each tab's text with label before clicking it. The Weibo tab leads to a ShareActivity
 * whose send button is checked against the toasts and the status that reaches the server's log.
 * The other tabs and the story screen's toggles are checked by the toasts they raise and the QQ
 * token they leave stored.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.ShareActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to Weibo, WeChat and QQ, from the wedding's page and after a post. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    /** The share dialog of the wedding's home page, from its title bar's menu button. */
    static Dialog shareDialog(MainActivity main) {
        // The click goes to the main fragment's view, so the fragment must already be laid out;
        // the dialog returned is whichever was shown last.
        main.mainFragment.getView().findViewById(R.id.topMenuContainer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the option_text label inside the given tab, so a test can confirm which service a tab
     * belongs to before clicking it.
     */
    static String label(Dialog dialog, int tab) {
        return ((TextView) dialog.findViewById(tab).findViewById(R.id.option_text)).getText().toString();
    }

    @Test
    public void theWeddingPageIsSharedAsAWeiboStatusTheUserEdits() {
        Account groom = newCouple("阿明", "明的婚礼");
        MainActivity main = PicWallTest.wall(groom);
        Dialog dialog = shareDialog(main);
        assertEquals(main.getString(R.string.share_weibo), label(dialog, R.id.option_dialog_tab_1));
        dialog.findViewById(R.id.option_dialog_tab_1).performClick();
        // ShareActivity may be started after the click returns, so this polls with peek, which
        // leaves the intent in place for next to take.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShareActivity share = next(ShareActivity.class);
        EditText text = share.findViewById(R.id.contentEdit);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("想看阿明和TA的婚礼主页"));
        // A single space counts as empty: the send is refused with a toast and the screen stays
        // open for the second try.
        text.setText(" ");
        share.findViewById(R.id.sendBtn).performClick();
        assertEquals("分享内容不可为空！", ShadowToast.getTextOfLatestToast());
        text.setText("我们的婚礼相册开通了");
        share.findViewById(R.id.sendBtn).performClick();
        waitUntil(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The expected log entry names the endpoint and the exact posted text, followed by a reply
        // that starts with an id, so it proves the edited text was sent and the prefilled one was
        // not.
        assertTrue(server.log().toString().contains("weibo /2/statuses/update.json 我们的婚礼相册开通了 -> {\"id\""));
    }

    @Test
    public void aStoryPostedWithWeiboAndQqOnIsSharedThere() {
        Account groom = newCouple("阿亮", "亮的婚礼");
        MainActivity main = PicWallTest.wall(groom);
        PicWallTest.plusMenu(main, R.id.menu_3);
        SendToPicWall send = next(SendToPicWall.class);
        send.findViewById(R.id.share_weibo).performClick();
        send.findViewById(R.id.share_qq).performClick();
        // Both toggles may finish in the background; the story is sent only after both flags are
        // set, so it goes to both services.
        waitUntil(() -> send.weiboShared && send.qqShared);
        ((EditText) send.findViewById(R.id.photowall_name_edit)).setText("他在海边求婚");
        send.findViewById(R.id.topMenuContainer).performClick();
        waitUntil(() -> server.log().toString().contains("weibo /2/statuses/update.json “他在海边求婚”--查看更多阿亮和TA的婚礼"));
        // Turning QQ on leaves a stored QQ token behind.
        assertTrue(UserUtils.getQQToken(main).length() > 0);
    }

    @Test
    public void theWeddingPageGoesToWechatAndQqThroughTheirSdks() {
        Account groom = newCouple("阿东", "东的婚礼");
        MainActivity main = PicWallTest.wall(groom);
        // Tabs and labels are paired by index, and tab 4 comes before tab 3, so pass 1 pairs
        // option_dialog_tab_4 with share_haoyou.
        int[] tabs = {R.id.option_dialog_tab_2, R.id.option_dialog_tab_4, R.id.option_dialog_tab_3};
        int[] labels = {R.string.share_pengyouquan, R.string.share_haoyou, R.string.share_qq_haoyou};
        for (int i = 0; i < tabs.length; i++) {
            Dialog dialog = shareDialog(main);
            assertEquals(main.getString(labels[i]), label(dialog, tabs[i]));
            dialog.findViewById(tabs[i]).performClick();
            // Each click must dismiss the dialog, so the next pass opens a fresh one through
            // shareDialog.
            assertTrue(!dialog.isShowing());
        }
        // Waits for three toasts in all and a stored QQ token before checking that none of the
        // toasts reported a failure.
        waitUntil(() -> UserUtils.getQQToken(main).length() > 0 && ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.showedToast("处理中……"));
        assertTrue(!ShadowToast.showedToast("分享失败，请稍后重试！"));
    }

    @Test
    public void withTheWeddingsCoverAStatusNeedsNoTextAndCarriesThePicture() throws Exception {
        Account groom = newCouple("阿伟", "伟的婚礼");
        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cover);
        // Sets the wedding's cover directly through the API client, so the share screen has a
        // picture to attach; the url in the reply is what the status must carry.
        String replaced = MarryApi.getInstance(RuntimeEnvironment.getApplication()).replaceMainBg(cover,
                "{\"uid\":\"" + groom.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"length\":\"" + cover.length() + "\"}");
        String coverUrl = CommonUtils.getJsonString(replaced, "url");
        shareDialog(PicWallTest.wall(groom)).findViewById(R.id.option_dialog_tab_1).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShareActivity share = next(ShareActivity.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.picView).getVisibility());
        ((EditText) share.findViewById(R.id.contentEdit)).setText("");
        share.findViewById(R.id.sendBtn).performClick();
        waitUntil(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().toString().contains(
                "weibo /2/statuses/upload_url_text.json 两个人的婚礼,所有人的回忆 [" + coverUrl + "] -> {\"id\""));
    }
}
