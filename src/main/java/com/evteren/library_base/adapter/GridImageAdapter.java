package com.evteren.library_base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evteren.library_base.R;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a form: one cell per chosen picture, followed by an "add" cell while fewer than
 * selectMax pictures are chosen and the grid is editable.
 * The list given to setList is kept (not copied), so a delete also removes the item from the
 * caller's list; positions passed to the item listener index that list. After a delete an
 * {@link UpdateImageEvent} with the removed position is posted, so screens can drop the matching
 * uploaded URL.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    /**
     * false: the grid only shows pictures, without add cell and delete buttons.
     */
    private boolean isEdit = true;
    private boolean deleteVisiable = true;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        notifyDataSetChanged();
    }

    public void setDeleteVisiable(boolean deleteVisiable) {
        this.deleteVisiable = deleteVisiable;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    private boolean showAddItem() {
        return isEdit && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAddItem() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        return showAddItem() && position == list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.lb_item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.mImg);
            viewHolder.mImg.setImageResource(R.drawable.lb_ic_add_image);
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            viewHolder.mImg.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        viewHolder.mIvDel.setVisibility(isEdit && deleteVisiable ? View.VISIBLE : View.INVISIBLE);
        viewHolder.mIvDel.setOnClickListener(view -> {
            int index = viewHolder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, getItemCount());
                EventBus.getDefault().post(new UpdateImageEvent(index));
            }
        });
        LocalMedia media = list.get(position);
        Glide.with(viewHolder.itemView.getContext())
                .load(getShowPath(media))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.lb_image_placeholder))
                .into(viewHolder.mImg);
        viewHolder.mImg.setOnClickListener(v -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(adapterPosition, v);
            }
        });
    }

    /**
     * Compressed, then cropped, then Android Q copy, then the original path (a local path or, for
     * pictures loaded from the server, a URL).
     */
    private static String getShowPath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.lb_fiv);
            mIvDel = view.findViewById(R.id.lb_iv_del);
        }
    }
}
