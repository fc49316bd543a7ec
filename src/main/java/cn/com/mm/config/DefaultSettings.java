/*
 * Holds a default cache mode as the public mutable string "2".
 */
package cn.com.mm.config;

public final class DefaultSettings
{
	public static String defaultCacheMode = "2";
}
