package refreshview;

import indicator.RefreshIndicator;

/**
 * The view below the content that a pull up shows.
 */
public interface RefreshFooter extends RefreshView<RefreshIndicator> {
}
