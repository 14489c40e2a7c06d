/*
 * Callbacks marking the begin, each change and the end of a crop.
 */
package com.prilavia.utils.crop;

public interface CropListener {
    void onCropBegin();

    void onCropChanged();

    void onCropEnd();
}
