/*
 * Web chrome client that holds its ad activity but overrides no callbacks.
 */
package cn.com.mm.ui.pad;

import android.webkit.WebChromeClient;

final class PadAdChromeClient extends WebChromeClient
{
	final PadAdAct activity;
	
	PadAdChromeClient(PadAdAct activity)
	{
		this.activity = activity;
	}
}
