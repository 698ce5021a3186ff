/*
 * Answers whether a nested scroller has reached its top or bottom edge, so that the surrounding
 * pull layout may start a pull. The type argument selects a ScrollView (0) or a ListView (1),
 * found by id inside this layout. Any other type, and any exception, yields false, and flags,
 * currentPosition and bindId are ignored. A pull down also needs the HeaderViewPager found by id
 * to report isHeadTop, while a pull up checks only the scroller's bottom edge.
 */
package com.evteren.component.scrollrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.evteren.component.refeshlistview.PullChecker;
import com.evteren.jieyoulian.R;

/**
 * Layout that implements {@link PullChecker}: type 0 checks the ScrollView,
 * type 1 checks the ListView, both together with the {@link HeaderViewPager}.
 */
public class CustomBuyMainLayout extends LinearLayout implements PullChecker {
    public CustomBuyMainLayout(Context context) {
        super(context);
    }

    public CustomBuyMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuyMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown(int type, int flags, int currentPosition, String bindId) {
        return isPullDown(type, flags, currentPosition);
    }

    @Override
    public boolean canPullUp(int type, int flags, int currentPosition, String bindId) {
        return isPullUp(type, flags, currentPosition);
    }

    private boolean isPullDown(int type, int flags, int currentPosition) {
        try {
            if (type == 0) {
                // If the id belongs to another view class the cast throws and the catch returns
                // false. A missing view comes back null and the helper returns false.
                ScrollView scrollView = (ScrollView) findViewById(R.id.entertainmentScrollView);
                return isScrollViewPullDown(scrollView);
            } else if (type == 1) {
                ListView listView = (ListView) findViewById(R.id.listView);
                return isListViewPullDown(listView);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private boolean isPullUp(int type, int flags, int currentPosition) {
        try {
            if (type == 0) {
                ScrollView scrollView = (ScrollView) findViewById(R.id.entertainmentScrollView);
                return isScrollViewPullUp(scrollView);
            } else if (type == 1) {
                ListView listView = (ListView) findViewById(R.id.listView);
                return isListViewPullUp(listView);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isListViewPullDown(ListView listView) {
        try {
            // The pager is looked up on every check. If it is absent, a list at its top still
            // returns false.
            final HeaderViewPager scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
            if (listView == null) {
                return false;
            }

            // An empty list never allows a pull. Otherwise the list is at its top when position 0
            // is visible and its row's top is not above the list's edge, for example a top of 0
            // passes while -4 fails.
            if (listView.getCount() == 0) {
                return false;
            } else if (listView.getFirstVisiblePosition() == 0
                    && listView.getChildAt(0).getTop() >= 0) {
                // 滑到ListView的顶部，scrollableLayout就可以纵向滑动了
                return scrollableLayout != null ? scrollableLayout.isHeadTop() : false;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isListViewPullUp(ListView listView) {
        if (listView == null) {
            return false;
        }

        try {
            // Row views are indexed from the first visible position. With 20 items and rows 12 to
            // 19 visible, child 7 is the last item, and its bottom must fit within the measured
            // height.
            if (listView.getCount() == 0) {
                return false;
            } else if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {

                // 滑到底部了
                if (listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition()) != null
                        && listView.getChildAt(
                        listView.getLastVisiblePosition() - listView.getFirstVisiblePosition()).getBottom() <= listView
                        .getMeasuredHeight())
                    return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    private boolean isScrollViewPullDown(ScrollView scrollView) {
        if (scrollView == null) {
            return false;
        }
        try {
            final HeaderViewPager scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
            // A scrollY of 0 means the content is not scrolled at all, so the ScrollView is at its
            // top.
            if (scrollView.getScrollY() == 0) {
                // 滑到ScrollView的顶部，scrollableLayout就可以纵向滑动了
                return scrollableLayout != null ? scrollableLayout.isHeadTop() : false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    private boolean isScrollViewPullUp(ScrollView scrollView) {
        if (scrollView == null) {
            return false;
        }

        try {
            // The threshold is content height minus viewport height. With a 1500 child in an 800
            // view, pull up is allowed from scrollY 700. Content shorter than the view gives a
            // negative threshold, so scrollY 0 already passes. A missing child throws and returns
            // false.
            if (scrollView.getScrollY() >= (scrollView.getChildAt(0).getHeight() - scrollView
                    .getMeasuredHeight())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
