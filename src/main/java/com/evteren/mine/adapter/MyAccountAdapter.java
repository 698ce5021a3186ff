/*
 * Lists the user's bound accounts. The account type picks the icon, whether the account line
 * shows, and which name is displayed. A selection mark reflects each item's select flag and is
 * shown only while edit mode is on.
 */
package com.evteren.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.mine.bean.response.MyAccountListBean;

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountListBean, BaseViewHolder> {
    /**
     * Read on every bind, so a change through setEdit reaches visible rows only after the list is
     * notified to rebind.
     */
    private boolean isEdit=false;
    public MyAccountAdapter() {
        super(R.layout.item_my_account);
    }
    public void setEdit(boolean isEdit){
        this.isEdit=isEdit;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyAccountListBean item) {

        String accountType = item.getAccountType();

        ImageView  iv_type=(ImageView)helper.getView(R.id.iv_type);
        TextView  tv_account=(TextView)helper.getView(R.id.tv_account);


        // Type "alipayLogonId" shows the wallet_zfb icon, the account line and the account name.
        // Every other type shows the wallet_weixin icon, hides the account line and uses the bound
        // nickname. The type must be non-null for equals to be called.
        if (accountType.equals("alipayLogonId")){
            iv_type.setImageResource(R.mipmap.wallet_zfb);
            tv_account.setVisibility(View.VISIBLE);
            tv_account.setText(item.getAccount());
            helper.setText(R.id.tv_name,item.getAccountName());
        }else {
            iv_type.setImageResource(R.mipmap.wallet_weixin);
            tv_account.setVisibility(View.GONE);
            helper.setText(R.id.tv_name,item.getBindNickname());
        }

        // Unboxed by the if below, so each item must carry a non-null select value.
        Boolean select = item.isSelect();

        ImageView  iv_select=(ImageView)helper.getView(R.id.iv_select);

        if (select){
            iv_select.setImageResource(R.mipmap.icon_account_on);
        }else {
            iv_select.setImageResource(R.mipmap.icon_account_off);
        }

        if(isEdit){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }

    }
}
