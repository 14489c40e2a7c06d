/*
 * Host hooks for an item change, a deletion, and sharing an item's text and image URL.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

interface PhotoDetailCallback
{

    public abstract void onItemChanged(ImgItem imgitem);

    public abstract void onItemDeleted(ImgItem imgitem);

    public abstract void onShare(String s, String s1);
}
