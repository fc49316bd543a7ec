/*
 * Handles a tap on the header's comment-to-login view. When LoginPrefs holds no nickname (null or
 * empty), it starts LoginAct for a result. Otherwise it opens DiscussInputAct for the article's
 * linkid. Both paths slide the new screen in from the left.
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

final class CommentInputClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    
    CommentInputClickListener(final DailyAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // not logged in: open the login screen first
        if (LoginPrefs.getNickname() == null || LoginPrefs.getNickname().equals("")) {
            final Intent intent = new Intent(this.adapter.context, LoginAct.class);
            final Bundle extras = new Bundle();
            // LoginAct receives come_in_type 2. The hosting activity's onActivityResult gets
            // request code 2 back. This listener does not open DiscussInputAct after a login; only
            // a later tap with a nickname set reaches that path.
            extras.putInt("come_in_type", 2);
            intent.putExtras(extras);
            ((Activity)this.adapter.context).startActivityForResult(intent, 2);
            ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
            // Without this return, a logged-out tap would also start DiscussInputAct.
            return;
        }
        // Logged-in users go straight to DiscussInputAct for entry.linkid, not the adapter's
        // linkId. No result is expected back.
        final Intent inputIntent = new Intent(this.adapter.context, DiscussInputAct.class);
        final Bundle inputExtras = new Bundle();
        inputExtras.putString("linkid", this.adapter.entry.linkid);
        inputIntent.putExtras(inputExtras);
        ((Activity)this.adapter.context).startActivity(inputIntent);
        ((Activity)this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    }
}
