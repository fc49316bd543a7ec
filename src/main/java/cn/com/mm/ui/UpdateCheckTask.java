/*
 * Refreshes the ad configuration for the activity's ad URL. It reads the cached JSON under the
 * shared database lock and parses it, then downloads a fresh copy if a network is available. A
 * copy that differs from the cache is saved after a three-second pause and then parsed, so
 * parseAdInfo can run twice in one pass, first with the old data and then with the new.
 */
package cn.com.mm.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.com.mm.cache.JsonCacheDao;
import cn.com.mm.net.HttpUtil;
import com.mediapad.mmutils.MmUtils;

final class UpdateCheckTask implements Runnable
{
	final LogoActivity activity;

	UpdateCheckTask(LogoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String newStr = null;
		// 首先尝试从本地缓存中读取
		String oldStr = null;
		try
		{
			// The whole open, read and close sequence holds MmUtils.dbLock, so it does not overlap
			// other code that locks the same object.
			synchronized (MmUtils.dbLock)
			{
				JsonCacheDao dao = new JsonCacheDao(true);
				oldStr = dao.getJson(activity.adUrl);
				dao.close();
			}
		} catch (Exception ce)
		{
			ce.printStackTrace();
		}

		// 如果本地缓存可读取，则先处理缓存的广告数据
		if (!TextUtils.isEmpty(oldStr))
		{
			LogoActivity.parseAdInfo(activity, oldStr);
		}

		// 判断网络是否可用
		ConnectivityManager conn = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		// Without an active, available network the task stops after parsing the cached data.
		if (info != null && info.isAvailable())
		{
			// 读取网络数据
			newStr = HttpUtil.httpGetText(activity.adUrl);
		} else
			return;

		// A null download ends the task with only the cached data applied.
		if (newStr == null)
			return;

		// A fresh copy whose trimmed text equals the trimmed cached text is neither saved nor
		// handled a second time.
		if (oldStr != null
				&& oldStr.trim().equals(newStr.trim()))
			return;

		// 休眠3秒后再写入缓存
		try
		{
			Thread.sleep(3000);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// If saving fails, the new data is still parsed below.
		try
		{
			synchronized (MmUtils.dbLock)
			{
				// 将广告信息通过缓存进行本地保存
				JsonCacheDao dao = new JsonCacheDao(false);
				dao.saveJson(activity.adUrl, newStr);
				dao.close();
			}
		} catch (Exception ce)
		{
			ce.printStackTrace();
		}
		// 处理新的广告数据
		LogoActivity.parseAdInfo(activity, newStr);
	}

}
