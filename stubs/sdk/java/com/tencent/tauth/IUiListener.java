// Stand-in for the QQ SDK's IUiListener: the outcome of a sign-in or share.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

    void onComplete(JSONObject response);

    void onError(UiError error);

    void onCancel();
}
