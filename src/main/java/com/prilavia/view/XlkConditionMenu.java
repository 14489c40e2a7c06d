package com.prilavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.marry.R;

/**
 * Filter button of the business wedding lists: a left icon, the current choice and a right icon,
 * set from xlkConditionMenuAttrs. The menu listeners write the chosen value into its city_name
 * text.
 */
public class XlkConditionMenu extends LinearLayout {

    public XlkConditionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        View content = inflate(context, R.layout.condition_item, null);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView leftImage = (ImageView) findViewById(R.id.iv_left);
        TextView centerText = (TextView) findViewById(R.id.city_name);
        ImageView rightImage = (ImageView) findViewById(R.id.iv_right);
        // Indices follow xlkConditionMenuAttrs: leftImg, rightImg, centerText, centerMargin.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.xlkConditionMenuAttrs);
        Drawable left = array.getDrawable(0);
        Drawable right = array.getDrawable(1);
        String text = array.getString(2);
        int margin = array.getDimensionPixelSize(3, 0);
        array.recycle();
        if (left != null) {
            leftImage.setImageDrawable(left);
        }
        if (right != null) {
            rightImage.setImageDrawable(right);
        }
        if (text != null) {
            centerText.setText(text);
        }
        MarginLayoutParams params = (MarginLayoutParams) centerText.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        centerText.setLayoutParams(params);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
