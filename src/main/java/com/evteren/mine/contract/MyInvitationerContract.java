/*
 * commiInfo sends a MyInvitationerBody, and the result comes back to commitSuccess as a
 * MyInvitationerBean rather than a success flag.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.MyInvitationerBody;
import com.evteren.mine.bean.response.MyInvitationerBean;

public interface MyInvitationerContract {
    interface Presenter {
        void commiInfo(MyInvitationerBody body);
    }

    interface View extends IView {
        void commitSuccess(MyInvitationerBean body);
    }
}
