/*
 * Section adapter for the store screen whose group header shows the formatted date of the group's
 * first item.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.ui.pad.adapter.SectionAdapter;

import java.util.List;

final class PadStoreAdapter extends SectionAdapter
{
  final PadStoreAct activity;

  PadStoreAdapter(PadStoreAct activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  @Override
  protected final View createHeaderView(List items, View convertView, LayoutInflater inflater)
  {
    View headerView = convertView;
    // Reuses convertView when one is given and inflates the header layout only otherwise.
    if (headerView == null)
      headerView = inflater.inflate(R.layout.p_store_sec, null);
    TextView titleView = (TextView)headerView.findViewById(R.id.store_sec_title);
    // The date comes from the first item's audioUrl field, so items must not be empty.
    titleView.setText(PadStoreAct.formatDate(((Curtain)items.get(0)).audioUrl));
    return headerView;
  }
}
