/*
 * Runs on the UI thread after a failed detail load: shows the net_error string in a long centred
 * toast, then hides the progress layout so the spinner does not stay.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;

/**
 * Shows a notice toast and hides the progress layout.
 */
final class PriorDetailToastHider implements Runnable {
    final PriorDetailActivity activity;

    PriorDetailToastHider(PriorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast toast = Toast.makeText(this.activity,
                R.string.net_error, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
