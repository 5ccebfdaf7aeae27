/*
 * Collects WxChangeBean items under one _time string and keeps two running float totals, _add and
 * _rdu. Adding a bean never changes the totals; callers raise them separately through Add and Rdu.
 */
package com.dalbelix.wechat_creater.bean;

import java.util.ArrayList;
import java.util.List;

public class WxChangelistAdapterBean {
    //交易记录的所有明细，和时间
    private String _time = "";
    private float _add = 0;
    private float _rdu = 0;
    /**
     * Starts as an empty list, so addBean and get_datainfos work without any setup.
     */
    private List<WxChangeBean> _datainfos = new ArrayList<>();

    /**
     * Adds to the total instead of replacing it. Starting from 0, Add(12.5f) then Add(3f) leaves
     * _add at 15.5. set_add overwrites the running total.
     */
    public void Add(float v) {
        this._add += v;
    }

    /**
     * Adds to _rdu the same way Add adds to _add.
     */
    public void Rdu(float v) {
        this._rdu += v;
    }

    public String get_time() {
        return _time;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    public float get_add() {
        return _add;
    }

    public void set_add(float _add) {
        this._add = _add;
    }

    public float get_rdu() {
        return _rdu;
    }

    public void set_rdu(float _rdu) {
        this._rdu = _rdu;
    }

    public List<WxChangeBean> get_datainfos() {
        return _datainfos;
    }

    public void set_datainfos(List<WxChangeBean> _datainfos) {
        this._datainfos = _datainfos;
    }

    /**
     * Rebuilds an empty list first if set_datainfos stored null. Until that happens, get_datainfos
     * returns null.
     */
    public void addBean(WxChangeBean b) {
        if (_datainfos == null) {
            _datainfos = new ArrayList<WxChangeBean>();
        }
        _datainfos.add(b);
    }
}
