/*
 * Binds one credit change record per row. The trade type is mapped to a fixed title, and the
 * signed change amount, remark, credit user name and creation date are written to text views.
 */
package com.evteren.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.bean.CreditTradeType;
import com.evteren.mine.bean.response.CreditHistoryListResponse;

public class CreditHistoryListAdapter extends BaseQuickAdapter<CreditHistoryListResponse.Records, BaseViewHolder> {

    public CreditHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditHistoryListResponse.Records item) {
        String name = "";
        // The title is reset to empty first, so a recycled row whose trade type matches none of
        // the branches below shows no stale title.
        helper.setText(R.id.tv_name,name);
        long detailTrue = item.getChangeFee();
        // Prefixes a plus sign, then falls back to the plain number when the result holds a minus.
        // For example, 5 gives "+5", while -5 first gives "+-5" and is replaced by "-5".
        String str = "+"+item.getChangeFee();
        if((str+"").contains("-")){
            str = detailTrue+"";
        }

        // Each known trade type constant gets its own title. Comparing from the constant side
        // means a null trade type simply matches nothing.
        if (CreditTradeType.checkCompanyAddCredit.equals(item.getTradeType())){
            name = "完成企业认证";
            helper.setText(R.id.tv_name,name);
        }
        else if (CreditTradeType.checkPersonalAddCredit.equals(item.getTradeType())){
            name = "完成实名认证";
            helper.setText(R.id.tv_name,name);
        }
        else if (CreditTradeType.orderGoodAddCredit.equals(item.getTradeType())){
            name = "订单好评";
            helper.setText(R.id.tv_name,name);
        }
        else if (CreditTradeType.orderMiddleAddCredit.equals(item.getTradeType())){
            name = "订单中评";
            helper.setText(R.id.tv_name,name);
        } else if (CreditTradeType.orderBadSubtractCredit.equals(item.getTradeType())){
            name = "订单差评";
            helper.setText(R.id.tv_name,name);
        }

        // The remark is shown after a fixed label and colon, so a null remark appears as the text
        // "null".
        helper.setText(R.id.tv_name_desc,"备注 : " + item.getChangeDesc());
        helper.setText(R.id.tv_credit,str);
        helper.setText(R.id.tv_middle,item.getCreditUserName());

        helper.setText(R.id.tv_time,item.getCreateDate());
    }
}
