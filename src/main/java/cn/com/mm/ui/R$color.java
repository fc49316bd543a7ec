/*
 * Resource IDs for color values, resolved at runtime through Resources.getColor or referenced from
 * layouts; every ID shares the 0x7f package byte and the 0x07 type byte.
 */
package cn.com.mm.ui;

public final class R$color {
    public static final int action_text_default = 0x7f07000a;
    public static final int action_text_press = 0x7f07000b;
    public static final int daily_entry_toolbar_bg = 0x7f070010;
    public static final int daily_main_color = 0x7f07000e;
    public static final int daily_title_color = 0x7f07000f;
    public static final int dialog_title_blue = 0x7f070002;
    public static final int index_title_default = 0x7f07000d;
    public static final int index_title_press = 0x7f07000c;
    public static final int list_divider = 0x7f070007;
    public static final int listbar_item_date = 0x7f070006;
    public static final int listbar_item_subtitle = 0x7f070005;
    public static final int listbar_item_title = 0x7f070004;
    public static final int menu_line_bg = 0x7f070011;
    public static final int print_main_item_bg = 0x7f070009;
    public static final int print_main_title = 0x7f070008;
    public static final int push_dialog_line_bg = 0x7f070003;
    public static final int search_hint_textcolor = 0x7f070012;
    public static final int text_num_gray = 0x7f070001;
    /**
     * Entry indexes follow neither field order nor name order: transparent is entry 0 while
     * action_text_default is 0x000a, so an ID cannot be inferred from a name's position.
     */
    public static final int transparent = 0x7f070000;
}
