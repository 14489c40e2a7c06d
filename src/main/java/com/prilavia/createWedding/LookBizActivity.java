/*
 * Shows BizWedHomeFragment in the content frame, under a fixed tag so that only one copy exists.
 */
package com.prilavia.createWedding;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.marry.BizWedHomeFragment;
import com.prilavia.marry.R;

/**
 * 商家界面
 */
public class LookBizActivity extends BaseFragmentActivity {
    /**
     * 商家fragment
     */
    private BizWedHomeFragment bizFragment = null;
    /**
     * 商家fragment tag
     */
    private final String bizTag = "tag_biz";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.look_biz_activity);
        setTitle(R.string.biz_home_title);
        bizFragment = (BizWedHomeFragment) getSupportFragmentManager().findFragmentByTag(bizTag);
        // After a configuration change or restore, the fragment manager already holds the tagged
        // fragment, so returning here avoids adding a second copy.
        if (bizFragment != null) {
            return;
        }
        FragmentTransaction trans = getSupportFragmentManager()
                .beginTransaction();
        bizFragment = new BizWedHomeFragment();
        trans.add(R.id.content_frame, bizFragment, bizTag);
        // Lets the commit run even after state was saved; the transaction is then lost if that
        // state is restored.
        trans.commitAllowingStateLoss();
    }
}
