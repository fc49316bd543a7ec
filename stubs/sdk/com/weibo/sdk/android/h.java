/* Stand-in for the Sina Weibo SDK (obfuscated name kept): the sign-in listener. */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface h {
	/** values: access_token, expires_in, uid. */
	void a(Bundle values);

	void a(n error);

	void a(o error);

	/** The user cancelled. */
	void a();
}
