/*
 * Runnable queued by the section item click listener that passes the banner's URL, the listener's
 * activity and 1 to HttpUtil.reportAdAction.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.bean.Banner;
import cn.com.mm.net.HttpUtil;

final class PadSectionPrefetchTask
  implements Runnable
{
  final PadSectionItemClickListener parent;
  private final Banner section;

  PadSectionPrefetchTask(PadSectionItemClickListener parent, Banner section)
  {
    this.parent = parent;
    this.section = section;
  }

  @Override
  public final void run()
  {
    HttpUtil.reportAdAction(this.section.getUrl(), this.parent.activity, 1);
  }
}
