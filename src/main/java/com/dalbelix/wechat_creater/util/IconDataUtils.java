/*
 * Builds the icon lists for the grids of chat, payment and tool entries. Each getAll method
 * creates a fresh list of IconInfo entries, each pairing a label, a mipmap icon and the activity
 * class to open, writes the list as Gson JSON to SpUtils under its own key, and returns it. The
 * WeChat list holds two section headers marked with setTitle(true), each followed by its items;
 * the other lists have no headers. The chat and payment entries carry an extra int, while the tool
 * entries use a constructor without it.
 */
package com.dalbelix.wechat_creater.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.IconInfo;
import com.dalbelix.wechat_creater.ui.activity.bankcard.BankCardListActivity;
import com.dalbelix.wechat_creater.ui.activity.other.QCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.UpperCaseTransfromActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.CaculaterActivity;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.qqactivity.QQCountSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.FunRedBagSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxChangeListSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunChargeSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunMainSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxFunVoiceChatSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupVoiceChatSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxMomentSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxPaySetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxPaySuccessSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxQQMakeCashActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxQQTransferSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxTransactionRecordSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxVedioCallSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxNewFriendPreviewActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbChargeSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbMakeCashBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbTransactionBillSetActivity;
import com.dalbelix.wechat_creater.ui.activity.zfbsetactivity.ZfbYuebaoSetActivity;

import java.util.ArrayList;

public class IconDataUtils {

    public static ArrayList<IconInfo> getAllWx(){
        /**
         * 微信
         */
        ArrayList<IconInfo> mList = new ArrayList<>();
        //微信
        mList.add(new IconInfo("聊天类").setTitle(true));
        // The int arguments differ across getAllWx, getAllAlipay and getAllQQ (9 to 34, plus 40
        // and 41), while activities repeat, e.g. FunRedBagSetActivity appears in all three lists,
        // so the activity class alone does not tell entries apart.
        mList.add(new IconInfo("小微单聊", R.mipmap.sy_wxdl,WxAloneSetActivity.class,9));
        mList.add(new IconInfo("小微群聊", R.mipmap.sy_wxql,WxGroupSetActivity.class,11));
        mList.add(new IconInfo("小微朋友圈", R.mipmap.sy_pyq,WxMomentSetActivity.class,13));
        // List order and number order differ here, 13 then 12, so the order of add calls is what
        // fixes the list position.
        mList.add(new IconInfo("小微首页", R.mipmap.sy_wxsy,WxFunMainSetActivity.class,12));
        mList.add(new IconInfo("语音聊天", R.mipmap.sy_yylt,WxFunVoiceChatSetActivity.class,14));
        mList.add(new IconInfo("群语音", R.mipmap.sy_qyy,WxGroupVoiceChatSetActivity.class,15));
        mList.add(new IconInfo("小微视频", R.mipmap.sy_wxsp,WxVedioCallSetActivity.class,16));
        mList.add(new IconInfo("新朋友", R.mipmap.sy_xpy,WxNewFriendPreviewActivity.class,17));
        //资金
        mList.add(new IconInfo("资金类").setTitle(true));
        mList.add(new IconInfo("小微红包", R.mipmap.sy_wxhb,FunRedBagSetActivity.class,18));
        mList.add(new IconInfo("小微转账", R.mipmap.sy_wxzz,WxQQTransferSetActivity.class,19));
        mList.add(new IconInfo("小微零钱", R.mipmap.sy_wxlq,WxFunChargeSetActivity.class,20));
        mList.add(new IconInfo("零钱明细", R.mipmap.sy_lqmx,WxChangeListSetActivity.class,21));
        mList.add(new IconInfo("小微提现", R.mipmap.sy_wxtx,WxQQMakeCashActivity.class,22));
        mList.add(new IconInfo("小微支付", R.mipmap.sy_wxzf,WxPaySetActivity.class,23));
        mList.add(new IconInfo("支付成功", R.mipmap.sy_zfcg,WxPaySuccessSetActivity.class,24));
        mList.add(new IconInfo("交易记录", R.mipmap.sy_jyjl,WxTransactionRecordSetActivity.class,25));

        // The JSON holds the whole list, header entries included, and is written again on every
        // call.
        SpUtils.getInstance().putString("getAllWx",new Gson().toJson(mList));
        return mList ;
    }


    public static ArrayList<IconInfo> getAllAlipay(){
        ArrayList<IconInfo> mList = new ArrayList<>();
        //支付宝
        mList.add(new IconInfo("小支红包", R.mipmap.sy_zfbhb,FunRedBagSetActivity.class,26));
        mList.add(new IconInfo("小支余额", R.mipmap.sy_zfbye,ZfbChargeSetActivity.class,27));
        mList.add(new IconInfo("余额宝", R.mipmap.sy_yeb,ZfbYuebaoSetActivity.class,28));
        mList.add(new IconInfo("小支账单", R.mipmap.sy_zfbzd,ZfbBillSetActivity.class,29));
        // Numbers are not sequential here: 40 sits between 29 and 30, and 41 comes last.
        mList.add(new IconInfo("小支提现", R.mipmap.sy_zfbtx,ZfbMakeCashBillSetActivity.class,40));
        mList.add(new IconInfo("小支收款", R.mipmap.sy_zfbsk,ZfbTransactionBillSetActivity.class,30));
        // Shares its activity with the entry above; the two differ only in label, icon and number,
        // 30 against 41.
        mList.add(new IconInfo("小支转账", R.mipmap.sy_zfbzz,ZfbTransactionBillSetActivity.class,41));

        // The key is getAllAli, not the method name as with the other three lists, so readers must
        // use this exact string.
        SpUtils.getInstance().putString("getAllAli",new Gson().toJson(mList));
        return mList ;
    }
    public static ArrayList<IconInfo> getAllQQ(){
        ArrayList<IconInfo> mList = new ArrayList<>();
        //QQ
        mList.add(new IconInfo("QQ红包", R.mipmap.sy_qqhb,FunRedBagSetActivity.class,31));
        mList.add(new IconInfo("QQ账户", R.mipmap.sy_qqzh,QQCountSetActivity.class,32));
        mList.add(new IconInfo("QQ提现", R.mipmap.sy_qqtx,WxQQMakeCashActivity.class,33));
        mList.add(new IconInfo("QQ转账", R.mipmap.sy_qqzz,WxQQTransferSetActivity.class,34));

        SpUtils.getInstance().putString("getAllQQ",new Gson().toJson(mList));
        return mList ;
    }
    public static ArrayList<IconInfo> getAllTool(){
        ArrayList<IconInfo> mList = new ArrayList<>();
        // Built with the constructor that takes no number, so these entries carry none.
        mList.add(new IconInfo("VIP", R.mipmap.sy_zyvip,VipActivity.class));
        mList.add(new IconInfo("计算器", R.mipmap.sy_jsq, CaculaterActivity.class));
        mList.add(new IconInfo("二维码", R.mipmap.sy_ewm,QCodeActivity.class));
        mList.add(new IconInfo("大写转换", R.mipmap.sy_dxzh,UpperCaseTransfromActivity.class));
        mList.add(new IconInfo("银行卡", R.mipmap.sy_yhk,BankCardListActivity.class));
        mList.add(new IconInfo("角色库", R.mipmap.sy_jsk,PersonListActivity.class));

        SpUtils.getInstance().putString("getAllTool",new Gson().toJson(mList));
        return mList;
    }

}
