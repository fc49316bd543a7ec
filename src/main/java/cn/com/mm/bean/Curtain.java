/*
 * Carries one content item as public string fields and flattens it into an Android Parcel so it
 * can travel between components. writeToParcel emits fifteen strings in a fixed order, and
 * CurtainCreator, reached through CREATOR, reads them back in that same order into a Curtain made
 * by the no-argument constructor. The class is also Serializable, so it can be passed through Java
 * serialization as well.
 */
package cn.com.mm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Curtain implements Parcelable, Serializable {

    public static String KEY_FIRST_IMAGE = "first_image";
    public static String KEY_TITLE = "title";
    public static String KEY_SUBHEADING = "subheading";
    public static String KEY_URL = "url";
    public static String KEY_SHARE_URL = "share_url";
    public static String KEY_IMAGE = "image";
    public static String KEY_LARGE_IMAGE = "large_image";
    public static String KEY_TAGS = "tags";
    public static String KEY_INTRODUCTION = "introduction";
    public static String KEY_HAS_SMALL_IMAGE = "has_small_image";
    public static String KEY_CATEGORY_ID = "category_id";
    public static String KEY_PERIOD = "period";
    public static String KEY_AD_ID = "ad_id";
    public static String KEY_IS_AD = "is_ad";
    public static String KEY_DATE = "date";

    /**
     * All fields are public and may be null; the reading code sets them directly rather than
     * through the constructors.
     */
    public String name;
    public String author;
    public String summary;
    public String thumbnail;
    public String banner;
    public String cover;
    public String caption;
    public String link;
    public String category;
    public String writer;
    public String publishDate;
    public String adUrl;
    public String source;
    public String videoUrl;
    public String audioUrl;

    /**
     * Sets twelve of the fields; source, videoUrl and audioUrl are not parameters and stay null
     * until assigned directly.
     */
    public Curtain(String name, String author, String summary,
            String thumbnail, String banner, String cover, String caption,
            String link, String category, String writer, String publishDate, String adUrl) {
        super();
        this.name = name;
        this.author = author;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.banner = banner;
        this.cover = cover;
        this.caption = caption;
        this.link = link;
        this.category = category;
        this.writer = writer;
        this.publishDate = publishDate;
        this.adUrl = adUrl;
    }

    /**
     * Used by CurtainCreator, which fills every field itself after construction.
     */
    public Curtain() {
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position of each write is the contract: CurtainCreator reads strings back by
        // position, so adding, removing or reordering a field here needs the same change there or
        // every later field shifts.
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(summary);
        dest.writeString(thumbnail);
        dest.writeString(banner);
        dest.writeString(cover);
        dest.writeString(caption);
        dest.writeString(link);
        dest.writeString(category);
        dest.writeString(writer);
        dest.writeString(publishDate);
        dest.writeString(adUrl);
        dest.writeString(source);
        dest.writeString(videoUrl);
        dest.writeString(audioUrl);

    }

    /**
     * Android finds the unparcelling factory through this static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new CurtainCreator();
}
