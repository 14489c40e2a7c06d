/*
 * Drives a 300 ms linear animation. Each run computes the value for the time elapsed since
 * startTime and passes it, with the fixed target values, to the view's zoomTo. It then reposts
 * itself on the view's handler until the duration is reached.
 */
package com.prilavia.utils.crop;

final class ZoomAnimationRunnable implements Runnable {
    final ImageViewTouchBase view;
    private final float durationMs;
    private final long startTime;
    private final float startValue;
    private final float speed;
    private final float targetValue;
    private final float targetScale;

    ZoomAnimationRunnable(ImageViewTouchBase view, long startTime, float startValue, float speed, float targetValue, float targetScale) {
        this.view = view;
        this.durationMs = 300.0F;
        this.startTime = startTime;
        this.startValue = startValue;
        this.speed = speed;
        this.targetValue = targetValue;
        this.targetScale = targetScale;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Clamping to the duration makes the last frame land exactly at startValue + speed * 300,
        // e.g. start 1 with speed 0.002 per ms ends at 1.6.
        float elapsed = Math.min(this.durationMs, (float) (now - this.startTime));
        float value = this.startValue + this.speed * elapsed;
        this.view.zoomTo(value, this.targetValue, this.targetScale);
        if (elapsed < this.durationMs) {
            this.view.handler.post(this);
        }

    }
}
