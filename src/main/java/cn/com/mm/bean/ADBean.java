package cn.com.mm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 广告对象. Travels as a Parcelable and is also read back with getSerializable. No parser builds
 * it; ADBeanCreator fills the public fields directly.
 */
public class ADBean implements Parcelable, Serializable {

    public String adId;
    public String imageUrl;
    /** The page the ad opens. */
    public String linkUrl;
    /** Not parcelled: ADBeanCreator reads only adId, imageUrl and linkUrl. */
    public String title;

    public ADBean() {
    }

    public String getAdId() {
        return adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return linkUrl
     */
    public String getUrl() {
        return linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ADBeanCreator.createFromParcel reads them.
        dest.writeString(adId);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
    }

    /**
     * Android looks this field up by the exact name CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ADBeanCreator();
}
