/*
 * Turns a typed amount into Chinese financial uppercase numerals and shows the result; tapping a
 * non-empty result copies it to the clipboard. transform passes the input through toUpper, which
 * returns null for anything outside the amount pattern, and shows a toast in that case. toUpper
 * walks the integer digits from the highest, writing a numeral and its place unit for each
 * non-zero digit and one 零 for any run of zeros before it. It adds 万 or 亿 at group boundaries,
 * then writes 元 and the jiao and fen.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.util.MyUtils;

/**
 * 大写转换：数字金额转成中文大写（1234.56 → 壹仟贰佰叁拾肆元伍角陆分），点击结果复制。
 */
public class UpperCaseTransfromActivity extends BaseActivity {
    /**
     * Indexed by digit value: DIGITS.charAt(3) is 叁.
     */
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    /**
     * Unit of a digit inside its four-digit group, picked by pos % 4.
     */
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private EditText et_money;
    private TextView tv_upper;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_upper_case_transfrom;
    }

    @Override
    protected void initView() {
        setTitle("大写转换");
        et_money = findViewById(R.id.et_money);
        tv_upper = findViewById(R.id.tv_upper);
        findViewById(R.id.bt_transform).setOnClickListener(v -> transform());
        tv_upper.setOnClickListener(v -> {
            if (tv_upper.length() > 0) MyUtils.copyClipboard(mContext, tv_upper.getText().toString());
        });
    }

    @Override
    protected void initData() {
    }

    private void transform() {
        String money = et_money.getText().toString().trim();
        if (money.isEmpty()) {
            showToastShort("请输入金额");
            return;
        }
        String upper = toUpper(money);
        if (upper == null) {
            showToastShort("请输入正确的金额");
            return;
        }
        tv_upper.setText(upper);
    }

    /** 最多 12 位整数、2 位小数（到仟亿）；不合格式时为 null。 */
    private static String toUpper(String money) {
        // Rejects signs, commas, a leading or trailing dot and more than two decimals. Twelve
        // integer digits keep the value below 10^12, inside a long and no higher than 仟亿.
        if (!money.matches("\\d{1,12}(\\.\\d{1,2})?")) return null;
        int dot = money.indexOf('.');
        long yuan = Long.parseLong(dot < 0 ? money : money.substring(0, dot));
        // Pads the fraction to two digits: ".5" becomes "50", giving jiao 5 and fen 0.
        String cents = dot < 0 ? "00" : (money.substring(dot + 1) + "0").substring(0, 2);
        int jiao = cents.charAt(0) - '0';
        int fen = cents.charAt(1) - '0';
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            String ints = String.valueOf(yuan);
            boolean zero = false;
            for (int i = 0; i < ints.length(); i++) {
                int d = ints.charAt(i) - '0';
                int pos = ints.length() - 1 - i;
                if (d == 0) {
                    zero = true;
                } else {
                    // A single 零 stands for the whole run of zeros before this digit: 1005 gives
                    // 壹仟零伍.
                    if (zero) sb.append('零');
                    zero = false;
                    sb.append(DIGITS.charAt(d)).append(UNITS[pos % 4]);
                }
                // 万、亿：这一段四位不全为 0 时才写
                if (pos % 4 == 0 && pos > 0 && yuan / (long) Math.pow(10, pos) % 10000 != 0) {
                    sb.append(pos == 4 ? '万' : '亿');
                }
            }
            sb.append('元');
        }
        if (jiao == 0 && fen == 0) {
            // When yuan is 0 (input 0 or 0.00) no integer part was written, so the full 零元整 is
            // used.
            sb.append(yuan > 0 ? "整" : "零元整");
        } else {
            if (jiao > 0) sb.append(DIGITS.charAt(jiao)).append('角');
            else if (yuan > 0) sb.append('零');
            if (fen > 0) sb.append(DIGITS.charAt(fen)).append('分');
        }
        return sb.toString();
    }
}
