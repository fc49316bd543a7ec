/*
 * Only posts a NoteEditImageSetupTask to the note edit activity's handler, so the view setup runs
 * on that handler's thread.
 */
package cn.com.mm.weibo.ui;

final class NoteEditImageLoadTask implements Runnable {
    final SUHUWeiboEditAct_note activity;

    NoteEditImageLoadTask(SUHUWeiboEditAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        activity.handler.post(new NoteEditImageSetupTask(this));
    }
}
