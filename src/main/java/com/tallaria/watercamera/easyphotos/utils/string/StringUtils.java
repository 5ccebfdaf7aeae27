/*
 * Two static string helpers: one returns the text after the last slash, the other tests whether
 * one non-empty string contains another.
 */
package com.tallaria.watercamera.easyphotos.utils.string;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 获取路径中最后一个"/"之后的部分
     * @param uriStr
     * @return
     */
    public static String getLastPathSegment(String uriStr){
        if(uriStr == null || uriStr.length() == 0){
            return "";
        }
        // split drops trailing empty pieces, so "a/b/" gives "b" and "/" gives an empty array,
        // which falls through to the final empty return.
        String[] path = uriStr.split("/");
        if(path.length > 0){
            return path[path.length - 1];
        }
        return "";
    }

    /**
     * 判断字符是否存在
     * @param containsString 目标字符
     * @param string 判断目标字符是否包含此字段
     * @return
     */
    public static boolean containsStrin(String containsString,String string){
        // True only when both are non-empty and the first argument contains the second, e.g.
        // ("a.jpg", "jpg") is true and ("a.jpg", "") is false.
        if(!TextUtils.isEmpty(containsString)&&!TextUtils.isEmpty(string)&&containsString.contains(string)){
            return true;
        }else {
            return false;
        }
    }

}
