/*
 * Pull-to-refresh worker for the prior detail list: it reloads the catalogue in the background
 * only when the network is available, and always completes the refresh afterwards.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;

/**
 * AsyncTask that loads article data in a background thread.
 */
final class PriorDetailLoadTask extends AsyncTask {
    final PriorDetailActivity activity;

    private PriorDetailLoadTask(PriorDetailActivity activity) {
        this.activity = activity;
    }

    PriorDetailLoadTask(PriorDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (this.activity.networkHelper.isNetworkAvailable()) {
            PriorDetailActivity.loadCatalogue(this.activity);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String[] unused = (String[]) result;
        // doInBackground always returns null, so the cast passes and the indicator stops even when
        // nothing was loaded.
        this.activity.listView.onRefreshComplete();
        super.onPostExecute(unused);
    }
}
