/*
 * Bundles a text, an int color and a Refreshable listener, exposed both as public fields and
 * through getters and setters that touch the same fields.
 */
package com.prilavia.bean;

import com.prilavia.view.Refreshable;

import java.io.Serializable;

public class ClickableText implements Serializable{
	
	public String		mText;
	
	public int			mTextColor;
	
	/**
	 * The class is Serializable, but serializing an instance succeeds only if the listener
	 * assigned here is null or itself serializable. Otherwise Java throws
	 * NotSerializableException.
	 */
	public Refreshable		mListener;

	public String getmText() {
		return mText;
	}

	public void setmText(String mText) {
		this.mText = mText;
	}

	public int getmTextColor() {
		return mTextColor;
	}

	public void setmTextColor(int mTextColor) {
		this.mTextColor = mTextColor;
	}

	public Refreshable getmListener() {
		return mListener;
	}

	public void setmListener(Refreshable mListener) {
		this.mListener = mListener;
	}
	
}
