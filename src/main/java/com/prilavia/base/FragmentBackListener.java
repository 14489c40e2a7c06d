/*
 * Back-button click handler that finishes the fragment's host activity while the fragment's
 * finishOnBack flag is set; disableFinishOnBack turns it off.
 */
package com.prilavia.base;

import android.view.View;

final class FragmentBackListener implements View.OnClickListener {
	final BaseFragment fragment;
	
	FragmentBackListener(BaseFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public final void onClick(View v) {
		if(((BaseFragment)fragment).finishOnBack)fragment.getActivity().finish();
		
	}

}
