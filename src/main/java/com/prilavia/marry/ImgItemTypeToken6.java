/*
 * Gson TypeToken for ImgItem; onActivityResult uses its getType() to parse the item JSON that the
 * comment list returns.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

final class ImgItemTypeToken6 extends TypeToken<ImgItem>
{
    final PhotoDetailFragment fragment;

    ImgItemTypeToken6(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }
}
