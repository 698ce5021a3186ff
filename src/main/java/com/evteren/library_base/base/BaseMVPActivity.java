/*
 * Activity base that builds and attaches a presenter in initData and detaches it in onDestroy.
 */
package com.evteren.library_base.base;

import com.evteren.library_base.mvp.IPresenter;
import com.evteren.library_base.mvp.IView;

public abstract class BaseMVPActivity<P extends IPresenter> extends BaseActivity implements IView {
    protected P presenter;

    /**
     * BaseActivity calls this after initView, so presenter is still null inside initView.
     * Overrides must call super to get one.
     */
    @Override
    protected void initData() {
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
            presenter = null;
        }
    }

    /**
     * 创建一个presenter
     */
    protected abstract P createPresenter();
}
