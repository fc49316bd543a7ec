/*
 * IDs of four custom XML attributes, sharing type byte 0x01, read from styled view attributes.
 */
package cn.com.mm.ui;

public final class R$attr {
    public static final int adapterViewBackground = 0x7f010000;
    public static final int headerBackground = 0x7f010001;
    public static final int headerTextColor = 0x7f010002;
    public static final int mode = 0x7f010003;
}
