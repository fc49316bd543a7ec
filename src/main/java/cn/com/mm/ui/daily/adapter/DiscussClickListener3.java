/*
 * Opens the full discussion screen for the adapter's linkId when the "more comments" link is
 * tapped. It uses request code 256, which the hosting activity's onActivityResult receives on
 * return, and slides the new screen in from the left.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.daily.activity.DiscussAct;

final class DiscussClickListener3 implements View.OnClickListener {
    final DailyAdapter adapter;
    
    DiscussClickListener3(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.adapter.context, DiscussAct.class);
        final Bundle extras = new Bundle();
        // This uses the adapter's linkId, whereas the comment-input listeners use entry.linkid.
        extras.putString("linkid", this.adapter.linkId);
        intent.putExtras(extras);
        ((Activity)this.adapter.context).startActivityForResult(intent, 256);
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    }
}
