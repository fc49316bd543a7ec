package cn.com.mm.ui.phone.view.tabbar;

import cn.com.mm.log.ResourceUtil;

/**
 * One cell of the main screens' tab bar. Its icon is the drawable named by iconName; the selected
 * icon is the drawable of the same name with "_on" appended (tab_album, tab_album_on).
 */
public final class TabItem {
	private final String iconName;

	/**
	 * @param iconName
	 *            drawable name of the icon
	 * @param titleName
	 *            string name of the tab's title; the bar shows icons only
	 */
	public TabItem(String iconName, String titleName) {
		this.iconName = iconName;
	}

	public final int getIconResId() {
		return ResourceUtil.getDrawableId(iconName);
	}

	public final String getSelectedIconName() {
		return iconName + "_on";
	}
}
