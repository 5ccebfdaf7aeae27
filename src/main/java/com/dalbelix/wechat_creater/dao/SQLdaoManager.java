/*
 * Static wrappers over the greenDAO DAOs for bank cards, shop users, Zfb shop users and the three
 * message tables. Each call fetches the session from BaseActivity again, so it uses whatever
 * session is current there. The message queries sort by ascending _id to return rows in insertion
 * order.
 */
package com.dalbelix.wechat_creater.dao;

import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.MsgWxMainBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.greendao.gen.DaoSession;
import com.greendao.gen.MsgAloneBeanDao;
import com.greendao.gen.MsgGroupBeanDao;
import com.greendao.gen.MsgWxMainBeanDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 数据库操作，都用 BaseActivity 打开的 daoSession（SplashActivity 或任一 BaseActivity 的
 * onCreate 之后才可用）。
 */
public class SQLdaoManager {

    /**
     * Looked up on every call rather than cached, so a session that BaseActivity reopens is picked
     * up without any change here.
     */
    private static DaoSession session() {
        return BaseActivity.getDaoInstant();
    }

    public static List<BankCardBean> queryAllBankCardBean() {
        return session().getBankCardBeanDao().loadAll();
    }

    /**
     * Inserts a new row; if the bean carries a key that is already in use, greenDAO's insert fails
     * with a constraint error instead of replacing the row.
     */
    public static void insert(BankCardBean bean) {
        session().getBankCardBeanDao().insert(bean);
    }

    /**
     * Matches the row by the bean's key, so the bean must come from the database or already have
     * its id set.
     */
    public static void update(BankCardBean bean) {
        session().getBankCardBeanDao().update(bean);
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public static void deleteBankCard(Long id) {
        session().getBankCardBeanDao().deleteByKey(id);
    }

    public static List<ShopUserBean> queryAllShopUser() {
        return session().getShopUserBeanDao().loadAll();
    }

    /**
     * 没有这个 id（或 id 为 null）时返回 null。
     */
    public static ShopUserBean queryShopUserById(Long id) {
        return session().getShopUserBeanDao().load(id);
    }

    public static void insertShop(ShopUserBean bean) {
        session().getShopUserBeanDao().insert(bean);
    }

    public static void insert(ZfbShopUserBean bean) {
        session().getZfbShopUserBeanDao().insert(bean);
    }

    /**
     * 群聊消息，按写入顺序。
     */
    public static List<MsgGroupBean> queryAllMsgGroupBean() {
        return session().getMsgGroupBeanDao().queryBuilder()
                .orderAsc(MsgGroupBeanDao.Properties._id).list();
    }

    /**
     * 单聊消息，按写入顺序。
     */
    public static List<MsgAloneBean> queryAllMsgAloneBean() {
        return session().getMsgAloneBeanDao().queryBuilder()
                .orderAsc(MsgAloneBeanDao.Properties._id).list();
    }

    /**
     * 小微首页的会话，按写入顺序。
     */
    public static List<MsgWxMainBean> queryAllMsgWxMainBean() {
        return session().getMsgWxMainBeanDao().queryBuilder()
                .orderAsc(MsgWxMainBeanDao.Properties._id).list();
    }

    /**
     * 注销账号时清空所有表。
     */
    public static void deleteAllData() {
        // getAllDaos returns every DAO registered in the session, so tables added to DaoMaster are
        // cleared here too without any change to this method.
        for (AbstractDao<?, ?> dao : session().getAllDaos()) {
            dao.deleteAll();
        }
    }
}
