/*
 * Button that shifts its drawing to the right so a left compound drawable and its text appear as
 * one block centered across the width.
 */
package com.prilavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawLeftCenterBtn extends Button {
    public DrawLeftCenterBtn(Context context) {
        super(context);
    }

    public DrawLeftCenterBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawLeftCenterBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left drawable, in the left, top, right, bottom order that
            // getCompoundDrawables returns.
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                // Center the left drawable together with the text.
                float textWidth = this.getPaint().measureText(this.getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int paddingLeft = this.getPaddingLeft();
                int paddingRight = this.getPaddingRight();
                int drawableWidth = leftDrawable.getIntrinsicWidth();
                // Half of the space left after the drawable, the text, the gap and both paddings.
                // E.g. a width of 300 minus 40+100+10+20+20 leaves 110, which gives a 55 px shift;
                // content wider than the button gives a negative shift.
                float offset = ((float) this.getWidth() - ((float) drawableWidth + textWidth + (float) drawablePadding + (float) paddingLeft + (float) paddingRight)) / 2.0F;
                // Translating before super.onDraw moves everything the button draws by the offset.
                canvas.translate(offset, 0.0F);
            }
        }

        super.onDraw(canvas);
    }
}
