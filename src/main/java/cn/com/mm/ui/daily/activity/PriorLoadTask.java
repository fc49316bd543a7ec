/*
 * Refresh worker for the prior list. In the background it reloads the first page only when the
 * network helper reports a connection. It then always ends the list's refresh state on the UI
 * thread.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/**
 * AsyncTask that loads article data in a background thread.
 */
final class PriorLoadTask extends AsyncTask {
    final PriorActivity activity;

    private PriorLoadTask(PriorActivity activity) {
        this.activity = activity;
    }

    PriorLoadTask(PriorActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (this.activity.networkHelper.isNetworkAvailable()) {
            PriorActivity.loadFirstPage(this.activity);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String[] unused = (String[]) result;
        this.activity.listView.onRefreshComplete();
        super.onPostExecute(unused);
    }
}
