/*
 * Drives sign-in from launch against an empty Store, and checks what a launch with a saved session
 * does. signIn types the phone, asks for a code, reads the code the stub server recorded for that
 * phone, types it or a different one, ticks the agreement and taps login. Each test then checks
 * the screen in front, the uuid saved under userInfo and the users in the Store. signedIn seeds u1
 * and then replaces the saved token, which picks a valid or an expired session.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.evteren.fourmodule.R;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.activity.LoginActivity;
import com.evteren.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the program's start, and what a signed-in launch does. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * The phone used for every code request in these tests.
     */
    private static final String PHONE = "13912345678";
    private Store store;
    private AppRunner runner;

    @Before
    public void start() {
        store = new Store();
        runner = new AppRunner(store);
        // not the first launch: the notice and the guide were seen before
        SharedPreferenceUtils.getInstance().putBoolean("isFirst", true);
    }

    @After
    public void stop() {
        runner.stop();
    }

    /** From the start to the login screen, asks for a code and signs in with it or with another one. */
    private Activity signIn(boolean withTheSentCode) {
        Activity login = runner.launch();
        assertEquals(LoginActivity.class, login.getClass());
        runner.type(R.id.phone_number, PHONE);
        runner.click(R.id.btnYanZhengMa);
        // The code the stub server recorded as sent to this phone.
        String sent = runner.smsCode(PHONE);
        // A wrong code must differ from the sent one: 000000 is used unless that was sent, in
        // which case 111111.
        runner.type(R.id.editVerifyCode, withTheSentCode ? sent : sent.equals("000000") ? "111111" : "000000");
        // The agreement must be ticked before login.
        runner.click(R.id.xieYiCheckBtn);
        // The screen in front after the login tap.
        return runner.click(R.id.loginBtn);
    }

    @Test
    public void newUserSignsInWithTheCodeTheServerSent() {
        Activity main = signIn(true);

        assertEquals(MainActivity.class, main.getClass());
        Store.User user = store.userByPhone(PHONE);
        assertNotNull(user);
        // The saved uuid is the one the server gave the new user.
        assertEquals(user.uuid, SPUtil.read("userInfo", "uuid", ""));
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        // The mine tab shows the nickname the server gave the new user.
        assertTrue(AppRunner.text(main), AppRunner.text(main).contains(user.nickName));
    }

    @Test
    public void aWrongCodeIsRefused() {
        Activity after = signIn(false);

        assertEquals(LoginActivity.class, after.getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Nothing is saved and no user is created for a wrong code.
        assertEquals("", SPUtil.read("userInfo", "uuid", ""));
        assertEquals(null, store.userByPhone(PHONE));
    }

    @Test
    public void anEmptyPhoneGetsNoCode() {
        runner.launch();
        runner.click(R.id.btnYanZhengMa);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code was recorded for an empty phone, so the request never reached the server.
        assertEquals(null, runner.smsCode(""));
    }

    @Test
    public void aRefusedCodeRequestLetsTheUserAskAgain() {
        runner.launch();
        runner.type(R.id.phone_number, "23912345678");
        runner.click(R.id.btnYanZhengMa);

        // A number starting with 2 is refused with a format message.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // After the refusal the code button stays clickable, so the second request goes through.
        assertTrue(runner.current().findViewById(R.id.btnYanZhengMa).isClickable());
        runner.type(R.id.phone_number, PHONE);
        runner.click(R.id.btnYanZhengMa);
        assertNotNull(runner.smsCode(PHONE));
    }

    @Test
    public void qqSignInIsCancelledAndStaysOnLogin() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with this name lets the app take its QQ sign-in path; the asserts
        // show it ends as cancelled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        runner.launch();

        Activity after = runner.click(R.id.qq_login_icon);

        assertEquals(LoginActivity.class, after.getClass());
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
        // A cancelled sign-in saves no uuid.
        assertEquals("", SPUtil.read("userInfo", "uuid", ""));
    }

    private void signedIn(String token) {
        // Seeds u1 with token t1 in the store, then overwrites the saved token; any other value is
        // unknown to the store.
        runner.signedIn("u1", PHONE, "t1");
        SPUtil.write("userInfo", "token", token);
    }

    @Test
    public void aSignedInLaunchGoesToTheMainScreen() {
        signedIn("t1");

        assertEquals(MainActivity.class, runner.launch().getClass());
        // the session was refreshed on the way
        assertNotNull(store.users.get("u1").expireDate);
        assertEquals(store.users.get("u1").expireDate, SPUtil.read("userInfo", "expireDate", ""));
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        signedIn("expired");

        assertEquals(LoginActivity.class, runner.launch().getClass());
        // The expired session is refused, the app goes back to login, and the saved uuid is
        // cleared.
        assertEquals("", SPUtil.read("userInfo", "uuid", ""));
    }
}
