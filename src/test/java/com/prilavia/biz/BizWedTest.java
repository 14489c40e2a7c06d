package com.prilavia.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.marry.BizWedActivity;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BizWedTest extends AppTest {

    static String shown(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void browse() {
        signIn(newCouple("阿明", "海边婚礼"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_2).performClick();
        BizWedActivity biz = next(BizWedActivity.class);
        ListView[] lists = new ListView[2];
        waitUntil(() -> server.log().stream().anyMatch(l -> l.startsWith("get_latest_biz_weds")));
        for (int i = 0; i < 5; i++) { waitUntil(() -> true); try { Thread.sleep(200);} catch (Exception e) {} }
        System.out.println("SHOWN: " + shown(biz.getWindow().getDecorView()));
        ViewGroup pager = (ViewGroup) biz.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.footerListView);
            System.out.println("PAGE " + i + " children " + list.getChildCount() + " adapter " + list.getAdapter() + " " + (list.getAdapter() == null ? 0 : list.getAdapter().getCount()) + " h=" + list.getHeight());
        }
    }
}
