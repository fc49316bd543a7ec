/*
 * Shows a centered "发表成功" toast over the note screen after NotePostTask's text-only fallback
 * succeeds.
 */
package cn.com.mm.weibo.ui;

import android.view.Gravity;
import android.widget.Toast;

final class NoteUpdateSuccessToast implements Runnable {
    final NotePostTask task;

    NoteUpdateSuccessToast(NotePostTask task) {
        this.task = task;
    }

    @Override 
    public final void run() {
        Toast toast = Toast.makeText(task.activity, "发表成功", 100);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
