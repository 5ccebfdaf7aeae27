/*
 * Stores the group's info as JSON under one SpUtils key and parses it afresh on each read, so
 * every caller gets a new object built from the last save. getShopUserList turns the group's
 * member uids into ShopUserBean rows through SQLdaoManager.
 */
package com.dalbelix.wechat_creater.model;

import android.content.Context;

import com.dalbelix.wechat_creater.bean.GroupInfo;
import com.dalbelix.wechat_creater.bean.GroupUserBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小微群聊的群资料，以 JSON 存在 SpUtils "group_info"，每次读取都取最新保存的。
 */
public class GroupInfoModel {
    private static final String GROUP_INFO = "group_info";
    private static GroupInfoModel instance;
    private final Gson gson = new Gson();

    public static GroupInfoModel getInstance(Context context) {
        if (instance == null) {
            synchronized (GroupInfoModel.class) {
                if (instance == null) {
                    instance = new GroupInfoModel();
                }
            }
        }
        return instance;
    }

    private GroupInfoModel() {
    }

    /**
     * 还没保存过时返回一个空的 GroupInfo。
     */
    public GroupInfo getGroupInfo() {
        // Gson returns null for null or empty text, so a missing key falls through to the empty
        // GroupInfo below.
        GroupInfo info = gson.fromJson(SpUtils.getInstance().getString(GROUP_INFO), GroupInfo.class);
        return info != null ? info : new GroupInfo();
    }

    public void saveGroupInfo(GroupInfo info) {
        SpUtils.getInstance().putString(GROUP_INFO, gson.toJson(info));
    }

    /**
     * 群成员对应的角色，顺序同 GroupInfo.users，第一个是"我"；角色库里已删除的跳过。
     * 没有设置群成员时用整个角色库。
     */
    public List<ShopUserBean> getShopUserList() {
        List<GroupUserBean> users = getGroupInfo().getUsers();
        if (users == null || users.isEmpty()) {
            // Falls back to every stored role, in the order the database returns them.
            return SQLdaoManager.queryAllShopUser();
        }
        List<ShopUserBean> list = new ArrayList<>();
        for (GroupUserBean user : users) {
            // One query per member; a uid that is null or has no row gives null.
            ShopUserBean bean = SQLdaoManager.queryShopUserById(user.getUid());
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }
}
