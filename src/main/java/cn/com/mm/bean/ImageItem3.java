package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 杂志下的广告/推广项 ("sub_ad" of JsonParser.parseSerials, and ui.pad.parser.JsonParser
 * .parsePromotions).
 */
public class ImageItem3 implements Serializable {

    private String serial;
    /** Stored only, nothing reads it. */
    private String title;
    private String image;
    /** "action_type"; stored only, nothing reads it. */
    private String actionType;
    /** Stored only, nothing reads it. */
    private String timeStamp;
    private String categoryId;
    /** Stored only, nothing reads it. */
    private String articleId;
    /** "article_list", the entry URL the article screen matches on. */
    private String articleList;
    /** "image_h"; stored only, nothing reads it. */
    private String imageHeight;
    /** "ad_id". */
    private String adId;
    /** "unit_width", 1 to 3 layout units. */
    private int unitWidth;
    /** The "url" value. */
    private String adUrl;

    public ImageItem3(String serial, String title, String image, String actionType,
            String timeStamp, String categoryId, String articleId, String articleList,
            String imageHeight, String adId, int unitWidth, String adUrl) {
        super();
        this.serial = serial;
        this.title = title;
        this.image = image;
        this.actionType = actionType;
        this.timeStamp = timeStamp;
        this.categoryId = categoryId;
        this.articleId = articleId;
        this.articleList = articleList;
        this.imageHeight = imageHeight;
        this.adId = adId;
        this.unitWidth = unitWidth;
        this.adUrl = adUrl;
    }

    public String getSerial() {
        return serial;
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

    /**
     * @return articleList
     */
    public String getEntryUrl() {
        return articleList;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * @return adUrl
     */
    public String getUrl() {
        return adUrl;
    }

    /**
     * @return unitWidth
     */
    public int getIndex() {
        return unitWidth;
    }

}
