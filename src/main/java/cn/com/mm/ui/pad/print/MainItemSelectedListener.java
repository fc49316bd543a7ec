/*
 * Updates the main screen's title as the gallery selection moves. It posts TitleSetRunnable for
 * category items and AdTitleSetRunnable for ads, so the text view is set through the activity
 * handler.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.ADBean;
import cn.com.mm.bean.CategoryItem;

import java.io.Serializable;

final class MainItemSelectedListener implements AdapterView.OnItemSelectedListener {

	MainItemSelectedListener(final PadPrintMainAct master) {
		this.master = master;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		if (master.articles != null) {

			// Other item types, or a null articles list, leave the current title as it is, and
			// onNothingSelected changes nothing either.
			final Serializable article = (Serializable) master.articles.get(position);

			if (article instanceof CategoryItem) {
				final String title = ((CategoryItem) article)
						.getName();

				master.handler.post(new TitleSetRunnable(this, title));
			} else if (article instanceof ADBean) {
				String title = ((ADBean) article).getTitle();

				master.handler.post(new AdTitleSetRunnable(this, title));
			}
		}
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}

	final PadPrintMainAct master;
}
