/*
 * Maps each layout resource name to the int ID the Android platform uses to find that layout in
 * the app's compiled resource table. Callers pass these constants to methods such as
 * Activity.setContentView or LayoutInflater.inflate. Nothing here runs code or holds mutable
 * state. Every value has the form 0x7f03NNNN: the top byte 0x7f marks the app's own package, the
 * next byte 0x03 marks the layout type, and the low 16 bits are the entry's index. Entries are
 * listed in character-code order of their names and numbered from zero with no gaps, so a name's
 * position in the list fixes its number.
 */
package cn.com.mm.ui;

/**
 * Holds only static final int fields, so no code needs an instance, and being final it cannot be
 * subclassed. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it. A number changed here only takes effect in callers that are recompiled with it;
 * callers left alone keep the old value.
 */
public final class R$layout {
    /**
     * Index 0: activity_main sorts first, so its low 16 bits are 0x0000, giving 0x7f030000. Each
     * following entry is exactly one higher, so any value can be checked against its place in the
     * list.
     */
    public static final int activity_main=0x7f030000;
    public static final int albums=0x7f030001;
    public static final int albums_item=0x7f030002;
    /**
     * The _note and _phone suffixes are part of the resource names, so authorization_ui,
     * authorization_ui_note and authorization_ui_phone are three separate layouts at indices 3, 4
     * and 5. Code that wants one of them must pass that exact constant.
     */
    public static final int authorization_ui=0x7f030003;
    public static final int authorization_ui_note=0x7f030004;
    public static final int authorization_ui_phone=0x7f030005;
    public static final int browser=0x7f030006;
    public static final int browseritem=0x7f030007;
    public static final int categories=0x7f030008;
    public static final int common_title_bar=0x7f030009;
    public static final int d3gallery=0x7f03000a;
    public static final int daily_activity_main=0x7f03000b;
    /**
     * The _1280x720 suffix is part of the name, not a configuration qualifier. Each such layout
     * therefore has its own ID: here 0x7f03000c, one above daily_activity_main at 0x7f03000b. The
     * platform will not switch between the pair by itself, so the code that inflates them has to
     * pick which constant to use.
     */
    public static final int daily_activity_main_1280x720=0x7f03000c;
    public static final int daily_category=0x7f03000d;
    public static final int daily_category_1280x720=0x7f03000e;
    public static final int daily_category_listsview_item_more=0x7f03000f;
    public static final int daily_category_listsview_item_more_1280x720=0x7f030010;
    public static final int daily_category_listview_first_item=0x7f030011;
    public static final int daily_category_listview_first_item_1280x720=0x7f030012;
    public static final int daily_category_listview_item=0x7f030013;
    public static final int daily_category_listview_item_1280x720=0x7f030014;
    public static final int daily_discuss_first_item=0x7f030015;
    public static final int daily_discuss_first_item_1280x720=0x7f030016;
    public static final int daily_discuss_input=0x7f030017;
    public static final int daily_discuss_input_1280x720=0x7f030018;
    public static final int daily_discuss_item=0x7f030019;
    public static final int daily_discuss_item_1280x720=0x7f03001a;
    public static final int daily_discuss_item_content=0x7f03001b;
    public static final int daily_discuss_item_content_1280x720=0x7f03001c;
    public static final int daily_discuss_more=0x7f03001d;
    public static final int daily_discuss_more_1280x720=0x7f03001e;
    public static final int daily_entry=0x7f03001f;
    public static final int daily_entry_href=0x7f030020;
    public static final int daily_entry_href_1280x720=0x7f030021;
    public static final int daily_entry_item=0x7f030022;
    public static final int daily_entry_item_1280x720=0x7f030023;
    public static final int daily_entry_new=0x7f030024;
    public static final int daily_entry_new_1280x720=0x7f030025;
    /**
     * Pull-to-refresh footer and header layouts exist under three prefixes: daily_entry_ at
     * 0x26/0x27, my_ at 0x8b/0x8c, and no prefix at 0xd1/0xd2. Each is a distinct layout, so
     * passing one constant in place of another changes which file gets inflated.
     */
    public static final int daily_entry_pull_to_refresh_footer=0x7f030026;
    public static final int daily_entry_pull_to_refresh_header=0x7f030027;
    public static final int daily_forget_pwd=0x7f030028;
    public static final int daily_forget_pwd_1280x720=0x7f030029;
    public static final int daily_home_listsview_item=0x7f03002a;
    public static final int daily_home_listsview_item_1280x720=0x7f03002b;
    public static final int daily_home_listsview_item_more=0x7f03002c;
    public static final int daily_home_listsview_item_more_1280x720=0x7f03002d;
    public static final int daily_home_page=0x7f03002e;
    public static final int daily_home_page_1280x720=0x7f03002f;
    public static final int daily_home_page_listview_header=0x7f030030;
    public static final int daily_home_page_listview_header_1280x720=0x7f030031;
    public static final int daily_home_pager_item=0x7f030032;
    public static final int daily_home_pager_item_1280x720=0x7f030033;
    public static final int daily_home_pager_point=0x7f030034;
    public static final int daily_home_pager_point_1280x720=0x7f030035;
    public static final int daily_inner_webview=0x7f030036;
    public static final int daily_inner_webview_1280x720=0x7f030037;
    public static final int daily_instapaper_login=0x7f030038;
    public static final int daily_instapaper_login_1280x720=0x7f030039;
    public static final int daily_login=0x7f03003a;
    public static final int daily_login_1280x720=0x7f03003b;
    /**
     * Not every daily_ layout has a _1280x720 twin. daily_entry, the daily_entry pull-to-refresh
     * pair, daily_login_after_reg, daily_logo and daily_video_play have none. Code that builds the
     * variant choice around the suffix cannot assume a twin exists for these.
     */
    public static final int daily_login_after_reg=0x7f03003c;
    public static final int daily_logo=0x7f03003d;
    public static final int daily_pic_main=0x7f03003e;
    public static final int daily_pic_main_1280x720=0x7f03003f;
    public static final int daily_pic_main_item=0x7f030040;
    public static final int daily_pic_main_item_1280x720=0x7f030041;
    public static final int daily_pic_single=0x7f030042;
    public static final int daily_pic_single_1280x720=0x7f030043;
    public static final int daily_pic_single_grid_item=0x7f030044;
    public static final int daily_pic_single_grid_item_1280x720=0x7f030045;
    public static final int daily_pic_single_item=0x7f030046;
    public static final int daily_pic_single_item_1280x720=0x7f030047;
    public static final int daily_pic_thumb_item=0x7f030048;
    public static final int daily_pic_thumb_item_1280x720=0x7f030049;
    public static final int daily_pic_thumbs=0x7f03004a;
    public static final int daily_pic_thumbs_1280x720=0x7f03004b;
    public static final int daily_prior=0x7f03004c;
    public static final int daily_prior_1280x720=0x7f03004d;
    public static final int daily_prior_detail_listview_first_item=0x7f03004e;
    public static final int daily_prior_detail_listview_first_item_1280x720=0x7f03004f;
    public static final int daily_prior_detail_listview_main_item=0x7f030050;
    public static final int daily_prior_detail_listview_main_item_1280x720=0x7f030051;
    public static final int daily_prior_detail_listview_sub_item=0x7f030052;
    public static final int daily_prior_detail_listview_sub_item_1280x720=0x7f030053;
    public static final int daily_prior_listview_item=0x7f030054;
    public static final int daily_prior_listview_item_1280x720=0x7f030055;
    public static final int daily_reg=0x7f030056;
    public static final int daily_reg_1280x720=0x7f030057;
    public static final int daily_reg_or_login=0x7f030058;
    public static final int daily_reg_or_login_1280x720=0x7f030059;
    public static final int daily_setting=0x7f03005a;
    public static final int daily_setting_1280x720=0x7f03005b;
    public static final int daily_setting_share=0x7f03005c;
    public static final int daily_setting_share_1280x720=0x7f03005d;
    public static final int daily_share=0x7f03005e;
    public static final int daily_share_1280x720=0x7f03005f;
    public static final int daily_share_dialog=0x7f030060;
    public static final int daily_share_dialog_1280x720=0x7f030061;
    public static final int daily_sub_category_tag_tv=0x7f030062;
    public static final int daily_sub_category_tag_tv_1280x720=0x7f030063;
    public static final int daily_subcategory_listview_item=0x7f030064;
    public static final int daily_subcategory_listview_item_1280x720=0x7f030065;
    public static final int daily_title_listview_header=0x7f030066;
    public static final int daily_title_listview_header_1280x720=0x7f030067;
    public static final int daily_title_listview_header_with_shadow=0x7f030068;
    public static final int daily_title_listview_header_with_shadow_1280x720=0x7f030069;
    public static final int daily_touch_pic=0x7f03006a;
    public static final int daily_touch_pic_1280x720=0x7f03006b;
    public static final int daily_userinfo=0x7f03006c;
    public static final int daily_userinfo_1280x720=0x7f03006d;
    public static final int daily_video_play=0x7f03006e;
    /**
     * Worked check: entries is the 112th name, so its index is 111, which is 0x6f, giving
     * 0x7f03006f. A layout name added or removed earlier in the sort order would shift this index
     * and every one after it by one. All later constants would then have to change together with
     * the resource table.
     */
    public static final int entries=0x7f03006f;
    public static final int entry=0x7f030070;
    public static final int esdk__webview=0x7f030071;
    public static final int exit=0x7f030072;
    public static final int first_page_item=0x7f030073;
    public static final int footview=0x7f030074;
    public static final int gallery_item=0x7f030075;
    public static final int gotopage=0x7f030076;
    public static final int grid_item=0x7f030077;
    public static final int index=0x7f030078;
    public static final int index_categories=0x7f030079;
    public static final int info=0x7f03007a;
    public static final int listbar_content=0x7f03007b;
    public static final int listbar_head=0x7f03007c;
    public static final int listbar_item=0x7f03007d;
    public static final int listbar_sec=0x7f03007e;
    public static final int listview_bar=0x7f03007f;
    public static final int loading_item=0x7f030080;
    public static final int logo=0x7f030081;
    public static final int magazine_grid=0x7f030082;
    public static final int magazine_item=0x7f030083;
    public static final int magazine_titlebar=0x7f030084;
    public static final int main=0x7f030085;
    public static final int main_layout=0x7f030086;
    public static final int main_new=0x7f030087;
    public static final int more_layout=0x7f030088;
    public static final int more_titlebar=0x7f030089;
    public static final int morelist_item=0x7f03008a;
    public static final int my_pull_to_refresh_footer=0x7f03008b;
    public static final int my_pull_to_refresh_header=0x7f03008c;
    public static final int newblog=0x7f03008d;
    public static final int newblog_phone=0x7f03008e;
    public static final int p_ad_webview=0x7f03008f;
    public static final int p_album=0x7f030090;
    public static final int p_entry=0x7f030091;
    /**
     * p_entry2 sorts between p_entry and p_entry_gallery_item because the digit '2' (0x32) comes
     * before '_' (0x5f) in character-code order. The same rule places p_print_entry_item2 and
     * p_print_thumb_item2 ahead of their underscore-suffixed siblings.
     */
    public static final int p_entry2=0x7f030092;
    public static final int p_entry_gallery_item=0x7f030093;
    public static final int p_entry_item=0x7f030094;
    public static final int p_entry_load_progressbar=0x7f030095;
    public static final int p_entry_movie_row_item=0x7f030096;
    public static final int p_main=0x7f030097;
    public static final int p_main_ad_item=0x7f030098;
    public static final int p_main_item=0x7f030099;
    public static final int p_main_item_new=0x7f03009a;
    public static final int p_main_new=0x7f03009b;
    public static final int p_pic=0x7f03009c;
    public static final int p_pic_movie_row_item=0x7f03009d;
    public static final int p_print_entry=0x7f03009e;
    public static final int p_print_entry_2=0x7f03009f;
    public static final int p_print_entry_3=0x7f0300a0;
    public static final int p_print_entry_5=0x7f0300a1;
    public static final int p_print_entry_6=0x7f0300a2;
    public static final int p_print_entry_7=0x7f0300a3;
    public static final int p_print_entry_item=0x7f0300a4;
    public static final int p_print_entry_item2=0x7f0300a5;
    public static final int p_print_entry_thumb_grid=0x7f0300a6;
    public static final int p_print_entry_thumb_item=0x7f0300a7;
    public static final int p_print_entry_thumb_item_left=0x7f0300a8;
    public static final int p_print_entry_thumb_item_right=0x7f0300a9;
    public static final int p_print_main=0x7f0300aa;
    public static final int p_print_main_item=0x7f0300ab;
    public static final int p_print_maz=0x7f0300ac;
    public static final int p_print_maz_item=0x7f0300ad;
    public static final int p_print_thumb=0x7f0300ae;
    public static final int p_print_thumb_item=0x7f0300af;
    public static final int p_print_thumb_item2=0x7f0300b0;
    public static final int p_print_thumb_item_left=0x7f0300b1;
    public static final int p_print_thumb_item_right=0x7f0300b2;
    public static final int p_print_touch=0x7f0300b3;
    public static final int p_print_weibo=0x7f0300b4;
    public static final int p_print_weibo_2=0x7f0300b5;
    public static final int p_print_weibo_edit=0x7f0300b6;
    public static final int p_print_weibo_item=0x7f0300b7;
    public static final int p_section=0x7f0300b8;
    public static final int p_section_left=0x7f0300b9;
    public static final int p_section_right=0x7f0300ba;
    public static final int p_setting_dlg=0x7f0300bb;
    public static final int p_setting_dlg_2=0x7f0300bc;
    public static final int p_setting_dlg_note=0x7f0300bd;
    public static final int p_setting_dlg_phone=0x7f0300be;
    public static final int p_setting_main=0x7f0300bf;
    public static final int p_setting_main_2=0x7f0300c0;
    public static final int p_setting_web=0x7f0300c1;
    public static final int p_setting_web_2=0x7f0300c2;
    public static final int p_store=0x7f0300c3;
    public static final int p_store_sec=0x7f0300c4;
    public static final int p_sub_main_ad_item=0x7f0300c5;
    public static final int p_sub_main_grid=0x7f0300c6;
    public static final int p_sub_main_grid_item=0x7f0300c7;
    public static final int p_sub_main_new=0x7f0300c8;
    public static final int p_tab=0x7f0300c9;
    public static final int p_tab_head=0x7f0300ca;
    public static final int p_tab_item=0x7f0300cb;
    public static final int p_video_view=0x7f0300cc;
    /**
     * page comes after every p_ name, including p_video_view just above, because '_' (0x5f) sorts
     * before 'a' (0x61). Its index is 205, which is 0xcd, giving 0x7f0300cd.
     */
    public static final int page=0x7f0300cd;
    public static final int pic_item=0x7f0300ce;
    public static final int pic_view=0x7f0300cf;
    public static final int ppt_item=0x7f0300d0;
    public static final int pull_to_refresh_footer=0x7f0300d1;
    public static final int pull_to_refresh_header=0x7f0300d2;
    public static final int pull_to_refresh_list=0x7f0300d3;
    public static final int push=0x7f0300d4;
    public static final int push_default=0x7f0300d5;
    public static final int rank=0x7f0300d6;
    public static final int rank_item=0x7f0300d7;
    public static final int scroll_tabbar_item=0x7f0300d8;
    public static final int scrollview=0x7f0300d9;
    public static final int search=0x7f0300da;
    public static final int setting=0x7f0300db;
    public static final int share=0x7f0300dc;
    public static final int start_ad=0x7f0300dd;
    public static final int tab_titlebar=0x7f0300de;
    public static final int tabbar_item=0x7f0300df;
    public static final int thumb_item=0x7f0300e0;
    public static final int thumb_view=0x7f0300e1;
    public static final int timeline=0x7f0300e2;
    public static final int title_img=0x7f0300e3;
    public static final int title_two_button=0x7f0300e4;
    public static final int title_two_button_phone=0x7f0300e5;
    public static final int toolbar=0x7f0300e6;
    public static final int toolbar_item=0x7f0300e7;
    public static final int update_alert=0x7f0300e8;
    public static final int waiting=0x7f0300e9;
    public static final int web=0x7f0300ea;
    public static final int webview=0x7f0300eb;
    /**
     * Last entry: index 0xec is 236, so the list holds 237 layouts numbered 0 through 236. A new
     * name sorting after this one would take 0x7f0300ed. A new name sorting anywhere earlier would
     * renumber every entry after it, including this one.
     */
    public static final int weibo_login_title_two_button=0x7f0300ec;
}
