/*
 * View contract for a one-to-one chat settings screen: keyed boolean flags read with a default and
 * written back, plus background and both participants' names and images.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

public interface WxAloneBaseSetViewInterface {
    boolean getChatInfo(String key,boolean defaultChecked);
    void setChatInfo(String key, boolean chatinfo);
    void SetChatBackground(String Background);
    void setOtherPerson(String name,String imgUrl);
    void setMyPerson(String name,String imgUrl);
}
