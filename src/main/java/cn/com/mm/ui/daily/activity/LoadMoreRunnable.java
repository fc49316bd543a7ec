/*
 * Reports the outcome of a load-more to the user. If items already hold the total count reported
 * by the first article, it shows the end message and hides the footer of the adapter in use.
 * Otherwise it shows a fixed network-failure message.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;
import cn.com.mm.R;
import cn.com.mm.bean.Article;

final class LoadMoreRunnable
  implements Runnable
{
  final CategoryActivity categoryAct;

  LoadMoreRunnable(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void run()
  {
    // Failures are caught and only printed, so no toast appears. These include an empty list
    // (get(0) throws), a non-numeric total count or a missing adapter.
    try {
      // every item is loaded once the list size reaches the total reported by the first item
      if (this.categoryAct.items.size() == Integer.valueOf(((Article)this.categoryAct.items.get(0)).getTotalCount()).intValue()) {
        Toast toast = Toast.makeText(this.categoryAct, R.string.end, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        if (this.categoryAct.isSubType)
          this.categoryAct.cardAdapter.hideFooter();
        else
          this.categoryAct.listAdapter.hideFooter();
      }
      else {
        Toast toast = Toast.makeText(this.categoryAct, "无法加载,请确认网络状态", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
