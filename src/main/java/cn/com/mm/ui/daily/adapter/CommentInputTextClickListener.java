/*
 * Runs the same two-way logic as CommentInputClickListener, bound to the header's comment input
 * view. With no nickname it starts LoginAct for result code 2 with come_in_type 2. With a nickname
 * it opens DiscussInputAct for entry.linkid.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;
import cn.com.mm.ui.daily.activity.DiscussInputAct;
import cn.com.mm.ui.daily.activity.LoginAct;
import cn.com.mm.ui.daily.favorites.LoginPrefs;

final class CommentInputTextClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    
    CommentInputTextClickListener(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // An empty nickname counts as logged out, exactly like null.
        if (LoginPrefs.getNickname() == null || LoginPrefs.getNickname().equals("")) {
            final Intent intent = new Intent(this.adapter.context, LoginAct.class);
            final Bundle extras = new Bundle();
            extras.putInt("come_in_type", 2);
            intent.putExtras(extras);
            ((Activity)this.adapter.context).startActivityForResult(intent, 2);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
            return;
        }
        final Intent inputIntent = new Intent(this.adapter.context, DiscussInputAct.class);
        final Bundle inputExtras = new Bundle();
        // This is the article's own linkid, which can differ from the adapter's linkId used by the
        // more-comments link.
        inputExtras.putString("linkid", this.adapter.entry.linkid);
        inputIntent.putExtras(inputExtras);
        ((Activity)this.adapter.context).startActivity(inputIntent);
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    }
}
