/*
 * Connectivity callback for PicMainAct. When the connection returns with no pictures loaded, the
 * album is reloaded on a new thread; otherwise the adapter, if there is one, is told to redraw.
 */
package cn.com.mm.ui.daily.activity;

final class PicDataListener implements cn.com.mm.receiver.ConnectivityListener {

    final PicMainAct activity;

    PicDataListener(PicMainAct picMainAct)
    {
        activity = picMainAct;
    }

    @Override
    public final void onConnected()
    {
        if(activity.visiblePics == null || activity.visiblePics.size() == 0)
        {
            (new Thread(new PicReloadThreadRunnable(this))).start();
        } else
        {
            if(activity.adapter != null)
            {
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
