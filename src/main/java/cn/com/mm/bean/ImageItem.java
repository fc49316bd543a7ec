package cn.com.mm.bean;

import java.io.Serializable;

/**
 * 图集中的一张图片, built by JsonParser.parsePhotos.
 */
public class ImageItem implements Serializable {

    /** "large_url", the first constructor argument. */
    private String largeUrl;
    /** "image_url", the page image; views are tagged and looked up by it. */
    private String imageUrl;
    private String thumbUrl;
    /** The "breif" text. */
    private String description;
    private String title;
    /** "share_url"; stored only, nothing reads it. */
    private String shareUrl;

    public ImageItem(String largeUrl, String imageUrl, String thumbUrl, String description,
            String title, String shareUrl) {
        super();
        this.largeUrl = largeUrl;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.description = description;
        this.title = title;
        this.shareUrl = shareUrl;
    }

    /**
     * @return largeUrl
     */
    public String getUrl() {
        return largeUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return imageUrl, the key the album views are tagged with
     */
    public String getPath() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return description
     */
    public String getContent() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
