/*
 * Forwards each candidate point the decoder reports straight to the ViewfinderView, which buffers
 * it under its own lock until the next draw.
 */
package com.prilavia.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderPointListener implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ViewfinderPointListener(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
