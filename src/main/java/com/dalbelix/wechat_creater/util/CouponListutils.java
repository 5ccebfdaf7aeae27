/*
 * Orders coupon lists and marks lapsed coupons. sortCouponList sorts the given list in place by
 * state ascending, then by reduce money descending; doExpired moves state 1 coupons whose valid
 * time is before now, or cannot be parsed, to state 3.
 */
package com.dalbelix.wechat_creater.util;

import android.text.TextUtils;

import com.tallaria.watercamera.models.CouponList;
import com.tallaria.watercamera.utils.TimeUtils;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponListutils {

    //按状态升序、减免金额降序排序
    public static void sortCouponList(List<CouponList> mlist){
        Collections.sort(mlist, new Comparator<CouponList>(){

            @Override
            public int compare(CouponList o1, CouponList o2) {

                if (o1.getState() > o2.getState()) {
                    return 1;
                }else  if (o1.getState() < o2.getState()) {
                    return -1;
                }else{
                    // Within the same state, an empty title on either side makes the pair compare
                    // equal, so their amounts are not compared.
                    if (TextUtils.isEmpty(o1.getTitle())){
                        return 0;
                    }
                    if (TextUtils.isEmpty(o2.getTitle())){
                        return 0;
                    }
                    // Larger amounts come first: with o1 at 10 and o2 at 5 this returns -1,
                    // placing o1 before o2.
                    if (o1.getReduce_money() < o2.getReduce_money()) {
                        return 1;
                    }else if (o1.getReduce_money() > o2.getReduce_money()) {
                        return -1;
                    }else{
                        return 0;
                    }
                }
            }
        });
    }

    public static void doExpired(List<CouponList> mlist) {
        // Read once so every coupon in the loop is compared against the same instant.
        long now = TimeUtils.now();
        for (CouponList item: mlist) {
            // Only state 1 coupons are checked; coupons in any other state keep their state.
            if (item.getState() == 1) {
                try {
                    if (TimeUtils.parseTimeStamp(item.getValid()) < now) {
                        item.setState(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    item.setState(3);
                }
            }
        }
    }
}
