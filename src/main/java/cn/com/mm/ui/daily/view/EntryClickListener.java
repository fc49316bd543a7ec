/*
 * Empty marker interface that declares no methods for implementers.
 */
package cn.com.mm.ui.daily.view;

public abstract interface EntryClickListener {
}
