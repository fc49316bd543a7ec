/*
 * Callback receiving a single string result.
 */
package cn.com.mm.callback;

public interface StringCallback {

	void onResult(String jsonString);
}
