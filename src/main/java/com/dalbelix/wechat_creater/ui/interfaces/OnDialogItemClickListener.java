/*
 * Callback that reports a clicked dialog item by its position and id.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

public interface OnDialogItemClickListener {
    void onItemClick(int position, long id);
}
