package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 图集, built by JsonParser.parseFeaturedArticles. The picture screens also build one from their
 * extras with an empty id and thumbUrl and a null article.
 */
public class AlbumBean implements Serializable {

    /** Stored only, nothing reads it. */
    private String id;
    private String title;
    /** The URL of the album's photo list (JSON). */
    private String url;
    /** The cover image. */
    private String thumbUrl;
    /** The linked article; may be null. */
    private Article article;

    public AlbumBean(String id, String title, String url, String thumbUrl, Article article) {
        super();
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.article = article;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return url, under which the photo list is cached
     */
    public String getCacheKey() {
        return url;
    }

    /**
     * @return thumbUrl
     */
    public String getImageUrl() {
        return thumbUrl;
    }

    public Article getArticle() {
        return article;
    }

    /**
     * @return article
     */
    public Article getInfo() {
        return article;
    }

}
