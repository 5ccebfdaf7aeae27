/*
 * Callback contract with separate no-argument hooks for a dialog's OK and exit actions.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

public interface OnDialogClickListener {
    void OnDialogOK();
    void OnDialogExit();
}
