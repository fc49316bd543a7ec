package cn.com.mm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章对象. Built by the list parsers in json.parser.JsonParser and by MyStoreDao (favourites).
 * Several getters are other names for the same field; each one says which field it returns.
 */
public class Article implements Serializable {

    private String title;
    private String subtitle;
    private String url;
    private String image;
    private String dateinfo;
    private String tags;
    /**
     * Stored as given; nothing reads it. parseArticles, parseFeaturedArticles and MyStoreDao pass
     * null here.
     */
    private String sortid;
    private String firstImage;
    private String shareUrl;
    private String type;
    private String info;
    /** The "image_height" text, not the pixel size in heightPx. */
    private String imageHeight;
    private String hasSmallImage;
    private String author;
    private String total;
    private String standImageList;
    private List<ImageInfo> images;
    private String timeStamp;
    /** The raw "image_list" JSON text; images holds the parsed form. */
    private String imageList;
    private String tag;
    private String tagArticleList;
    private String linkid;
    private String commentCount;
    private String shareCount;
    private String thumbImage;

    public String pdfUrl;
    /** Ad tracking id, passed to the analytics calls for type "ad". */
    public String udid;
    /** "image_real_width" in pixels, 0 when absent. */
    public int widthPx;
    /** "image_real_height" in pixels, 0 when absent. */
    public int heightPx;
    /** The "classify" value (hot, style, life, culture), "" when absent. */
    public String category;

    /** Not set by any parser; only through the setters. */
    private String feedId;
    private String feedTitle;

    /**
     * The argument order is the one every caller in JsonParser and MyStoreDao uses. Note that
     * dateinfo comes before tags, and that the String imageHeight and the int pixel sizes are
     * separate slots.
     */
    public Article(String title, String subtitle, String url, String image, String dateinfo,
            String tags, String sortid, String firstImage, String shareUrl, String type,
            String info, String imageHeight, String hasSmallImage, String author, String total,
            String standImageList, List<ImageInfo> images, String timeStamp, String imageList,
            String tag, String tagArticleList, String linkid, String commentCount,
            String shareCount, String pdfUrl, String udid, int imageRealWidth,
            int imageRealHeight, String thumbImage, String classify) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.image = image;
        this.dateinfo = dateinfo;
        this.tags = tags;
        this.sortid = sortid;
        this.firstImage = firstImage;
        this.shareUrl = shareUrl;
        this.type = type;
        this.info = info;
        this.imageHeight = imageHeight;
        this.hasSmallImage = hasSmallImage;
        this.author = author;
        this.total = total;
        this.standImageList = standImageList;
        this.images = images;
        this.timeStamp = timeStamp;
        this.imageList = imageList;
        this.tag = tag;
        this.tagArticleList = tagArticleList;
        this.linkid = linkid;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.pdfUrl = pdfUrl;
        this.udid = udid;
        this.widthPx = imageRealWidth;
        this.heightPx = imageRealHeight;
        this.thumbImage = thumbImage;
        this.category = classify;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return subtitle
     */
    public String getSummary() {
        return subtitle;
    }

    /**
     * @return subtitle (used as the share text)
     */
    public String getContent() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return url (the article page; a "#name" suffix names a nested list)
     */
    public String getLink() {
        return url;
    }

    /**
     * @return linkid (the id the favourites server is told about)
     */
    public String getId() {
        return linkid;
    }

    public String getLinkId() {
        return linkid;
    }

    /**
     * @return image
     */
    public String getImgPath() {
        return image;
    }

    /**
     * @return image
     */
    public String getImageUrl() {
        return image;
    }

    /**
     * @return image
     */
    public String getCoverUrl() {
        return image;
    }

    public String getDateInfo() {
        return dateinfo;
    }

    /**
     * @return dateinfo
     */
    public String getDate() {
        return dateinfo;
    }

    /**
     * @return dateinfo
     */
    public String getDateText() {
        return dateinfo;
    }

    public String getTags() {
        return tags;
    }

    public String getFirstImage() {
        return firstImage;
    }

    /**
     * @return firstImage
     */
    public String getLargeImageUrl() {
        return firstImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * @return shareUrl
     */
    public String getShareLink() {
        return shareUrl;
    }

    /**
     * @return shareUrl
     */
    public String getLinkUrl() {
        return shareUrl;
    }

    /**
     * @return type ("ad" marks an advertisement)
     */
    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    /**
     * @return info
     */
    public String getPrice() {
        return info;
    }

    /**
     * @return the "image_height" text
     */
    public String getImageHeight() {
        return imageHeight;
    }

    public String getHasSmallImage() {
        return hasSmallImage;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * @return author
     */
    public String getSource() {
        return author;
    }

    /**
     * @return author
     */
    public String getHeadline() {
        return author;
    }

    /**
     * @return total, the size of the whole list as text
     */
    public String getTotal() {
        return total;
    }

    /**
     * @return total
     */
    public String getCount() {
        return total;
    }

    /**
     * @return total
     */
    public String getTotalCount() {
        return total;
    }

    public String getStandImageList() {
        return standImageList;
    }

    /**
     * @return the parsed image list; null when the source had no "image_list"
     */
    public List<ImageInfo> getImages() {
        return images;
    }

    /**
     * @return timeStamp, epoch seconds as text
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @return timeStamp
     */
    public String getTimestamp() {
        return timeStamp;
    }

    /**
     * @return timeStamp
     */
    public String getUpdateTime() {
        return timeStamp;
    }

    /**
     * @return the raw "image_list" text
     */
    public String getImageList() {
        return imageList;
    }

    /**
     * @return tag
     */
    public String getArticleTag() {
        return tag;
    }

    /**
     * @return tag
     */
    public String getLabel() {
        return tag;
    }

    /**
     * @return tagArticleList
     */
    public String getArticleList() {
        return tagArticleList;
    }

    /**
     * @return tagArticleList (the URL of an article list)
     */
    public String getPath() {
        return tagArticleList;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    /**
     * @return shareCount
     */
    public String getViewCount() {
        return shareCount;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    /**
     * @return thumbImage
     */
    public String getThumbnailUrl() {
        return thumbImage;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

}
