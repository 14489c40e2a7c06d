/*
 * Checks reactions to wall posts from both sides. A guest joins a couple's wedding through the
 * API, picks it on SelectWed and lands on that wedding's wall, where posts are read by their place
 * in the list. The guest likes, unlikes and comments, and the couple's cloud messages are read
 * back through the API as a string of key types. The groom then replies on the wall and on
 * CommentList, whose result is handed back to the wall. A post deleted elsewhere is also liked
 * from its stale row to check that the like is refused.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Liking, commenting on and replying to a post, all its comments, and its author. */
@RunWith(RobolectricTestRunner.class)
public class PostReactionTest extends AppTest {

    /** A guest who joined the couple's wedding, signed in at the app's start and on that wedding's page, picked from SelectWed. */
    static MainActivity guestOnWall(Account couple, Account guest) {
        api().applyJoinWed("{\"uid\":\"" + guest.uid + "\",\"wed_id\":\"" + couple.wedId + "\",\"isEqual\":\"1\"}");
        // Two rows means the list's first row plus the one joined wedding.
        SelectWed select = SelectWedTest.openSelectWed(guest, 2);
        SelectWedTest.rowOf(select.weddingList, SelectWedTest.wedName(couple)).findViewById(R.id.itemContainer).performClick();
        // The wedding is started from the application's context, so its intent is read from the
        // application's shadow rather than from an activity's.
        return WedHomeTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The post's row on the wall, at its place (1 = the newest). */
    static View post(MainActivity main, int place) {
        // Adds one to the place before reading the list row, so place 1 reads list position 2.
        return row(main.mainFragment.listView, place + 1);
    }

    /** Writes into the wall's comment panel and sends it. */
    static void send(MainActivity main, String text) {
        View panel = main.findViewById(R.id.edit_layout);
        // The panel must already have been opened by tapping a post's comment button or a reply,
        // or the assertion fails.
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.inputComment)).setText(text);
        panel.findViewById(R.id.button).performClick();
    }

    /** The key types of the user's cloud messages, newest first. */
    static String messages(Account account) throws JSONException {
        // Reads at most 30 messages from the reply's message array, and appends each key_type
        // followed by a space. For example, a comment after a join gives "picwall_comment join_wed
        // ".
        JSONArray list = new JSONArray(CommonUtils.getJsonString(
                api().getCloudMessage("{\"uid\":\"" + account.uid + "\",\"limit\":\"30\"}"), "message"));
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            keys.append(list.getJSONObject(i).getString("key_type")).append(' ');
        }
        return keys.toString();
    }

    @Test
    public void aGuestLikesAndCommentsAPostAndOpensItsAuthor() throws JSONException {
        Account groom = newCouple("阿明", "明的婚礼");
        WedHomeTest.post(groom, groom.wedId, 0, "订婚");
        // The second post is newer, so 拍婚纱照 sits at place 1 and 订婚 at place 2.
        WedHomeTest.post(groom, groom.wedId, 1, "拍婚纱照");
        MainActivity main = guestOnWall(groom, newGuest("小王", "M"));
        post(main, 1).findViewById(R.id.textview_title_wall_admire).performClick();
        waitUntil(() -> WedHomeTest.text(post(main, 1), R.id.textview_title_wall_admire).equals("1"));
        post(main, 2).findViewById(R.id.textview_title_wall_admire).performClick();
        waitUntil(() -> WedHomeTest.text(post(main, 2), R.id.textview_title_wall_admire).equals("1"));
        post(main, 2).findViewById(R.id.textview_title_wall_admire).performClick();
        // A second tap on the same post withdraws the like, taking its count from 1 back to 0.
        waitUntil(() -> WedHomeTest.text(post(main, 2), R.id.textview_title_wall_admire).equals("0"));

        post(main, 1).findViewById(R.id.textview_comment).performClick();
        // Tapping the comment button opened the panel, so an empty send reaches the check and is
        // refused.
        send(main, "");
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        send(main, "恭喜恭喜");
        waitUntil(() -> texts(post(main, 1)).contains("我|恭喜恭喜|"));
        assertEquals("1", WedHomeTest.text(post(main, 1), R.id.textview_count_comments));
        // The groom's messages are, newest first: the comment, one picwall_hot for each of the two
        // likes (the withdrawn one included), then the guest's join.
        assertTrue(messages(groom).startsWith("picwall_comment picwall_hot picwall_hot join_wed"));

        // A wall opened afresh shows the server's state: the comment and the like on place 1 are
        // kept, and the withdrawn like on place 2 is gone.
        MainActivity kept = WedHomeTest.open(new Intent().putExtra("wed_id", groom.wedId).putExtra("show_type", 22));
        assertTrue(texts(post(kept, 1)).contains("恭喜恭喜|"));
        assertEquals("1", WedHomeTest.text(post(kept, 1), R.id.textview_title_wall_admire));
        assertEquals("0", WedHomeTest.text(post(kept, 2), R.id.textview_title_wall_admire));

        post(main, 1).findViewById(R.id.textView_title_wall_name).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent author = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(22, author.getIntExtra("show_type", 0));
        // Tapping the author's name starts MainActivity with the same show_type and wed_id used to
        // reopen the wall above.
        assertEquals(groom.wedId, author.getStringExtra("wed_id"));

        // The groom deletes 订婚 from another device; liking its stale row is refused and the loading dialog closes.
        api().deletePicWall("{\"uid\":\"" + groom.uid + "\",\"pic_wall_id\":\""
                + main.mainFragment.adapter.items.get(1).getPic_wall_id() + "\"}");
        post(main, 2).findViewById(R.id.textview_title_wall_admire).performClick();
        // The like shows a loading dialog straight away, and the dialog closes once the server
        // refuses the like.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains("正在赞……"));
        waitUntil(() -> !loading.isShowing());
        // The refused like leaves the stale row's count at 0.
        assertEquals("0", WedHomeTest.text(post(main, 2), R.id.textview_title_wall_admire));
    }

    @Test
    public void theGroomRepliesOnTheWallAndOnTheListOfAllComments() throws JSONException {
        Account groom = newCouple("阿亮", "亮的婚礼");
        WedHomeTest.post(groom, groom.wedId, 0, "订婚");
        Account guest = newGuest("小李", "M");
        MainActivity guestWall = guestOnWall(groom, guest);
        post(guestWall, 1).findViewById(R.id.textview_comment).performClick();
        send(guestWall, "真好");
        waitUntil(() -> WedHomeTest.text(post(guestWall, 1), R.id.textview_count_comments).equals("1"));

        signIn(groom);
        // The empty intent opens the signed-in groom's own wedding, where the guest's comment
        // already counts 1.
        MainActivity main = WedHomeTest.open(new Intent());
        ((ViewGroup) post(main, 1).findViewById(R.id.linearlayout_wedding_reply)).getChildAt(0).performClick();
        assertEquals("回复 小李：", ((EditText) main.findViewById(R.id.inputComment)).getHint().toString());
        send(main, "谢谢");
        waitUntil(() -> WedHomeTest.text(post(main, 1), R.id.textview_count_comments).equals("2"));
        // The full row text is the failure message, so a mismatch shows what the row actually
        // holds.
        assertTrue(texts(post(main, 1)), texts(post(main, 1)).contains("我|回复|小李|谢谢|"));

        post(main, 1).findViewById(R.id.textview_count_comments).performClick();
        // The count opens CommentList for a result, so the screen is built from the intent the
        // wall recorded for that request.
        CommentList all = Robolectric.buildActivity(CommentList.class, shadowOf(main).peekNextStartedActivityForResult().intent)
                .setup().get();
        ListView list = all.findViewById(R.id.comment_list);
        assertEquals("评论(2)", WedHomeTest.text(all.headerView, R.id.comment_count));
        all.findViewById(R.id.send_button).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        // Row 1 is the guest's comment; tapping it makes the next send a reply to 小李, as the hint
        // shows.
        row(list, 1).performClick();
        assertEquals("回复 小李：", all.commentEdit.getHint().toString());
        all.commentEdit.setText("欢迎来喝喜酒");
        all.findViewById(R.id.send_button).performClick();
        // 4 is the header plus three comments, so the header now reads 评论(3).
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("评论(3)", WedHomeTest.text(all.headerView, R.id.comment_count));
        assertEquals("小李", WedHomeTest.text(row(list, 3), R.id.be_replyed));
        all.finish();
        giveResult(main, all);
        // The count reads 3 straight after the result is handed back, with no wait for a reload.
        assertEquals("3", WedHomeTest.text(post(main, 1), R.id.textview_count_comments));
        // The guest's two newest messages are the groom's two replies, one sent from the wall and
        // one from the comment list.
        assertTrue(messages(guest).startsWith("picwall_comment picwall_comment "));
    }
}
