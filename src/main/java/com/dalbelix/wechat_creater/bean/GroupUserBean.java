package com.dalbelix.wechat_creater.bean;

/**
 * 群成员：uid 是 ShopUserBean 的 id。
 */
public class GroupUserBean {
    /**
     * A boxed Long, so it is null until set.
     */
    private Long uid;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
