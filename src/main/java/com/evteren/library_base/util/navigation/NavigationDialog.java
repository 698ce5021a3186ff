/*
 * Shows a full-width dialog offering up to three navigation apps plus a cancel button, and
 * forwards each tap to a caller-supplied callback. The caller passes a list of package names
 * through setContent; on first creation, onCreate looks up the four views, then makes visible the
 * row for each recognised package, then wires the click handlers. Callbacks can be set at any time
 * because each click handler reads its listener field only when the tap happens. The dialog never
 * acts on a tap itself.
 */
package com.evteren.library_base.util.navigation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evteren.library_base.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDialog extends Dialog {
    private LinearLayout llBaidu;
    private LinearLayout llGaode;
    private LinearLayout llTencent;
    private Button btnCancle;
    /**
     * These values are compared with the strings passed to setContent. They equal the constants in
     * NavigationUtil, so a list from checkInstalledPackage matches them directly.
     */
    public static final String BAIDUMAP_PACKAGENAME="com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME="com.autonavi.minimap";
    public static final  String QQMAP_PACKAGENAME="com.tencent.map";

    /**
     * Starts empty, so a dialog shown without setContent makes no row visible from code.
     */
    private List<String>packages=new ArrayList<>();

    public void setBaiduOnclickListener(BaiduOnclickListener baiduOnclickListener) {
        this.baiduOnclickListener = baiduOnclickListener;
    }

    public void setGaodeOnclickListener(GaodeOnclickListener gaodeOnclickListener) {
        this.gaodeOnclickListener = gaodeOnclickListener;
    }

    public void setTencentOnclickListener(TencentOnclickListener tencentOnclickListener) {
        this.tencentOnclickListener = tencentOnclickListener;
    }

    public void setCancleOnclickListener(CancleOnclickListener cancleOnclickListener) {
        this.cancleOnclickListener = cancleOnclickListener;
    }

    public NavigationDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation);
        // The window is widened to the full screen width after the content view is set.
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        params1.width = WindowManager.LayoutParams.MATCH_PARENT ;
        getWindow().setAttributes(params1);
        // initView must run first: initData and initEvent both dereference the view fields, which
        // stay null until findViewById fills them.
        initView();
        initData();
        initEvent();
    }
    /**
     * All four listeners start as null. A tap whose listener is still null is ignored.
     */
    private BaiduOnclickListener baiduOnclickListener;
    private GaodeOnclickListener gaodeOnclickListener;
    private TencentOnclickListener tencentOnclickListener;
    private CancleOnclickListener cancleOnclickListener;
    private void initEvent() {
        llBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(baiduOnclickListener!=null){
                 baiduOnclickListener.onBaiduClick();
               }
            }
        });
        llGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(gaodeOnclickListener!=null){
                    gaodeOnclickListener.onGaodeClick();
                }
            }
        });
        llTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tencentOnclickListener!=null){
                    tencentOnclickListener.onTencentClick();
                }
            }
        });
        // The cancel button only invokes the callback and does not dismiss the dialog. Any dismiss
        // must happen inside onCancleClick.
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleOnclickListener!=null){
                    cancleOnclickListener.onCancleClick();
                }
            }
        });
    }

    private void initData() {
        // With an empty list, no row visibility is changed. Rows not named in the list keep
        // whatever visibility the layout gives them.
        if(packages.size()>0){
            for (String packageName:packages){
                // Names that match none of the three constants are skipped. A duplicate name just
                // sets the same row visible again.
                switch (packageName){
                    case BAIDUMAP_PACKAGENAME:
                        llBaidu.setVisibility(View.VISIBLE);
                        break;
                    case AUTONAVI_PACKAGENAME:
                        llGaode.setVisibility(View.VISIBLE);
                        break;
                    case QQMAP_PACKAGENAME:
                        llTencent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void initView() {
        llBaidu = findViewById(R.id.ll_baidu);
        llGaode = findViewById(R.id.ll_gaode);
        llTencent = findViewById(R.id.ll_tencent);
        btnCancle = findViewById(R.id.btn_cancle);
    }



    public interface BaiduOnclickListener{

      void onBaiduClick();

    }
    public interface CancleOnclickListener{
        void onCancleClick();
    }
    public interface GaodeOnclickListener{

        void onGaodeClick();

    }
    public interface TencentOnclickListener{

        void onTencentClick();

    }
    /**
     * Stores the caller's list by reference. It is read only in initData during onCreate, so it
     * must be set before the dialog is first shown; later calls do not change which rows are
     * visible.
     */
    public void   setContent(List<String>packages){
        this.packages=packages;
    }
}
