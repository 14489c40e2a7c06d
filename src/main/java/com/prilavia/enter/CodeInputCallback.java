/*
 * Callback contract for code input: it reports the changed digits and signals completion.
 */
package com.prilavia.enter;

public interface CodeInputCallback {
	public void onCodeChanged(int[] newCode);

	public void onCodeCompleted();
}
