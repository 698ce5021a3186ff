package com.evteren.addressbook.im;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.evteren.twomodule.R;

/**
 * The menu under the "+" of the IM page: start a chat, create a group, add a friend, scan a QR
 * code. A tap closes the menu and reports the choice to the listener.
 */
public class MorePopWindow extends PopupWindow implements View.OnClickListener {

    private final OnPopWindowItemClickListener listener;

    public MorePopWindow(Context context, OnPopWindowItemClickListener listener) {
        super(context);
        this.listener = listener;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_im_more, null);
        content.findViewById(R.id.ll_start_chat).setOnClickListener(this);
        content.findViewById(R.id.ll_create_group).setOnClickListener(this);
        content.findViewById(R.id.ll_add_friend).setOnClickListener(this);
        content.findViewById(R.id.ll_scan).setOnClickListener(this);
        setContentView(content);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.an_pop_width));
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches to dismiss the window on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the menu below the anchor, right-aligned with it; a second call while it shows closes it.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        int offsetX = anchor.getWidth() - getWidth();
        showAsDropDown(anchor, offsetX, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_start_chat) {
            listener.onStartChartClick();
        } else if (id == R.id.ll_create_group) {
            listener.onCreateGroupClick();
        } else if (id == R.id.ll_add_friend) {
            listener.onAddFriendClick();
        } else if (id == R.id.ll_scan) {
            listener.onScanClick();
        }
    }

    public interface OnPopWindowItemClickListener {

        /** 发起聊天 */
        void onStartChartClick();

        /** 创建群聊 */
        void onCreateGroupClick();

        /** 添加好友 */
        void onAddFriendClick();

        /** 扫一扫 */
        void onScanClick();
    }
}
