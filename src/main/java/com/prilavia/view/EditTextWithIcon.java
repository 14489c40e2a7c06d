/*
 * Compound view that pairs an EditText with an icon ImageView from an inflated layout and
 * configures them from custom XML attributes. The constructor only copies the attributes into
 * fields. onFinishInflate finds the child views and applies those fields, so the settings take
 * effect only once inflation has finished.
 */
package com.prilavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilavia.marry.R;

public class EditTextWithIcon extends LinearLayout {
    Context context;
    EditText editText;
    private Integer maxLength;
    private boolean singleLine;
    private String hint;
    private String text;
    private String inputType;
    private ImageView iconView;
    private Drawable icon;
    private Drawable background;
    private LinearLayout container;
    private boolean password;

    public EditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflated layout is kept as container, which receives the background attribute and
        // any setBackgroundResource calls.
        this.container = (LinearLayout) inflate(context, 2130903094, null);
        this.addView(this.container, new LayoutParams(-1, -1));
        // Attributes are read by index within the styleable array, and recycle releases the
        // TypedArray once the values have been copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.editTextWithIconAttrs);
        this.hint = array.getString(0);
        this.text = array.getString(1);
        this.inputType = array.getString(2);
        this.icon = array.getDrawable(4);
        this.background = array.getDrawable(8);
        // The default of -1 means no length limit, since onFinishInflate installs a filter only
        // for values above 0.
        this.maxLength = array.getInteger(3, -1);
        this.password = array.getBoolean(7, false);
        this.singleLine = array.getBoolean(5, false);
        array.recycle();
    }

    public final EditText getEditText() {
        // Looks the view up again on every call instead of returning the editText field.
        return (EditText) this.findViewById(2131296514);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.editText = (EditText) this.findViewById(2131296514);
        this.iconView = (ImageView) this.findViewById(2131296513);
        if (!TextUtils.isEmpty(this.hint)) {
            this.editText.setHint(this.hint);
        }

        // Only the exact value "number" changes the input type; any other value is ignored.
        if (!TextUtils.isEmpty(this.inputType) && "number".equals(this.inputType)) {
            this.editText.setInputType(2);
        }

        if (this.icon != null) {
            this.iconView.setImageDrawable(this.icon);
        }

        if (this.background != null) {
            this.container.setBackgroundDrawable(this.background);
        }

        this.editText.setText(this.text);
        if (this.maxLength != null && this.maxLength.intValue() > 0) {
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength.intValue())});
        }

        if (this.password) {
            // Set after the number input type, so a password flag replaces it.
            this.editText.setInputType(129);
        }

        if (this.singleLine) {
            // Limits the field to one line only through max lines.
            this.editText.setMaxLines(1);
        }

        this.editText.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Redirects to the inner container, so this outer layout's own background stays unchanged.
        this.container.setBackgroundResource(resId);
    }
}
