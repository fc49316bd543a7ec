/*
 * Opens MagazineActivity for a gallery item, passing the item as a serializable extra keyed by the
 * CategoryItem class name.
 */
package cn.com.mm.ui.phone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.CategoryItem;
import cn.com.mm.ui.phone.MagazineActivity;

final class MagazineItemClickListener implements AdapterView.OnItemClickListener
{
    MagazineItemClickListener(HomeSectionView sectionView)
    {
        this.section = sectionView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // Only a click on the position that is already selected opens the item. This listener does
        // nothing for clicks on any other position.
        if (this.section.itemGallery.getSelectedItemPosition() == position)
        {
            Intent intent = new Intent(this.section.context, MagazineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CategoryItem.class.getName(), (CategoryItem)this.section.items.get(position));
            intent.putExtras(bundle);
            this.section.context.startActivity(intent);
        }
    }

    final HomeSectionView section;
}
