/*
 * Screen for applying with an experience text and a deadline. onCreate reads the BizWedItem extra,
 * labels the row and sets a default deadline, then hands the row and send button to listener
 * classes. The static helpers take the activity as an argument so those package classes can call
 * them. showDateDialog edits deadlineMillis through DeadlineSetListener, and submit shows a
 * loading dialog before starting ApplyExperienceThread. Replies arrive on ApplyExperienceHandler.
 */
package com.prilavia.marry;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BizWedItem;
import com.prilavia.control.DateTimeDialog;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ApplyExperience extends BaseActivity {

	BizWedItem wedItem;
	MarryApi marryApi;
	EditText experienceEdit;
	View rowView;
	Gson gson = new Gson();
	Handler handler = new ApplyExperienceHandler(this);
	DateTimeDialog dateTimeDialog;
	String deadlineMillis;

	static void showDateDialog(ApplyExperience experience) {
		// The dialog is created once and reused on later clicks
		if (experience.dateTimeDialog == null) {
			experience.dateTimeDialog = new DateTimeDialog(experience);
			// The minimum time and the starting deadline are applied only when the dialog is first
			// built.
			long minTime = ApplyTimeHelper.getMinTime();
			experience.dateTimeDialog.setMinTime(minTime);
			// Because setup runs once, later changes to deadlineMillis do not reach an existing
			// dialog through this method.
			experience.dateTimeDialog.setup(experience.deadlineMillis, new DeadlineSetListener(experience));
		}
		experience.dateTimeDialog.show();
	}

	static String formatDate(String millis) {
		// The string must parse as a long, or NumberFormatException is thrown. The output uses the
		// device's default locale and time zone.
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Long.valueOf(Long.parseLong(millis)));
	}

	static void submit(ApplyExperience experience) {
		LoadingDialog.show(experience);
		new ApplyExperienceThread(experience).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wedItem = (BizWedItem) getIntent().getSerializableExtra("BizWedItem");

		inflateContent(R.layout.activity_marry_apply_experience);

		setTitle(R.string.apply_experience_title);

		marryApi = MarryApi.getInstance(this);

		rowView = findViewById(R.id.row_view);
		experienceEdit = (EditText) findViewById(R.id.experience_edit);
		
		((ImageView) rowView.findViewById(R.id.right_text)).setImageResource(R.drawable.biz_wed_apply_timer);

		Calendar cal = Calendar.getInstance();
		// Calendar is lenient by default, so a month past December rolls into the next year. For
		// example, month index 3 (April) plus 10 gives 13, which becomes February of the following
		// year.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 10);
		cal.set(Calendar.HOUR_OF_DAY, 12);
		cal.set(Calendar.MINUTE, 0);
		// Kept as a string because both formatDate and the dialog's setup take it in that form.
		deadlineMillis = cal.getTimeInMillis() + "";
		((TextView) rowView.findViewById(R.id.name)).setText(R.string.exper_deadline);

		// getDimension returns pixels as a float, and the cast drops the fraction.
		int margin = (int) getResources().getDimension(
				R.dimen.default_padding_side_24);

		experienceEdit.setPadding(margin, 0, 0, 0);

		rowView.setOnClickListener(new ApplyExperienceClickListener(this));

		((Button) findViewById(R.id.send_button))
				.setOnClickListener(new SubmitClickListener(this));
	}

}
