/*
 * Shows the first two space-separated parts of the selected item as title and subtitle, on the
 * handler's thread.
 */
package cn.com.mm.ui.phone.home;

final class SetSplitTextTask implements Runnable
{
    SetSplitTextTask(ItemSelectedListener itemSelectedListener, String[] textArray)
    {
        this.selector = itemSelectedListener;
        this.textParts = textArray;
    }

    @Override
    public final void run()
    {
        // Expects at least two parts, that is, content that contains a space.
        this.selector.section.titleTextView.setText(this.textParts[0]);
        this.selector.section.subtitleTextView.setText(this.textParts[1]);
    }

    private final String[] textParts;
    final ItemSelectedListener selector;
}
