package cn.com.mm.receiver;

/**
 * The interface that listens on the {@link ConnectivityReceiver}'s callback until the Internet connection is confirmed
 * valid
 */
public abstract interface ConnectivityListener
{
	/**
	 * Called on each connectivity broadcast that finds an active, connected network.
	 */
	public abstract void onConnected();
}
