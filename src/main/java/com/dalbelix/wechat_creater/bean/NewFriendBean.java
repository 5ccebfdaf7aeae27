package com.dalbelix.wechat_creater.bean;

import com.greendao.gen.DaoSession;
import com.greendao.gen.NewFriendBeanDao;
import com.greendao.gen.ShopUserBeanDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * 新的朋友 添加
 */
@Entity
public class NewFriendBean {
    @Id
    private Long _id;
    @Index
    private Long uid;
    //是否等待
    private boolean is_wait;
    // 待接受信息
    private String add_tip;
    @ToOne(joinProperty = "uid")
    private ShopUserBean user;

    public NewFriendBean(Long _id, Long uid, boolean is_wait, String add_tip) {
        this._id = _id;
        this.uid = uid;
        this.is_wait = is_wait;
        this.add_tip = add_tip;
    }

    @Generated(hash = 547041503)
    public NewFriendBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public boolean getIs_wait() {
        return this.is_wait;
    }

    public void setIs_wait(boolean is_wait) {
        this.is_wait = is_wait;
    }

    public String getAdd_tip() {
        return this.add_tip;
    }

    public void setAdd_tip(String add_tip) {
        this.add_tip = add_tip;
    }

    @Generated(hash = 1815249789)
    private transient Long user__resolvedKey;


    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1799099602)
    public ShopUserBean getUser() {
        Long __key = this.uid;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopUserBeanDao targetDao = daoSession.getShopUserBeanDao();
            ShopUserBean userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 673592973)
    public void setUser(@NotNull ShopUserBean user) {
        if (user == null) {
            throw new DaoException(
                    "To-one property 'uid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            uid = user.get_id();
            user__resolvedKey = uid;
        }
    }

    /** Used for active entity operations. */
    @Generated(hash = 405497968)
    private transient NewFriendBeanDao myDao;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1797657813)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNewFriendBeanDao() : null;
    }

}
