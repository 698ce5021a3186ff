/*
 * Shows a full-width dialog pinned to the top of the screen that lists the user's joined groups.
 * Tapping a row reports its position to an optional listener and then closes the dialog. The list
 * given to the constructor goes to the adapter in onCreate, so the position indexes that list.
 */
package com.example.interest.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.interest.R;
import com.example.interest.adapter.GroupPublishAlreadyJoinAdapter;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;

import java.util.List;

public class MyCustomDialogGroupPuAlreadyJoinDialog extends Dialog {

    private Context context;
    private List<GroupPublishAlreadyJoinResponse> list;
    private OnSelectAlreadyJoinGroupListener onSelectAlreadyJoinGroupListener;


    public MyCustomDialogGroupPuAlreadyJoinDialog(Context context, List<GroupPublishAlreadyJoinResponse> list ) {
        super(context, R.style.ActionSheetDialogStyle);//引入自定义Style
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_publish_already_join);
        setDialogParams();
        TextView tvTitle = findViewById(R.id.tv_title);
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        // Closing through the back area sends no callback.
        rlBack.setOnClickListener(v -> dismiss());
        tvTitle.setText("圈组选择");

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        GroupPublishAlreadyJoinAdapter adapter = new GroupPublishAlreadyJoinAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // The position is reported only if a listener was set before the tap; the dialog closes
        // either way.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if(onSelectAlreadyJoinGroupListener!=null){
                onSelectAlreadyJoinGroupListener.onSelectItem(i);
            }
            dismiss();
        });

    }

    /**
     * Pins the window to the top edge at full width and removes the decor padding so the list
     * reaches the screen edges.
     */
    private void setDialogParams() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    public  void setOnSelectAlreadyJoinGroupListener(OnSelectAlreadyJoinGroupListener onSelectAlreadyJoinGroupListener){
        this.onSelectAlreadyJoinGroupListener = onSelectAlreadyJoinGroupListener;
    }

    public interface OnSelectAlreadyJoinGroupListener{
        void onSelectItem(int position);
    }

}
