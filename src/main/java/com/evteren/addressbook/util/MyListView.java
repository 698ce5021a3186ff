/*
 * Keeps vertical drags inside the list while it can still scroll, and hands them to the view two
 * levels up once the list reaches its top or bottom edge. On press it stops that ancestor from
 * intercepting. On each move it compares the finger's y with the previous accepted event's y.
 */
package com.evteren.addressbook.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int upDown = -1; // 上滑为 1,下滑为 -1
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //通知父容器不要捕获点击事件,让子容器自己处理点击,点击后报事件交给子容器处理
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: previous y 500 and current y 480 mean the finger moved up, so the check is
            // whether the list can scroll further toward its end.
            if (lastY > ev.getY()) {

                upDown = 1;
                if(!canScrollList(upDown)){
                    //判断子视图能否滑动，若不能则滑动父视图
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning early skips updating lastY, so later moves are still compared with
                    // the last position the list accepted.
                    return false;
                }

            }else if(ev.getY() > lastY){
                upDown = -1;
                if(!canScrollList(upDown)){
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }


        }
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

}
