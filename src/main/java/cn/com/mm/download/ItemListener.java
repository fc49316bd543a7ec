package cn.com.mm.download;

import cn.com.mm.bean.DownloadInfo;

public interface ItemListener {
	/**
	 * The item's state is set before this call; it may be 0.
	 */
	public void onItemDone(DownloadInfo item);
}
