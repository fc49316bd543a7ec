/*
 * Resource IDs for margin dimensions, type byte 0x08, read with Resources.getDimensionPixelSize or
 * similar. Two groups of four cover top, bottom, left and right, at indexes 0 to 3 and 6 to 9.
 */
package cn.com.mm.ui;

public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f080004;
    public static final int activity_vertical_margin = 0x7f080005;
    public static final int douban_dialog_bottom_margin = 0x7f080009;
    public static final int douban_dialog_left_margin = 0x7f080006;
    public static final int douban_dialog_right_margin = 0x7f080008;
    public static final int douban_dialog_top_margin = 0x7f080007;
    public static final int weibosdk_dialog_bottom_margin = 0x7f080003;
    public static final int weibosdk_dialog_left_margin = 0x7f080000;
    public static final int weibosdk_dialog_right_margin = 0x7f080002;
    public static final int weibosdk_dialog_top_margin = 0x7f080001;
}
