/*
 * Toggles whether the group's current curtain is kept in the local store, keyed by its thumbnail
 * URL. Under the shared MmUtils.dbLock it opens a PadStoreDao, deletes the entry if it exists or
 * otherwise stamps and saves it, shows a toast, swaps the right button's background, sets result 5
 * on the hosting activity, then closes the DAO.
 */
package cn.com.mm.ui.pad.view;

import cn.com.mm.R;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.bean.Curtain;
import cn.com.mm.cache.PadStoreDao;
import com.mediapad.mmutils.MmUtils;

final class FavoriteClickListener implements android.view.View.OnClickListener {
    final EntryViewGroup group;

    FavoriteClickListener(final EntryViewGroup entryViewGroup) {
        group = entryViewGroup;
    }

    @Override
    public final void onClick(final View view) {

        // The lock keeps the existence check and the following delete or save together with
        // respect to other code that takes the same lock.
        synchronized (MmUtils.dbLock) {
            final PadStoreDao dao = new PadStoreDao(false);
            if (dao.existsByUrl(((Curtain) group.curtains.get(group.currentIndex)).thumbnail)) {
                dao.deleteByUrl((Curtain) group.curtains.get(group.currentIndex));
                Toast.makeText(group.getContext(), R.string.delete_store, 200).show();
                group.rightButton.setBackgroundResource(R.drawable.p_store_false_selector);
                ((Activity) group.getContext()).setResult(5);
            } else {
                ((Curtain) group.curtains.get(group.currentIndex)).audioUrl = EntryViewGroup.currentTime();
                // The curtain is saved after its audioUrl has been set to
                // EntryViewGroup.currentTime(), so the in-memory list entry changes too.
                dao.save((Curtain) group.curtains.get(group.currentIndex));
                Toast.makeText(group.getContext(), R.string.store_success, 200).show();
                group.rightButton.setBackgroundResource(R.drawable.p_store_selector);
                ((Activity) group.getContext()).setResult(5);

            }
            // Runs after either branch, still inside the lock.
            dao.close();
        }

    }
}
