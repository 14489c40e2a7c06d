/*
 * Receives an image item when its edit entry is picked in the more menu.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

interface ItemEditCallback
{

    public abstract void onItemEdit(ImgItem imgitem);
}
