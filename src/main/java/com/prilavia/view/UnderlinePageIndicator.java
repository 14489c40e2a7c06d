/*
 * Draws a single bar, one page wide, that follows a ViewPager as it scrolls. setViewPager makes
 * this view the pager's page change listener. onPageScrolled stores the page and the scroll
 * fraction, and onDraw turns them into the bar's left edge. Page selections are reported to
 * selectionListener as an index and forwarded to pageListener when it is set. Only the current
 * page survives a save and restore.
 */
package com.prilavia.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.prilavia.callback.OnCountListener;
import com.prilavia.marry.R;

public class UnderlinePageIndicator extends View implements PageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int fadeDelay;
	private int fadeDuration;
	private int currentPage;
	private float positionOffset;
	private int scrollState;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageListener;
	
	private OnCountListener selectionListener;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor the resource and attribute lookups are skipped, so the paint color
		// and fade fields keep their defaults.
		if (isInEditMode()) {
			return;
		}
		Resources res = getResources();
		int defaultFadeDelay = res.getInteger(R.integer.default_underline_indicator_fade_delay);
		int defaultFadeDuration = res.getInteger(R.integer.default_underline_indicator_fade_length);
		int defaultSelectedColor = res.getColor(R.color.default_underline_indicator_selected_color);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.underlinePageIndicatorAttrs, defStyle, 0);
		// Indices 0, 1, 3 and 4 pick the background, bar color, fade delay and fade length entries
		// of the styleable array. Each falls back to the defaults read above.
		paint.setColor(a.getColor(1, defaultSelectedColor));
		invalidate();
		fadeDelay = a.getInteger(3, defaultFadeDelay);
		fadeDuration = a.getInteger(4, defaultFadeDuration);
		Drawable background = a.getDrawable(0);
		if (background != null) {
			setBackgroundDrawable(background);
		}
		a.recycle();
		ViewConfiguration configuration = ViewConfiguration.get(context);
	}

	public final void setViewPager(ViewPager viewPager) {
		// Setting the same pager again does nothing. Otherwise the old pager has its listener
		// cleared first, and the method throws IllegalStateException when the new pager has no
		// adapter.
		if (pager != viewPager) {
			if (pager != null) {
				pager.setOnPageChangeListener(null);
			}
			if (viewPager.getAdapter() == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}
			pager = viewPager;
			// setOnPageChangeListener replaces whatever single listener the pager had.
			pager.setOnPageChangeListener(this);
			invalidate();
			return;
		}
	}
	
	public final void setSelectionListener(OnCountListener mSelectionListener) {
		selectionListener = mSelectionListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pager == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// When the adapter has shrunk below the stored page, this clamps to the last page, moves
		// the pager there and redraws on the next frame instead of drawing out of range.
		if (currentPage >= count) {
			int item = count - 1;
			if (pager == null) {
				throw new IllegalStateException("ViewPager has not been bound.");
			}
			pager.setCurrentItem(item);
			currentPage = item;
			invalidate();
			return;
		}
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		// Example: a width of 400 with 20 padding on each side and 4 pages gives an itemWidth of
		// 90. At page 1 with offset 0.5 the bar spans 155 to 245.
		float itemWidth = ((float) ((getWidth() - paddingLeft) - getPaddingRight())) / (count * 1.0F);
		float left = paddingLeft + ((currentPage + positionOffset) * itemWidth);
		float right = left + itemWidth;
		canvas.drawRect(left, (float) paddingTop, right, (float) (getHeight() - paddingBottom), paint);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state, which onPageSelected checks.
		scrollState = state;
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffset = positionOffset;
		invalidate();
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (selectionListener != null)
			selectionListener.onCount(position);
		// While a drag or settle is running, onPageScrolled keeps moving the bar, so the jump to
		// the selected page happens only when idle.
		if (scrollState == 0) {
			currentPage = position;
			positionOffset = 0.0F;
			invalidate();
		}
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Throws ClassCastException for any state that onSaveInstanceState did not produce. The
		// scroll offset is not saved, so the bar resumes on a page boundary.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.position;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable parcelable = super.onSaveInstanceState();
		SavedState savedState = new SavedState(parcelable);
		savedState.position = currentPage;
		return savedState;
	}
	
	static class SavedState extends android.view.View.BaseSavedState {
		int position;

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		/**
		 * Reads position after the superclass fields, matching the order in which writeToParcel
		 * writes them.
		 */
		SavedState(Parcel in) {
			super(in);
			position = in.readInt();
		}

		SavedState(Parcel parcel, byte unused) {
			this(parcel);
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(position);
		}
	}

}
