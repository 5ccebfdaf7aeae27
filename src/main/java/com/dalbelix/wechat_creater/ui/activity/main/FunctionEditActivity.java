/*
 * Lets the user choose which functions belong to a list of often-used entries. The top grid shows
 * the current picks. The three grids below show fixed groups of functions, each loaded from
 * FunctionModel by an '&'-separated id string. Tapping a group entry adds it to data_often_use or
 * removes it, and tapping a top entry removes it. After each change the same list is handed to all
 * three group adapters again and they are redrawn, and the picks are written back through
 * FunctionModel whenever the screen pauses.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.FunctionEditAdapter;
import com.dalbelix.wechat_creater.adapter.FunctionEditAllAdapter;
import com.dalbelix.wechat_creater.base.Base2Activity;
import com.dalbelix.wechat_creater.bean.FunctionBean;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.widget.MaxGridView;

import java.util.List;

public class FunctionEditActivity extends Base2Activity implements AdapterView.OnItemClickListener{


    private MaxGridView gv_often_use;
    private MaxGridView gv_wx_shot;
    private MaxGridView gv_zfb_shot;
    private MaxGridView gv_qq_shot;
    private FunctionModel functionModel;
    /**
     * data_often_use is shared: the top adapter gets it in initOftenFun, and each group adapter
     * receives it again through setDatas_often after every change.
     */
    private List<FunctionBean> data_often_use;
    private List<FunctionBean> data_wx_shot;
    private List<FunctionBean> data_zfb_shot;
    private List<FunctionBean> data_qq_shot;
    private FunctionEditAllAdapter wx_adapter;
    private FunctionEditAllAdapter zfb_adapter;
    private FunctionEditAllAdapter qq_adapter;
    private FunctionEditAdapter often_adapter;

    @Override
    protected void savaData() {

    }

    @Override
    protected void initView() {
        setTitle("常用功能");
        gv_often_use = findViewById(R.id.gv_often_use);
        gv_wx_shot = findViewById(R.id.gv_wx_shot);
        gv_zfb_shot = findViewById(R.id.gv_zfb_shot);
        gv_qq_shot = findViewById(R.id.gv_qq_shot);
    }

    @Override
    protected void initData() {
        functionModel = FunctionModel.getInstance(mContext);
        // initOftenFun has to run first, because each initXxxFun call below passes data_often_use
        // to a group adapter, and the list is still null before that.
        initOftenFun();
        // Each group repeats the same steps: load its fixed ids, create the adapter, attach it
        // with this activity as click listener, set the list, then pass the picks.
        data_wx_shot = functionModel.getFunctionList("9&11&12&13&14&15&16&17&18&19&20&21&22&23&24&25&");
        wx_adapter = new FunctionEditAllAdapter(mContext);
        gv_wx_shot.setAdapter(wx_adapter);
        gv_wx_shot.setOnItemClickListener(this);
        wx_adapter.setDatas(data_wx_shot);
        initWxFun();

        data_zfb_shot = functionModel.getFunctionList("26&27&28&29&30&40&41");
        zfb_adapter = new FunctionEditAllAdapter(mContext);
        gv_zfb_shot.setAdapter(zfb_adapter);
        gv_zfb_shot.setOnItemClickListener(this);
        zfb_adapter.setDatas(data_zfb_shot);
        initZfbFun();

        data_qq_shot = functionModel.getFunctionList("31&32&33&34&");
        qq_adapter = new FunctionEditAllAdapter(mContext);
        gv_qq_shot.setAdapter(qq_adapter);
        gv_qq_shot.setOnItemClickListener(this);
        qq_adapter.setDatas(data_qq_shot);
        initQQFun();
    }

    /**
     * Each of these three helpers gives its group adapter the current picks before
     * notifyDataSetChanged asks the grid to redraw.
     */
    private void initQQFun() {
        qq_adapter.setDatas_often(data_often_use);
        qq_adapter.notifyDataSetChanged();
    }

    private void initZfbFun() {
        zfb_adapter.setDatas_often(data_often_use);
        zfb_adapter.notifyDataSetChanged();
    }

    private void initWxFun() {
        wx_adapter.setDatas_often(data_often_use);
        wx_adapter.notifyDataSetChanged();
    }

    private void initOftenFun() {
        String funString = functionModel.getOftenFunString();
        data_often_use = functionModel.getFunctionList(funString);
        often_adapter = new FunctionEditAdapter(mContext);
        often_adapter.setDatas(data_often_use);
        gv_often_use.setAdapter(often_adapter);
        gv_often_use.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Removal here goes by grid position, while the group grids toggle by id.
                // Afterwards the three group grids are refreshed so they redraw against the
                // current picks.
                often_adapter.removeFunction(position);
                initWxFun();
                initZfbFun();
                initQQFun();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause writes the picks even when the user leaves without any separate
        // save step; savaData stays empty.
        functionModel.savaOftenFun2SPdata(data_often_use);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_function_edit;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument is the row id reported by the group adapter, so the toggle matches only
        // when that adapter returns each entry's f_id as its id.
        boolean isExsit = false;
        // A linear scan decides between removal and addition. For example, tapping an entry with
        // f_id 12 while 12 is already picked removes it, and a second tap adds it back.
        for (FunctionBean functionBean : data_often_use){
            if (functionBean.getF_id() == id){
                isExsit = true;
                break;
            }
        }
        if (isExsit){
            // In either branch both data_often_use and the top adapter are updated, and then all
            // three group grids are refreshed.
            data_often_use.remove(functionModel.getFunBeanById((int) id));
            often_adapter.removeFunction(id);
            often_adapter.notifyDataSetChanged();
            initWxFun();
            initZfbFun();
            initQQFun();
        }else {
            data_often_use.add(functionModel.getFunBeanById((int) id));
            often_adapter.addFunction(functionModel.getFunBeanById((int) id));
            often_adapter.notifyDataSetChanged();
            initWxFun();
            initZfbFun();
            initQQFun();
        }
    }
}
