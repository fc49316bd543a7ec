package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 杂志的分类封面 ("sub_cover" of JsonParser.parseSerials).
 */
public class ArticleItem implements Serializable {

    /** The magazine's serial; stored only, nothing reads it. */
    private String serial;
    /** Stored only, nothing reads it. */
    private String title;
    private String image;
    private String categoryId;
    /** "article_list", the URL of the category's article list. */
    private String articleList;

    public ArticleItem(String serial, String title, String image, String categoryId,
            String articleList) {
        super();
        this.serial = serial;
        this.title = title;
        this.image = image;
        this.categoryId = categoryId;
        this.articleList = articleList;
    }

    /**
     * @return image
     */
    public String getImageUrl() {
        return image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getArticleList() {
        return articleList;
    }

}
