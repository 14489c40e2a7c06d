/*
 * Drives the budget screens reached from the main page's more menu under Robolectric against the
 * seeded backend. openBudget signs in, suppresses the start-up ad and opens BudgetList; the
 * screens BudgetList starts (CreateBudget, BudgetAddPage, BudgetEditPage, BudgetEditTotal) are
 * finished through their done button, and returnTo hands their result back so the list refreshes.
 * The tests cover the first total being shared out over four items, adding, editing and deleting
 * items, changing the total, server failures that keep the page open, and reopening the list to
 * show that the server kept every change.
 */
package com.prilavia.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The budget list, opened from the main page's header menu, and the four budget screens it starts. */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest extends AppTest {

    /** Signs in, opens the own wedding page and picks 婚礼预算 in the header's more menu. */
    private static BudgetList openBudget(Account couple) {
        // The budget belongs to the signed-in couple's wedding, so signing in has to come before
        // the main page is built.
        signIn(couple);
        // The start-up ad would open over the budget screens half a second in.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference_1", 0).edit().putString("showAd", "never").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The more button only appears once the own wedding page has loaded, so it is awaited
        // before the tap.
        waitUntil(() -> main.findViewById(R.id.divider_4) != null && main.findViewById(R.id.divider_4).isShown());
        main.findViewById(R.id.divider_4).performClick();
        // The menu list is the first child of the option dialog's list container; position 2 is
        // asserted to be 婚礼预算 before it is picked.
        ListView menu = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        assertEquals("婚礼预算", menu.getAdapter().getItem(2));
        menu.performItemClick(null, 2, 2);
        return next(BudgetList.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void done(Activity activity) {
        // topMenuContainer is the done button of the top bar on each budget screen.
        activity.findViewById(R.id.topMenuContainer).performClick();
    }

    /** Waits for the screen to finish and hands its result to the list. */
    private static void returnTo(BudgetList list, Activity screen) {
        waitUntil(screen::isFinishing);
        // The finished screen's result has to be handed to the list explicitly, since nothing here
        // delivers it on its own; without this the list would not refresh.
        giveResult(list, screen);
    }

    private static CheckBox reminder(Activity page) {
        // The reminder checkbox sits inside the is_need_alarm row, so it is found through that
        // row.
        return (CheckBox) page.findViewById(R.id.is_need_alarm).findViewById(R.id.alarn_checkBox);
    }

    private static String row(BudgetList list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.budget_list);
        // Adapter position 0 is taken by a leading row, so item n is read at position n+1.
        View row = rows.getAdapter().getView(position + 1, null, rows);
        return ((TextView) row.findViewById(R.id.budget_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.budget_item)).getText();
    }

    @Test
    public void firstTotalIsSharedOutThenAnItemIsAdded() {
        Account couple = newCouple("阿强", "强的婚礼");
        BudgetList list = openBudget(couple);
        CreateBudget create = next(CreateBudget.class);
        // A new couple has no budget yet, so the list starts CreateBudget, whose title shows the
        // city's budget as 0元 until a total is entered.
        waitUntil(() -> text(create, R.id.txt_title).equals("北京市婚礼预算：0元"));
        type(create, R.id.total_budget, "50000");
        done(create);
        returnTo(list, create);
        assertEquals("总预算：50000元", text(list, R.id.budget_totle_money));
        // The first total is shared out over four default items: 50000 gives 婚宴酒席 20000.
        assertEquals(4, list.items.size());
        assertEquals("婚宴酒席 预算20000元，已花费0元", row(list, 0));

        list.findViewById(R.id.topMenuContainer).performClick();
        BudgetAddPage add = next(BudgetAddPage.class);
        done(add);
        assertEquals("请填写预算名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_input, "花艺");
        done(add);
        assertEquals("请选择预算类别", ShadowToast.getTextOfLatestToast());
        // The category popup's second child picks a category, which clears the category check and
        // leaves only the amount check.
        add.findViewById(R.id.category).performClick();
        ((LinearLayout) add.categoryPopup.getContentView()).getChildAt(1).performClick();
        done(add);
        assertEquals("请填写本项预算额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.budget_input, "3000");
        reminder(add).setChecked(false);
        // With the server out of reach the add fails: the loading dialog goes and the page stays for another try.
        offline(() -> done(add), () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
        done(add);
        returnTo(list, add);
        assertEquals("花艺 预算3000元，已花费0元", row(list, 4));

        // The server kept both: the list opened again reads them back.
        BudgetList again = openBudget(couple);
        waitUntil(() -> again.items.size() == 5);
        assertEquals("花艺 预算3000元，已花费0元", row(again, 4));
        assertEquals("共5项", text(again, R.id.budget_count));
        ((ListView) again.findViewById(R.id.budget_list)).performItemClick(null, 5, 5);
        assertFalse(reminder(next(BudgetEditPage.class)).isChecked());
    }

    @Test
    public void itemsAreEditedAndDeletedAndTheTotalChanged() {
        Account couple = newCouple("阿伟", "伟的婚礼");
        // Assigning a total through the API before opening makes the list show the four items
        // directly instead of starting CreateBudget.
        MarryApi.getInstance(RuntimeEnvironment.getApplication()).assignedBudget("{\"uid\":\"" + couple.uid
                + "\",\"wed_id\":\"" + couple.wedId + "\",\"budget_money\":\"10000000\",\"nameArray\":\"\"}");
        BudgetList list = openBudget(couple);
        waitUntil(() -> list.items.size() == 4);
        ListView rows = (ListView) list.findViewById(R.id.budget_list);

        rows.performItemClick(null, 1, 1);
        BudgetEditPage edit = next(BudgetEditPage.class);
        type(edit, R.id.cost_input, "12000");
        assertTrue(reminder(edit).isChecked());
        reminder(edit).setChecked(false);
        // A failed save or delete closes the loading dialog, says so and keeps the page.
        offline(() -> done(edit), () -> ShadowToast.showedToast("保存失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        done(edit);
        returnTo(list, edit);
        assertEquals("婚宴酒席 预算40000元，已花费12000元", row(list, 0));
        assertEquals("已花费：12000元", text(list, R.id.budget_current_money));

        // Position 2 is the second item; after it is deleted, the next item, 婚纱摄影, moves up to
        // item 1.
        rows.performItemClick(null, 2, 2);
        BudgetEditPage delete = next(BudgetEditPage.class);
        delete.findViewById(R.id.btn_submit).performClick();
        offline(() -> ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick(),
                () -> ShadowToast.showedToast("操作失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(delete.isFinishing());
        delete.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        returnTo(list, delete);
        assertEquals("预算项已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("婚纱摄影 预算15000元，已花费0元", row(list, 1));

        list.findViewById(R.id.edit_budget).performClick();
        BudgetEditTotal total = next(BudgetEditTotal.class);
        // The total screen shows the current total in its read-only row, and an empty new total is
        // refused with a toast.
        assertEquals("¥88000", ((TextView) total.findViewById(R.id.budget_input).findViewById(R.id.right_text)).getText().toString());
        done(total);
        assertEquals("请填写全部预算", ShadowToast.getTextOfLatestToast());
        type(total, R.id.total_budget_input, "50000");
        done(total);
        // A new total needs confirming; setting 50000 reshares the items, so 婚宴酒席 drops from 40000
        // to 20000 while its 12000 spent stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        returnTo(list, total);
        assertEquals("总预算：50000元", text(list, R.id.budget_totle_money));
        assertEquals("婚宴酒席 预算20000元，已花费12000元", row(list, 0));

        BudgetList again = openBudget(couple);
        // Reopened, the list reads three items back from the server, the deleted one gone and the
        // edit kept.
        waitUntil(() -> again.items.size() == 3);
        assertEquals("婚宴酒席 预算20000元，已花费12000元", row(again, 0));
        ((ListView) again.findViewById(R.id.budget_list)).performItemClick(null, 1, 1);
        assertFalse(reminder(next(BudgetEditPage.class)).isChecked());
    }

    @Test
    public void anEmptyFirstTotalCountsAsZero() {
        // A cleared total is taken as 0 rather than refused, and the four default items are still
        // created.
        BudgetList list = openBudget(newCouple("阿明", "明的婚礼"));
        CreateBudget create = next(CreateBudget.class);
        waitUntil(() -> text(create, R.id.txt_title).equals("北京市婚礼预算：0元"));
        assertEquals("0", text(create, R.id.total_budget));
        type(create, R.id.total_budget, "");
        done(create);
        returnTo(list, create);
        assertEquals("总预算：0元", text(list, R.id.budget_totle_money));
        assertEquals(4, list.items.size());
    }
}
