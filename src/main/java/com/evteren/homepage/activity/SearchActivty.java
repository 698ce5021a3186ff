/*
 * Search screen that sends the text in the search box, together with a fixed numeric type, to a
 * search list screen when one of four category tiles is tapped. A text watcher shows a toast once
 * the input grows past 15 characters, but it neither blocks nor trims the input. The cancel tile
 * clears the box and the back tile closes the screen. All click handling goes through onClick, so
 * the listeners set up in initView must be in place before any tile responds.
 */
package com.evteren.homepage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;

public class SearchActivty extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_back;
    private EditText et_search;
    private LinearLayout ll_cancle;
    private LinearLayout ll_chedui;
    private LinearLayout ll_qiye;
    private LinearLayout ll_gongcheng;
    private LinearLayout ll_jixie;

    public SearchActivty() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        ll_back = findViewById(R.id.ll_back);
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs on every edit, so the toast repeats for each further
                // keystroke: typing the 16th and then the 17th character shows it twice. The text
                // stays in the box and is still sent on a tile tap.
                if (s.length() > 15) {
                    ToastUitl.showLong("搜索字段过长");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ll_cancle = findViewById(R.id.ll_cancle);
        ll_chedui = findViewById(R.id.ll_chedui);
        ll_qiye = findViewById(R.id.ll_qiye);
        ll_gongcheng = findViewById(R.id.ll_gongcheng);
        ll_jixie = findViewById(R.id.ll_jixie);

        // This activity is the single listener for all six views, and onClick tells them apart by
        // view id.
        ll_back.setOnClickListener(this);
        ll_chedui.setOnClickListener(this);
        ll_qiye.setOnClickListener(this);
        ll_gongcheng.setOnClickListener(this);
        ll_jixie.setOnClickListener(this);
        ll_cancle.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.ll_jixie) {
            // Each tile sends its own fixed type: ll_gongcheng 0, ll_jixie 1, ll_qiye 2, ll_chedui
            // 3.
            goToSearchList(1);
        } else if (v.getId() == R.id.ll_gongcheng) {
            goToSearchList(0);
        } else if (v.getId() == R.id.ll_qiye) {
            goToSearchList(2);
        } else if (v.getId() == R.id.ll_chedui) {
            goToSearchList(3);
        } else if (v.getId() == R.id.ll_cancle) {
            // Setting the text to empty calls onTextChanged with length 0, so no toast appears.
            et_search.setText("");
        }
    }

    private void goToSearchList(int i) {
        // The query is read when the tile is tapped, so an empty box sends "" as content. The path
        // must match the target screen's route for navigation to succeed.
        ARouter.getInstance().build("/first/homesearchlistactivity/")
                .withInt("type", i)
                .withString("content", et_search.getText().toString())
                .navigation();
    }
}
