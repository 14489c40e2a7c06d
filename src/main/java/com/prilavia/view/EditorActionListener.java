package com.prilavia.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * An editor action of the wrapped EditText closes the soft keyboard; the Enter key is consumed so
 * that it adds no new line.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final EditTextWithIcon owner;

    EditorActionListener(EditTextWithIcon owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) owner.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.editText.getWindowToken(), 0);
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
