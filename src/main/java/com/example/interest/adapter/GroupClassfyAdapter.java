/*
 * Supplies group categories, each an icon and a name, to an AdapterView using the convertView and
 * ViewHolder-tag reuse pattern. The last URL loaded into each icon is stored in a view tag, so a
 * rebind reloads through GlideUtils only when the URL changed.
 */
package com.example.interest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.interest.R;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.evteren.library_base.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupClassfyAdapter extends BaseAdapter {

    private List<GroupCategoryListDataResponse> list;
    private Context context;

    public GroupClassfyAdapter(Context context, List<GroupCategoryListDataResponse> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Replaces the backing list and triggers a full redraw. The list must not be null, since
     * getCount calls size on it.
     */
    public void setCategoryData(ArrayList<GroupCategoryListDataResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids do not survive reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_type, null);
            holder.ivImage = convertView.findViewById(R.id.iv_image);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String imageUrl = list.get(position).getIconUrl();
        // 只在图片地址变化时重新加载，避免复用时闪烁
        if (!TextUtils.isEmpty(imageUrl)) {
            // The tag keyed by R.id.iv_image holds the URL currently shown. A recycled view
            // showing category "x" that is rebound to "x" keeps its image, while a different URL
            // replaces the tag and loads.
            Object obj = holder.ivImage.getTag(R.id.iv_image);
            if (obj == null || !obj.equals(imageUrl)) {
                holder.ivImage.setTag(R.id.iv_image, imageUrl);
                GlideUtils.getInstance().customLoadImageView(context, imageUrl, holder.ivImage, true);
            }
        } else {
            // Clearing both the tag and the drawable stops a recycled view from showing the
            // previous category's icon. A later non-empty URL will then always load.
            holder.ivImage.setTag(R.id.iv_image, null);
            holder.ivImage.setImageDrawable(null);
        }
        holder.tvName.setText(list.get(position).getClassName());
        return convertView;
    }

    class ViewHolder {
        protected TextView tvName;
        protected ImageView ivImage;
    }
}
