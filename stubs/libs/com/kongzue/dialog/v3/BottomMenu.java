// Stand-in for the not-served kongzue dialog v3 library: a bottom sheet listing text items and a
// "取消" row; tapping an item calls OnMenuItemClickListener.onClick(text, index) and closes it.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Unlike the library's styled menu, this stub draws the menu as a plain white column of centred
 * text rows.
 */
public class BottomMenu extends BaseDialog {

    private static final String CANCEL_TEXT = "取消";

    private final String[] menuList;
    private final OnMenuItemClickListener onMenuItemClickListener;
    private String title;
    private TextView titleView;

    private BottomMenu(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        super(context);
        this.menuList = menuList == null ? new String[0] : menuList;
        this.onMenuItemClickListener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuList, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(context, menuList, listener);
        bottomMenu.showDialog();
        return bottomMenu;
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        updateTitle();
        return this;
    }

    private void updateTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected Dialog createDialog() {
        AppCompatDialog appCompatDialog = new AppCompatDialog(context);
        appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        titleView = row(Color.GRAY);
        layout.addView(titleView);
        updateTitle();

        for (int i = 0; i < menuList.length; i++) {
            final int index = i;
            TextView item = row(Color.BLACK);
            item.setText(menuList[i]);
            item.setOnClickListener(v -> {
                doDismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(menuList[index], index);
                }
            });
            layout.addView(item);
        }

        TextView cancel = row(Color.BLACK);
        cancel.setText(CANCEL_TEXT);
        cancel.setOnClickListener(v -> doDismiss());
        layout.addView(cancel);

        appCompatDialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = appCompatDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return appCompatDialog;
    }

    private TextView row(int textColor) {
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }
}
