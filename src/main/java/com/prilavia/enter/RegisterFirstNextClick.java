/*
 * Handles the Next button on the first registration step. It checks agreement to the terms and
 * then connectivity, and only after both pass does it read the account text. A phone number starts
 * the SMS code request; an email address starts the registration check.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.view.EditTextWithIcon;

final class RegisterFirstNextClick implements
		android.view.View.OnClickListener {

	final RegisterFisrtStep step;

	RegisterFirstNextClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@Override
	public final void onClick(View view) {
        CheckBox agreeCheckBox = (CheckBox) step.findViewById(R.id.agree_clause_checkbox);
        
        // The agreement check comes first, so without it no network check or input read happens.
        if (!agreeCheckBox.isChecked()) {
            Toast.makeText(step, R.string.read_agreement, Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkConnected(step)) {
            Toast.makeText(step, R.string.none_net_error, Toast.LENGTH_SHORT).show();
        } else {
            EditTextWithIcon usernameText = (EditTextWithIcon) step
                    .findViewById(R.id.phone_num_edit_text);
            // The trimmed input is stored on the activity, where startNextStep and loadLoverInfo
            // later read it.
            step.phoneNumber = usernameText.getEditText().getText().toString()
                    .trim();
            boolean validPhone = CommonUtils
                    .isValidPhone(step.phoneNumber);
            boolean validEmail = CommonUtils.isValidEmail(step.phoneNumber);
            
            if (!validPhone && !validEmail) {

                Toast.makeText(step, R.string.email_error_hint,
                        Toast.LENGTH_SHORT).show();
            } else if (validPhone) {
                RegisterFisrtStep.sendCheckCode(step, step.phoneNumber);
            } else if (validEmail) {
                RegisterFisrtStep.checkEmailRegistered(step, step.phoneNumber);
            }
        }
	}

}
