/*
 * Runs a list of DownloadInfo items one at a time on a single background thread and counts
 * finished ones. startAll submits each status-0 item as a DownloadTask and counts status-1 items
 * as already done. Tasks report back through onItemDone, which raises the count and passes it to
 * the CountListener.
 */
package cn.com.mm.download;

import android.content.Context;

import cn.com.mm.bean.DownloadInfo;
import cn.com.mm.log.Logger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 拥有下载列表的管理类
 *
 */
public final class DownloadManager implements ItemListener {
	
	private Context context;
	/**
	 * 下载列表
	 */
	private List items;
	private CountListener countListener;
	private int finishedCount;
	
	public DownloadManager(Context context, List list, CountListener listener) {
		this.context = context;
		this.items = list;
		this.countListener = listener;
		executor = Executors.newSingleThreadExecutor();
	}
	
	/**
	 * 负责下载url,并更新状态
	 */
	public ExecutorService executor;
	
	public void startAll() {
		for (int i = 0; i < items.size(); i++) {
			DownloadInfo item = (DownloadInfo) items.get(i);
			switch (item.getDownloaded()) {
			case 0:
				Logger.logInfo("add downloadTast:" + i);
				DownloadTask downloadTask = new DownloadTask(context, item, this);
				FutureTask<String> task = new FutureTask<String>(downloadTask);
				//将任务交给线程池
				executor.submit(task);

				break;
			case 1:
				synchronized (this) {
					finishedCount++;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public synchronized void onItemDone(DownloadInfo item) {
		if (item.getDownloaded() == 1) {
			finishedCount++;
			countListener.onCountChanged(item, finishedCount);
		}
	}
}
