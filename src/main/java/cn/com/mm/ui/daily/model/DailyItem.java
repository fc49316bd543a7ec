/*
 * Serializable holder for a title, URL and image URL, each starting as an empty string, tied to
 * the ArticleDetail passed at construction.
 */
package cn.com.mm.ui.daily.model;

import java.io.Serializable;

public final class DailyItem
    implements Serializable
{
    final ArticleDetail category;
    public String title;
    public String url;
    public String imageUrl;
    
    public DailyItem(ArticleDetail articledetail)
    {
        category = articledetail;
        title = "";
        url = "";
        imageUrl = "";
    }
}
