/*
 * Listens for taps on the footer row; its click body is empty, so a tap changes nothing.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class FooterClickListener2
  implements View.OnClickListener
{
  final DailyArticleAdapter adapter;

  FooterClickListener2(DailyArticleAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
  }
}
