/*
 * Captures a view, a RotatableBitmap and a keep-scale flag, so that setRotatableBitmap can run
 * later, for example when posted to a handler, with the arguments fixed at construction.
 */
package com.prilavia.utils.crop;

final class DelayedSetRunnable implements Runnable {
    private final RotatableBitmap bitmapHolder;
    private final boolean keepScale;
    final ImageViewTouchBase target;

    DelayedSetRunnable(ImageViewTouchBase target, RotatableBitmap bitmapHolder, boolean keepScale) {
        this.target = target;
        this.bitmapHolder = bitmapHolder;
        this.keepScale = keepScale;
    }

    @Override
    public final void run() {
        this.target.setRotatableBitmap(this.bitmapHolder, this.keepScale);
    }
}
