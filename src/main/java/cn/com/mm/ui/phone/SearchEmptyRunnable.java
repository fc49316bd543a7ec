/*
 * SearchThread posts this when the reply is null or holds no articles. It only hides the progress
 * bar and leaves the list as it was.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class SearchEmptyRunnable implements Runnable {
    final SearchThread owner;

    SearchEmptyRunnable(SearchThread that) {
      owner = that;
    }

    @Override
    public final void run() {
      // 隐藏正在加载
      owner.owner.activity.progressBar.setVisibility(View.GONE);
    }

  }
