/*
 * Declares empty View and Presenter interfaces; the View adds nothing to IView.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;

/**
 * 个人主页contract
 */
public interface PersonConstract {
    interface View extends IView {
    }

    interface Presenter {
    }
}
