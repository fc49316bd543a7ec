/*
 * Runnable that shows PicMainAct's footer by calling showFooter(true); it is the counterpart of
 * RefreshPicRunnable.
 */
package cn.com.mm.ui.daily.activity;

final class ShowPicMenuRunnable implements Runnable {

    final PicMainAct activity;

    ShowPicMenuRunnable(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void run()
    {
        activity.showFooter(true);
    }
}
