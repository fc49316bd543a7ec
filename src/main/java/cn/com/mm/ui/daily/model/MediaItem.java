package cn.com.mm.ui.daily.model;

import java.io.Serializable;

/**
 * One ad of the article screen, filled field by field by JsonParser.parseMediaItems. Every field
 * is text ("" when its key is absent), the numbers included.
 */
public final class MediaItem implements Serializable {

    public String width;
    public String height;
    /** The link the ad opens. */
    public String url;
    public String type;
    /** "image_path", the ad image. */
    public String imagePath;
    /** "class". */
    public String className;
    /** "linktype". */
    public String linkType;
    public String timestamp;
    /** "ad_id". */
    public String adId;
    /** Seconds the ad stays up. */
    public String duration;
    /** "hideADView": "YES" hides the ad. */
    public String hideAdView;
    /** "YES" hides the ad. */
    public String hidden;
    /** Ad tracking id. */
    public String udid;

}
