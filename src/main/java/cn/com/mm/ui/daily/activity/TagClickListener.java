/*
 * On a tag tap with the network available, points the category activity's url at that tag's
 * article list and sets title and lastTitle to the tag. It then reloads on a new thread through
 * TagRefreshRunnable. When offline, it only shows a centred long error toast and changes nothing.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;
import cn.com.mm.R;
import cn.com.mm.ui.daily.adapter.TagListener;

final class TagClickListener
  implements TagListener
{
  final CategoryActivity categoryAct;

  TagClickListener(CategoryActivity category)
  {
    this.categoryAct = category;
  }

  public final void onTagClicked(String tag) {
    // The activity's state is changed only on the online path, so a failed tap keeps the current
    // list and title.
    if (this.categoryAct.networkMonitor.isNetworkAvailable()) {
      this.categoryAct.url = "http://www.appserver.example/api_app_ios_300.php?action=tag_article_list&tag=" + CategoryActivity.encodeTag(tag);
      this.categoryAct.title = tag;
      this.categoryAct.lastTitle = this.categoryAct.title;
      new Thread(new TagRefreshRunnable(this)).start();
    } else {
      Toast toast = Toast.makeText(this.categoryAct, R.string.net_error, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
  }
}
