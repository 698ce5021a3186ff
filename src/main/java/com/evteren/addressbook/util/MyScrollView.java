/*
 * Lets a press reach child views but takes every later event of the gesture. The scroll view
 * itself then handles all dragging instead of any scrollable child.
 */
package com.evteren.addressbook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(MotionEvent.ACTION_DOWN == ev.getAction()){
            onTouchEvent(ev); //这里手动调用OnTouchEvent()，否则手指点击空白时第一次按下无法滑动，必须滑动后才能操作。
            //手指按下，不拦截，让子view自己滚动就行了
            return false;
        }
        //手指移动拦截事件自己消化，不给子view处理，即子ListView不能自己滚动了
        return true;
    }
}
