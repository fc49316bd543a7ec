/*
 * Stand-in for the Evernote client library's session. Evernote sign-in is not rebuilt:
 * authenticate() starts EvernoteOAuthActivity for request 10101, which fetches a token from the
 * service's OAuth endpoint (http://<host>/oauth, the stand-in server in tests) and keeps it with
 * the account's name; the note store is http://<host>/edam/note.
 */
package com.evernote.client.oauth.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class EvernoteSession {
	public static final int REQUEST_CODE_OAUTH = 10101;

	private final SharedPreferences prefs;
	private final String host;

	public EvernoteSession(Context context, String host) {
		prefs = context.getSharedPreferences("evernote_session", Context.MODE_PRIVATE);
		this.host = host;
	}

	public void authenticate(Activity activity) {
		activity.startActivityForResult(new Intent(activity, EvernoteOAuthActivity.class).putExtra("host", host),
				REQUEST_CODE_OAUTH);
	}

	/** True when the request was the sign-in and it gave a token. */
	public boolean completeAuthentication(int requestCode, int resultCode) {
		return requestCode == REQUEST_CODE_OAUTH && resultCode == Activity.RESULT_OK && isLoggedIn();
	}

	public boolean isLoggedIn() {
		return prefs.getString("token", "").length() > 0;
	}

	public String getUsername() {
		return prefs.getString("username", "");
	}

	public void logOut() {
		prefs.edit().clear().commit();
	}

	/** The token. */
	public String c() {
		return prefs.getString("token", "");
	}

	/** The note store. */
	public com.evernote.b.b.b_2 d() {
		return new com.evernote.b.b.b_2("http://" + prefs.getString("host", host) + "/edam/note");
	}
}
