/*
 * Groups the settings calls: loading group details and members, leaving or deleting the group,
 * updating it, uploading media and publishing a notice. Each presenter method has a view method of
 * the same name, which receives a bean, a member list, an upload response or a Boolean.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.requestbody.DeleteGroupBody;
import com.example.interest.requestbody.ExitGroupBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.NoticeBody;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface GroupSettingContract {

    interface View extends IView {
        void getGroupDetail(GroupDetailBean bean);

        void exit(Boolean isSuccess);

        void deleteGroup(Boolean isSuccess);

        void updateGroup(Boolean isSuccess);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> data);

        /**
         * A view-only callback with no arguments and no presenter counterpart, also found in
         * DynamicDetailContract.
         */
        void isMove();

        void publishNotice(Boolean isSuccess);

        void getGroupUser(List<GroupUserBean> data);
    }

    interface Presenter {

        void getGroupDetail(GroupDetailBody body);

        void exit(ExitGroupBody body);

        void deleteGroup(DeleteGroupBody body);

        /**
         * Takes the same UpdateGroupBody as JoinWayContract.updateGroup.
         */
        void updateGroup(UpdateGroupBody body);

        void uploadFileAndImage(List<LocalMedia> mediaList);

        void publishNotice(NoticeBody body);

        void getGroupUser(GroupUserBody body);


    }
}
