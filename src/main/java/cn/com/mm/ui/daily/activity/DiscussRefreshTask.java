/*
 * Endless-scroll hook for the comment list: when the scroll listener asks for more items, it calls
 * loadMore on the discussion screen.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.EndlessScrollListener;

 final class DiscussRefreshTask extends EndlessScrollListener
{
  final DiscussAct activity;

  DiscussRefreshTask(DiscussAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore()
  {
    this.activity.loadMore();
  }
}
