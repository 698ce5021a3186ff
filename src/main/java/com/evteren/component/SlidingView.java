/*
 * Builds a tabbed pager inside a caller-supplied container: a setup method stores the titles, page
 * views, text size and tab colors, then initViews inflates the layout and adds it to the
 * container, setupViewPager attaches the page listener, and setupTabs builds the adapter and binds
 * the tab strip to the pager. Setters that touch views (margins, title height, hideTabs,
 * scrolling) need a setup call first, since the view fields stay null until initViews runs.
 * setTypeface, setDividerColor, setUseCustomTabView and setTabBackgrounds are read during setup or
 * tab creation, so they must come before it. Page selection updates selectedPosition at once and
 * notifies the PageSelectedListener after a 350 ms delay.
 */
package com.evteren.component;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteren.component.tablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;
import com.evteren.component.tablayout.utils.PagerItemFactory;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;
import com.evteren.component.viewpager.JzjViewpager;
import com.evteren.jieyoulian.R;
import com.evteren.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TabProvider so that, in custom-tab mode, SmartTabLayout asks createTabView for each
 * tab instead of using its default tab view.
 */
public class SlidingView implements View.OnClickListener, SmartTabLayout.TabProvider {
    private String[] titles;
    private List<View> tabViews;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;
    private LinearLayout slidingTab;
    private View slidingTabDriver;
    private FrameLayout topTitleLayout;
    private JzjViewpager viewPager;
    private TextView titleText;
    private View rootView;
    private int tabTextSize;
    private TabClickListener tabSelectListener;
    private SmartTabLayout tabLayout;
    private Typeface tabTypeface;
    private int indicatorWidth;
    private ImageView dividerView;
    private int dividerColor;
    private boolean useCustomTabView = false;
    /**
     * selectedPosition is written only by the page listener; lastPosition changes only through
     * setLastPosition and is just stored for callers.
     */
    private int lastPosition = 0, selectedPosition = 0;
    private int selectTabColor;


    public interface TabClickListener {
        void onTabClick(int position);
    }

    /**
     * tabTypeface is read only in setupTabs, so it must be set before a setup method to affect the
     * tabs.
     */
    public void setTypeface(Typeface typeface) {
        tabTypeface = typeface;
    }

    public void setTabSelectListener(TabClickListener listener) {
        tabSelectListener = listener;
    }

    /**
     * The field is read by initViews to decide whether this object becomes the tab provider, so it
     * must be set before a setup method.
     */
    public void setUseCustomTabView(boolean useCustomTabView) {
        this.useCustomTabView = useCustomTabView;
    }

