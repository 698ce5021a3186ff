/*
 * Drives the app's BaseObserver and DefaultObserver subclasses through four outcomes: a success,
 * an error code, a 401 and a refused connection. Each uses real requests from the app's Retrofit
 * client to the stub server held by AppRunner. Every request goes through call, which blocks until
 * the observer has run and then drains the main looper, so toasts and started screens exist before
 * the asserts read them. Handlers set with server.on stay for later calls in the same test, and
 * the unreachable server address is set last, since nothing in a test resets it.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.AdvertRequest;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.RefreshTokenResponse;
import com.evteren.library_base.http.RetrofitClient;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.activity.LoginActivity;
import com.evteren.stubserver.Store;
import com.evteren.stubserver.StubServer;

import io.reactivex.Observable;
import io.reactivex.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What BaseObserver and DefaultObserver make of a success, an error code, a 401 and a failed
 * connection, with the app's client against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ObserverRulesTest {

    private AppRunner runner;
    /**
     * Lines written by the observers' callbacks. JUnit makes a new instance for each test, so
     * every test starts with this empty.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void start() {
        Store store = new Store();
        // A single advert, so a successful advert request yields a list of size one titled 广告.
        store.adverts.add(Map.of("title", "广告", "url", "", "path", "files/a.png"));
        runner = new AppRunner(store);
    }

    @After
    public void stop() {
        runner.stop();
    }

    private IMService api() {
        return RetrofitClient.getInstance().getRetrofit().create(IMService.class);
    }

    private <T> void call(Observable<T> request, Observer<T> observer) {
        // blockingSubscribe runs the observer's callbacks on the test thread before returning, so
        // seen is complete once call returns.
        request.blockingSubscribe(observer);
        // Idling the main looper runs whatever the observer posted there, such as a toast or an
        // activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Class<?> nextScreen() throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reports
        // only a screen started since the previous call, or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private void failConnections() {
        // Points the client at a local port that these tests expect to refuse connections.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
    }

    @Test
    public void baseObserverOutcomes() throws Exception {
        BaseObserver<ArrayList<AdvertResponse>> adverts = new BaseObserver<ArrayList<AdvertResponse>>() {
            @Override
            protected void onSuccess(ArrayList<AdvertResponse> data) {
                seen.add("adverts " + data.size() + " " + data.get(0).getTitle());
            }
        };
        call(api().getAdvertData(new AdvertRequest("entryPage")), adverts);
        assertEquals(List.of("adverts 1 广告"), seen);

        // From here on, requests to this path fail with error code 3 and this message.
        runner.server.on("web/commonadvertising/list", c -> {
            throw new StubServer.Fail(3, "广告位不存在");
        });
        call(api().getAdvertData(new AdvertRequest("entryPage")), new BaseObserver<ArrayList<AdvertResponse>>() {
            @Override
            protected void onSuccess(ArrayList<AdvertResponse> data) {
                seen.add("success");
            }
        });
        // A plain error code is shown as a toast of the server's message and does not send the
        // user to login.
        assertEquals("广告位不存在", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        // no session: the server answers 401
        call(api().refreshToken(new CommonEmptyRequest()), new BaseObserver<RefreshTokenResponse>() {
            @Override
            protected void onSuccess(RefreshTokenResponse data) {
                seen.add("success");
            }
        });
        // The 401 starts the login screen instead.
        assertEquals(LoginActivity.class, nextScreen());

        failConnections();
        call(api().refreshToken(new CommonEmptyRequest()), new BaseObserver<RefreshTokenResponse>() {
            @Override
            protected void onSuccess(RefreshTokenResponse data) {
                seen.add("success");
            }
        });
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        // Still only the first entry: none of the three failing requests reached onSuccess.
        assertEquals(List.of("adverts 1 广告"), seen);
    }

    private DefaultObserver<RefreshTokenResponse> recording() {
        // Records each callback in order. The asserts show that onErrors receives the message
        // text, and that onFinish follows onSuccess or onErrors.
        return new DefaultObserver<RefreshTokenResponse>() {
            @Override
            public void onSuccess(BaseResponse<RefreshTokenResponse> response) {
                seen.add("success " + response.getData().getUuid());
            }

            @Override
            public void onErrors(String errorCode) {
                seen.add("error " + errorCode);
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        };
    }

    @Test
    public void defaultObserverOutcomes() throws Exception {
        Store.User user = new Store.User();
        user.uuid = "u1";
        user.phone = "13800000001";
        user.token = "t1";
        runner.server.store.users.put(user.uuid, user);
        // The stored token matches the store user's token, so the refresh is accepted and answers
        // with u1.
        SPUtil.write("userInfo", "token", "t1");
        call(api().refreshToken(new CommonEmptyRequest()), recording());
        assertEquals(List.of("success u1", "finish"), seen);

        seen.clear();
        runner.server.on("api/user/refresh", c -> {
            throw new StubServer.Fail(7, "刷新失败");
        });
        call(api().refreshToken(new CommonEmptyRequest()), recording());
        assertEquals(List.of("error 刷新失败", "finish"), seen);
        // For DefaultObserver too, an error answer starts no login screen.
        assertNull(nextScreen());

        seen.clear();
        SPUtil.write("userInfo", "token", "expired");
        // Replaces the failing handler. With the stored token now expired the caller check fails,
        // which the asserts show as a 401: the session-expired message and the login screen.
        runner.server.on("api/user/refresh", c -> runner.server.store.caller(c));
        call(api().refreshToken(new CommonEmptyRequest()), recording());
        assertEquals(List.of("error 登录已过期，请重新登录", "finish"), seen);
        assertEquals(LoginActivity.class, nextScreen());

        seen.clear();
        failConnections();
        call(api().refreshToken(new CommonEmptyRequest()), recording());
        // A refused connection reaches onErrors with 连接失败, still followed by onFinish.
        assertEquals(List.of("error 连接失败", "finish"), seen);
    }
}
