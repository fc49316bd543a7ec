/*
 * Outcome hook for a Weibo share; WeiboAuthManager holds one as resultCallback.
 */
package cn.com.mm.ui.daily.share;

public interface ShareResultCallback2 {
    void onSuccess();
    void onFailure();
}
