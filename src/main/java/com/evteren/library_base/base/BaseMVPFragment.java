/*
 * Adds a presenter to BaseFragment's lifecycle. createPresenter runs in onCreate and the fragment
 * attaches itself as the presenter's view; onDestroy detaches the presenter and drops it. A null
 * presenter is allowed and skips both steps.
 */
package com.evteren.library_base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evteren.library_base.mvp.IPresenter;
import com.evteren.library_base.mvp.IView;

/**
 * BaseFragment with a presenter: created and attached in onCreate, detached in onDestroy.
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends BaseFragment implements IView {
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initView and initData may already use presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // After this, presenter is null, so code that runs after onDestroy must check it.
            presenter = null;
        }
    }

    protected abstract P createPresenter();
}
