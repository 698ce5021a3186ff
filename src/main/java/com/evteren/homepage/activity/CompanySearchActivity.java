/*
 * Collects a search term and, on the search button, opens the home search list route with type 2,
 * the entered text, and the area and changed flag received from the previous screen. Typing past
 * 15 characters only shows a long toast; the text is not cut.
 */
package com.evteren.homepage.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;

public class CompanySearchActivity extends BaseActivity implements View.OnClickListener {


    boolean companyTwoCityChanged;
    String address;
    private LinearLayout ll_back;
    private LinearLayout ll_search;
    private EditText et_search;

    @Override
    protected void initData() {


    }

    @Override
    public int getLayoutId() {
        // Fills address and companyTwoCityChanged from the intent before the layout id is
        // returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_company_search;
    }

    @Override
    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The check runs on every change, so each keystroke beyond 15 characters shows the
                // toast again.
                if (s.length() > 15) {
                    ToastUitl.showLong("搜索字段过长");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ll_search.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {

            finish();

        } else if (id == R.id.ll_search) {

            // Blank or whitespace-only input is refused with a short toast, but the untrimmed text
            // is what gets sent.
            if (TextUtils.isEmpty(et_search.getText().toString().trim())) {

                ToastUitl.showShort("请输入搜索内容");
                return;

            } else {

                ARouter.getInstance().build("/first/homesearchlistactivity/")
                        .withInt("type", 2)
                        .withString("content", et_search.getText().toString())
                        .withString("address", address)
                        .withBoolean("companyTwoCityChanged", companyTwoCityChanged)
                        .navigation();
            }

        }
    }
}
