/*
 * Click handler that advances its EntryViewGroup by passing that group to the static
 * EntryViewGroup.nextPage.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

final class EntryClickListener implements android.view.View.OnClickListener {
    final EntryViewGroup group;

    EntryClickListener(final EntryViewGroup entryViewGroup) {
        group = entryViewGroup;
    }

    @Override
    public final void onClick(final View view) {
        EntryViewGroup.nextPage(group);
    }
}
