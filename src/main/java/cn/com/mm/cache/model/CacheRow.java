/*
 * Plain holder of one cache row's fields, with no behaviour.
 */
package cn.com.mm.cache.model;

public final class CacheRow{
	public String url;
	public String content;
	public String date;
	public int status;
	public String path;
	public int count;
}
