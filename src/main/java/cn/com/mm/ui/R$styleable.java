/*
 * Groups four attribute IDs under PullToRefresh, with each index constant giving a position in
 * that array; for example PullToRefresh_mode = 3 selects the fourth entry.
 */
package cn.com.mm.ui;

public final class R$styleable {
    public static final int[] PullToRefresh = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_mode = 3;
}
