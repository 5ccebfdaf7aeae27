package com.dalbelix.wechat_creater.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount input in money form: at most 2 decimals ("12.345" becomes "12.34"), a leading
 * "." gets a "0" ("." becomes "0."), and a leading 0 before another digit is dropped ("05"
 * becomes "5").
 */
public class MoneyTextWatcher<T extends EditText> implements TextWatcher {

    private T editText;//监听输入的输入框
    private int digits = 2;//小数位数

    public MoneyTextWatcher(T editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        // Extra decimals are cut, not rounded: "12.349" becomes "12.34".
        if (dot >= 0 && fixed.length() - 1 - dot > digits) {
            fixed = fixed.substring(0, dot + digits + 1);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Stops before "0." so "0.5" keeps its zero. "007" becomes "7", and a lone "0" stays.
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // setText re-enters this watcher, which then finds nothing to change.
            editText.setText(fixed);
            // The caret goes to the end after a correction. Without this, setText would leave it
            // at the start.
            editText.setSelection(fixed.length());
        }
    }
}
