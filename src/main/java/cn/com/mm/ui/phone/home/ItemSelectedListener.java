/*
 * When the gallery selection changes, splits the selected item's content at spaces and posts the
 * parts to the handler as title and subtitle text.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.CategoryItem;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    ItemSelectedListener(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id)
    {
        // Splits on each single space. "Issue 12" gives ["Issue","12"], while "A  B" (two spaces)
        // gives ["A","","B"], which leaves an empty subtitle.
        String[] parts = ((CategoryItem)this.section.items.get(position)).getContent().split("[ ]");
        this.section.handler.post(new SetSplitTextTask(this, parts));
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView)
    {
    }

    final HomeSectionView section;
}
