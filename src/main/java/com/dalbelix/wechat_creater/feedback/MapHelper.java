package com.dalbelix.wechat_creater.feedback;

import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;

import java.util.Map;

/**
 * Request parameters for HttpHelper: the SDK's common parameters plus each call's own fields.
 */
public class MapHelper {

    /**
     * Each builder puts its own fields into the map returned here; a field with the same name as a
     * common parameter overwrites it.
     */
    private static Map<String, String> base() {
        return MapUtils.getCurrencyMap();
    }

    //服务详情 / 结束服务
    public static Map<String, String> getFeedbackDetail(int id) {
        Map<String, String> map = base();
        // Sent as a decimal string, e.g. 42 → "42".
        map.put("service_id", String.valueOf(id));
        return map;
    }

    //服务列表
    public static Map<String, String> getFeedbackList(int page, int rows) {
        Map<String, String> map = base();
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        return map;
    }

    //新增服务
    public static Map<String, String> addFeedback(String type, String contact, String content, String img) {
        Map<String, String> map = base();
        map.put("type", type);
        map.put("contact", contact);
        map.put("content", content);
        // Sent even when empty; the feedback screens pass "" because they attach no images.
        map.put("img", img);
        return map;
    }

    //回复服务
    public static Map<String, String> addReply(int service_id, String content, String img) {
        Map<String, String> map = base();
        map.put("service_id", String.valueOf(service_id));
        map.put("content", content);
        map.put("img", img);
        return map;
    }

    /**
     * 注销账号. HttpHelper names the arguments (userId, token, cid), but LogoutActivity passes the
     * phone number, the SMS code typed and the key returned with that code.
     */
    public static Map<String, String> loginOut(String tel, String code, String key) {
        Map<String, String> map = base();
        map.put("tel", tel);
        map.put("code", code);
        map.put("key", key);
        return map;
    }

    //微信账号注销
    public static Map<String, String> loginOutWx(String cid) {
        Map<String, String> map = base();
        map.put("cid", cid);
        return map;
    }
}
