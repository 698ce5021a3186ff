package com.evteren.library_base.mvp;

/**
 * What every screen offers its presenter: a loading indicator to show and hide.
 */
public interface IView {
    void showLoading();

    void hideLoading();
}
