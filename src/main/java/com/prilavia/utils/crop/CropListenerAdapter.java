/*
 * Implements every CropListener callback as a no-op, so subclasses override only the ones they
 * need.
 */
package com.prilavia.utils.crop;

public class CropListenerAdapter implements CropListener {
    @Override
    public void onCropBegin() {
    }

    @Override
    public void onCropChanged() {
    }

    @Override
    public void onCropEnd() {
    }
}
