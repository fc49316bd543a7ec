/*
 * IDs of three boolean resources, type byte 0x0b, read through Resources.getBoolean.
 */
package cn.com.mm.ui;

public final class R$bool {
    public static final int ga_autoActivityTracking = 0x7f0b0000;
    public static final int ga_debug = 0x7f0b0002;
    public static final int ga_reportUncaughtExceptions = 0x7f0b0001;
}
