/*
 * Exposes the feedback-service and logout endpoints as static POST calls. Each method builds the
 * full URL by appending an endpoint name to a base URL read from SpUtils under common_url, builds
 * the form body through MapHelper, and hands both with the caller's callback to HttpUtils. The
 * methods return nothing; results reach the caller through that callback.
 */
package com.dalbelix.wechat_creater.util;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.feedback.MapHelper;

public class HttpHelper {

    /**
     * Endpoint names appended to the base URL by getUrl; nothing in this class reassigns them.
     */
    private static String LOGIN_OUT ="sms.userlogout";

    private static String LOGIN_OUT_WX ="user_wechat_logout";


    private static String GET_FEEDBACK ="sup.get_service";
    private static String ADD_FEEDBACK ="sup.add_service_oss";
    private static String ADD_REPLY ="sup.add_reply_oss";

    private static String FEEDBACK_DETAIL ="sup.get_service_details_oss";
    private static String END_FEEDBACK ="sup.end_service";



    public static String getUrl(String url){
        return SpUtils.getInstance().getString("common_url", "https://app.example/app/")+url;
    }

    //结束服务
    /**
     * id
     * 任务id
     */
    public static void endFeedback(int id,BaseCallback<ResultBean> callBack){
        // Uses the same id-only body builder as getFeedbackDetail; only the endpoint differs.
        HttpUtils.getInstance().post(HttpHelper.getUrl(END_FEEDBACK), MapHelper.getFeedbackDetail(id),callBack);
    }

    //获取服务详情
    /**
     * id
     * 任务id
     */
    public static void getFeedbackDetail(int id,BaseCallback<DataResultBean<ServiceDetailBean>> callBack){
        HttpUtils.getInstance().post(HttpHelper.getUrl(FEEDBACK_DETAIL), MapHelper.getFeedbackDetail(id),callBack);
    }


    //服务列表
    public static void getFeedbackList(int page,int rows,BaseCallback<ListResultBean<ServiceItemBean>> callBack){
        // page and rows go into the body unchecked; paging is left to the server.
        HttpUtils.getInstance().post(HttpHelper.getUrl(GET_FEEDBACK), MapHelper.getFeedbackList(page, rows),callBack);
    }

    /**
     * 新增服务
     * @param type
     * @param contact
     * @param content
     * @param img
     */
    public static void addFeedback(String type, String contact, String content, String img, BaseCallback<ResultBean> callBack){
        HttpUtils.getInstance().post(HttpHelper.getUrl(ADD_FEEDBACK), MapHelper.addFeedback(type, contact,content, img),callBack);
    }

    /**
     * 回复服务
     * @param service_id
     * @param content
     * @param img
     */
    public static void addReply(int service_id,String content,String img, BaseCallback<ResultBean> callBack){
        HttpUtils.getInstance().post(HttpHelper.getUrl(ADD_REPLY), MapHelper.addReply(service_id, content,img),callBack);
    }

    public static void loginOut(String userId,String token,String cid, BaseCallback<ResultBean> callBack) {
        HttpUtils.getInstance().post(HttpHelper.getUrl(LOGIN_OUT), MapHelper.loginOut(userId,token,cid),callBack);
    }

    /**
     * Unlike loginOut, only cid is sent, with no user id or token.
     */
    public static void loginOutWx(String cid, BaseCallback<ResultBean> callBack) {
        HttpUtils.getInstance().post(HttpHelper.getUrl(LOGIN_OUT_WX), MapHelper.loginOutWx(cid),callBack);
    }


}
