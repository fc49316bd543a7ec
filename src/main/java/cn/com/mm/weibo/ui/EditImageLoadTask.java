/*
 * Only posts an EditImageSetupTask to the edit activity's handler, so the view setup runs on that
 * handler's thread.
 */
package cn.com.mm.weibo.ui;

final class EditImageLoadTask implements Runnable {
    final SUHUWeiboEditAct activity;

    EditImageLoadTask(SUHUWeiboEditAct activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        activity.handler.post(new EditImageSetupTask(this));
    }
}
