/* Stand-in for the QQ open SDK (com.tencent.tauth): the sign-in listener. */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
