/*
 * Click handler on the home page that opens DailyEntryActivity at the currently selected headline.
 * It passes the whole headline list and the back-button text along.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;

import java.io.Serializable;

final class EntryClickListener implements View.OnClickListener {
	final HomePageAct activity;
	
	EntryClickListener(HomePageAct act) {
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(activity, DailyEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", activity.selectedIndex);
        bundle.putSerializable("article_list", (Serializable) activity.newsData.get("headline"));
        bundle.putString("BACK_TEXT", activity.getString(R.string.back_home));
        intent.putExtras(bundle);
        
        activity.startActivity(intent);
        // The transition is set on the parent activity, so HomePageAct must be hosted inside
        // another activity; a null getParent() would throw here.
        activity.getParent().overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
    }
}
