/*
 * UI-thread step that redraws the picture list from its adapter and then hides the footer with
 * showFooter(false).
 */
package cn.com.mm.ui.daily.activity;

final class RefreshPicRunnable implements Runnable {

    final PicMainAct activity;

    RefreshPicRunnable(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void run()
    {
        activity.adapter.notifyDataSetChanged();
        activity.showFooter(false);
    }
}
