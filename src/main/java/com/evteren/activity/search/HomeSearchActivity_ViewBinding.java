/*
 * Binds the search screen's widgets into HomeSearchActivity fields with ButterKnife and clears
 * them on unbind. Construction takes an explicit root view or falls back to the activity's decor
 * view, then fills all nine fields. unbind() reverses that by nulling the same nine fields, and
 * throws if it is called a second time.
 */
package com.evteren.activity.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evteren.library_base.widget.FlowLayout;
import com.evteren.jieyoulian.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // Uses the window's decor view as root, so this must run after the layout is set;
        // HomeSearchActivity.onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, and the quoted field
        // name identifies which binding failed.
        target.homeSearch = Utils.findRequiredViewAsType(source, R.id.homeSearch, "field 'homeSearch'", EditText.class);
        target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", ListView.class);
        // The resource id flowlayout fills the field mFlowLayout; id and field name differ here,
        // and the error text quotes the field name.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.guideListView = Utils.findRequiredViewAsType(source, R.id.guideListView, "field 'guideListView'", ListView.class);
        target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guideLayout, "field 'guideLayout'", LinearLayout.class);
        target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hotTitle, "field 'hotTitle'", TextView.class);
        target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guideTitle, "field 'guideTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        // Clearing this.target first means a second unbind() hits this check and throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeSearch = null;
        target.historyListView = null;
        target.mFlowLayout = null;
        target.searchBtn = null;
        target.backBtn = null;
        target.guideListView = null;
        target.guideLayout = null;
        target.hotTitle = null;
        target.guideTitle = null;
    }
}
