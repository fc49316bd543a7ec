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

  PadStoreAdapter(PadStoreAct paramPadStoreAct, Context paramContext)
  {
    super(paramContext);
    this.activity = paramPadStoreAct;
  }

  @Override
  protected final View createHeaderView(List paramList, View paramView, LayoutInflater paramLayoutInflater)
  {
    // Reuses the recycled header view when one is given. Otherwise a new one is inflated.
    View localView = paramView;
    if (localView == null)
      localView = paramLayoutInflater.inflate(R.layout.p_store_sec, null);
    TextView localTextView = (TextView)localView.findViewById(R.id.store_sec_title);
    // The header text derives from the first item's audioUrl, so the list must hold at least one
    // element.
    localTextView.setText(PadStoreAct.formatDate(((Curtain)paramList.get(0)).audioUrl));
    return localView;
  }
}
