/*
 * Pull-to-refresh worker for the album list: it reloads albums in the background only when the
 * network is up, and always ends the refresh indicator afterwards.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/**
 * Background task for pull-to-refresh on the album list.
 */
final class PicMainTask extends AsyncTask {
    final PicMainAct activity;

    private PicMainTask(PicMainAct activity) {
        this.activity = activity;
    }

    PicMainTask(PicMainAct activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (this.activity.activityHelper.isNetworkAvailable()) {
            this.activity.loadAlbum();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String[] unused = (String[]) result;
        // This runs even when offline, since doInBackground always returns null, so the list does
        // not stay in the refreshing state.
        this.activity.listView.onRefreshComplete();
        super.onPostExecute(unused);
    }
}
