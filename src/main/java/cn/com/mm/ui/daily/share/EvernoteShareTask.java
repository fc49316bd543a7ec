/*
 * Creates an Evernote note on a background thread and reports the outcome on the UI thread.
 * doInBackground expects String params holding the title and then a file path. createNote builds
 * the ENML body, attaching the file when a path is given, and submits it through the owner's
 * session. Null params, empty params or any exception give null, which onPostExecute turns into
 * the failure callback and a "share failed" toast. A note gives the success callback and toast.
 * EvernoteShare supplies the context, session and optional callback.
 */
package cn.com.mm.ui.daily.share;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

final class EvernoteShareTask extends AsyncTask {
	private EvernoteShare owner;

	EvernoteShareTask(EvernoteShare evernoteShare) {
		super();
		this.owner = evernoteShare;
	}

	/**
	 * Returns the note from the store, or null when params is null or empty or when any step
	 * throws; exceptions are only printed.
	 */
	private com.evernote.b.c.e_2 createNote(String[] params) {
		com.evernote.b.c.e_2 createdNote = null;
		if (params == null || params.length == 0) {
			return createdNote;
		}

		String title = params[0];
		String path = params[1];

		try {
			// Create note object
			com.evernote.b.c.e_2 note = new com.evernote.b.c.e_2();
			// The note title always comes from the string resource; params[0] only fills the first
			// paragraph of the body.
			note.a(owner.context.getString(
					R.string.evernote_post_note_title));

			// in case there's a file
			String content = "";
			if (!TextUtils.isEmpty(path)) {
				InputStream in = new BufferedInputStream(
						new FileInputStream(path));
				com.evernote.client.a.a.b_2 data;
				try {
					// The whole file is read into memory, and the finally block closes the stream
					// even if reading fails.
					byte[] file = com.evernote.client.oauth.android.h.a(in);

					data = new com.evernote.client.a.a.b_2(file, new File(path));
				} finally {
					in.close();
				}

				com.evernote.b.c.j res = new com.evernote.b.c.j();
				res.a(data);
				// The MIME type is fixed to image/jpeg, whatever the file actually contains.
				res.a("image/jpeg");

				com.evernote.b.c.k attributes = new com.evernote.b.c.k();
				attributes.a(path);
				res.a(attributes);
				note.a(res);

				// The en-media tag points to the attached resource through this hash value.
				String hash = com.evernote.client.oauth.android.h.a(res.a().a());
				String enmedia = "<en-media hash=\"" + hash + "\" type=\""
						+ res.b() + "\"/>";

				content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<!DOCTYPE en-note SYSTEM "
						+ "\"http://xml.evernote.com/pub/enml2.dtd"
						+ "\"><en-note><p>" + EvernoteShare.escape(title) + "</p>"
						+ enmedia + "</en-note>";
			} else {
				content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<!DOCTYPE en-note SYSTEM "
						+ "\"http://xml.evernote.com/pub/enml2.dtd"
						+ "\"><en-note><p>" + EvernoteShare.escape(title) + "</p>"
						+ "</en-note>";
			}

			// Set note parameters
			note.b(content);

			// Both the store and the first argument of the create call come from the owner's
			// session.
			com.evernote.b.b.b_2 noteStore = owner.session.d();
			noteStore.a(owner.session.c(), note);
			// Return created note object
			createdNote = noteStore.a();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return createdNote;
	}

	@Override
	protected Object doInBackground(Object... params) {
		com.evernote.b.c.e_2 note = createNote((String[]) params);
		return note;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Null means createNote returned early or threw; the callback is optional, but a toast is
		// shown in both branches.
		if (result == null) {
			if (owner.callback != null)
				owner.callback.onFailure();
			Toast toast = Toast.makeText(owner.context, "分享失败", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (owner.callback != null)
				owner.callback.onSuccess();
			Toast toast = Toast.makeText(owner.context, "分享成功", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onPreExecute() {
	}
}
