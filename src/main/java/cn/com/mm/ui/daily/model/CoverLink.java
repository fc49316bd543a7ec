package cn.com.mm.ui.daily.model;

import java.io.Serializable;

/**
 * One "sub_cover" entry of a past issue, built by JsonParser.parseSerialChapters.
 */
public final class CoverLink implements Serializable {

    /** Stored only, nothing reads it. */
    private String title;
    private String image;
    /** Stored only, nothing reads it. */
    private String categoryId;

    public CoverLink(String title, String image, String categoryId) {
        this.title = title;
        this.image = image;
        this.categoryId = categoryId;
    }

    /**
     * @return image
     */
    public String getUrl() {
        return image;
    }

}
