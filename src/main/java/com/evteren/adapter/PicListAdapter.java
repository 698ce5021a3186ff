/*
 * Inflates item_picture once per holder, and that layout's root must itself be an ImageView
 * because it is cast directly. Each position is bound by loading that address into the holder's
 * image with Glide. setData replaces the list without notifying, so notifyDataSetChanged must
 * follow for the strip to change.
 */
package com.evteren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evteren.jieyoulian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械详情页顶部的图片: one picture per address given, side by side in the screen's strip.
 */
public class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.PictureHolder> {

    private Context context;
    private List<String> data = new ArrayList<>();

    public PicListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // Null becomes an empty list, so getItemCount returns 0 and no holder is bound.
        this.data = data == null ? new ArrayList<String>() : data;
    }

    @NonNull
    @Override
    public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
        // Each bind starts a new load into the reused ImageView, and Glide replaces whatever
        // request that view held before.
        Glide.with(context).load(data.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        PictureHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
