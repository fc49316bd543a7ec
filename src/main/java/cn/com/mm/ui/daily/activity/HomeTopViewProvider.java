/*
 * Header factory for the home adapter; on every call it returns the screen's existing root view
 * rather than building a new one.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.ui.daily.adapter.HeaderViewFactory;

 final class HomeTopViewProvider
   implements HeaderViewFactory
{
  final HomePageAct activity;

  HomeTopViewProvider(HomePageAct activity)
  {
    this.activity = activity;
  }

  @Override
  public final View createView()
  {
    return this.activity.rootView;
  }
}
