/*
 * Fragment that inflates fragment_type, reads "title" and "key" from its argument Bundle in
 * initView and keeps the FlowLayout it finds there. It creates a ChooseTypePresennter and
 * implements the ChooseTypeContract view callback getType, which receives a list of GroupTypeBean.
 */
package com.example.interest.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.interest.R;
import com.example.interest.bean.GroupTypeBean;
import com.example.interest.contract.ChooseTypeContract;
import com.example.interest.presenter.ChooseTypePresennter;
import com.evteren.library_base.base.BaseMVPFragment;
import com.evteren.library_base.widget.FlowLayout;

import java.util.List;

public class ChooseTypeFragment extends BaseMVPFragment<ChooseTypePresennter> implements ChooseTypeContract.View {

    protected FlowLayout flowlayout;
    protected View rootView;
    private String key;
    private String title;

    private String uuid="";

    /**
     * Create instances through this factory: initView calls getArguments() without a null check,
     * so a fragment built without a Bundle fails there, while a Bundle missing either key just
     * yields null strings.
     */
    public static Fragment getInstance(Bundle bundle) {
        ChooseTypeFragment fragment = new ChooseTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ChooseTypePresennter createPresenter() {
        return new ChooseTypePresennter();
    }

    @Override
    public void getType(List<GroupTypeBean> list) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_type;
    }


    @Override
    protected void initView(View view) {

        // Both values come straight from the Bundle set in getInstance; nothing else in this class
        // writes them.
        title = getArguments().getString("title");
        key = getArguments().getString("key");
        flowlayout = view.findViewById(R.id.flowlayout);

    }


    private void initFlowData(List<GroupTypeBean> list) {


    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
