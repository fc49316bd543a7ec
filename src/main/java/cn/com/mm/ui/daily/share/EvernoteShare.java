package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Context;

import com.evernote.client.oauth.android.EvernoteSession;

/**
 * Evernote account of the share settings: the host chosen (0 印象笔记, 1 Evernote International),
 * the sign-in, and the note posted by EvernoteShareTask. The account's name and host are kept in
 * "sharesp" as evernote_username and evernote_host.
 */
public final class EvernoteShare {
	private static final String[] HOSTS = { "app.yinxiang.com", "www.evernote.com" };

	Context context;
	EvernoteSession session;
	ShareStatusListener callback;
	private int host;

	public EvernoteShare(Context context) {
		this(context, context.getSharedPreferences("sharesp", Context.MODE_PRIVATE).getInt("evernote_host", 0));
	}

	public EvernoteShare(Context context, int host) {
		this.context = context;
		this.host = host;
		session = new EvernoteSession(context, HOSTS[host]);
	}

	public void chooseFirstOption() {
		host = 0;
	}

	public void chooseSecondOption() {
		host = 1;
	}

	/** Signs in on the chosen host; the answer comes back through handleAuthResult. */
	public void applyOption() {
		session = new EvernoteSession(context, HOSTS[host]);
		session.authenticate((Activity) context);
	}

	/** After a sign-in: keeps the account, and in the share screen goes on with the share. */
	public void handleAuthResult(int requestCode, int resultCode) {
		if (session.completeAuthentication(requestCode, resultCode)) {
			context.getSharedPreferences("sharesp", Context.MODE_PRIVATE).edit()
					.putString("evernote_username", session.getUsername()).putInt("evernote_host", host).commit();
			if (context instanceof ShareActivity) {
				((ShareActivity) context).shareToEvernote();
			}
		}
	}

	public void logout() {
		session.logOut();
	}

	/** Posts the text, and the picture at imagePath unless it is empty, as a note. */
	void postNote(String text, String imagePath) {
		new EvernoteShareTask(this).execute(new String[] { text, imagePath });
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
