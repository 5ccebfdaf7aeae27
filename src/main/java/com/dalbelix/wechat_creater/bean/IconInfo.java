/*
 * Describes one labelled item: an int icon, a target class stored as a name string, an int fucData
 * and flags for VIP, title and share. It implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor read and write fields in the same order.
 * isShare is not in that pair, so it comes back false after a round trip.
 */
package com.dalbelix.wechat_creater.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IconInfo implements Parcelable {
    private boolean isVip = false;//是否为vip功能
    private boolean isTitle = false;//是否为标题
    private boolean isShare = false;//是否为分享功能
    private String name;
    private int icon;
    private String className;
    private int fucData;

    /**
     * The read order must match writeToParcel exactly: icon, name, className, isVip, isTitle,
     * fucData. Changing one side alone shifts every later value. Any non-zero byte reads as true.
     */
    protected IconInfo(Parcel in) {
        icon = in.readInt();
        name = in.readString();
        className = in.readString();
        isVip = in.readByte() != 0;
        isTitle = in.readByte() != 0;
        fucData = in.readInt();
    }

    public static final Creator<IconInfo> CREATOR = new Creator<IconInfo>() {
        @Override
        public IconInfo createFromParcel(Parcel in) {
            return new IconInfo(in);
        }

        @Override
        public IconInfo[] newArray(int size) {
            return new IconInfo[size];
        }
    };

    public IconInfo(String name) {
        this.name = name;
    }

    /**
     * A null class leaves className null.
     */
    public IconInfo(String name, int icon, Class c) {
        this.icon = icon;
        this.name = name;
        if (c != null) {
            this.className = c.getName();
        }
    }

    public IconInfo(String name, int icon, Class c, int fucData) {
        this.icon = icon;
        this.name = name;
        if (c != null) {
            this.className = c.getName();
        }
        this.fucData = fucData;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * setTitle, setShare, setVip, setC and setName return this so calls can be chained. setIcon
     * and setFucData return void and end a chain.
     */
    public IconInfo setTitle(boolean title) {
        isTitle = title;
        return this;
    }

    public boolean isShare() {
        return isShare;
    }

    public IconInfo setShare(boolean share) {
        isShare = share;
        return this;
    }

    public boolean isVip() {
        return isVip;
    }

    public IconInfo setVip(boolean vip) {
        isVip = vip;
        return this;
    }

    /**
     * Resolves the stored name again on each call. An unknown name prints the stack trace and
     * returns null instead of throwing.
     */
    public Class getC() {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a class name string, not a Class, and stores it unchecked. A bad name only shows up
     * later, when getC returns null.
     */
    public IconInfo setC(String className) {
        this.className = className;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public IconInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int getFucData() {
        return fucData;
    }

    public void setFucData(int fucData) {
        this.fucData = fucData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(name);
        dest.writeString(className);
        // Booleans are written as bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeInt(fucData);
    }
}
