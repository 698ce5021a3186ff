/*
 * Fragment base that delays initData until the view exists and the page has been made visible,
 * whichever comes last. onViewCreated and setUserVisibleHint each set their flag and call
 * lazyLoad, which runs initData once and then clears both flags. It also creates and attaches a
 * presenter in onCreate, and handles event-bus registration for BindEventBus subclasses.
 */
package com.evteren.library_base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evteren.library_base.annotation.BindEventBus;
import com.evteren.library_base.mvp.IPresenter;
import com.evteren.library_base.mvp.IView;
import com.evteren.library_base.util.EventBusHelper;

public abstract class BaseLazyLoadFragment<P extends IPresenter> extends Fragment implements IView {
    protected BaseActivity activity;
    protected Context mContext;
    protected boolean isViewCreated;
    protected P presenter;

    /**
     * Fragment当前状态是否可见
     */
    protected boolean isUIVisible;
    /**
     * 是否对用户可见
     */
    protected boolean userVisibleHint;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }
        // Created in onCreate, before onCreateView, so initView can already use the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // The host activity must be a BaseActivity or this cast throws.
        activity = (BaseActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        initView(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the hint stored by Fragment itself. Lazy loading decides on isUIVisible instead.
        userVisibleHint = getUserVisibleHint();
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 真正调用initData的地方
     */
    private void lazyLoad() {
        // Example: the visible hint arrives first, so isUIVisible is true but the view is missing
        // and nothing runs. onViewCreated then finds both flags true and calls initData once.
        if (isViewCreated && isUIVisible) {
            initData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is rebuilt, isUIVisible is still false, so data reloads only when the
        // page is shown again.
        isViewCreated = false;
        isUIVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * 返回ContentView id
     */
    protected abstract int getLayoutResId();

    /**
     * 在这里初始化view
     */
    protected abstract void initView(View view);

    /**
     * 在这里加载数据
     */
    protected abstract void initData();

    /**
     * 返回一个Presenter实例
     *
     * @return
     */
    protected abstract P createPresenter();
}
