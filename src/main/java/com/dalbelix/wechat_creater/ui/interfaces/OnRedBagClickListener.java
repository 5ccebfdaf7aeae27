/*
 * Callback that hands the clicked MsgAloneBean message to the listener.
 */
package com.dalbelix.wechat_creater.ui.interfaces;

import com.dalbelix.wechat_creater.bean.MsgAloneBean;

public interface OnRedBagClickListener {
    void OnRedBagClick(MsgAloneBean redBag);

}
