/*
 * Holds the pull state that the refresh layout writes and that headers and footers read through
 * PositionIndicator: the refresh threshold, the current and previous pull distance, and whether a
 * finger is down.
 */
package indicator;

/**
 * The position record the refresh layout keeps while the content is pulled and springs back.
 */
public class RefreshIndicator implements PositionIndicator {
    private int offsetToRefresh;
    private int lastPos;
    private int currentPos;
    private boolean underTouch;

    @Override
    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public void setOffsetToRefresh(int offsetToRefresh) {
        this.offsetToRefresh = offsetToRefresh;
    }

    @Override
    public int getLastPos() {
        return lastPos;
    }

    @Override
    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int pos) {
        // The old value shifts into lastPos. setCurrentPos(40) then setCurrentPos(55) leaves last
        // 40 and current 55, and that difference gives the direction of the pull.
        lastPos = currentPos;
        currentPos = pos;
    }

    @Override
    public boolean isUnderTouch() {
        return underTouch;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }
}
