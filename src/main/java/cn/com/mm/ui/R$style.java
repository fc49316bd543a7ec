/*
 * Holds compile-time int constants that name the app's styles, so code can refer to a style by
 * field name instead of a raw number. Several names appear in pairs, one plain and one ending in
 * _720, for the same kind of item. Because the fields are constant primitives, Java copies their
 * values into the classes that use them, so changing a number here has no effect on those classes
 * until they are compiled again.
 */
package cn.com.mm.ui;

public final class R$style {
    public static final int AppBaseTheme = 0x7f060002;
    public static final int AppTheme = 0x7f060000;
    public static final int ContentOverlay = 0x7f060001;
    public static final int DoubanContentOverlay = 0x7f060003;
    public static final int alpha_black_dialog = 0x7f060017;
    public static final int daily_entry_tabber_item_imageview = 0x7f06000c;
    public static final int daily_setting_main_list_item_imageview = 0x7f06000f;
    public static final int daily_setting_main_list_item_textview = 0x7f06000d;
    public static final int daily_setting_main_list_item_textview_720 = 0x7f06000e;
    public static final int daily_setting_share_list_item_loginInfo_textview = 0x7f060012;
    public static final int daily_setting_share_list_item_loginInfo_textview_720 = 0x7f060013;
    public static final int daily_setting_share_list_item_textview = 0x7f060010;
    public static final int daily_setting_share_list_item_textview_720 = 0x7f060011;
    public static final int daily_setting_share_list_item_username_textview = 0x7f060014;
    public static final int daily_setting_share_list_item_username_textview_720 = 0x7f060015;
    public static final int daily_share_dialog = 0x7f060009;
    public static final int dialog = 0x7f060006;
    public static final int dialogWindowAnimBottom = 0x7f060018;
    public static final int dialog_exit = 0x7f060008;
    public static final int dialog_note = 0x7f060007;
    public static final int entry_tabber_item_imageview = 0x7f06000a;
    public static final int entry_tabber_item_textview = 0x7f06000b;
    public static final int notification_holo_dialog = 0x7f060016;
    public static final int push_dialog = 0x7f060004;
    public static final int waiting_dialog = 0x7f060005;
}
