package com.evteren.library_base.event;

/**
 * Asks the main screen to switch to the bottom tab at selectPosition.
 */
public class MainBottomSelectEvent {
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
