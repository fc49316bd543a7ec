/*
 * Endless-scroll listener for the category screen: when the base listener asks for more items, it
 * calls loadData on the category activity.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.listener.EndlessScrollListener;

final class CategoryBaseTaskListener extends EndlessScrollListener
{
  final CategoryActivity categoryAct;

  CategoryBaseTaskListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onLoadMore() {
    this.categoryAct.loadData();
  }
}
