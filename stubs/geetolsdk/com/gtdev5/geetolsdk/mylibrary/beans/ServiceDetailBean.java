// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A customer-service (feedback) ticket with its replies.
 */
public class ServiceDetailBean extends ServiceItemBean {
    private List<Reply> replies;

    public List<Reply> getReplies() {
        return replies;
    }

    public static class Reply {
        private String content;
        private String addtime;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
