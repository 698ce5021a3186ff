/*
 * Runs a five-slot bottom navigation bar from the nav_bottom_bar layout, with an optional center
 * floating button, per-tab corner marks and unread-news badges. Construction reads the styled
 * attributes first, then builds the two scale keyframe holders, inflates the layout, binds the
 * views and applies text size, divider color and background from those attributes.
 * setNavigationBarStyle decides whether the center float replaces the third slot, and its result
 * in isShowFloat steers where addTabImage puts the third icon, so the style should be set before
 * images are added. Clicks go through onClick, which clears every selected state and text color,
 * marks the chosen slot and reports it to the listener from addCheckChangeListener; touches go
 * through onTouch, which only plays the bounce animation, and setCurentTab reuses the click path
 * through performClick.
 */
package com.evteren.component;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.jieyoulian.R;

/**
 * JZJBottomNavigationBar底部带按钮和角标的导航条
 */

public class JZJBottomNavigationBar extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener {
    // tab角标高度
    private int MARK_HEIGHT = 30;
    // tab角标宽度
    private int MARK_WEIGTH = 60;
    // tab角标字体大小
    private int MARK_TEXT_SIZE = 10;
    // tab角标字体颜色
    private int MARK_TEXT_COLOR = Color.RED;
    // tab默认字体颜色
    private int TAB_TEXT_DEF_COLOR = R.color.gray1;
    // tab选择字体颜色
    private int TAB_TEXT_SELECT_COLOR = R.color.orange;
    // driverLine颜色
    private int BAR_DRIVERLINE_COLOR = R.color.new_qiu_gray;
    // 动画
    private ObjectAnimator mAnimator;
    /**
     * Keyframe holders built once in init and shared by every animator that doAnimy creates; over
     * the 500 ms run the scale dips to 0.95 at 10%, holds to 20%, overshoots to 1.05 at 30% (150
     * ms), falls to 0.95 at 60% and eases back to 1 at the end.
     */
    private PropertyValuesHolder mPvhScaleX;
    private PropertyValuesHolder mPvhScaleY;
    // 是否开启图标的动画
    private boolean isActionAnimy = true;

    /**
     * Slot containers for positions 0 to 4; each gets this class as click and touch listener, and
     * their ids pick the branch in onClick and onTouch.
     */
    private RelativeLayout superNavitab1;
    private RelativeLayout superNavitab2;
    private RelativeLayout superNavitab3;
    private RelativeLayout superNavitab4;
    private RelativeLayout superNavitab5;
    /**
     * Center container; the custom-floating styles hide it so the caller's own button can take the
     * middle.
     */
    private LinearLayout superNavCenterLayout;
    /**
     * Icons whose selected state marks the current slot; unCheckAll clears them and setCheck sets
     * one.
     */
    private ImageView navitab1;
    private ImageView navitab2;
    private ImageView navitab3;
    private ImageView navitab4;
    private ImageView navitab5;
    /**
     * Labels recolored on each click between tabDefTextColor and tabSelectTextColor, and hidden by
     * the big-icon styles.
     */
    private TextView navitabText1;
    private TextView navitabText2;
    private TextView navitabText3;
    private TextView navitabText4;
    private TextView navitabText5;
    /**
     * Badge views for positions 0 to 4, driven by showNewsOnTab through showNews.
     */
    private TextView news1;
    private TextView news2;
    private TextView news3;
    private TextView news4;
    private TextView news5;
    // 中间的布局
    private LinearLayout floatLayout;
    // 中间的图标按钮
    private ImageView floatBt;
    // 中间的文字
    private TextView floatTv;
    // driverLine
    private View driverLineView;
    // 大布局
    private LinearLayout navRGroup;
    // 默认字体颜色
    private int tabDefTextColor;
    // 选择字体颜色
    private int tabSelectTextColor;
    // 字体大小
    private float tabTextSize;
    // driverLine的高度
    private float driverLineHeight;
    // driverLine颜色
    private int driverLineColor;
    // 整体背景颜色
    private int barBackground;
    // 当前选中的tab
    private int mPosition = 0;
    // 是否显示中间的floatBt
    private boolean isShowFloat = false;
    // 点击tab选中的事件
    private OnCheckChangeListener mNavigationBarCheckChangeListener;

