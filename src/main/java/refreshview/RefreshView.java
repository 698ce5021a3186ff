package refreshview;

import android.view.View;

import com.evteren.component.refreshlayout.SmoothRefreshLayout;

import indicator.PositionIndicator;

/**
 * A header or footer of {@link SmoothRefreshLayout}: the layout shows its view beside the content
 * and tells it how a pull goes. The status passed on is one of the layout's SR_STATUS_* values.
 */
public interface RefreshView<T extends PositionIndicator> {

    /**
     * 0 for a header, 1 for a footer.
     */
    int getType();

    int getStyle();

    /**
     * The pull distance that starts a refresh; 0 takes the view's height.
     */
    int getCustomHeight();

    View getView();

    void onFingerUp(SmoothRefreshLayout layout, T indicator);

    void onReset(SmoothRefreshLayout layout);

    void onRefreshPrepare(SmoothRefreshLayout layout);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);

    void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);

    /**
     * The content is pulled in a direction whose refresh is off (over-scroll).
     */
    void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);
}
