/*
 * Callback pair reporting whether a login attempt succeeded or failed.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

public interface OnLogin {
    void OnLoginSuccess();
    void OnLoginFaild();
}
