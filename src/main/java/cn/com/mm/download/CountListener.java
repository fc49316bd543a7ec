/*
 * Receives a finished item and the running total of finished items.
 */
package cn.com.mm.download;

import cn.com.mm.bean.DownloadInfo;

public interface CountListener {
	public void onCountChanged(DownloadInfo item, int downloadedCount);
}
