package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 栏目横幅, built by ui.pad.parser.JsonParser.parseBanners.
 */
public class Banner implements Serializable {

    private String title;
    private String imageUrl;
    /** "action_type": "category", "article" or "AD". */
    private String type;
    /** Stored only, nothing reads it. */
    private String timestamp;
    private String categoryId;
    /** Stored only, nothing reads it. */
    private String articleId;
    /** "article_list", the entry URL the article screen matches on. */
    private String articleList;
    /** "ad_id"; stored only, nothing reads it. */
    private String adId;
    /** "url"; when present the banner's views and clicks are reported. */
    private String url;

    public Banner(String title, String imageUrl, String type, String timestamp,
            String categoryId, String articleId, String articleList, String adId, String url) {
        super();
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.timestamp = timestamp;
        this.categoryId = categoryId;
        this.articleId = articleId;
        this.articleList = articleList;
        this.adId = adId;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @return articleList
     */
    public String getEntryUrl() {
        return articleList;
    }

    public String getUrl() {
        return url;
    }

}
