/*
 * TextWatcher that keeps an EditText to at most a set number of characters, four unless setDigits
 * changes it, by cutting longer text to its first characters and moving the cursor to the end.
 */
package com.dalbelix.wechat_creater.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardLast4TextWatcher implements TextWatcher {

    private EditText editText;//监听输入的输入框
    private int digits = 4;//允许输入的位数

    /**
     * 绑定指定的输入框
     * @param editText
     */
    public CardLast4TextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * 设置允许输入的位数
     * @param digits
     * @return
     */
    public CardLast4TextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If this watcher is attached to the same field, setText calls onTextChanged again, but
        // the cut text is no longer than digits, so that nested call changes nothing.
        if (s.length() > digits) {
            CharSequence subSequence = s.toString().subSequence(0, digits);
            editText.setText(subSequence);
            editText.setSelection(subSequence.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
