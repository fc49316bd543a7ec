/*
 * When the attached view reports completion, starts a new CategoryLoadTask for the category
 * activity with no parameters.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.ActionListener;

final class CategoryActionListener
  implements ActionListener
{
  final CategoryActivity categoryAct;

  CategoryActionListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onComplete() {
    // A new task object is built on every call rather than reused.
    new CategoryLoadTask(this.categoryAct, (byte)0).execute(new Void[0]);
  }
}
