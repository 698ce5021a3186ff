/*
 * Loads the details of an invitation record; the view receives an InvitationRecordDetailsResponse
 * through getData, which matches the presenter method of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.InvitationRecordDetailsRequest;
import com.evteren.mine.bean.response.InvitationRecordDetailsResponse;

public interface InvitationRecordDetailsContract {
    interface Presenter {
        void getData(InvitationRecordDetailsRequest requestBody);
    }
    interface View extends IView {
        void getData(InvitationRecordDetailsResponse data);
    }
}
