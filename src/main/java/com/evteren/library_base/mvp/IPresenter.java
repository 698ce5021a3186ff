package com.evteren.library_base.mvp;

/**
 * A presenter is bound to its view for the view's lifetime.
 */
public interface IPresenter<V> {
    void attachView(V view);

    void detachView();
}
