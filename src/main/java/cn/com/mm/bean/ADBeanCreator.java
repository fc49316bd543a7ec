/*
 * Rebuilds an ADBean from a Parcel by reading three strings in a fixed order, and makes typed
 * ADBean arrays for the Parcelable machinery.
 */
package cn.com.mm.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ADBeanCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new ADBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        ADBean bean = new ADBean();
        // Reads must follow the same order the strings were written into the Parcel.
        bean.adId = source.readString();
        bean.imageUrl = source.readString();
        bean.linkUrl = source.readString();
        return bean;
    }

}
