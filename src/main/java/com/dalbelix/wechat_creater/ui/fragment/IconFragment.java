/*
 * Shows a list of IconInfo items in a four-column grid. openFragment stores the list in the
 * fragment's arguments, and onCreateView inflates the layout, binds the views, then reads the list
 * back and hands it to an IconAdapter.
 */
package com.dalbelix.wechat_creater.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.IconAdapter;
import com.dalbelix.wechat_creater.bean.IconInfo;

import java.util.ArrayList;
import java.util.List;

public class IconFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<IconInfo> mLists;
    public static final String DATA = "data";

    /**
     * The list travels in the argument Bundle under DATA rather than in a field, so it is still
     * there when the fragment is recreated.
     */
    public static IconFragment openFragment(ArrayList<IconInfo> lists) {
        IconFragment iconFragment = new IconFragment();
        Bundle bundle = new Bundle();
        //默认给参数
        bundle.putParcelableArrayList(DATA, lists);
        iconFragment.setArguments(bundle);
        return iconFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sy_main, container, false);
        // The bind call fills mRecyclerView, so it must run before the layout manager is set
        // below.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // A fragment made without openFragment has no arguments, and its grid gets no adapter.
        if (getArguments() != null) {
            mLists = getArguments().getParcelableArrayList(DATA);
            mRecyclerView.setAdapter(new IconAdapter(mLists));
        }
        return view;
    }
}
