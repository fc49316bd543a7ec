/*
 * Android resource IDs for view animations, passed to calls such as AnimationUtils.loadAnimation
 * or overridePendingTransition. Each value packs the app package byte 0x7f, the type byte 0x04
 * shared by every animation here, and an entry index in the low bits.
 */
package cn.com.mm.ui;

public final class R$anim {
    /**
     * Entry indexes run from 0x0000 to 0x001c in name order with no gaps, so these literals hold
     * only for this exact resource set; refer to the constants, because adding or renaming an
     * animation can shift every later index.
     */
    public static final int alpha_plus = 0x7f040000;
    public static final int alpha_reduce = 0x7f040001;
    public static final int down_plus = 0x7f040002;
    public static final int down_reduce = 0x7f040003;
    public static final int go_bottom_in = 0x7f040004;
    public static final int go_bottom_out = 0x7f040005;
    public static final int go_left_in = 0x7f040006;
    public static final int go_left_out = 0x7f040007;
    public static final int go_right_in = 0x7f040008;
    public static final int go_right_out = 0x7f040009;
    public static final int layout_empty = 0x7f04000a;
    public static final int push_down_in = 0x7f04000b;
    public static final int push_down_out = 0x7f04000c;
    public static final int push_left_in = 0x7f04000d;
    public static final int push_left_out = 0x7f04000e;
    public static final int push_right_in = 0x7f04000f;
    public static final int push_right_out = 0x7f040010;
    public static final int push_up_in = 0x7f040011;
    public static final int push_up_out = 0x7f040012;
    public static final int slide_left = 0x7f040013;
    public static final int stand = 0x7f040014;
    public static final int touch_go_left_in = 0x7f040015;
    public static final int touch_go_right_in = 0x7f040016;
    public static final int zooin = 0x7f040017;
    public static final int zooin_touchview = 0x7f040018;
    public static final int zoom_plus_alpha_plus = 0x7f040019;
    public static final int zoom_reduce_alpha_reduce = 0x7f04001a;
    public static final int zoomout = 0x7f04001b;
    public static final int zoomout_touchview = 0x7f04001c;
}
