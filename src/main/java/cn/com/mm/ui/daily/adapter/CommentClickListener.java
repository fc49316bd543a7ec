/*
 * Forwards a click on the comment control to the adapter callback's onCommentClick, without
 * passing any view data.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final EntryAdapter adapter;
    
    CommentClickListener(EntryAdapter entryAdapter) {
        adapter = entryAdapter;
    }
    
    @Override
    public final void onClick(View view) {
        adapter.callback.onCommentClick();
    }
}
