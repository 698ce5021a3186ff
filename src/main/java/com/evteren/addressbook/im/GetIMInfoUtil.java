/*
 * Fetches user, group and friend details from the IM service and pushes them into the Rong IM
 * display caches so that names and portraits show correctly. Each method is a static
 * fire-and-forget call: the request runs on an IO thread, and the success callback runs on the
 * main thread. That callback writes to preferences where it applies and then refreshes the
 * matching cache. Group and friend lookups read the current user's uuid from stored user info.
 */
package com.evteren.addressbook.im;

import android.net.Uri;
import android.text.TextUtils;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.http.RetrofitClient;
import com.evteren.library_base.util.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class GetIMInfoUtil {

    /**
     * Loads one user's profile and caches the nickname and head picture under that uuid, both in
     * preferences and in Rong IM.
     */
    public static void getUserInfo(String uuid) {
        RetrofitClient.getInstance()
                .getRetrofit().create(IMService.class)
                .getUserData(new UserBody(uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        // An empty response leaves both caches unchanged.
                        if (userBean == null) {
                            return;
                        }
                        //获取数据成功，更新本地缓存
                        String nickName = userBean.getNickName();
                        String photo = userBean.getHeadPic();

                        if (TextUtils.isEmpty((String) SPUtil.read(uuid, "username", ""))) {
                            SPUtil.write(uuid, "username", nickName);
                        }
                        // The stored username ends up as the fresh nickname whether or not one was
                        // already saved.
                        SPUtil.write(uuid, "username", nickName);
                        SPUtil.write(uuid, "photo", photo);

                        // A null photo becomes a null portrait Uri instead of being parsed.
                        UserInfo newUserInfo = new UserInfo(uuid, nickName, photo == null ? null : Uri.parse(photo));
                        RongIM.getInstance().refreshUserInfoCache(newUserInfo);
                    }
                });
    }

    public static void getGroupInfo(String gid) {
        // The requesting user's uuid is sent along with the group id.
        String uuid = (String) SPUtil.read("userInfo", "uuid", "");
        RetrofitClient.getInstance()
                .getRetrofit().create(IMService.class)
                .selGroupById(new SelGroupByIdBody(uuid, gid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<GroupDetailBean>() {
                    @Override
                    protected void onSuccess(GroupDetailBean groupDetailBean) {
                        if (groupDetailBean == null) {
                            return;
                        }

                        String photo = groupDetailBean.getPhoto();
                        String gname = groupDetailBean.getGname();

                        // Name and photo are saved under the group id so they can be read back
                        // without a request.
                        SPUtil.write(gid, "name", gname);
                        SPUtil.write(gid, "photo", photo);

                        Group group = new Group(gid, gname, photo == null ? null : Uri.parse(photo));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                });
    }

    /**
     * Unlike getUserInfo, this shows a friend under the current user's remark for them: it fetches
     * the whole friend list, and the entry whose adverseUuid equals the argument supplies the name
     * and photo.
     */
    public static void getFriendList(String uuid) {
        String myUuid = (String) SPUtil.read("userInfo", "uuid", "");

        RetrofitClient.getInstance()
                .getRetrofit().create(IMService.class)
                .selFriAll(new SelFriAllBody(myUuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ContactsListBean>() {
                    @Override
                    protected void onSuccess(ContactsListBean contactsListBean) {
                        List<ContactsListBean.DataBean> data = contactsListBean.getData();
                        // Every matching entry triggers a refresh, so if the id appeared twice the
                        // last one would win; no match leaves the cache as it was.
                        for (int i = 0; i < data.size(); i++) {

                            if (data.get(i).getAdverseUuid().equals(uuid)) {
                                String remark = data.get(i).getRemark();
                                String users_photo = data.get(i).getUsers_photo();
                                UserInfo newUserInfo = new UserInfo(uuid, remark, users_photo == null ? null : Uri.parse(users_photo));
                                RongIM.getInstance().refreshUserInfoCache(newUserInfo);
                            }
                        }
                    }
                });
    }
}
