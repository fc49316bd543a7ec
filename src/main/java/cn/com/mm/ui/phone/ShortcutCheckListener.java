/*
 * Multi-choice listener for the shortcut prompt: only item 0 is handled, and its checked state is
 * copied into MainActivity_new.shortcutChecked, which the exit confirmation reads.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/**
 * 创建快捷方式选项监听器
 *
 */
final class ShortcutCheckListener implements DialogInterface.OnMultiChoiceClickListener {
	ShortcutCheckListener(MainActivity_new activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which, boolean checked) {
		switch (which) {
		case 0:
			if (checked)
				activity.shortcutChecked = true;
			else
				activity.shortcutChecked = false;
			break;
		}

	}

	final MainActivity_new activity;
}
