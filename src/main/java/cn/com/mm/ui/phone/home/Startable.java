/*
 * Deferred start hook; HomePage and MainPage load their content in start2.
 */
package cn.com.mm.ui.phone.home;

public interface Startable
{
	void start2();

}
