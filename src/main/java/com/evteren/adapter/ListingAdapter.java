package com.evteren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.UserBean;

/**
 * The rows of the car, job, machine and material lists (item_listing). The list type picks the
 * row's actions: "0" (my releases) shows refresh and delete and hands a tap on the row to the
 * listener, "1" (my collection) shows cancel-collect; in every other list a tap opens the
 * entry's detail. Each list fills its rows, says what a tap does and names the object type it
 * hands with the actions.
 */
abstract class ListingAdapter<T, L extends ListingAdapter.ActionListener> extends DataListAdapter<T> {

    private final String typeCode;
    private UserBean user;
    private String listType;
    L actionListener;

    ListingAdapter(Context context, String typeCode) {
        super(context);
        this.typeCode = typeCode;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setActionListener(L actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the entry in the row.
     */
    abstract void bindRow(View row, T item);

    abstract String idOf(T item);

    /**
     * A tap on a row of my releases, the listener being set.
     */
    abstract void onReleaseItemClick(T item);

    /**
     * A tap on a row of any other list.
     */
    abstract void openDetail(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_listing, parent);
        final T item = data.get(position);
        bindRow(convertView, item);

        View refresh = convertView.findViewById(R.id.listingRefresh);
        View delete = convertView.findViewById(R.id.listingDelete);
        View cancelCollect = convertView.findViewById(R.id.listingCancelCollect);
        refresh.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        delete.setVisibility("0".equals(listType) ? View.VISIBLE : View.GONE);
        cancelCollect.setVisibility("1".equals(listType) ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onRefresh(idOf(item), typeCode);
            }
        });
        delete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.delete(idOf(item), typeCode);
            }
        });
        cancelCollect.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCancelCollect(idOf(item), typeCode);
            }
        });
        convertView.setOnClickListener(v -> {
            if ("0".equals(listType) && actionListener != null) {
                onReleaseItemClick(item);
            } else {
                openDetail(item);
            }
        });
        return convertView;
    }

    /**
     * Sets the row's texts, top to bottom.
     */
    static void setTexts(View row, String title, String price, String info, String address) {
        ((TextView) row.findViewById(R.id.listingTitle)).setText(title);
        ((TextView) row.findViewById(R.id.listingPrice)).setText(price);
        ((TextView) row.findViewById(R.id.listingInfo)).setText(info);
        ((TextView) row.findViewById(R.id.listingAddress)).setText(address);
    }

    /**
     * The signed-in user's uuid, empty when nobody is signed in.
     */
    String uuid() {
        return user == null || user.getUuid() == null ? "" : user.getUuid();
    }

    /**
     * The row actions all four lists offer; each list's listener adds its own, and each list
     * overrides the ones it uses. The second argument is the list's object type.
     */
    public static abstract class ActionListener {

        public void onRefresh(String id, String typeCode) {
        }

        public void delete(String id, String typeCode) {
        }

        public void onCancelCollect(String id, String typeCode) {
        }

        public void onCollect(String id, String typeCode) {
        }
    }
}
