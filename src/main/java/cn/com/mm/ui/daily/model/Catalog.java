package cn.com.mm.ui.daily.model;

import java.io.Serializable;

/**
 * One entry of an issue's "catalogs", built by JsonParser.parseCatalogue.
 */
public final class Catalog implements Serializable {

    /** Stored only, nothing reads it. */
    private String title;
    private String image;
    /** Stored only, nothing reads it. */
    private String categoryId;

    public Catalog(String title, String image, String categoryId) {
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
