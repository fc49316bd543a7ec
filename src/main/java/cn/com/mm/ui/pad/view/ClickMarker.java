/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package cn.com.mm.ui.pad.view;

public interface ClickMarker {

}
