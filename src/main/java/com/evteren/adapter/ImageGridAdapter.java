package com.evteren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;
import com.evteren.util.pictureselected.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

import imageselect.ImageChooser;

/**
 * Pictures of a release form: one cell per chosen picture, with a delete button that hands the
 * cell's position to the listener. The entry whose path is "add" is the add-picture cell: it
 * shows the add icon and no delete button, and a tap on it opens the image chooser for the
 * pictures still missing to six, which answers the screen under request code 17, as the screen's
 * own add button does.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    private static final int REQUEST_PICK_IMAGE = 17;
    private static final int MAX_IMAGES = 6;

    private Context context;
    private List<Image> data = new ArrayList<>();
    private OnImageDeleteListener onImageDeleteListener;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Image> data) {
        this.data = data == null ? new ArrayList<Image>() : data;
    }

    public void setOnImageDeleteListener(OnImageDeleteListener onImageDeleteListener) {
        this.onImageDeleteListener = onImageDeleteListener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        String path = data.get(position).getPath();
        if ("add".equals(path)) {
            Glide.with(context).load(R.drawable.lb_ic_add_image).into(holder.image);
            holder.delete.setVisibility(View.GONE);
            // The add cell is one of the entries, so data.size() - 1 pictures are chosen.
            holder.image.setOnClickListener(v -> ImageChooser.builder()
                    .useCamera(true)
                    .setSingle(false)
                    .canPreview(true)
                    .setMaxSelectCount(MAX_IMAGES - (data.size() - 1))
                    .start((Activity) context, REQUEST_PICK_IMAGE));
        } else {
            Glide.with(context).load(path).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(null);
        }
        holder.delete.setOnClickListener(v -> {
            if (onImageDeleteListener != null) {
                onImageDeleteListener.delete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnImageDeleteListener {
        void delete(int position);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final View delete;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.gridImage);
            delete = itemView.findViewById(R.id.gridImageDelete);
        }
    }
}
