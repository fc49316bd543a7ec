/*
 * Empty interface: it declares no methods, fields or constants.
 */
package cn.com.mm.ui.pad.view;

public interface Marker {
}
