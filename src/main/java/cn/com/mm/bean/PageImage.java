package cn.com.mm.bean;

import java.io.Serializable;

/**
 * One picture of an article's gallery, built by ui.pad.parser.JsonParser.parseImages. All fields
 * are public.
 */
public class PageImage implements Serializable {

    /** "imageid". */
    public String id;
    /** "note". */
    public String title;
    /** "large_img"; the gallery views are tagged and looked up by it. */
    public String imageUrl;
    /** "small_img". */
    public String thumbUrl;

    public PageImage(String id, String title, String imageUrl, String thumbUrl) {
        super();
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }

}
