// Stand-in for the not-served kongzue dialog v3 library: item click callback of BottomMenu.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
