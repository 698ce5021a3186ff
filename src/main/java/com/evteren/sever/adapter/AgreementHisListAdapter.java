/*
 * Binds download-history entries into rows showing a file-type icon, the file name and a formatted
 * download time, with an optional checkbox column and optional whole-row clicks. Three setters
 * each change one piece of adapter state and redraw every row with notifyDataSetChanged, and
 * convert reads that state for each row. Only one row can be checked: the one whose layout
 * position equals currentPosition.
 */
package com.evteren.sever.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.sever.bean.AgreementHisListResponse;
import com.evteren.threemodule.R;

/**
 * desc: template adapter
 */
public class AgreementHisListAdapter extends BaseQuickAdapter<AgreementHisListResponse, BaseViewHolder> {
    private boolean checkBoxVis;
    private boolean enableItemClick;
    private BaseActivity activity;
    /**
     * -1 matches no layout position, so no checkbox is checked until setCurrentPosition is called.
     */
    private int currentPosition = -1;

    public AgreementHisListAdapter(BaseActivity activity) {
        super(R.layout.item_agreement_history_list);
        this.activity = activity;
    }

    public void setCheckBoxVis(boolean checkBoxVis) {
        this.checkBoxVis = checkBoxVis;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementHisListResponse item) {
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_cb);
        // Rows are recycled, so when item clicks are off the row is made non-clickable again, in
        // case an earlier binding had made it clickable.
        if (enableItemClick) {
            helper.addOnClickListener(R.id.ll_item);
        } else {
            helper.getView(R.id.ll_item).setClickable(false);
        }
        // A true value shows the checkbox area and false removes it from the layout (GONE).
        helper.setGone(R.id.rl_cb, checkBoxVis);
        CheckBox checkBox=helper.getView(R.id.checkbox);
        // Both branches set the checkbox, so a recycled view never keeps the previous row's
        // checked state.
        if (currentPosition==helper.getLayoutPosition()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
        // Only Excel and Word types change the icon. Any other type gets the layout's default
        // Word icon back.
        if (TextUtils.equals("xlsx", item.getFileType())||TextUtils.equals("xls", item.getFileType())){
            ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_excel);
        }else if (TextUtils.equals("docx", item.getFileType())||TextUtils.equals("doc", item.getFileType())){
            ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_word);
        }else {
            ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_word);
        }
        // The download time is divided by 1000 with integer division before formatting. For
        // example, 1,700,000,123 becomes 1,700,000.
        helper
                .setText(R.id.tv_content, item.getFileName())
                .setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat,item.getDownTime()/1000L));
    }
    /**
     * Pass -1 to clear the selection. Every row is redrawn so the previously checked row is
     * unchecked.
     */
    public void setCurrentPosition(int currentPosition){
        this.currentPosition=currentPosition;
        notifyDataSetChanged();
    }

    public void setEnableItemClick(boolean enableItemClick) {
        this.enableItemClick = enableItemClick;
        notifyDataSetChanged();
    }
}
