/*
 * Shows the service hub tab, whose three entries open the service list, the agreement board and
 * the case screen through ARouter paths. The fragment also takes part in a chained newbie guide
 * driven by EventBus. It registers for events in initView. A GuideEvent whose source is "interest"
 * shows a guide that highlights vLight. The guide's buttons either post a GuidePageReturnEvent, or
 * switch the main bottom bar to position 4 and post a GuideEvent from "serve" for the next step.
 */
package com.evteren.sever.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.mvp.IPresenter;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.threemodule.R;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServeFragment extends BaseLazyLoadFragment implements View.OnClickListener {
    protected LinearLayout llMaintain;
    protected LinearLayout llCase;
    protected LinearLayout ll_agreement;
    protected View vLight;
    protected View rootView;
    private Timer timer;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_serve;
    }

    @Override
    protected void initView(View rootView) {
        EventBusHelper.register(this);
        llMaintain = rootView.findViewById(R.id.ll_maintain);
        llMaintain.setOnClickListener(this);
        llCase = rootView.findViewById(R.id.ll_case);
        llCase.setOnClickListener(this);
        ll_agreement = rootView.findViewById(R.id.ll_agreement);
        ll_agreement.setOnClickListener(this);
        // vLight is the view the guide highlights, so it must be found here before showGuide can
        // run.
        vLight = rootView.findViewById(R.id.v_light);
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns null because this screen only navigates and loads no data.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Each route string must match the path registered on its target activity. A click from
        // any other view id does nothing.
        if (v.getId() == R.id.ll_maintain) {
            ARouter.getInstance().build("/serve/servelistactivity/").navigation();
        } else if (v.getId() == R.id.ll_agreement) {
            ARouter.getInstance().build("/serve/agreementboardlist/").navigation();
        } else if (v.getId() == R.id.ll_case) {
            ARouter.getInstance().build("/serve/caseactivity/").navigation();
        }
    }


    /**
     * Delivered on the main thread because showGuide builds and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // Only the step posted with source "interest" triggers this guide, and other sources are
        // ignored. A null source would throw here.
        if (event.getFrom().equals("interest")) {
            showGuide();
        }
    }

    /**
     * alwaysShow(true) makes the guide appear every time the event arrives rather than once per
     * label. setEverywhereCancelable(false) keeps a tap outside from dismissing it, so only the
     * two buttons close it.
     */
    private void showGuide() {
        NewbieGuide.with(this)
                .setLabel("guide4")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(vLight)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(com.evteren.library_base.R.layout.guide_serve)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // Both buttons come from the guide_serve layout, which the guide
                                // library inflates before calling this.
                                ImageView ivJump = view.findViewById(com.evteren.library_base.R.id.iv_jump);
                                ImageView ivNext = view.findViewById(com.evteren.library_base.R.id.iv_next);
                                ivJump.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Skip: removes the overlay first, then posts
                                        // GuidePageReturnEvent.
                                        controller.remove();
                                        EventBusHelper.post(new GuidePageReturnEvent());
                                    }
                                });

                                ivNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Next: removes this overlay, asks the main screen to
                                        // select bottom tab 4, then posts a GuideEvent from
                                        // "serve". This lets the next subscriber in the chain show
                                        // its guide, the same way this fragment reacts to
                                        // "interest".
                                        controller.remove();
                                        MainBottomSelectEvent event = new MainBottomSelectEvent();
                                        event.setSelectPosition(4);
                                        EventBusHelper.post(event);
                                        GuideEvent event1 = new GuideEvent();
                                        event1.setFrom("serve");
                                        EventBusHelper.post(event1);
                                    }
                                });
                            }
                        }))
                .show();
    }
}
