/*
 * Wraps a Context given at construction in a private field.
 */
package com.prilavia.join;

import android.content.Context;

public final class ContextHolder {

	private Context context;

	public ContextHolder(Context context) {
		super();
		this.context = context;
	}
}
