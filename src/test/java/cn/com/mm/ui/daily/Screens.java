package cn.com.mm.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.mm.ServerRule;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the daily screens as a user would: starts them, types, taps, waits for the answer. */
final class Screens {
	private Screens() {
	}

	static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity started last (for a result or not), as it was asked for. */
	static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		ServerRule.idleUntil(condition);
	}

	/** Waits for a toast with this text. */
	static void toastSays(String text) throws InterruptedException {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps a button of the dialog shown last. */
	static void answer(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	/** Picks an item of the list dialog shown last. */
	static void pick(int item) {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	static final int YES = DialogInterface.BUTTON_POSITIVE;
}
