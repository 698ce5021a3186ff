/*
 * Search entry screen. The user types a keyword, a warning toast appears once it passes 15
 * characters, and tapping search opens the result route with the trimmed keyword as the content
 * extra. That is the same extra key CarTeamActivity reads. Back simply finishes the screen.
 */
package com.evteren.homepage.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;

@Route(path = "/first/CarTeamSearchActivity/")
public class CarTeamSearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private EditText et_search;
    private LinearLayout ll_search;
    //搜索
    @Override
    public int getLayoutId() {
        return R.layout.activity_car_team_search;
    }

    @Override
    public void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, so each keystroke past 15 characters shows the toast
                // again. The text is neither cut nor blocked.
                if (s.length() > 15) {
                    ToastUitl.showLong("搜索字段过长");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ll_search.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
                finish();
        } else if (id == R.id.ll_search) {
                // The text is trimmed before the check, so input made only of spaces is rejected
                // with a toast instead of starting a search.
                if (TextUtils.isEmpty(et_search.getText().toString().trim()) || " ".equals(et_search.getText().toString().trim())) {
                    ToastUitl.showLong("请输入要搜索的内容");
                } else {

                    // Trimming again here keeps leading and trailing spaces out of the sent
                    // keyword, so "  bus " is sent as "bus".
                    ARouter.getInstance().build("/first/CarTeamSearchResultActivity/").withString("content", et_search.getText().toString().trim()).navigation(this);
                }
        }
    }
}
