/*
 * Item-click callback passing a position and a boxed Long type, which can be null.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

public interface OnGroupItemClick {
    void OnItemClick(int position, Long type);
}
