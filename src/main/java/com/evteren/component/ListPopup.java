/*
 * Builds a full-width white popup holding an optional title and a single-choice list of strings.
 * Subclasses supply rows through setItems and read them back with itemAt. A tap first records and
 * checks the position through select, then reaches the listener passed to the constructor, if any.
 * Subclasses that override onItemClick call super to keep that marking.
 */
package com.evteren.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of choices, the common part of the app's pickers and filter popups: it marks and
 * remembers the chosen position and passes each tap on to the listener it was given.
 */
class ListPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private final AdapterView.OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so it reads 0 before any tap; setItems clears the check mark but leaves this
     * value.
     */
    protected int selectedPosition;

    ListPopup(Context context, String title, List<String> items, AdapterView.OnItemClickListener listener) {
        super(context);
        itemClickListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 24, 0, 24);
            root.addView(titleView);
        }
        listView = new ListView(context);
        // The items are copied into a growable list because setItems clears and adds through the
        // adapter, which a fixed-size list such as one from Arrays.asList would reject.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<>(items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable with outside touches on, so a tap outside the popup or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected void setItems(List<String> items) {
        adapter.clear();
        adapter.addAll(items);
        listView.clearChoices();
    }

    /**
     * The text of the choice at the position.
     */
    protected String itemAt(int position) {
        return adapter.getItem(position);
    }

    protected void select(int position) {
        selectedPosition = position;
        listView.setItemChecked(position, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting before the listener runs lets the listener read selectedPosition as the row
        // just tapped.
        select(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
