/*
 * Declares one no-argument callback method, onComplete, returning nothing.
 */
package cn.com.mm.ui.pad.view;

public interface ActionListener {
    void onComplete();
}
