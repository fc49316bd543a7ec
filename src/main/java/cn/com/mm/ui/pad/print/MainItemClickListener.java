/*
 * Opens PadPrintEntryAct for the tapped main-gallery item with request code 1. Taps before
 * articles load are ignored, and items other than CategoryItem or ADBean open nothing.
 */
package cn.com.mm.ui.pad.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;
import cn.com.mm.bean.ADBean;
import cn.com.mm.bean.CategoryItem;

import java.io.Serializable;

final class MainItemClickListener implements AdapterView.OnItemClickListener {

	MainItemClickListener(final PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v,
			final int position, final long id) {

		if ((master.articles != null) && !master.articles.isEmpty()) {
			// The item is taken from articles by adapter position, so this list has to line up
			// with what the gallery shows.
			final Serializable article = (Serializable) master.articles.get(position);
			
			if (article instanceof CategoryItem) {

				final CategoryItem magazine = (CategoryItem) article;

				Intent intent = new Intent(master, PadPrintEntryAct.class);
				Bundle extras = new Bundle();// 实例化一个Bundle
				extras.putSerializable("magazine", magazine);
				// Category items carry their image URL under "code". Ad items below send only the
				// magazine and title.
				extras.putString("code", magazine.getImageUrl());
				extras.putString("title", magazine.getName());
				intent.putExtras(extras);
				master.startActivityForResult(intent, 1);

				master.overridePendingTransition(R.anim.pad_maz_in,
						R.anim.pad_maz_out);
			} else if (article instanceof ADBean) {

				final ADBean magazine = (ADBean) article;

				Intent intent = new Intent(master, PadPrintEntryAct.class);
				Bundle extras = new Bundle();// 实例化一个Bundle
				extras.putSerializable("magazine", magazine);
				// No "code" extra is put for an ADBean, so a getString on that key returns null
				// for ads.
				extras.putString("title", magazine.getTitle());
				intent.putExtras(extras);
				master.startActivityForResult(intent, 1);

				master.overridePendingTransition(R.anim.pad_maz_in,
						R.anim.pad_maz_out);
			}
		}
	}

	private final PadPrintMainAct master;
}
