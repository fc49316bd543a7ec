/*
 * Empty interface with no methods, so implementing it only adds a type.
 */
package cn.com.mm.ui.pad.view;

public interface ViewMarker {

}
