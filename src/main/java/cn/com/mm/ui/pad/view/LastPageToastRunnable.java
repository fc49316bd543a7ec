/*
 * Shows a fixed message in a centred toast; EntryGestureListener posts it when a forward fling
 * starts on the group's last child.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class LastPageToastRunnable implements Runnable {
    final EntryGestureListener listener;
    private final Context context;

    LastPageToastRunnable(final EntryGestureListener gestureListener, final Context context) {
        listener = gestureListener;
        this.context = context;
    }

    @Override
    public final void run() {
        final Toast toast = Toast.makeText(context, "\u5df2\u7ecf\u5230\u8fbe\u6700\u540e\u4e00\u9875", 800);
        // Centres the toast on screen with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
