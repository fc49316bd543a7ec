/*
 * Records the tapped thumbnail in the "thumb" preferences file under the key "thumb", then closes
 * the grid.
 */
package cn.com.mm.ui.pad.print;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.R;

final class ThumbItemClickListener implements AdapterView.OnItemClickListener {

	ThumbItemClickListener(final PadPrintThumbAct master) {
		this.master = master;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View v,
			final int position, final long id) {

		// Position 0 is ignored and later positions shift down by one, so a tap at position 3
		// stores 2. Taps before items load do nothing.
		if ((position > 0) && (master.items != null)
				&& !master.items.isEmpty()) {
			SharedPreferences settings = master.getSharedPreferences(
					"thumb",
					android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("thumb", position - 1);
			// commit returns only after the write, so the value is stored before finish runs.
			editor.commit();

			master.finish();

			master.overridePendingTransition(R.anim.pad_entry_in,
					R.anim.pad_entry_out);
		}
	}

	private final PadPrintThumbAct master;
}
