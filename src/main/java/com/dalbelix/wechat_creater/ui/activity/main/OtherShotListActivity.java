/*
 * Screenshot-tool list opened with fun_id 42 or 43. It fills one grid with a fixed set of function
 * ids and hides the other. A tap launches the screen FunctionModel maps to that id and records the
 * id through UpdataOftenFun. Any other fun_id, including the default -1 for an absent extra,
 * leaves both grids without adapters.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.FunctionListAllAdapter;
import com.dalbelix.wechat_creater.base.Base2Activity;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.widget.MaxGridView;

public class OtherShotListActivity extends Base2Activity implements AdapterView.OnItemClickListener {
    private FunctionModel functionModel;
    private FunctionListAllAdapter zfb_adapter, qq_adapter;
    private MaxGridView gv_zfb, gv_qq;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_shot_list;
    }

    @Override
    protected void initView() {
        initViews();
        gv_zfb.setOnItemClickListener(this);
        gv_qq.setOnItemClickListener(this);
        ((TextView)findViewById(R.id.tv_funlist_titile1)).setText("小支截图");
        ((TextView)findViewById(R.id.tv_funlist_titile2)).setText("QQ截图");
    }

    @Override
    protected void initData() {
        functionModel = FunctionModel.getInstance(mContext);

        zfb_adapter = new FunctionListAllAdapter(mContext);
        qq_adapter = new FunctionListAllAdapter(mContext);

        // 42 fills gv_zfb and hides gv_qq; 43 does the reverse. The ids go to getFunctionList as
        // one '&'-joined string.
        int funId = getIntent().getIntExtra("fun_id", -1);
        switch (funId) {
            case 42:
                setTitle("小支截图");
                zfb_adapter.setDatas(functionModel.getFunctionList("26&27&28&29&30&40&41"));
                gv_zfb.setAdapter(zfb_adapter);
                gv_qq.setVisibility(View.GONE);
                break;
            case 43:
                setTitle("QQ截图");
                qq_adapter.setDatas(functionModel.getFunctionList("31&32&33&34&"));
                gv_qq.setAdapter(qq_adapter);
                gv_zfb.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void savaData() {

    }

    /**
     * The grids reuse ids from the shared layout. initData uses both grids, so this lookup must
     * run first.
     */
    private void initViews() {
        gv_zfb = findViewById(R.id.gv_wx_chat);
        gv_qq = findViewById(R.id.gv_wx_cash);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * id is the adapter's item id, used as the function id. Nothing happens when no target screen
     * exists for it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Intent intent = new Intent();
        // getIntent(id) is called again for setClass. The long id is cast to int for both the
        // fun_id extra and UpdataOftenFun.
        if (functionModel.getIntent(id) != null) {
            intent.setClass(mContext, functionModel.getIntent(id));
            intent.putExtra("fun_id", (int) id);
            functionModel.UpdataOftenFun((int) id);
            startActivity(intent);
        }

    }

}
