/*
 * Two public mutable ratios, both starting at -1.
 */
package cn.com.mm.config;

public final class DisplayRatio
{
	public static float ratioX = -1F;
	public static float ratioY = -1F;
}
