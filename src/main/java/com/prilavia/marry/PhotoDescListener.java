/*
 * Records the picked item as the activity's descriptionItem, which SubmitDescThread later reads,
 * then opens the description editor.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

final class PhotoDescListener implements ItemEditCallback {

    PhotoDescListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onItemEdit(ImgItem imgitem) {
        activity.descriptionItem = imgitem;
        activity.showDescriptionEditor();
    }

    final UserPhotoWallActivity activity;
}
