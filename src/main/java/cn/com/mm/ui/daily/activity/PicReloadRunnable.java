/*
 * Runnable that delegates to the static PicMainAct.startLoadThread for the stored activity.
 */
package cn.com.mm.ui.daily.activity;

final class PicReloadRunnable implements Runnable {

    final PicMainAct activity;

    PicReloadRunnable(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void run()
    {
        PicMainAct.startLoadThread(activity);
    }
}