    // 点击中间按钮是否跳转第二页
    private boolean isTurnSecondAct = false;

    /**
     * Caller-supplied center button from addCustomFloatTab; this class only animates it on touch
     * and gives it no click handling.
     */
    private ImageView custonFloatBt;

    public JZJBottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets children draw beyond this view's bounds instead of being clipped to them.
        setClipChildren(false);
        init(context, attrs);
    }

    public JZJBottomNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public JZJBottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run first because initViewParams at the end reads the fields it fills.
     */
    private void init(Context context, AttributeSet attributeSet) {
        initAttrs(context, attributeSet);
        mPvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .95f), Keyframe.ofFloat(.2f, .95f), Keyframe.ofFloat(.3f, 1.05f),
                Keyframe.ofFloat(.6f, .95f), Keyframe.ofFloat(.7f, .96f), Keyframe.ofFloat(.8f, .97f),
                Keyframe.ofFloat(1f, 1f));

        mPvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .95f), Keyframe.ofFloat(.2f, .95f), Keyframe.ofFloat(.3f, 1.05f),
                Keyframe.ofFloat(.6f, .95f), Keyframe.ofFloat(.7f, .96f), Keyframe.ofFloat(.8f, .97f),
                Keyframe.ofFloat(1f, 1f));
        // Inflates into this view, so the findViewById lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.nav_bottom_bar, this);
        navRGroup = (LinearLayout) findViewById(R.id.navRGroup);
        // driverLine
        driverLineView = findViewById(R.id.idDriver);
        // 初始化第一个位置
        superNavitab1 = (RelativeLayout) findViewById(R.id.superNavTab1);
        // 初始化第二个位置
        superNavitab2 = (RelativeLayout) findViewById(R.id.superNavTab2);
        // 初始化第三个位置
        superNavitab3 = (RelativeLayout) findViewById(R.id.superNavTab3);
        superNavCenterLayout = (LinearLayout) findViewById(R.id.superNavCenterLayout);
        // 初始化第四个位置
        superNavitab4 = (RelativeLayout) findViewById(R.id.superNavTab4);
        // 初始化第五个位置
        superNavitab5 = (RelativeLayout) findViewById(R.id.superNavTab5);
        // Every slot gets both listeners: the click one selects, the touch one animates.
        superNavitab1.setOnClickListener(this);
        superNavitab2.setOnClickListener(this);
        superNavitab3.setOnClickListener(this);
        superNavitab4.setOnClickListener(this);
        superNavitab5.setOnClickListener(this);
        superNavitab1.setOnTouchListener(this);
        superNavitab2.setOnTouchListener(this);
        superNavitab3.setOnTouchListener(this);
        superNavitab4.setOnTouchListener(this);
        superNavitab5.setOnTouchListener(this);
        navitab1 = (ImageView) findViewById(R.id.navTab1);
        navitab2 = (ImageView) findViewById(R.id.navTab2);
        navitab3 = (ImageView) findViewById(R.id.navTab3);
        navitab4 = (ImageView) findViewById(R.id.navTab4);
        navitab5 = (ImageView) findViewById(R.id.navTab5);
        navitabText1 = (TextView) findViewById(R.id.navTab1Title);
        navitabText2 = (TextView) findViewById(R.id.navTab2Title);
        navitabText3 = (TextView) findViewById(R.id.navTab3Title);
        navitabText4 = (TextView) findViewById(R.id.navTab4Title);
        navitabText5 = (TextView) findViewById(R.id.navTab5Title);
        // 新消息
        news1 = (TextView) findViewById(R.id.tab1News);
        news2 = (TextView) findViewById(R.id.tab2News);
        news3 = (TextView) findViewById(R.id.tab3News);
        news4 = (TextView) findViewById(R.id.tab4News);
        news5 = (TextView) findViewById(R.id.tab5News);
        // 中间的图标
        floatLayout = (LinearLayout) findViewById(R.id.floatLayout);
        floatBt = (ImageView) findViewById(R.id.floatBt);
        floatTv = (TextView) findViewById(R.id.floatText);
        // The float gets only a click listener, so touching it plays no bounce animation.
        floatLayout.setOnClickListener(this);
        initViewParams();
    }

    /**
     * Applies the attribute values once; later changes to these fields are not re-applied by this
     * method.
     */
    private void initViewParams() {
        navitabText1.setTextSize(tabTextSize);
        navitabText2.setTextSize(tabTextSize);
        navitabText3.setTextSize(tabTextSize);
        navitabText4.setTextSize(tabTextSize);
        navitabText5.setTextSize(tabTextSize);
        floatTv.setTextSize(tabTextSize);
        driverLineView.setBackgroundColor(driverLineColor);
        navRGroup.setBackgroundColor(barBackground);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each index is read with a fallback: gray1 and orange resources for text colors, 10 sp
        // text, the new_qiu_gray resource for the divider, white background and animation on; the
        // array is recycled once all reads are done.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.BotomBar);
        tabDefTextColor = mTypedArray.getColor(5, getResources().getColor
                (TAB_TEXT_DEF_COLOR));
        tabSelectTextColor = mTypedArray.getColor(6,
                getResources().getColor(TAB_TEXT_SELECT_COLOR));
        // The size is read in pixels and converted to sp, the unit setTextSize expects. The
        // default is 10 sp.
        tabTextSize = mTypedArray.getDimension(2, 10f * getResources().getDisplayMetrics().scaledDensity)
                / getResources().getDisplayMetrics().scaledDensity;
        driverLineColor = mTypedArray.getColor(1,
                getResources().getColor(BAR_DRIVERLINE_COLOR));
        driverLineHeight = mTypedArray.getDimension(4, 1f);
        barBackground = mTypedArray.getColor(0, Color.WHITE);
        isActionAnimy = mTypedArray.getBoolean(3, true);
        mTypedArray.recycle();
    }

    /**
     * 添加自定义浮动按钮
     *
     * @param customFloatBt
     */
    public void addCustomFloatTab(ImageView customFloatBt) {
        // Registers only the touch listener, which pairs with the custom-floating styles where the
        // built-in float and center layout are hidden.
        this.custonFloatBt = customFloatBt;
        custonFloatBt.setOnTouchListener(this);
    }

    public void setDriverLineColor(int color) {
        // Takes a color resource id and resolves it here, unlike setTabTextColor, which takes
        // color values directly.
        driverLineView.setBackgroundColor(getResources().getColor(color));
    }

    public void setDirverLineDeawable(int resId) {
        driverLineView.setBackgroundResource(resId);
    }

    /**
     * 设置底部bar的风格
     *
     * @param barStyle
     */
    public void setNavigationBarStyle(BarStyle barStyle) {
        // The two CAN_TURN_SECONDACT cases have no break, so they set isTurnSecondAct and then
        // fall through to the matching non-jumping case for the shared layout changes.
        switch (barStyle) {
            case BAR_SMALL_ICON_FLOATING_CAN_TURN_SECONDACT:
                isTurnSecondAct = true;
            case BAR_SMALL_ICON_FLOATING:
                floatLayout.setVisibility(View.VISIBLE);
                // Disabling and hiding the third slot lets the center float stand in for it.
                superNavitab3.setEnabled(false);
                superNavitab3.setVisibility(View.GONE);
                break;
            case BAR_SMALL_ICON_FLOATING_SINGLE_TEXT_CAN_TURN_SECONDACT:
                isTurnSecondAct = true;
            case BAR_SMALL_ICON_FLOATING_SINGLE_TEXT:
                floatTv.setVisibility(View.VISIBLE);
                floatLayout.setVisibility(View.VISIBLE);
                superNavitab3.setEnabled(false);
                superNavitab3.setVisibility(View.GONE);
                break;
            case BAR_SMALL_ICON_CUSTOM_FLOATING:
                // Here the third slot is disabled but keeps its visibility; the whole center
                // layout is hidden instead.
                floatLayout.setVisibility(View.GONE);
                superNavitab3.setEnabled(false);
                superNavCenterLayout.setVisibility(View.GONE);
                break;
            case BAR_NOMAL:
                floatLayout.setVisibility(View.GONE);
                superNavitab3.setEnabled(true);
                superNavitab3.setVisibility(View.VISIBLE);
                break;
            // Only enlarges icons and hides labels; the float's visibility stays whatever an
            // earlier call left.
            case BAR_BIG_ICON:
                initBigIcon();
                break;
            case BAR_BIG_ICON_FLOATING:
                floatLayout.setVisibility(View.VISIBLE);
                superNavitab3.setEnabled(false);
                superNavitab3.setVisibility(GONE);
                floatTv.setVisibility(View.GONE);
                initBigIcon();
                break;
            case BAR_BIG_ICON_CUSTOM_FLOATING:
                initBigIcon();
                floatLayout.setVisibility(View.GONE);
                superNavitab3.setEnabled(false);
                superNavCenterLayout.setVisibility(View.GONE);
                break;
        }
        // Derived from the final visibility: for example BAR_NOMAL gives false and
        // BAR_SMALL_ICON_FLOATING gives true; addTabImage reads this flag for position 2.
        isShowFloat = floatLayout.getVisibility() == View.VISIBLE;
    }

    private void initBigIcon() {
        // Hides all five labels; the float's text is hidden only in the BAR_BIG_ICON_FLOATING
        // case.
        navitabText1.setVisibility(View.GONE);
        navitabText2.setVisibility(View.GONE);
        navitabText3.setVisibility(View.GONE);
        navitabText4.setVisibility(View.GONE);
        navitabText5.setVisibility(View.GONE);
        initIconWH(navitab1);
        initIconWH(navitab2);
        initIconWH(navitab3);
        initIconWH(navitab4);
        initIconWH(navitab5);
    }

    private void initIconWH(ImageView view) {
        // The cast requires each icon to sit in a LinearLayout in the inflated layout, otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 向tab上添加图标角标
     *
     * @param position
     * @param imageRes
     */
    public void addTabImageCornerMark(int position, int imageRes) {
        // Each call adds another view, so repeated calls on one slot stack marks; the 60 by 30
        // size and the 3 margins are raw pixels.
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundDrawable(getResources().getDrawable(imageRes));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = MARK_WEIGTH;
        layoutParams.height = MARK_HEIGHT;
        // Works because the slots are RelativeLayouts, pinning the mark to the slot's top-right
        // corner.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 3, 3, 0);
        imageView.setLayoutParams(layoutParams);
        // A position outside 0 to 4 matches no case, so the new view is never attached.
        switch (position) {
            case 0:
                superNavitab1.addView(imageView);
                break;
            case 1:
                superNavitab2.addView(imageView);
                break;
            case 2:
                superNavitab3.addView(imageView);
                break;
            case 3:
                superNavitab4.addView(imageView);
                break;
            case 4:
                superNavitab5.addView(imageView);
                break;
        }
    }

    /**
     * 向tab上添加文字角标
     *
     * @param position
     * @param str
     */
    public void addTabTextCornerMark(int position, String str) {
        // Text size 10 goes through setTextSize, so it is in sp, while the top 1 and right 3
        // margins are raw pixels; like the image mark, each call adds a new view.
        TextView textView = new TextView(getContext());
        textView.setText(str);
        textView.setTextColor(MARK_TEXT_COLOR);
        textView.setTextSize(MARK_TEXT_SIZE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 1, 3, 0);
        textView.setLayoutParams(layoutParams);
        switch (position) {
            case 0:
                superNavitab1.addView(textView);
                break;
            case 1:
                superNavitab2.addView(textView);
                break;
            case 2:
                superNavitab3.addView(textView);
                break;
            case 3:
                superNavitab4.addView(textView);
                break;
            case 4:
                superNavitab5.addView(textView);
                break;
        }
    }

    /**
     * 向每个tab添加点击监听时间
     *
     * @param mNavigationBarCheckChangeListener
     */
    public void addCheckChangeListener(OnCheckChangeListener mNavigationBarCheckChangeListener) {
        this.mNavigationBarCheckChangeListener = mNavigationBarCheckChangeListener;
    }

    /**
     * 向每个tab添加相同的图标背景图
     *
     * @param imageRes
     */
    public void addTabRipleDrawable(int imageRes) {
        superNavitab1.setBackgroundResource(imageRes);
        superNavitab2.setBackgroundResource(imageRes);
        superNavitab3.setBackgroundResource(imageRes);
        superNavitab4.setBackgroundResource(imageRes);
        superNavitab5.setBackgroundResource(imageRes);
    }

    /**
     * 设置某个tab可新消息
     *
     * @param tabLocation 第几个tab
     * @param newsNum     新消息条数
     * @param onlyRed     是否只显示小红点 true：只显示小红点，false：显示消息条数（1-99）
     */
    public void showNewsOnTab(int tabLocation, int newsNum, boolean onlyRed) {
        // Maps positions 0 to 4 onto news1 to news5; news stays null for any other position.
        TextView news = null;
        switch (tabLocation) {
            case 0:
                news = news1;
                break;
            case 1:
                news = news2;
                break;
            case 2:
                news = news3;
                break;
            case 3:
                news = news4;
                break;
            case 4:
                news = news5;
                break;
        }
        showNews(news, newsNum, onlyRed);
    }

    /**
     * 显示未读新消息
     *
     * @param news
     * @param newsNum
     * @param onlyRed
     */
    private void showNews(TextView news, int newsNum, boolean onlyRed) {
        // The dot path shrinks the badge to 8 by 8 dp, empties its text and returns before the
        // count logic.
        if (onlyRed) {
            // 只显示小红点
            LayoutParams layoutParams = (LayoutParams) news.getLayoutParams();
            layoutParams.height = getPxInt(8);
            layoutParams.width = getPxInt(8);
            news.setLayoutParams(layoutParams);
            news.setVisibility(View.VISIBLE);
            news.setText("");
            return;
        }
        // Counts are capped for display: 0 or below hides the badge, 5 shows "5", and 100 or more
        // shows "99+".
        if (newsNum <= 0) {
            news.setVisibility(View.GONE);
        } else {
            news.setVisibility(View.VISIBLE);
            if (newsNum >= 100) {
                news.setText("99+");
            } else {
                news.setText(String.valueOf(newsNum));
            }
        }
    }

    /**
     * Converts dp to pixels and truncates toward zero; 8 dp at density 1.5 gives 12 px.
     */
    private int getPxInt(float dbValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dbValue, metrics);
        return (int) value;
    }

    /**
     * 设置底部导航条整体的背景
     *
     * @param imageRes 背景资源
     */
    public void setNavigationBarBackground(int imageRes) {
        navRGroup.setBackgroundResource(imageRes);
    }

    /**
     * 向tab添加图标
     *
     * @param imageRes 图标
     * @param position 第几个图标
     */
    public void addTabImage(int imageRes, int position) {
        // Positions outside 0 to 4 are ignored.
        switch (position) {
            case 0:
                navitab1.setImageResource(imageRes);
                break;
            case 1:
                navitab2.setImageResource(imageRes);
                break;
            case 2:
                // With the float shown, the third image goes to floatBt as its background rather
                // than its image content, so the style must be set first for this to route right.
                if (isShowFloat) {
                    floatBt.setBackgroundResource(imageRes);
                } else {
                    navitab3.setImageResource(imageRes);
                }
                break;
            case 3:
                navitab4.setImageResource(imageRes);
                break;
            case 4:
                navitab5.setImageResource(imageRes);
                break;
        }
    }

    /**
     * 向tab添加图标
     *
     * @param ripleDrawable tab背景
     * @param iconDrawable  实际的图标
     * @param position      第几个图标
     */
    public void addTabImage(Drawable ripleDrawable, Drawable iconDrawable, int position) {
        // For position 2 both the third slot and the float get the background, whatever
        // isShowFloat holds.
        switch (position) {
            case 0:
                navitab1.setImageDrawable(iconDrawable);
                superNavitab1.setBackgroundDrawable(ripleDrawable);
                break;
            case 1:
                navitab2.setImageDrawable(iconDrawable);
                superNavitab2.setBackgroundDrawable(ripleDrawable);
                break;
            case 2:
                navitab3.setImageDrawable(iconDrawable);
                superNavitab3.setBackgroundDrawable(ripleDrawable);
                floatLayout.setBackgroundDrawable(ripleDrawable);
                break;
            case 3:
                navitab4.setImageDrawable(iconDrawable);
                superNavitab4.setBackgroundDrawable(ripleDrawable);
                break;
            case 4:
                navitab5.setImageDrawable(iconDrawable);
                superNavitab5.setBackgroundDrawable(ripleDrawable);
                break;
        }
    }

    /**
     * 向浮动按钮添加图标
     *
     * @param drawable
     */
    public void addTabFloatImage(Drawable drawable) {
        // Sets the button's background, while the resource overload below sets its image content;
        // both can be set, with the image drawn over the background.
        floatBt.setBackgroundDrawable(drawable);
    }

    /**
     * 向浮动按钮添加图标
     *
     * @param resId
     */
    public void addTabFloatImage(int resId) {
        floatBt.setImageDrawable(getResources().getDrawable(resId));
    }

    /**
     * 添加tab上文字内容
     *
     * @param text
     * @param position 位置
     */
    public void addTabText(String text, int position) {
        switch (position) {
            case 0:
                navitabText1.setText(text);
                break;
            case 1:
                navitabText2.setText(text);
                break;
            case 2:
                navitabText3.setText(text);
                break;
            case 3:
                navitabText4.setText(text);
                break;
            case 4:
                navitabText5.setText(text);
                break;
        }
    }

    /**
     * 设置浮动按钮的文字
     *
     * @param text
     */
    public void addFloatText(String text) {
        floatTv.setText(text);
    }

    /**
     * 设置tab文字的颜色
     *
     * @param defColor 默认颜色
     * @param selColor 选中颜色
     */
    public void setTabTextColor(int defColor, int selColor) {
        // Expects color values, not resource ids; they apply on the next click, since only
        // onClick's helpers recolor the labels.
        tabDefTextColor = defColor;
        tabSelectTextColor = selColor;
    }

    /**
     * 设置icon是否开启动画
     *
     * @param isOpenAction
     */
    public void setIconActionAimy(boolean isOpenAction) {
        // Read at each touch by onTouch, so the change applies from the next press.
        isActionAnimy = isOpenAction;
    }

    /**
     * 返回当前选中的item
     * 如果点击中间按钮跳转到第二个页面，该方法返回-1
     *
     * @return
     */
    public int getCurentTab() {
        // Starts at 0 before any click even though no slot is selected yet; -1 only comes from the
        // float branch of onClick.
        return mPosition;
    }

    /**
     * 设置当前选中的item
     *
     * @param position
     */
    public void setCurentTab(int position) {
        // Goes through performClick so selection, colors and the listener follow the same path as
        // a real tap; position 2 clicks the third slot, not the float, and other positions do
        // nothing.
        switch (position) {
            case 0:
                superNavitab1.performClick();
                break;
            case 1:
                superNavitab2.performClick();
                break;
            case 2:
                superNavitab3.performClick();
                break;
            case 3:
                superNavitab4.performClick();
                break;
            case 4:
                superNavitab5.performClick();
                break;
        }
    }


    public enum BarStyle {
        // 小图标浮动有文字，点击中间tab不跳转第二页
        BAR_SMALL_ICON_FLOATING_SINGLE_TEXT,
        // 小图标浮动有文字，点击中间tab跳转第二页
        BAR_SMALL_ICON_FLOATING_SINGLE_TEXT_CAN_TURN_SECONDACT,
        // 小图标浮动，点击中间tab不跳转第二页
        BAR_SMALL_ICON_FLOATING,
        // 小图标自定义浮动图标
        BAR_SMALL_ICON_CUSTOM_FLOATING,
        // 小图标浮动，点击中间tab跳转第二页
        BAR_SMALL_ICON_FLOATING_CAN_TURN_SECONDACT,
        // 正常无浮动按钮
        BAR_NOMAL,
        // 大图标，无文字
        BAR_BIG_ICON,
        // 大图标浮动，无文字
        BAR_BIG_ICON_FLOATING,
        // 大图标，自定义中间图标，无文字
        BAR_BIG_ICON_CUSTOM_FLOATING,
    }

    /**
     * 监听tab点击事件
     */
    public interface OnCheckChangeListener {
        /**
         * 被点击的位置
         *
         * @param view     image图标
         * @param position 第几个图标，从零开始
         */
        void onTabChecked(ImageView view, int position);

    }

    /**
     * The listener is called at the end, so one must be registered before any click or
     * setCurentTab call.
     */
    @Override
    public void onClick(View v) {
        // 先回复初始状态
        unCheckAll();
        // Stays null, with mPosition unchanged, when the clicked id matches no case.
        ImageView currentView = null;
        switch (v.getId()) {
            case R.id.floatLayout:
                // In the jumping mode the float is passed to the listener but not marked selected,
                // and position -1 tells callers no slot is current.
                if (isTurnSecondAct) {
                    // 跳转到第二个页面,第二个界面可调用该方法改变selecte状态
                    mPosition = -1;
                    currentView = floatBt;
                } else {
                    mPosition = 2;
                    currentView = setCheck(floatBt);
                    setTextSelectColor(floatTv);
                }
                break;
            case R.id.superNavTab1:
                mPosition = 0;
                currentView = setCheck(navitab1);
                setTextSelectColor(navitabText1);
                break;
            case R.id.superNavTab2:
                mPosition = 1;
                currentView = setCheck(navitab2);
                setTextSelectColor(navitabText2);
                break;
            case R.id.superNavTab3:
                mPosition = 2;
                currentView = setCheck(navitab3);
                setTextSelectColor(navitabText3);
                break;
            case R.id.superNavTab4:
                mPosition = 3;
                currentView = setCheck(navitab4);
                setTextSelectColor(navitabText4);
                break;
            case R.id.superNavTab5:
                mPosition = 4;
                currentView = setCheck(navitab5);
                setTextSelectColor(navitabText5);
                break;
            default:
                break;
        }
        mNavigationBarCheckChangeListener.onTabChecked(currentView, mPosition);
    }

    /**
     * Always returns false so the event still reaches the click listener; the animation only
     * starts on ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isActionAnimy) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked before the id switch because the custom button is matched by reference, not
            // by id.
            if (custonFloatBt != null && custonFloatBt == v) {
                doAnimy(custonFloatBt);
                return false;
            }
            switch (v.getId()) {
                case R.id.superNavTab1:
                    doAnimy(navitab1);
                    break;
                case R.id.superNavTab2:
                    doAnimy(navitab2);
                    break;
                case R.id.superNavTab3:
                    doAnimy(navitab3);
                    break;
                case R.id.superNavTab4:
                    doAnimy(navitab4);
                    break;
                case R.id.superNavTab5:
                    doAnimy(navitab5);
                    break;
            }
        }
        return false;
    }

    /**
     * 执行动画
     *
     * @param image
     */
    private void doAnimy(ImageView image) {
        // An already selected icon does not bounce again when pressed.
        if (image.isSelected()) {
            return;
        }
        // A new animator is built on each press from the shared holders, and mAnimator keeps only
        // the latest.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(image, mPvhScaleX,
                mPvhScaleY);
        this.mAnimator = objectAnimator;
        mAnimator.setDuration(500);
        mAnimator.start();
    }

    /**
     * Resets every label to the default color and clears all icon and float selections before
     * onClick marks one.
     */
    private void unCheckAll() {
        setTextDefColor();
        floatBt.setSelected(false);
        navitab1.setSelected(false);
        navitab2.setSelected(false);
        navitab3.setSelected(false);
        navitab4.setSelected(false);
        navitab5.setSelected(false);
        if (!isTurnSecondAct) {
            // 跳转到第二页不用设置
            floatBt.setSelected(false);
        }
    }

    /**
     * 设置所有文字恢复默认颜色
     */
    private void setTextDefColor() {
        navitabText1.setTextColor(tabDefTextColor);
        navitabText2.setTextColor(tabDefTextColor);
        navitabText3.setTextColor(tabDefTextColor);
        navitabText4.setTextColor(tabDefTextColor);
        navitabText5.setTextColor(tabDefTextColor);
        floatTv.setTextColor(tabDefTextColor);
    }

    /**
     * 设置文字的点击颜色
     *
     * @param textView
     */
    private void setTextSelectColor(TextView textView) {
        textView.setTextColor(tabSelectTextColor);
    }

    /**
     * Returns its argument so onClick can select and capture the view in one step.
     */
    private ImageView setCheck(ImageView imageView) {
        imageView.setSelected(true);
        return imageView;
    }
}
