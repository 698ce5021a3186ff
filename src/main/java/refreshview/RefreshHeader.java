package refreshview;

import indicator.PositionIndicator;

/**
 * The view above the content that a pull down shows.
 */
public interface RefreshHeader extends RefreshView<PositionIndicator> {
}
