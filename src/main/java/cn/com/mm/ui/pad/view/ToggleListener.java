/*
 * Callback type with a single method that receives a boolean flag on each toggle.
 */
package cn.com.mm.ui.pad.view;

public interface ToggleListener {

    void onToggled(boolean flag);
}
