/*
 * Interface with no methods, used as the type of ImageGroup's page-change listener field.
 */
package cn.com.mm.ui.phone.view.album;

public interface PageChangeListener {
}
