/*
 * Runnable posted to the manager's Handler that shows a short, centered toast with the given
 * message, using the manager's context, for failed removals.
 */
package cn.com.mm.ui.daily.favorites;

import android.view.Gravity;
import android.widget.Toast;

final class RemoveFavoriteErrorToast implements Runnable {
	final RemoveFavoriteTask task;
	private final String message;

	RemoveFavoriteErrorToast(RemoveFavoriteTask task,
			String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		// Concatenating with "" turns a null message into the text "null" rather than failing.
		Toast toast = Toast.makeText(task.manager.context, ""
				+ message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
