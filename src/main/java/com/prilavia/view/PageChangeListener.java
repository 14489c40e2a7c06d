/*
 * Names ViewPager's page change callbacks as its own type, adding nothing.
 */
package com.prilavia.view;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
