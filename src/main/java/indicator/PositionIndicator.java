package indicator;

/**
 * Where a pull of the refresh layout stands, as its header or footer sees it: positions are the
 * distance in pixels the content has been pulled away from its resting place.
 */
public interface PositionIndicator {

    /**
     * The distance at which releasing the finger starts a refresh (or a load of more).
     */
    int getOffsetToRefresh();

    int getLastPos();

    int getCurrentPos();

    boolean isUnderTouch();
}
