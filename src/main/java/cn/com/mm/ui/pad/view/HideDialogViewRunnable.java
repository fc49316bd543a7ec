/*
 * Hides the dialog's loadingLayout; ShortcutDialog posts it to the caller's handler when the
 * stored shortcut flag is already true.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

final class HideDialogViewRunnable implements Runnable {
    final ShortcutDialog dialog;

    HideDialogViewRunnable(final ShortcutDialog shortcutDialog) {
        dialog = shortcutDialog;
    }

    @Override
    public final void run() {
        dialog.loadingLayout.setVisibility(View.GONE);
    }
}
