/*
 * Posted by the section loader before it downloads; shows the activity's stats view.
 */
package cn.com.mm.ui.pad;

final class PadSectionRefreshTask implements Runnable {
  final PadSectionLoadTask parent;

  PadSectionRefreshTask(PadSectionLoadTask parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    this.parent.activity.stats.show();
  }
}
