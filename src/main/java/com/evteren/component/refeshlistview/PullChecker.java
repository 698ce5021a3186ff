package com.evteren.component.refeshlistview;

/**
 * The content of a {@link PullToRefreshLayout}: tells whether it is scrolled to the end where a
 * pull may start. The arguments are the ones the layout was given with setIndex.
 */
public interface PullChecker {

    boolean canPullDown(int type, int flags, int currentPosition, String bindId);

    boolean canPullUp(int type, int flags, int currentPosition, String bindId);
}
