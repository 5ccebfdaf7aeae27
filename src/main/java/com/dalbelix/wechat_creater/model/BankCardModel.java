/*
 * Holds the user's bank cards in memory, loaded through SQLdaoManager when the singleton is
 * created. Delete, insert and update keep that list and the database in step. Lookups scan the
 * list by id or uuid, and the random helpers pick a stored card or, when none exist, one of six
 * built-in labels.
 */
package com.dalbelix.wechat_creater.model;

import android.content.Context;

import com.dalbelix.wechat_creater.bean.BankCardBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class BankCardModel {

    private static BankCardModel instance;
    private List<BankCardBean> datas;
    private Context context;
    /**
     * Fallback labels in the same "name(last4)" form that getRandomCardInfo builds from stored
     * cards.
     */
    private String[] cards = {"中国建设银行(5548)", "中国农业银行(9948)", "中国工商银行(6594)",
            "中国银行(6693)", "农商银行(5543)", "长沙银行(7759)"};

    private BankCardModel(Context context){
        this.context = context;
        initdata();
    }
    private void initdata() {
        datas = SQLdaoManager.queryAllBankCardBean();
        if (datas == null){
            datas = new ArrayList<>();
        }
    }

    public List<BankCardBean> getDatas() {
        return datas;
    }

    /**
     * Only the first caller's context is kept; contexts passed by later calls are ignored.
     */
    public static BankCardModel getInstance(Context context){
        if (instance == null){
            synchronized (BankCardModel.class){
                if (instance == null){
                    instance = new BankCardModel(context);
                }
            }
        }
        return instance;
    }

    public BankCardBean getCardById(Long _id) {
        for (BankCardBean bean : datas) {
            if (Objects.equals(bean.get_id(), _id)) {
                return bean;
            }
        }
        return null;
    }
    /**
     * Calls equals on each card's uuid, so every stored card is expected to have one.
     */
    public BankCardBean getCardById(String uuid) {
        for (BankCardBean bean : datas) {
            if (bean.getUuid().equals(uuid)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Removes only the first match, from both the list and the database, then stops; an unknown id
     * changes nothing.
     */
    public void deleteMsgById(Long id) {
        for (int i = 0; i < datas.size(); i++) {
            if (Objects.equals(datas.get(i).get_id(), id)) {
                datas.remove(i);
                SQLdaoManager.deleteBankCard(id);
                return;
            }
        }
    }

    /**
     * Reloads the whole list from the database instead of appending, so the list shows exactly
     * what the insert stored.
     */
    public void addNewMsg(BankCardBean newMsg) {
        SQLdaoManager.insert(newMsg);
        datas = SQLdaoManager.queryAllBankCardBean();
    }

    public void  updata(BankCardBean newMsg) {
        // Cards with a null id are skipped entirely; otherwise the database row is updated and
        // every list entry with that id is replaced.
        if (newMsg.get_id() != null) {
            SQLdaoManager.update(newMsg);
            for (int i = 0; i < datas.size(); i++) {
                if (Objects.equals(datas.get(i).get_id(), newMsg.get_id())) {
                    datas.set(i, newMsg);
                }
            }
        }
    }

    public BankCardBean getRandomCard() {
        if (datas.size() == 0){
            return null;
        }
        Random random = new Random();
        // nextInt(size) returns 0 to size-1, so 3 cards give index 0, 1 or 2.
        return datas.get(random.nextInt(datas.size()));
    }

    public String getRandomCardInfo(){
        BankCardBean bean = getRandomCard();
        if (bean == null) {
            Random random = new Random();
            return cards[random.nextInt(cards.length)];
        } else {
            return bean.getName() + "(" + bean.getLast4() + ")";
        }
    }

    /**
     * Expects an id that is in the list, and formats the card as name followed by its last four
     * digits in parentheses.
     */
    public String getBankCardInfo(Long _id){
        BankCardBean bean = getCardById(_id);
        return bean.getName() +"(" + bean.getLast4() + ")";
    }

}
