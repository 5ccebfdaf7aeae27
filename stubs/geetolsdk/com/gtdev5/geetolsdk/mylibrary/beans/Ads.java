// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * An ad: pos is the ad slot id, img the picture URL, link the target (may be empty).
 */
public class Ads {
    private String pos;
    private String img;
    private String link;

    public String getPos() {
        return pos;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
