/*
 * Bound to one option row of an OptionDialog. On a tap it reports the position fixed at
 * construction to the OnItemSelectedListener, then dismisses the dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

/**
 * 通用对话框条目点击监听器 – 处理点击事件并关闭对话框。
 *
 * <p>用于 {@link WeddingHelper#showChoiceDialog}，将点击事件委托给
 * {@link OnItemSelectedListener}。
 *
 */
final class DialogItemClickListener implements View.OnClickListener {

    private final OnItemSelectedListener listener;
    private final int position;
    private final OptionDialog dialog;

    DialogItemClickListener(OnItemSelectedListener listener, int i, OptionDialog dialog) {
        this.listener = listener;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs first, so the dialog is still showing while onSelected executes.
        this.listener.onSelected(this.position);
        this.dialog.dismiss();
    }
}
