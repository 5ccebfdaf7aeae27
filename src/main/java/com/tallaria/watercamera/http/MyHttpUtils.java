/*
 * Sends form-encoded POST requests through one shared OkHttp client and hands the results back on
 * the Android main thread. post notifies the callback, builds a form request from the parameter
 * map, and queues it. When the answer comes back, the body goes to the callback either as raw text
 * or after Gson has parsed it into the callback's mType. Network failures, non-2xx statuses and
 * JSON parse errors each go to their own callback method, and all of them are posted through the
 * main-looper Handler. A single lazily created instance holds the client, the Gson, a SHA-1 digest
 * and the last parameter map used.
 */
package com.tallaria.watercamera.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp步骤 1.创建OkHttpClient对象 2.创建Request 3.创建Call执行请求 4.创建handler切换到主线程
 * 以上是get的步骤，post还要多一步：构造RequestBody设置请求参数格式。
 */
public class MyHttpUtils {

    /**
     * Replaced in the constructor by a copy built with 10-second connect, read and write timeouts.
     */
    private OkHttpClient mOkHttpClient;
    private static MyHttpUtils mHttpUtils;
    private Handler mHandler;
    private Gson gson;
    /**
     * Holds the map of the most recent request and is overwritten on each getRequestBody call.
     */
    private Map<String, String> resultMap;
    private MessageDigest messageDigest;

    /**
     * 构造函数，创建OkHttpClient对象和Handler对象
     */
    private MyHttpUtils() {
        try {
            mOkHttpClient = new OkHttpClient();
            OkHttpClient.Builder builder = mOkHttpClient.newBuilder();
            builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
            mOkHttpClient = builder.build();

            // Bound to the main looper so every callback below runs on the UI thread, not on
            // OkHttp's worker thread.
            mHandler = new Handler(Looper.getMainLooper());
            gson = new Gson();
            // The constructor catches any exception, so a failure here leaves the fields set after
            // that point unset.
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取HttpUtils实例  双重校验
     */
    public static MyHttpUtils getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from both creating it; the lock object is the library HttpUtils class.
        if (mHttpUtils == null) {
            synchronized (HttpUtils.class) {
                if (mHttpUtils == null) {
                    mHttpUtils = new MyHttpUtils();
                }
            }
        }
        return mHttpUtils;
    }

    /**
     * post请求
     */
    public void post(String url, Map<String, String> param, final BaseCallback callback) {
        // Called on the caller's thread before the request is queued, unlike the result callbacks,
        // which go through the Handler.
        callback.onRequestBefore();
        // 创建发起请求
        mOkHttpClient.newCall(getRequest(url, param)).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                callbackFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {

                // isSuccessful means a status from 200 to 299; any other status goes to
                // callbackError with a null exception.
                if (response.isSuccessful()) {//回调成功，获取并处理数据
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    String responseText = response.body().string();
                    Log.e("请求数据：",responseText);
                    // A callback typed to String receives the raw text; any other mType is parsed
                    // by Gson into that type.
                    if (callback.mType == String.class) {//如果回调是String类型，直接下发
                        callbackSuccess(response, responseText, callback);
                    } else {//其他类型就需要转为Object了
                        try {
                            Object object = gson.fromJson(responseText, callback.mType);
                            callbackSuccess(response, object, callback);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON for mType is reported as an error that
                            // still carries the 2xx response.
                            callbackError(response, callback, e);
                        }
                    }
                } else {//回调失败
                    callbackError(response, callback, null);
                    response.close();
                }
            }
        });
    }


    /**
     * 创建post的Request
     */
    private Request getRequest(String url, Map<String, String> param) {
        Log.e("请求参数：","url:"+url);
        return new Request.Builder()
                .url(url)
                .post(getRequestBody(param))//表单传递参数
                .build();
    }

    /**
     * 得到PostRequest的请求体，设置请求参数
     */
    private RequestBody getRequestBody(Map<String, String> param) {
        // Builds the form fields from the same map that the joined string below is made from.
        FormBody.Builder builder = new FormBody.Builder();
        this.resultMap = param;

        Log.e("请求参数：","map:"+resultMap.keySet());

        //利用entrySet()进行for循环
        boolean first = true;
        String joined = "";
        // Joins the non-null entries in HashMap iteration order as key=value pairs separated by &,
        // e.g. {page="1", limit="10", tag=null} gives "page=1&limit=10" in some order.
        for (Map.Entry<String,String> entry : resultMap.entrySet()) {
            if (entry.getValue() == null)
                continue;
            if (first)
            {
                joined = joined + entry.getKey() + "=" + entry.getValue();
                first = false;
            }
            else
            {
                joined = joined.trim() + "&" + entry.getKey() + "=" + entry.getValue(); //& 字符处理
            }
        }
        // All whitespace is removed only from this joined string, e.g. "a b" becomes "ab"; the
        // form fields below keep their values unchanged.
        String sign = joined.replace("\n", "");
        sign = sign.replaceAll("\\s", "");
        Log.e("请求参数：","string:"+sign.length());
        // 哈希加密
        messageDigest.update(sign.getBytes());

        for (Map.Entry<String, String> entry : resultMap.entrySet()) {  //组装
            String key = entry.getKey();
            String value = entry.getValue();
            // Null values are skipped here as in the join, so a null-valued key is not sent at
            // all.
            if(value == null){
                continue;
            }
            builder.add(key,value);
        }
        return builder.build();
    }

    /**
     * 统一处理成功信息
     */
    private void callbackSuccess(final Response response, final Object object, final BaseCallback<Object> callback) {
        // Posted to the main thread so onSuccess can update views directly.
        mHandler.post(() -> callback.onSuccess(response, object));
    }

    /**
     * 统一处理失败信息
     */
    private void callbackError(final Response response, final BaseCallback callback, final Exception e) {
        // Reads the status code from the response, so callers get both the code and any parse
        // exception.
        mHandler.post(() -> callback.onError(response, response.code(), e));
    }

    /**
     * 统一处理失败信息
     */
    private void callbackFailure(final Request request, final BaseCallback callback, final Exception e) {
        // Used only for transport failures, where no response exists, so the original request is
        // passed instead.
        mHandler.post(() -> callback.onFailure(request, e));
    }

    /**
     * 数据转化成json
     *
     * @param src
     * @return
     */
    public String toJson(Object src) {
        // Uses the same Gson instance that post uses to parse responses.
        return gson.toJson(src);
    }

    /**
     * json转化成object
     *
     * @param json  json
     * @param clazz 类名
     * @param <T>   泛型
     * @return T
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }


}
