/*
 * A four-function calculator whose buttons are built from KEYS. Each button feeds press, which
 * edits the expression buffer expr and mirrors it in tv_expression. equal drops a trailing
 * operator, evaluates the buffer with calc and puts the result back into expr, so a following
 * operator continues from it. The done flag makes a following digit or dot start a new expression
 * instead. calc splits on operator characters, folds × and ÷ into the current term, and sums the
 * terms with their signs using BigDecimal.
 */
package com.dalbelix.wechat_creater.ui.activity.other.caculater;

import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算器：数字、小数点、加减乘除（先乘除后加减）、等于、清除、退格。除以 0 显示“错误”。
 */
public class CaculaterActivity extends BaseActivity {
    /**
     * Each character becomes one button, added to the grid in this order.
     */
    private static final String KEYS = "C⌫÷×789−456+123=0.";
    /**
     * Subtraction uses the Unicode minus −, so an ASCII '-' at the front of a result is never
     * taken for an operator and stays part of that number.
     */
    private static final String OPS = "+−×÷";
    private TextView tv_expression, tv_result;
    // 算式；负数结果的负号是 '-'，运算符减号是 '−'
    private final StringBuilder expr = new StringBuilder();
    /**
     * True right after equal. The next digit or dot clears expr, while an operator is appended to
     * the result.
     */
    private boolean done;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initView() {
        setTitle("计算器");
        tv_expression = findViewById(R.id.tv_expression);
        tv_result = findViewById(R.id.tv_result);
        GridLayout keys = findViewById(R.id.gl_keys);
        // Each button is a quarter of the screen width.
        int width = getResources().getDisplayMetrics().widthPixels / 4;
        for (char c : KEYS.toCharArray()) {
            Button key = new Button(mContext);
            key.setText(String.valueOf(c));
            key.setTextSize(22);
            key.setWidth(width);
            key.setOnClickListener(v -> press(c));
            keys.addView(key);
        }
    }

    @Override
    protected void initData() {
    }

    private void press(char c) {
        if (c == '=') {
            equal();
            return;
        }
        boolean number = Character.isDigit(c) || c == '.';
        if (done && number) {
            expr.setLength(0);
        }
        done = false;
        // Index of the last character, or -1 when expr is empty.
        int last = expr.length() - 1;
        if (c == 'C') {
            expr.setLength(0);
            tv_result.setText("");
        } else if (c == '⌫') {
            if (last >= 0) expr.deleteCharAt(last);
        } else if (c == '.') {
            // The number being typed is the text after the last operator. A result such as "-5"
            // counts as one number, because its '-' is not an operator.
            String current = expr.substring(lastOp(expr.toString()) + 1);
            // Allows one dot per number and writes "0." when the number has no digits yet, so
            // pressing . on empty input or on a lone '-' gives a leading 0.
            if (!current.contains(".")) expr.append(current.isEmpty() || current.equals("-") ? "0." : ".");
        } else if (!number) {
            // An operator cannot start the expression or follow a lone '-'.
            if (last < 0 || expr.toString().equals("-")) return;
            // An operator pressed right after another replaces it: "3+" followed by × gives "3×".
            if (OPS.indexOf(expr.charAt(last)) >= 0) expr.setCharAt(last, c);
            else expr.append(c);
        } else {
            expr.append(c);
        }
        tv_expression.setText(expr);
    }

    private void equal() {
        String s = expr.toString();
        // A trailing operator is ignored, so "3+" evaluates as "3".
        if (!s.isEmpty() && OPS.indexOf(s.charAt(s.length() - 1)) >= 0) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.isEmpty()) return;
        tv_expression.setText(s + "=");
        // expr is emptied before calculating, so after an error it stays empty and input starts
        // over.
        expr.setLength(0);
        try {
            String result = calc(s);
            tv_result.setText(result);
            expr.append(result);
        } catch (ArithmeticException | NumberFormatException e) {
            tv_result.setText("错误");
        }
        done = true;
    }

    /**
     * Returns the index of the last operator in s, or -1 when there is none.
     */
    private static int lastOp(String s) {
        int i = s.length() - 1;
        while (i >= 0 && OPS.indexOf(s.charAt(i)) < 0) i--;
        return i;
    }

    /** 先算乘除，再按顺序加减；除法保留 10 位小数，除数为 0 抛 ArithmeticException。 */
    private static String calc(String s) {
        // terms and signs are parallel: signs.get(i) says whether terms.get(i) is added or
        // subtracted.
        List<BigDecimal> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        BigDecimal cur = null;
        // The operator before the number being read. Starting at '+' makes the first number a
        // positive term.
        char op = '+';
        int start = 0;
        // Running to i == s.length() lets the last number go through the same code as numbers that
        // end at an operator.
        for (int i = 0; i <= s.length(); i++) {
            if (i < s.length() && OPS.indexOf(s.charAt(i)) < 0) continue;
            // Example "2+3×4−6÷4": the terms become 2, 12 and 1.5 with signs +, + and −, giving
            // 12.5.
            BigDecimal n = new BigDecimal(s.substring(start, i));
            if (op == '×') {
                cur = cur.multiply(n);
            } else if (op == '÷') {
                // Ten decimal places, rounded half up: 1÷3 gives 0.3333333333.
                cur = cur.divide(n, 10, RoundingMode.HALF_UP);
            } else {
                // cur is null only before the first number, so nothing is pushed ahead of it.
                if (cur != null) terms.add(cur);
                signs.add(op);
                cur = n;
            }
            if (i < s.length()) op = s.charAt(i);
            start = i + 1;
        }
        terms.add(cur);
        BigDecimal r = BigDecimal.ZERO;
        for (int i = 0; i < terms.size(); i++) {
            r = signs.get(i) == '−' ? r.subtract(terms.get(i)) : r.add(terms.get(i));
        }
        // Trailing zeros are dropped without exponent form: 1.5000000000 becomes "1.5", and 2×50
        // gives "100" rather than 1E+2.
        return r.stripTrailingZeros().toPlainString();
    }
}
