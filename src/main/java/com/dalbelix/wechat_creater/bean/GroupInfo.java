/*
 * Holds one group chat's settings: a name, a people count, two boolean flags, a background path
 * and a member list. people_num is stored on its own, and nothing here keeps it equal to the size
 * of users.
 */
package com.dalbelix.wechat_creater.bean;

import java.util.List;

public class GroupInfo {
    private String name;
    private int people_num;
    private boolean mian_da_rao;
    private boolean is_show_name;
    // 聊天背景
    private String chat_background_path;
    /**
     * Starts null, not empty, until setUsers runs.
     */
    private List<GroupUserBean> users;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeople_num() {
        return people_num;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public boolean isMian_da_rao() {
        return mian_da_rao;
    }

    public void setMian_da_rao(boolean mian_da_rao) {
        this.mian_da_rao = mian_da_rao;
    }

    public boolean isIs_show_name() {
        return is_show_name;
    }

    public void setIs_show_name(boolean is_show_name) {
        this.is_show_name = is_show_name;
    }

    public String getChat_background_path() {
        return chat_background_path;
    }

    public void setChat_background_path(String chat_background_path) {
        this.chat_background_path = chat_background_path;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object.
     */
    public List<GroupUserBean> getUsers() {
        return users;
    }

    /**
     * Keeps the reference it is given without copying it, and null is accepted.
     */
    public void setUsers(List<GroupUserBean> users) {
        this.users = users;
    }
}
