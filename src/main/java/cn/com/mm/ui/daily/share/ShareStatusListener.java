/*
 * Package-private success/failure hook with the same two methods as ShareResultCallback2.
 */
package cn.com.mm.ui.daily.share;

interface ShareStatusListener {
    void onSuccess();
    void onFailure();
}
