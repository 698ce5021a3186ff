/*
 * Shows a partial-shadow popup with a three-column grid of agreement type entries and reports the
 * tapped entry to a listener. The list is handed in at construction and bound in onCreate, which
 * is when the grid, spacing and click handling are set up. A tap marks the row as current, calls
 * the listener if one is set, then closes the popup, so the listener may be set any time before
 * the tap.
 */
package com.evteren.sever.wight;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evteren.library_base.itemDecoration.SpacesItemDecoration;
import com.evteren.library_base.util.AppUtils;
import com.evteren.sever.adapter.PopWindowTextAdapter;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.threemodule.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

public class CustomDropDownPop  extends PartShadowPopupView {
private Context context;
protected RecyclerView recyclerview;
    private ArrayList<AgreementTypeResponse> contentList;
    private OnTabItemSelectListener onTabItemSelectListener;
    public interface OnTabItemSelectListener {
        void onSelect(AgreementTypeResponse bean, int position);
    }
    public CustomDropDownPop(Context context, ArrayList<AgreementTypeResponse> contentList) {
        super(context);
        this.context = context;
        this.contentList = contentList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drop_down_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
       recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerview.setLayoutManager(manager);

        PopWindowTextAdapter adapter = new PopWindowTextAdapter();
        // Spacing of 15 and 20 dp is converted to pixels for the current screen, with a
        // transparent divider colour.
        recyclerview.addItemDecoration(new SpacesItemDecoration(AppUtils.dip2px(context, 15f),AppUtils.dip2px(context, 20f), context.getResources().getColor(R.color.app_color_transparent)));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(contentList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCurrentPosition(position);
            if (onTabItemSelectListener != null) {
                onTabItemSelectListener.onSelect((AgreementTypeResponse) adapter.getData().get(position), position);
            }
            // The popup closes even when no listener is set.
            dismiss();
        });

    }
    public void setOnTabItemSelectListener(OnTabItemSelectListener onTabItemSelectListener) {
        this.onTabItemSelectListener = onTabItemSelectListener;
    }
}
