/*
 * Turns a Parcel written by Curtain.writeToParcel back into a Curtain, reading fifteen strings
 * strictly in write order, and makes typed Curtain arrays.
 */
package cn.com.mm.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CurtainCreator implements Parcelable.Creator {

    @Override
    public Curtain createFromParcel(Parcel source) {
        Curtain c = new Curtain();
        // Each readString takes the next string in sequence, so this order must mirror
        // writeToParcel exactly.
        c.name = source.readString();
        c.author = source.readString();
        c.summary = source.readString();
        c.thumbnail = source.readString();
        c.banner = source.readString();
        c.cover = source.readString();
        c.caption = source.readString();
        c.link = source.readString();
        c.category = source.readString();
        c.writer = source.readString();
        c.publishDate = source.readString();
        c.adUrl = source.readString();
        c.source = source.readString();
        c.videoUrl = source.readString();
        c.audioUrl = source.readString();
        return c;
    }

    @Override
    public Curtain[] newArray(int size) {
        return new Curtain[size];
    }

}
