package cn.com.mm.ui.daily.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article's detail and its comments, filled field by field by JsonParser.parseArticleDetail.
 * The string fields come from the "link" object and are only set when it is present. images and
 * comments stay null unless their arrays are non-empty.
 */
public final class ArticleDetail implements Serializable {

    public String linkid;
    public String title;
    public String subtitle;
    public String author;
    public String image;
    public String url;
    public String shareUrl;
    public String firstImage;
    /** Space-separated tags. */
    public String tags;
    public String dateinfo;
    /** Epoch seconds as text. */
    public String timeStamp;
    public String sortid;
    public String hasSmallImage;
    public String info;
    public String imageHeight;
    public String tag;
    public String commentCount;
    public String shareCount;
    /** DailyItem entries of "image_list". */
    public ArrayList images;
    /** Comment entries of "comment". */
    public ArrayList comments;

}
