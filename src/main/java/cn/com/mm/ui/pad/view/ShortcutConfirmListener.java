/*
 * Confirm-button handler for ShortcutDialog: if the shortcut flag was false when the dialog opened
 * and the box is ticked, it stores the flag as true and has SettingsStore remove and then create
 * the shortcut. In every case it dismisses the dialog and finishes the hosting activity.
 */
package cn.com.mm.ui.pad.view;

import android.app.Activity;
import android.view.View;

import cn.com.mm.cache2.SettingsStore;

final class ShortcutConfirmListener implements android.view.View.OnClickListener {
    final ShortcutDialog dialog;
    private final Boolean shortcutEnabled;
    private final SettingsStore shortcutHelper;

    ShortcutConfirmListener(final ShortcutDialog shortcutDialog, final Boolean shortcutEnabled, final SettingsStore shortcutHelper) {
        dialog = shortcutDialog;
        this.shortcutEnabled = shortcutEnabled;
        this.shortcutHelper = shortcutHelper;
    }

    @Override
    public final void onClick(final View view) {
        // shortcutEnabled is unboxed here; it comes from prefs.getBoolean, so it is never null.
        if (!shortcutEnabled && dialog.checkBox.isChecked()) {
            // commit writes the preference synchronously before the shortcut calls run.
            dialog.prefs.edit().putBoolean("shortcut_flag", true).commit();
            shortcutHelper.removeShortcut();
            shortcutHelper.createShortcut();
        }
        dialog.dismiss();
        ((Activity) dialog.context).finish();
    }
}
