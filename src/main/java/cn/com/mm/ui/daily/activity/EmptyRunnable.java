/*
 * Runnable bound to a PicMainAct whose run method performs no work.
 */
package cn.com.mm.ui.daily.activity;

final class EmptyRunnable implements Runnable {

    final PicMainAct activity;

    EmptyRunnable(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void run()
    {
    }
}
