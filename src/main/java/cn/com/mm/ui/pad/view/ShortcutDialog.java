/*
 * Builds a dialog from the exit layout that offers to create a shortcut. showShortcut inflates the
 * layout, reads shortcut_flag from the private "shortcut" preferences, hides the loading layout
 * through the handler when that flag is set, wires the confirm and cancel buttons, positions the
 * window and shows it.
 */
package cn.com.mm.ui.pad.view;

import cn.com.mm.R;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cn.com.mm.cache2.SettingsStore;

public final class ShortcutDialog extends Dialog {
    /**
     * Set by showShortcut; ShortcutConfirmListener writes through it, so showShortcut must run
     * before the confirm button can be clicked.
     */
    SharedPreferences prefs;
    CheckBox checkBox;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Shown when the dialog opens and hidden through HideDialogViewRunnable when the flag is
     * already true.
     */
    RelativeLayout loadingLayout;
    private Window window = null;

    /**
     * ShortcutConfirmListener casts this to Activity, so the dialog must be created with an
     * Activity context.
     */
    Context context;

    public ShortcutDialog(Context context) {
        super(context, R.style.dialog_exit);
        this.context = context;
    }

    public final void showShortcut(final Handler handler) {
        this.setContentView(R.layout.exit);
        prefs = context.getSharedPreferences("shortcut", Context.MODE_PRIVATE);
        Boolean shortcutFlag = prefs.getBoolean("shortcut_flag", false);
        final SettingsStore shortCutHelper = new SettingsStore(context);
        checkBox = (CheckBox) this
                .findViewById(R.id.exit_checkbox);
        confirmButton = (Button) this
                .findViewById(R.id.exit_ok);
        cancelButton = (Button) this
                .findViewById(R.id.exit_cancel);
        loadingLayout = (RelativeLayout) this
                .findViewById(R.id.exit_layout);
        // The hide for a set flag is posted rather than done here, so it happens when the handler
        // runs the message.
        loadingLayout.setVisibility(View.VISIBLE);

        if (shortcutFlag) {
            handler.post(new HideDialogViewRunnable(this));
        }


        // The listener gets the flag as read at this moment and does not read preferences again.
        confirmButton.setOnClickListener(new ShortcutConfirmListener(this, shortcutFlag, shortCutHelper));

        cancelButton.setOnClickListener(new DismissClickListener(this));
        window = this.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        // With CENTER gravity this moves the window 20 px down from the centre.
        attributes.y = 20;
        //设置窗口的不透明度
        attributes.alpha = 0.9f;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        this.show();
    }
}
