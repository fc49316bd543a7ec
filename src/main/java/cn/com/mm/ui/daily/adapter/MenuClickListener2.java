/*
 * Sends the broadcast action "action.sliding.menu.clicked" when the header's menu button is
 * tapped, leaving the response to whichever receiver listens for it.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

final class MenuClickListener2
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  MenuClickListener2(DailyArticleAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent("action.sliding.menu.clicked");
    this.adapter.context.sendBroadcast(intent);
  }
}
