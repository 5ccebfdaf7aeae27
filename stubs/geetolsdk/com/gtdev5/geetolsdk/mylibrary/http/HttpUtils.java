// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs with OkHttp. The JSON answer is parsed with Gson into the callback's type (String
 * gets the raw body) and handed to the callback on the main thread. The SDK's own calls go to the
 * base URL (SpUtils "common_url" if set, else the URL given to GeetolSDK.init) + an endpoint name.
 * A call to WeChat's API (https://api.weixin.qq.com/) goes to the same path under SpUtils
 * "wx_api_url" when that is set.
 */
public class HttpUtils {
    private static final String WX_API = "https://api.weixin.qq.com/";
    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Posts params (null values left out) as a form to url. */
    public void post(String url, Map<String, String> params, final BaseCallback callback) {
        callback.onRequestBefore();
        String wxApi = SpUtils.getInstance().getString("wx_api_url", "");
        if (!wxApi.isEmpty() && url.startsWith(WX_API)) {
            url = wxApi + url.substring(WX_API.length());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onFailure(call.request(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onMain(() -> callback.onError(response, response.code(), null));
                    return;
                }
                String body = response.body().string();
                if (callback.mType == String.class) {
                    onMain(() -> callback.onSuccess(response, body));
                    return;
                }
                try {
                    Object result = gson.fromJson(body, callback.mType);
                    onMain(() -> callback.onSuccess(response, result));
                } catch (JsonSyntaxException e) {
                    onMain(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    /** App data: VIP, switches, ads, goods, contact, config (UpdateBean). */
    public void postUpdate(BaseCallback callback) {
        post(url("sys.update"), MapUtils.getCurrencyMap(), callback);
    }

    /** Registers this device. */
    public void postRegister(BaseCallback callback) {
        post(url("sys.register"), MapUtils.getCurrencyMap(), callback);
    }

    /** Checks for a new app version (GetNewBean). */
    public void postNews(BaseCallback callback) {
        post(url("sys.news"), MapUtils.getCurrencyMap(), callback);
    }

    /** Orders goods pid; pway 2 = Alipay, answered with an ApliyBean. */
    public void postOrder(int type, int pid, int amount, int pway, BaseCallback callback) {
        post(url("sys.od"), orderMap(type, pid, amount, pway), callback);
    }

    /** Orders goods pid; pway 1 = WeChat Pay, answered with an OdResultBean. */
    public void PostOdOrder(int type, int pid, int amount, int pway, BaseCallback callback) {
        post(url("sys.od"), orderMap(type, pid, amount, pway), callback);
    }

    /** Sends an SMS code to tel; the answer's code is the key for userCodeLogin. */
    public void getVarCode(String tel, String tpl, String sign, BaseCallback callback) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("tel", tel);
        map.put("tpl", tpl);
        map.put("sign", sign);
        post(url("sms.sendcode"), map, callback);
    }

    /** Signs in with the SMS code; on success the user is stored (Utils.getUserId()). */
    public void userCodeLogin(String tel, String code, String key, BaseCallback<LoginInfoBean> callback) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("tel", tel);
        map.put("code", code);
        map.put("key", key);
        post(url("sms.userlogin"), map, new Relay<LoginInfoBean>(callback) {
            @Override
            public void onSuccess(Response response, LoginInfoBean bean) {
                if (bean != null && bean.isIssucc() && bean.getData() != null) {
                    LoginInfoBean.Data user = bean.getData();
                    Utils.setLoginInfo(user.getUserId(), user.getUkey(), user.getHeadimg());
                    // the name shown for a signed-in user is kept under the user id
                    SpUtils.getInstance().putString(user.getUserId(), user.getTel());
                }
                callback.onSuccess(response, bean);
            }
        });
    }

    /** Signs in (or up) with a WeChat account; the caller stores the returned user. */
    public void wechatLogin(String openid, String nickname, String sex, String headimgurl, BaseCallback callback) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("headimgurl", headimgurl);
        post(url("user_wechat_login"), map, callback);
    }

    private static String url(String endpoint) {
        String base = SpUtils.getInstance().getString("common_url", "");
        return (base.isEmpty() ? GeetolSDK.getApiUrl() : base) + endpoint;
    }

    private static Map<String, String> orderMap(int type, int pid, int amount, int pway) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("type", type + "");
        map.put("pid", pid + "");
        map.put("amount", amount + "");
        map.put("pway", pway + "");
        return map;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Passes everything but onSuccess to the wrapped callback, and parses into its type. */
    private abstract static class Relay<T> extends BaseCallback<T> {
        final BaseCallback<T> target;

        Relay(BaseCallback<T> target) {
            this.target = target;
            mType = target.mType;
        }

        @Override
        public void onRequestBefore() {
            target.onRequestBefore();
        }

        @Override
        public void onFailure(Request request, Exception e) {
            target.onFailure(request, e);
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            target.onError(response, code, e);
        }
    }
}
