package cn.com.mm.ui.daily.activity;

 final class HomeScrollLoadRunnable
   implements Runnable
{
  final CategoryHandler handler;

  HomeScrollLoadRunnable(CategoryHandler paramCategoryHandler)
  {
    this.handler = paramCategoryHandler;
  }

  @Override
  public final void run()
  {
    if ((this.handler.activity.scrollLoadEnabled) && (this.handler.activity.listView != null) && (this.handler.activity.adapter != null) && (this.handler.activity.listView.getFirstVisiblePosition() < 2))
      this.handler.activity.adapter.loadMore(0, 2);
  }
}
