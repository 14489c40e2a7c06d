/*
 * Static checks for the login form: classifying a login name, mapping a type to its display label,
 * and validating name and password before a request is sent. Validation shows a toast for the
 * first rule broken.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;

public final class LoginUtils {
    /**
     * 扫描密码中的无效字符，返回第一个无效字符，没有则返回空字符串
     */
    public static String findInvalidChar(String password) {
	for (int i = 0; i < password.length(); i++) {
	    char ch = password.charAt(i);
	    // Allowed characters are the printable ASCII range from '!' (33) to '~' (126), so spaces,
	    // control and non-ASCII characters fail; "ab c" returns " ".
	    if (ch < '!' || ch > '~') {
		return String.valueOf(password.charAt(i));
	    }
	}
	return "";
    }

    /**
     * 判断账号字符串是哪种类型（手机、邮箱、第三方登录类型或空字符串）
     */
    public static String getLoginType(String loginName) {
	String loginType = "";
	// A null name is treated as empty and then classified like any other input.
	if (loginName == null)
	    loginName = "";
	// A digits-only name becomes "phone" only if CommonUtils.isValidPhone accepts it; otherwise
	// the result stays empty.
	if (TextUtils.isDigitsOnly(loginName)) {
	    if (CommonUtils.isValidPhone(loginName))
		loginType = "phone";
	} else if (loginName.contains("@")) {
	    loginType = "email";
	} else if (loginName.equals("weibo")) {
	    loginType = "weibo";
	} else if (loginName.equals("prilavia")) {
	    loginType = "prilavia";
	} else if (loginName.equals("qq")) {
	    loginType = "qq";
	}
	return loginType;
    }

    /**
     * 根据输入的类型，返回本地对应的中文类型
     */
    public static String getLoginTypeName(String type) {
	String result = "";
	if (type != null) {
	    if (type.equals("phone")) {
		result = "手机";
	    } else if (type.equals("email")) {
		result = "邮箱";
	    } else if (type.equals("weibo")) {
		result = "微博";
	    } else if (type.equals("prilavia")) {
		result = "星缘";
	    } else if (type.equals("qq")) {
		result = "QQ";
	    }
	}
	return result;
    }

    /**
     * 在登录界面判断账号和密码的验证 
     * @return false (没有通过验证), true (通过了验证)
     */
    public static boolean validateCredentials(Context context,String loginName,String password){
	boolean flag = false;
	// Checks run in this order and only the first failing one shows its toast; the concatenation
	// is empty only when both fields are empty.
	if ((loginName + password).length() <= 0) {
	    Toast.makeText(context, R.string.login_noMessage, Toast.LENGTH_SHORT)
		    .show();
	} else if (loginName.length() < 3) {
	    Toast.makeText(context, R.string.login_little, Toast.LENGTH_SHORT)
		    .show();
	} else if ((password.length() < 6)
		|| (password.length() > 16)) {
	    Toast.makeText(context, R.string.login_01, Toast.LENGTH_SHORT)
		    .show();
	} else if (TextUtils.isDigitsOnly(password)) {
	    Toast.makeText(context, R.string.login_digits, Toast.LENGTH_SHORT).show();
	} else if (LoginUtils.findInvalidChar(password).length() > 0) {
	    Toast.makeText(context, "密码输入的信息格式有误，重填一个吧", Toast.LENGTH_SHORT)
		    .show();
	} else {
	    flag=true;
	}
	return flag;
    }
}
