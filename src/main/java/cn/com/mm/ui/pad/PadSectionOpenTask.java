/*
 * Runnable that passes a banner's URL, the section activity and 0 to HttpUtil.reportAdAction.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.bean.Banner;
import cn.com.mm.net.HttpUtil;

final class PadSectionOpenTask
  implements Runnable
{
  final PadSectionAct activity;
  private final Banner section;

  PadSectionOpenTask(PadSectionAct activity, Banner section)
  {
    this.activity = activity;
    this.section = section;
  }

  @Override
  public final void run()
  {
    HttpUtil.reportAdAction(this.section.getUrl(), this.activity, 0);
  }
}
