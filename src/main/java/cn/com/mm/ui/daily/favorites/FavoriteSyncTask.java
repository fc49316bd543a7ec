/*
 * Fetches the user's favorite list from the server and saves into the local store the favorites
 * the server has and the store lacks, matched by article id. When something was saved, it
 * broadcasts "action.syn_favorite". Reads and writes of the store happen while holding
 * MmUtils.lock, the lock that other users of the store share. If the response's success flag is
 * not "true", its error text is posted through the manager's handler as a toast. Exceptions are
 * printed and swallowed.
 */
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

  FavoriteSyncTask(FavoriteManager manager)
  {
    this.manager = manager;
    this.listener = null;
  }

  public final void run()
  {
    try
    {
      ArrayList toSave = null;
      Map params = new HashMap();
      params.put("action", "get_favorite_list");
      params.put("login_cookie", LoginPrefs.getCookie());
      String response = HttpUtil.httpPost("http://api.favorites.example/api_app_user.php", params);
      JSONObject result = new JSONObject(response);
      // getString throws when "success" is missing or the response is not JSON; that goes to the
      // outer catch, so nothing is saved.
      if (result.getString("success").equalsIgnoreCase("true"))
      {
        String listJson = result.getString("list");
        // An empty list string skips the merge, so nothing is saved or broadcast.
        if ((listJson != null) && (!listJson.equals("")))
        {
          // favorites stored only locally / only on the server
          ArrayList localOnly = new ArrayList();
          ArrayList serverOnly = new ArrayList();
          ArrayList localFavorites = null;
          // If the local read fails, localFavorites stays null, the store is treated as empty, and
          // every server favorite is saved.
          try
          {
            synchronized (MmUtils.lock)
            {
              MyStoreDao dao = new MyStoreDao(true);
              localFavorites = (ArrayList)dao.getAll();
              dao.close();
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          ArrayList serverFavorites = (ArrayList)JsonParser.parseArticleList(listJson);
          // An empty or unparsable server list saves nothing; local entries are never deleted
          // here.
          if ((serverFavorites != null) && (!serverFavorites.isEmpty()))
          {
            if ((localFavorites != null) && (!localFavorites.isEmpty()))
            {
              // compare server and local favorites by id
              for (int i = 0; i < serverFavorites.size(); i++)
              {
                boolean found = false;
                for (int k = 0; k < localFavorites.size(); k++)
                {
                  if (((Article)serverFavorites.get(i)).getId().equals(((Article)localFavorites.get(k)).getId()))
                  {
                    found = true;
                    break;
                  }
                }
                if (!found)
                  serverOnly.add((Article)serverFavorites.get(i));
              }
              for (int i = 0; i < localFavorites.size(); i++)
              {
                boolean found = false;
                for (int k = 0; k < serverFavorites.size(); k++)
                {
                  if (((Article)localFavorites.get(i)).getId().equals(((Article)serverFavorites.get(k)).getId()))
                  {
                    found = true;
                    break;
                  }
                }
                if (!found)
                  localOnly.add((Article)localFavorites.get(i));
              }
              toSave = serverOnly;
            }
            else
            {
              // With no local favorites, the whole server list is saved.
              toSave = serverFavorites;
            }
          }
          if ((toSave != null) && (!toSave.isEmpty()))
          {
            try
            {
              synchronized (MmUtils.lock)
              {
                // All saves share one transaction. If a save throws, the exception is printed and
                // the broadcast below is still sent.
                MyStoreDao dao = new MyStoreDao(false);
                dao.beginTransaction();
                for (int i = 0; i < toSave.size(); i++)
                {
                  dao.save((Article)toSave.get(i));
                }
                dao.commitTransaction();
                dao.close();
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            // The broadcast goes out only when toSave was non-empty.
            Intent intent = new Intent("action.syn_favorite");
            MyApp.getInstance().getApplicationContext().sendBroadcast(intent);
          }
        }
      }
      else
      {
        String error = result.getString("error");
        // The toast is posted to the handler because run executes off the handler's thread.
        this.manager.handler.post(new ShowToastTask(this, error));
      }
      if (this.listener != null)
      {
        FavoriteListener listener = this.listener;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (this.listener != null)
      {
        FavoriteListener listener = this.listener;
      }
    }
  }
}
