/*
 * A presenter for PersonConstract that adds nothing to BasePresenter's inherited behavior.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.contract.PersonConstract;

public class PersonPresenter extends BasePresenter<PersonConstract.View> implements PersonConstract.Presenter {
}
