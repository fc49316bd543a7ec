package cn.com.mm.ui.daily.favorites;

import android.content.Intent;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.cache.MyStoreDao;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;

import com.mediapad.mmutils.MmUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class FavoriteSyncTask
  implements Runnable
{
  final FavoriteManager manager;
  private final FavoriteListener listener;

  FavoriteSyncTask(FavoriteManager paramFavoriteManager)
  {
    this.manager = paramFavoriteManager;
    this.listener = null;
  }

  public final void run()
  {
    try
    {
      ArrayList localArrayList = null;
      Map localMap = new HashMap();
      localMap.put("action", "get_favorite_list");
      localMap.put("login_cookie", LoginPrefs.getCookie());
      String localString = HttpUtil.httpPost("http://api.favorites.example/api_app_user.php", localMap);
      JSONObject localJSONObject = new JSONObject(localString);
      if (localJSONObject.getString("success").equalsIgnoreCase("true"))
      {
        String str = localJSONObject.getString("list");
        if ((str != null) && (!str.equals("")))
        {
          // favorites stored only locally / only on the server
          ArrayList localArrayList3 = new ArrayList();
          ArrayList localArrayList2 = new ArrayList();
          ArrayList localArrayList1 = null;
          try
          {
            synchronized (MmUtils.lock)
            {
              MyStoreDao localMyStoreDao = new MyStoreDao(true);
              localArrayList1 = (ArrayList)localMyStoreDao.getAll();
              localMyStoreDao.close();
            }
          }
          catch (Exception localException1)
          {
            localException1.printStackTrace();
          }
          ArrayList localArrayList4 = (ArrayList)JsonParser.parseArticleList(str);
          if ((localArrayList4 != null) && (!localArrayList4.isEmpty()))
          {
            if ((localArrayList1 != null) && (!localArrayList1.isEmpty()))
            {
              // compare server and local favorites by id
              for (int i = 0; i < localArrayList4.size(); i++)
              {
                boolean found = false;
                for (int k = 0; k < localArrayList1.size(); k++)
                {
                  if (((Article)localArrayList4.get(i)).getId().equals(((Article)localArrayList1.get(k)).getId()))
                  {
                    found = true;
                    break;
                  }
                }
                if (!found)
                  localArrayList2.add((Article)localArrayList4.get(i));
              }
              for (int i = 0; i < localArrayList1.size(); i++)
              {
                boolean found = false;
                for (int k = 0; k < localArrayList4.size(); k++)
                {
                  if (((Article)localArrayList1.get(i)).getId().equals(((Article)localArrayList4.get(k)).getId()))
                  {
                    found = true;
                    break;
                  }
                }
                if (!found)
                  localArrayList3.add((Article)localArrayList1.get(i));
              }
              localArrayList = localArrayList2;
            }
            else
            {
              localArrayList = localArrayList4;
            }
          }
          if ((localArrayList != null) && (!localArrayList.isEmpty()))
          {
            try
            {
              synchronized (MmUtils.lock)
              {
                MyStoreDao localMyStoreDao = new MyStoreDao(false);
                localMyStoreDao.beginTransaction();
                for (int i = 0; i < localArrayList.size(); i++)
                {
                  localMyStoreDao.save((Article)localArrayList.get(i));
                }
                localMyStoreDao.commitTransaction();
                localMyStoreDao.close();
              }
            }
            catch (Exception localException5)
            {
              localException5.printStackTrace();
            }
            Intent localIntent = new Intent("action.syn_favorite");
            MyApp.getInstance().getApplicationContext().sendBroadcast(localIntent);
          }
        }
      }
      else
      {
        String str = localJSONObject.getString("error");
        this.manager.handler.post(new ShowToastTask(this, str));
      }
      if (this.listener != null)
      {
        FavoriteListener localFavoriteListener = this.listener;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      if (this.listener != null)
      {
        FavoriteListener localFavoriteListener = this.listener;
      }
    }
  }
}
