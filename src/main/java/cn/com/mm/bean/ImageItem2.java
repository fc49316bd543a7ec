package cn.com.mm.bean;

import java.io.Serializable;

/**
 * One page of a print issue, built by ui.pad.parser.JsonParser.parsePages. All fields are public.
 */
public class ImageItem2 implements Serializable {

    /** "pageid". */
    public String id;
    /** "number", the page number text. */
    public String number;
    /** "largeurl", the full page image; its "large" part is swapped for "768x" on display. */
    public String largeUrl;
    /** "thumburl", shown in the thumbnail grid. */
    public String imageUrl;
    /** "smallurl", shown in the page strip. */
    public String smallUrl;

    public ImageItem2(String id, String number, String largeUrl, String imageUrl,
            String smallUrl) {
        super();
        this.id = id;
        this.number = number;
        this.largeUrl = largeUrl;
        this.imageUrl = imageUrl;
        this.smallUrl = smallUrl;
    }

}
