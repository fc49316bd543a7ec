package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

import cn.com.mm.R;

/**
 * Shows a notice toast and hides the progress layout.
 */
final class PriorToastHider implements Runnable {
    final PriorActivity activity;

    PriorToastHider(PriorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(this.activity,
                R.string.net_error, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
        this.activity.progressLayout.setVisibility(8);
    }
}
