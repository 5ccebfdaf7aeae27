/*
 * Builds lookup tables once per process, mapping each function id to a FunctionBean and to its
 * settings screen, from the Wx, Alipay and QQ icon lists with title entries skipped. The
 * often-used list lives in SpUtils as an id string. Reading it turns the ids back into the shared
 * beans, and UpdataOftenFun moves one id to the front, trims the list and writes it back.
 */
package com.dalbelix.wechat_creater.model;

import android.content.Context;

import com.dalbelix.wechat_creater.bean.FunctionBean;
import com.dalbelix.wechat_creater.bean.IconInfo;
import com.dalbelix.wechat_creater.util.IconDataUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 截图功能表：功能号(fun_id) → 名称、图标、设置页，取自首页宫格 IconDataUtils 里带号码的项。
 * 常用功能是用 '&' 连接的功能号，如 "9&11&18&"，存在 SpUtils。
 */
public class FunctionModel {
    private static final String OFTEN_FUN = "often_fun";
    private static final String DEFAULT_OFTEN_FUN = "9&11&13&18&";
    // 常用功能最多保留的个数
    private static final int MAX_OFTEN = 7;

    private static FunctionModel instance;
    // 同一个功能号总是返回同一个 FunctionBean，调用方可以用 List.remove(Object) 删除
    private final Map<Integer, FunctionBean> funs = new HashMap<>();
    private final Map<Integer, Class<?>> classes = new HashMap<>();

    /**
     * The context argument is not used; the first call builds both tables.
     */
    public static FunctionModel getInstance(Context context) {
        if (instance == null) {
            synchronized (FunctionModel.class) {
                if (instance == null) {
                    instance = new FunctionModel();
                }
            }
        }
        return instance;
    }

    private FunctionModel() {
        // If two entries share an id, the one from the later list overwrites the earlier in both
        // maps, so QQ overrides Alipay, which overrides Wx.
        List<IconInfo> all = new ArrayList<>(IconDataUtils.getAllWx());
        all.addAll(IconDataUtils.getAllAlipay());
        all.addAll(IconDataUtils.getAllQQ());
        for (IconInfo info : all) {
            if (info.isTitle()) {
                continue;
            }
            FunctionBean bean = new FunctionBean();
            bean.setF_id(info.getFucData());
            bean.setF_ne(info.getName());
            bean.setF_im(info.getIcon());
            funs.put(info.getFucData(), bean);
            classes.put(info.getFucData(), info.getC());
        }
    }

    /**
     * ids 是 '&' 分隔的功能号；空段和未知的号被跳过。
     */
    public List<FunctionBean> getFunctionList(String ids) {
        List<FunctionBean> list = new ArrayList<>();
        // For example, "9&11&&x" looks up 9 and 11, skips the empty segment, and throws
        // NumberFormatException at "x"; a trailing '&' yields no extra segment.
        for (String id : ids.split("&")) {
            if (!id.trim().isEmpty()) {
                FunctionBean bean = funs.get(Integer.parseInt(id.trim()));
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public FunctionBean getFunBeanById(int id) {
        return funs.get(id);
    }

    /**
     * 功能对应的设置页，没有时为 null。
     */
    public Class<?> getIntent(long id) {
        // Cast to int to match the map's keys, which keeps only the low 32 bits of the id.
        return classes.get((int) id);
    }

    public String getOftenFunString() {
        // Only when nothing has been saved yet; a saved empty string is returned as is and reads
        // as an empty list.
        return SpUtils.getInstance().getString(OFTEN_FUN, DEFAULT_OFTEN_FUN);
    }

    public void savaOftenFun2SPdata(List<FunctionBean> list) {
        StringBuilder sb = new StringBuilder();
        for (FunctionBean bean : list) {
            // Every id ends with '&', so ids 9 and 11 give "9&11&" and an empty list stores "".
            sb.append(bean.getF_id()).append('&');
        }
        SpUtils.getInstance().putString(OFTEN_FUN, sb.toString());
    }

    /**
     * 记录一次使用：把该功能移到常用功能的最前面，超出 MAX_OFTEN 的从末尾去掉。
     */
    public void UpdataOftenFun(int id) {
        FunctionBean bean = funs.get(id);
        if (bean == null) {
            return;
        }
        List<FunctionBean> often = getFunctionList(getOftenFunString());
        // getFunctionList returns the same instances held in funs, so this removes any existing
        // entry and the id moves to the front instead of appearing twice.
        often.remove(bean);
        often.add(0, bean);
        // For example, saved "9&11&13&18&" and id 5 give 5,9,11,13,18; with seven entries already
        // saved, a new id pushes the last one out.
        while (often.size() > MAX_OFTEN) {
            often.remove(often.size() - 1);
        }
        savaOftenFun2SPdata(often);
    }
}
