// Stand-in for the not-served MultiSelectPopWindow library (com.jaygoo.selector): lets the user tick
// any number of names in a list and confirm. Shown as a dialog with a multi-choice list; the confirm
// listener gets the ticked positions and names in list order.
package com.jaygoo.selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class MultiSelectPopWindow {

    public interface OnConfirmClickListener {
        void onClick(ArrayList<Integer> indexes, ArrayList<String> selectedList);
    }

    private final Builder builder;
    private final boolean[] checked;

    private MultiSelectPopWindow(Builder builder) {
        this.builder = builder;
        this.checked = new boolean[builder.nameArray.size()];
    }

    /** Opens the list; {@code parent} is the view it was opened from. */
    public void show(View parent) {
        final String[] names = builder.nameArray.toArray(new String[0]);
        // This stub ignores parent and shows a centred AlertDialog, while the library shows a
        // popup window placed against parent.
        new AlertDialog.Builder(builder.activity)
                .setTitle(builder.title)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(builder.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Integer> indexes = new ArrayList<>();
                        ArrayList<String> selected = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                indexes.add(i);
                                selected.add(names[i]);
                            }
                        }
                        if (builder.confirmListener != null) {
                            builder.confirmListener.onClick(indexes, selected);
                        }
                    }
                })
                .setNegativeButton(builder.cancel, null)
                .show();
    }

    public static class Builder {

        private final Activity activity;
        private ArrayList<String> nameArray = new ArrayList<>();
        private OnConfirmClickListener confirmListener;
        private String title;
        private String cancel;
        private String confirm;

        public Builder(Activity activity) {
            this.activity = activity;
            this.cancel = activity.getString(android.R.string.cancel);
            this.confirm = activity.getString(android.R.string.ok);
        }

        public Builder setNameArray(ArrayList<String> nameArray) {
            this.nameArray = nameArray != null ? nameArray : new ArrayList<String>();
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MultiSelectPopWindow build() {
            return new MultiSelectPopWindow(this);
        }
    }
}
