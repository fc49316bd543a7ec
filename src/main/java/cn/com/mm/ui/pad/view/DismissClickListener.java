/*
 * Click handler that dismisses the ShortcutDialog it was built with; that dialog uses it for its
 * cancel button.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    final ShortcutDialog dialog;

    DismissClickListener(final ShortcutDialog shortcutDialog) {
        dialog = shortcutDialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
    }
}
