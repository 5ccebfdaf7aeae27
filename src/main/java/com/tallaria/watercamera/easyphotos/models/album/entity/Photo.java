/*
 * Carries one image's details between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same order: name, path, time, width, height, size, type, duration.
 * Changing the order in one without the other shifts every later field.
 */
package com.tallaria.watercamera.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片(相册选择结果、拼图和预览传递用)
 */
public class Photo implements Parcelable {
    public String name;
    public String path;
    /**
     * The album passes MediaStore's DATE_ADDED here, which is in seconds.
     */
    public long time;
    public int width;
    public int height;
    public long size;
    public String type;
    /**
     * The album passes 0 for images.
     */
    public long duration;

    public Photo(String name, String path, long time, int width, int height, long size, String type, long duration) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
        this.duration = duration;
    }

    /**
     * Java evaluates arguments left to right, so the reads happen in the same order writeToParcel
     * writes.
     */
    protected Photo(Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(),
                in.readString(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags.
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