    @Override
    public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
        View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.smart_custom_tab, container, false);
        TextView customText = (TextView) tab.findViewById(R.id.custom_text);
        customText.setText(titles[position]);

        if (position == 0) {
            customText.setBackgroundResource(tabBackgrounds[0]);
        } else if (position == titles.length - 1) {
            customText.setBackgroundResource(tabBackgrounds[1]);
        } else {
            customText.setBackgroundResource(R.drawable.tab_middle_bg);
        }
        return tab;
    }


    /**
     * Index 0 is the unselected text color and index 1 the selected one; both go to the tab layout
     * at the end of setupTabs.
     */
    private int tabTextColors[] = new int[2];

    public SlidingView(Context ct) {
        this.context = ct;
    }

    public void setPageChangeListener(PageSelectedListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Takes the unselected color from the text_gray resource and the selected color from the
     * argument, then runs the same three setup steps as the other setup methods.
     */
    public void setupWithTextColor(String[] titles, List<View> tabViews, LinearLayout container, int textSize, int selectTabColor) {
        this.titles = titles;
        this.tabViews = tabViews;
        this.container = container;
        this.tabTextSize = textSize;
        tabTextColors[0] = this.context.getResources().getColor(R.color.text_gray);
        tabTextColors[1] = selectTabColor;
        // The cursor drawable is decoded only to read its pixel width.
        indicatorWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.comm_corsor).getWidth();

        inflater = LayoutInflater.from(context);
        // initViews must run first, because setupViewPager and setupTabs use the views it looks
        // up.
        initViews();
        setupViewPager();
        setupTabs(false);
    }

    /**
     * textColor must hold at least two entries: index 0 for unselected tabs and index 1 for the
     * selected tab.
     */
    public void setupWithTextColors(String[] titles, List<View> tabViews, LinearLayout container
            , int textSize, int[] textColor) {
        this.titles = titles;
        this.tabViews = tabViews;
        this.container = container;
        this.tabTextSize = textSize;
        tabTextColors[0] = textColor[0];
        tabTextColors[1] = textColor[1];

        indicatorWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.comm_corsor).getWidth();

        inflater = LayoutInflater.from(context);
        initViews();
        setupViewPager();
        setupTabs(false);
    }

    public void setupWithTextColorsAndSelected(String[] titles, List<View> tabViews, LinearLayout container
            , int textSize, int[] textColor, int selectedTabColor) {
        this.titles = titles;
        this.tabViews = tabViews;
        this.container = container;
        this.tabTextSize = textSize;
        tabTextColors[0] = textColor[0];
        tabTextColors[1] = textColor[1];

        indicatorWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.comm_corsor).getWidth();

        inflater = LayoutInflater.from(context);
        initViews();
        setupViewPager();
        setupTabs(false);
    }

    /**
     * The useCustomTabView argument only drives divider coloring in setupTabs; whether this object
     * supplies tab views is decided in initViews from the field set by setUseCustomTabView.
     */
    public void setupFull(String[] titles, List<View> tabViews, LinearLayout container
            , int textSize, int[] textColor, int selectedTabColor, boolean useCustomTabView) {
        this.titles = titles;
        this.tabViews = tabViews;
        this.container = container;
        this.tabTextSize = textSize;
        tabTextColors[0] = textColor[0];
        tabTextColors[1] = textColor[1];

        indicatorWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.comm_corsor).getWidth();

        inflater = LayoutInflater.from(context);
        initViews();
        setupViewPager();
        setupTabs(useCustomTabView);
    }

    /**
     * Converts the dp value to pixels and assumes the pager sits in a LinearLayout; any exception,
     * including a null pager before setup, is caught and printed.
     */
    public void setTopMargin(int margin) {
        try {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(margin, context);
            viewPager.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOffscreenPageLimit(int width) {
        this.viewPager.setOffscreenPageLimit(width);
    }

    private void initViews() {
        // Inflated without a parent and then added to the container, so the container supplies its
        // layout params; each setup call inflates and adds a new root view.
        rootView = inflater.inflate(R.layout.comm_sliding_component_layout, null);
        slidingTab = (LinearLayout) rootView.findViewById(R.id.slidingTab);
        slidingTabDriver = rootView.findViewById(R.id.slidingTabDriver);
        topTitleLayout = (FrameLayout) rootView.findViewById(R.id.topTitleLayout);
        viewPager = (JzjViewpager) rootView.findViewById(R.id.vPager);
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tab_layout);
        dividerView = (ImageView) rootView.findViewById(R.id.setting_divide);

        // In custom mode this class builds each tab and the tab layout's indication driver is
        // hidden.
        if (useCustomTabView) {
            tabLayout.setCustomTabView(this);
            tabLayout.setShowIndicationDriver(false);
        }
        container.addView(rootView);
    }

    /**
     * Hides the tab strip, title area and driver line; the pager itself stays visible.
     */
    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
        topTitleLayout.setVisibility(View.GONE);
        slidingTabDriver.setVisibility(View.GONE);
    }

    public void setViewPagerBackground(int resId) {
        viewPager.setBackgroundResource(resId);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Takes a color resource id, not a color value; does nothing before setup.
     */
    public void setRootBackgroundColor(int backgroundId) {
        if (rootView != null) {
            rootView.setBackgroundColor(context.getResources().getColor(backgroundId));
        }
    }

    public void setRootBackgroundResource(int backgroundRes) {
        if (rootView != null) {
            rootView.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Title height is fixed at 34 dp and fresh params replace the old ones, so this overrides an
     * earlier setTitleHeight.
     */
    public void setTitleMargins(int marginLeft, int marginRight) {
        int titleHeight = DensityUtils.dpToPx(34.0F, context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        lp.leftMargin = DensityUtils.dpToPx(marginLeft, context);
        lp.rightMargin = DensityUtils.dpToPx(marginRight, context);
        topTitleLayout.setLayoutParams(lp);
    }

    public void setTitleBackgroundResource(int resensId) {
        topTitleLayout.setBackgroundResource(resensId);
    }

    public void setTitleBackgroundColor(int colorId) {
        topTitleLayout.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setTitleHeight(float height) {
        // Reuses the existing params, so the title area must sit in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topTitleLayout.getLayoutParams();
        lp.height = DensityUtils.dpToPx(height, context);
        topTitleLayout.setLayoutParams(lp);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Index 0 is the first tab's background and index 1 the last tab's, read by createTabView.
     */
    private int[] tabBackgrounds = null;

    public void setTabBackgrounds(int[] tabBackgrounds) {
        this.tabBackgrounds = tabBackgrounds;
    }

    /**
     * Zero means unset: setupTabs then substitutes the shared divider color resource, so a color
     * value of 0 cannot be chosen here.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    private ImageView indicator = null;

    private List<ImageView> indicators = new ArrayList<ImageView>();

    private boolean indicationVisible = false;


    /**
     * Does nothing while indicator is null.
     */
    public void setIndicatorVisibility(int visibility) {
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    /**
     * With custom tab views the given color is used; otherwise dividers get the transparent color
     * and so do not show.
     */
    private void setDividerColors(boolean useCustomTabView, int color) {
        if (useCustomTabView) {
            tabLayout.setDividerColors(color);
        } else {
            tabLayout.setDividerColors(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    private void setupViewPager() {
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void setupTabs(boolean useCustomTabView) {
        // Fills in the default divider color when none was set before setup.
        if (dividerColor == 0) {
            dividerColor = ContextCompat.getColor(context, R.color.sliding_common_divider_color);
        }
        dividerView.setBackgroundColor(dividerColor);
        ViewPagerItems pages = new ViewPagerItems(context);
        // Pairs titles[i] with tabViews.get(i); tabViews needs at least titles.length entries, and
        // any extra views are ignored.
        for (int i = 0; i < titles.length; i++) {
            pages.add(PagerItemFactory.create(titles[i], tabViews.get(i)));
        }
        final ViewPagerItemAdapter adapter = new ViewPagerItemAdapter(pages);

        tabLayout.setTextTypeface(tabTypeface);
        tabLayout.setTabTextSize(tabTextSize);
        setDividerColors(useCustomTabView, dividerColor);
        // The adapter is attached before setViewPager, which builds the tab strip from the pager's
        // pages.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setDefaultTabTextColor(tabTextColors[0]);
        tabLayout.setSelectTabTextColor(tabTextColors[1]);
    }


    public void setCurrentItem(int currentItem) {
        this.viewPager.setCurrentItem(currentItem);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setSelectedIndicatorColors(int indicatorsColor) {
        tabLayout.setSelectedIndicatorColors(indicatorsColor);
    }

    public void setDefaultTabTextColor(int color) {
        tabLayout.setDefaultTabTextColor(color);
    }

    public void setSelectTabColor(int selectTabColor) {
        this.selectTabColor = selectTabColor;
    }

    /**
     * Passing false stops both swiping and tab clicks, so the page can then change only through
     * setCurrentItem.
     */
    public void setScrollable(boolean scrollable) {
        this.viewPager.setCanScrollable(scrollable, false);
        this.tabLayout.setTabClickable(scrollable);
    }

    public void setCanScroll(boolean can, boolean scroll) {
        this.viewPager.setCanScrollable(can, scroll);
    }

    public void setIndicationInterpolator(SmartTabIndicationInterpolator interpolator) {
        this.tabLayout.setIndicationInterpolator(interpolator);
    }

    public void setDistributeIndication(boolean distributeIndication) {
        this.tabLayout.setDistributeEvenly(distributeIndication);
    }

    /**
     * true shows the driver line and false removes it from layout (GONE).
     */
    public void setDriverVisible(boolean visibility) {
        this.slidingTabDriver.setVisibility(visibility == true ? View.VISIBLE : View.GONE);
    }

    /**
     * The argument is passed on as a drawable or color resource id.
     */
    public void setSlidingTabBackground(int color) {
        this.slidingTab.setBackgroundResource(color);
    }

    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    private PageSelectedListener pageChangeListener;

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Inner class, so it writes selectedPosition and reads pageChangeListener on the enclosing
     * instance.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The no-argument Handler binds to the looper of the thread that runs setup, and the
         * delayed callback runs on that thread.
         */
        private Handler handler = new Handler();

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(final int position) {
            // Updated before the delay, so getSelectedPosition is current even while the callback
            // is still pending.
            selectedPosition = position;
            if (pageChangeListener != null) {
                // The listener is checked for null when the page is selected and again when the
                // delayed callback runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageSelectedListener listener = pageChangeListener;
                        if (listener != null) {
                            listener.onPageSelected(position);
                        }
                    }
                }, 350);
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Only a default branch exists, so every click returns without action.
        switch (arg0.getId()) {
            default:
                return;
        }

    }

    private boolean pagingEnabled = false;

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void onTabReserved(int position) {

    }

    public void onTabSelectIgnored(int position) {

    }

    public void onTabScrollIgnored(int outPosition, int inPosition, int direction) {

    }
}
