/*
 * Opens PadTabAct when a cell of a series grid is clicked. The clicked position picks the
 * ArticleItem from the series' sub-items. Its article list and category id go into the extras,
 * together with the series author under "serial". The context comes from the pager adapter through
 * the task and is cast to Activity to set the zoom-in transition, so it must be an Activity.
 */
package cn.com.mm.ui.pad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;
import cn.com.mm.bean.ArticleItem;
import cn.com.mm.bean.CategoryItem;
import cn.com.mm.ui.pad.PadTabAct;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridLoadTask task;
	private final CategoryItem series;

	GridItemClickListener(GridLoadTask task, CategoryItem series) {
		this.task = task;
		this.series = series;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(task.adapter.context, PadTabAct.class);
		Bundle bundle = new Bundle();
		String articleList = ((ArticleItem) series.getSubItems()
				.get(position)).getArticleList();
		bundle.putString("article_list", articleList);
		String seriesTitle = series.getAuthor();
		bundle.putString("serial", seriesTitle);
		bundle.putString("category_id", ((ArticleItem) series.getSubItems().get(position)).getCategoryId());
		intent.putExtras(bundle);

		task.adapter.context.startActivity(intent);
		((Activity) task.adapter.context).overridePendingTransition(
				R.anim.zoomin, R.anim.alpha_out);
	}
}
