/*
 * Holds one int, 0 until set, in a single instance created lazily on the first getInstance call.
 */
package cn.com.mm.cache2;

public final class SharedValue {

	private static SharedValue instance = null;
	private int value;

	private SharedValue() {

	}

	public static SharedValue getInstance() {

		if (instance == null)
			instance = new SharedValue();

		return instance;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
