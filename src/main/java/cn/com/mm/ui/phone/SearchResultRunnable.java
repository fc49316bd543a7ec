/*
 * SearchThread posts this after building a fresh adapter. It hides the progress bar and installs
 * that adapter on the result list.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class SearchResultRunnable implements Runnable {
    final SearchThread owner;

    SearchResultRunnable(SearchThread that) {
      owner = that;
    }

    @Override
    public final void run() {
      // 隐藏正在加载
      owner.owner.activity.progressBar.setVisibility(View.GONE);
      // The adapter is created off the UI thread but attached to the list only here, on it.
      owner.owner.activity.listView.setAdapter(owner.owner.activity.adapter);
    }

  }
