/*
 * Shared budget helpers and caches. The category list and the budget JSON are static, so every
 * screen in the process sees the same values. The conversions keep amounts in cents for storage
 * and in yuan for display.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Context;
import android.text.TextUtils;

import com.prilavia.bean.BudgetItem;
import com.prilavia.bean.BudgetNameItem;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预算类，包括预算的相关信息
 */
public final class BudgetUtils {
	/*用于存储预算分类名称和id 的对象*/
	public static ArrayList<BudgetNameItem> budgetNames = new ArrayList<BudgetNameItem>();
	
	/**
	 * Stays null until something stores a budget. BudgetEditTotal checks for null to decide
	 * whether to fetch.
	 */
	public static String budgetJson = null;
	
	/**
	 * Every key maps to itself.
	 */
	public static HashMap<String, String> fieldNames = new HashMap<String, String>();
	static {
		fieldNames.put("prepare_id", "prepare_id");
		fieldNames.put("cost", "cost");
		fieldNames.put("budget", "budget");
		fieldNames.put("execute_time", "execute_time");
		fieldNames.put("state", "state");
		fieldNames.put("app_remind", "app_remind");
	}

	/**
	 * The first three entries of the states array give "1", "0" and "-1". Any other label gives
	 * "".
	 */
	public static String stateCodeOf(Context context, String state) {
		String stateCode = "";
		String[] state_arr = context.getResources().getStringArray(R.array.states);
		if (state.equals(state_arr[0])) {
			stateCode = "1";
		} else if (state.equals(state_arr[1])) {
			stateCode = "0";
		} else if (state.equals(state_arr[2])) {
			stateCode = "-1";
		}
		return stateCode;
	}
	/**分转换为元，显示为整数*/
	public final static String centsToYuan(String cents) {
		cents = TextUtils.isEmpty(cents) ? "0" : cents;
		float total = Float.parseFloat(cents);
		// Empty input counts as 0. DecimalFormat's default half-even rounding applies, so "150"
		// and "250" cents both show as "2".
		DecimalFormat df = new DecimalFormat("#");
		return df.format(total / 100f);
	}

	/**
	 * Wraps the single item in a "budget_item" array next to uid and wed_id.
	 */
	public static String buildBudgetJson(String uid, String wedId,
			BudgetItem item) {
		HashMap<String, Object> budgetObj = new HashMap<String, Object>();
		budgetObj.put("uid", uid);
		budgetObj.put("wed_id", wedId);
		ArrayList<BudgetItem> budgetArray = new ArrayList<BudgetItem>();
		budgetArray.add(item);
		budgetObj.put("budget_item", budgetArray);
		return new Gson().toJson(budgetObj);
	}

	/**
	 * 元转换为分
	 */
	public final static String yuanToCents(String yuan) {
		// Empty input counts as 0. "12.345" becomes "1235" with HALF_UP rounding, and non-numeric
		// text throws NumberFormatException.
		yuan = TextUtils.isEmpty(yuan) ? "0" : yuan;
		return new BigDecimal(yuan).multiply(new BigDecimal(100))
				.setScale(0, RoundingMode.HALF_UP).intValue() + "";
	}

}
