/*
 * Wraps an EntryViewGroup; WebViewSetupRunnable registers instances as the HTMLOUT JavaScript
 * interface.
 */
package cn.com.mm.ui.pad.view;

final class OwnerHolder {
    final EntryViewGroup group;

    OwnerHolder(final EntryViewGroup entryViewGroup) {
        group = entryViewGroup;
    }
}
