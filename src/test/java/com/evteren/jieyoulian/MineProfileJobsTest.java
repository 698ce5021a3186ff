/*
 * Drives the app's Mine tab end to end under Robolectric against an in-memory Store handed to
 * AppRunner, then checks both what the screens show and what the Store holds afterwards. Each test
 * starts from the signed-in user "u1" made in start, seeds Store records directly (submitted or
 * reviewed verifications, a company, another user), and walks the screens through AppRunner clicks
 * and typing. Helpers cover the recurring steps: reaching a Mine entry, pressing a button on the
 * latest AlertDialog, finding its text field, and handing a picked photo back to the current
 * screen as a gallery result. Reviews are applied with store.review while a screen is open, so
 * tests go back and reopen a screen to see the new state. The first group follows the jobs a user
 * does; the second checks the refusals and preconditions those jobs depend on.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evteren.fourmodule.R;
import com.evteren.library_base.util.SPUtil;
import com.evteren.mine.activity.AboutActivity;
import com.evteren.mine.activity.AuthenticationNewActivity;
import com.evteren.mine.activity.CompanyAuthActivity;
import com.evteren.mine.activity.CompanyAuthThreeActiity;
import com.evteren.mine.activity.CompanyAuthTwoActivity;
import com.evteren.mine.activity.CreditHistoryListActivity;
import com.evteren.mine.activity.ImageActivity;
import com.evteren.mine.activity.LoginActivity;
import com.evteren.mine.activity.ModifyPhoneActivity;
import com.evteren.mine.activity.PersinonInfoActiviity;
import com.evteren.mine.activity.PersonAuthActivity;
import com.evteren.mine.activity.QuestionFeedBackActivity;
import com.evteren.mine.activity.SettinsActivity;
import com.evteren.mine.activity.TradeAuthActivity;
import com.evteren.mine.activity.WebviewActivity;
import com.evteren.stubserver.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "mine" jobs of part 1 from the program's start: profile, phone, settings, about, feedback,
 * verifications and credit; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileJobsTest {

    /**
     * Number of the signed-in user; the default nickname checked in the rules tests ends with its
     * last four digits, 5678.
     */
    private static final String PHONE = "13912345678";
    /**
     * Target of the phone change; the rules test gives this number to a second user so the same
     * change is refused.
     */
    private static final String NEW_PHONE = "13800001111";
    private Store store;
    private AppRunner runner;
    private Store.User user;
    /**
     * Counter for pickPhoto so each pick gets its own file and content: the first writes
     * photo1.png holding "photo 1", the second photo2.png holding "photo 2".
     */
    private int photos;

    @Before
    public void start() {
        // A new Store per test keeps seeded records and reviews from carrying over into the next
        // test.
        store = new Store();
        runner = new AppRunner(store);
        // The returned record is kept so a test can change the live user before a screen loads it,
        // as theAvatarOpensFullSize does with headPic.
        user = runner.signedIn("u1", PHONE, "t1");
        // what a user allows when a screen asks for the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        // Ends the runner after every test; the next start builds a new one on its own Store.
        runner.stop();
    }

    /** From the start to the Mine tab, then a tap on one of its entries. */
    private Activity mine(int entry) {
        runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        // The Activity returned is whatever runner.click reports after the tap; callers compare
        // its class with the screen they expect.
        return runner.click(entry);
    }

    private Activity settings() {
        Activity settings = mine(R.id.itemview_seetings);
        // Fails at once if the entry opened another screen, so later clicks can't act on ids of
        // the wrong screen.
        assertEquals(SettinsActivity.class, settings.getClass());
        return settings;
    }

    private static AlertDialog dialog() {
        // Used only where the latest dialog is an AlertDialog; the update dialog in
        // settingsOfferANewerVersion is read as a plain Dialog, since only its views are needed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Activity press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Running until rest lets the button's work finish first, so the Activity returned is the
        // screen in front afterwards, such as LoginActivity after confirming cancellation.
        return runner.runUntilRest();
    }

    private static EditText field(View view) {
        // Depth-first search in child order that returns the first EditText in the tree, or null
        // when there is none, in which case the caller's setText fails.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String shown(int id) {
        // Reads the view with this id on the screen in front; the cast fails if it is not a
        // TextView and the call fails if the screen has no such id.
        return ((TextView) runner.current().findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden parent panel also makes it false.
        return runner.current().findViewById(id).isShown();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The gallery hands the current screen a photo the user picked. */
    private Activity pickPhoto() throws IOException {
        // Pre-increment numbers files from 1, and the distinct content keeps two picks from
        // writing the same bytes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + (++photos) + ".png");
        Files.write(file.toPath(), ("photo " + photos).getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // CHOOSE_REQUEST with RESULT_OK and a list packed by PictureSelector.putIntentResult looks
        // to the screen like the picture selector returning one image; tests call this right after
        // tapping the image view that asks for a photo.
        shadowOf(runner.current()).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        return runner.runUntilRest();
    }

    private Activity authentication() {
        Activity auth = mine(R.id.itemview_authentcation);
        assertEquals(AuthenticationNewActivity.class, auth.getClass());
        return auth;
    }

    /** A personal verification the user sent earlier, waiting for review. */
    private void personalSubmitted(String realName) {
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("realName", realName);
        check.put("idCard", "11010119900307001X");
        check.put("idCardImg1", "a.png");
        check.put("idCardImg2", "b.png");
        // "apply" marks the check as waiting; store.review later turns it passed or refused.
        check.put("status", "apply");
        check.put("reason", "");
        // Keyed by user uuid, so a later call replaces the earlier check; the refusal test relies
        // on this to send a fresh one.
        store.personalChecks.put("u1", check);
    }

    private void personalPassed() {
        personalSubmitted("王小明");
        // true with a null reason passes the check.
        store.review("u1", "personal", true, null);
    }

    /** A company verification the user sent earlier (as the OCR stand-in recognises no licence). */
    private void companySubmitted() {
        // Two linked records are seeded: the company under id "1" and a member row under the
        // user's uuid pointing to companyId "1", with creator true, which the change test relies
        // on.
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("id", "1");
        company.put("uuid", "u1");
        company.put("regeditNo", "91110000100000000X");
        company.put("companyName", "捷通工程有限公司");
        company.put("companyAddress", "北京市海淀区");
        company.put("lawName", "王小明");
        company.put("licenseUrl", "licence.png");
        company.put("logo", "");
        company.put("certificateUrlList", "");
        company.put("companyDesc", "土方工程");
        company.put("status", "apply");
        company.put("reason", "");
        store.companies.put("1", company);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("companyId", "1");
        member.put("poster", "经理");
        member.put("status", "apply");
        member.put("reason", "");
        member.put("creator", true);
        store.companyMembers.put("u1", member);
    }

    // ---- jobs ----

    @Test
    public void aNewNicknameIsStoredAndShownOnTheMineTab() {
        Activity info = mine(R.id.ll_persion_info);
        assertEquals(PersinonInfoActiviity.class, info.getClass());

        runner.click(R.id.tv_user_name);
        // The tap on the name opened the dialog; its text field is found by walking the dialog's
        // decor view.
        field(dialog().getWindow().getDecorView()).setText("老王");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("修改昵称成功", toast());
        // The new nickname is checked in the Store as well as on screen.
        assertEquals("老王", store.users.get("u1").nickName);
        runner.click(R.id.rl_back);
        // The message argument prints the whole screen's text if the nickname is missing.
        assertTrue(AppRunner.text(runner.current()), AppRunner.text(runner.current()).contains("老王"));
    }

    @Test
    public void theAvatarOpensFullSize() {
        // Set on the live record before the profile opens, so the screen receives this URL on the
        // runner's server.
        user.headPic = runner.server.url() + "files/head.png";
        mine(R.id.ll_persion_info);

        Activity image = runner.click(R.id.iv_icon);

        assertEquals(ImageActivity.class, image.getClass());
        // The full-size screen gets the same URL in its "headUrl" extra, and back returns to the
        // profile.
        assertEquals(user.headPic, image.getIntent().getStringExtra("headUrl"));
        assertEquals(PersinonInfoActiviity.class, runner.click(R.id.rl_back).getClass());
    }

    @Test
    public void aNewPhoneIsSetWithTheCodeSentToIt() {
        mine(R.id.ll_persion_info);
        Activity modify = runner.click(R.id.rl_modify);
        assertEquals(ModifyPhoneActivity.class, modify.getClass());
        assertEquals(PHONE, shown(R.id.tv_phone_num));

        runner.type(R.id.et_phone_num, NEW_PHONE);
        runner.click(R.id.tv_get_code);
        assertEquals("发送验证码成功", toast());
        // The code is read back for NEW_PHONE, the number it was sent to, not for the old one.
        runner.type(R.id.et_yanzhengma, runner.smsCode(NEW_PHONE));
        Activity info = runner.click(R.id.btn_commie);

        assertEquals(PersinonInfoActiviity.class, info.getClass());
        assertEquals(NEW_PHONE, shown(R.id.tv_phone));
        assertEquals(NEW_PHONE, store.users.get("u1").phone);
    }

    @Test
    public void settingsClearTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-page.html");
        // 4096 zero bytes make the cache non-empty before settings opens and shows its size.
        Files.write(cached.toPath(), new byte[4096]);
        settings();

        runner.click(R.id.tv_cache);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // After confirming, the size reads "0k" and the file is gone from the cache directory.
        assertEquals("0k", shown(R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsOfferANewerVersion() {
        store.versionNo = "2.0";
        runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        // Counting before the settings tap means only dialogs opened by that tap are compared,
        // whatever launch showed earlier.
        int before = ShadowDialog.getShownDialogs().size();

        runner.click(R.id.itemview_seetings);

        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The version text comes from store.versionNo, set to "2.0" above.
        assertEquals("版本：2.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logOutGoesToTheLoginScreen() {
        settings();

        Activity login = runner.click(R.id.btn_out);

        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", SPUtil.read("userInfo", "uuid", ""));
        // Exactly one screen is left unfinished, the login one, so back can't reach the signed-in
        // screens.
        assertEquals(1, runner.screens.stream().filter(s -> !s.get().isFinishing()).count());
    }

    @Test
    public void aCancelledAccountCannotSignInAgain() {
        settings();

        runner.click(R.id.btn_del);
        Activity login = press(dialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(store.users.get("u1").cancelledAt);
        // A full sign-in with a fresh code and the agreement ticked, so the refusal can only come
        // from the cancelled account.
        runner.type(com.evteren.fourmodule.R.id.phone_number, PHONE);
        runner.click(R.id.btnYanZhengMa);
        runner.type(R.id.editVerifyCode, runner.smsCode(PHONE));
        runner.click(R.id.xieYiCheckBtn);
        assertEquals(LoginActivity.class, runner.click(R.id.loginBtn).getClass());
        assertEquals("该账号已注销，30天内无法登录", toast());
        // After cancellation the Store reports no user for that phone.
        assertNull(store.userByPhone(PHONE));
    }

    @Test
    public void aboutShowsTheAgreements() {
        settings();

        Activity about = runner.click(R.id.item_about);
        assertEquals(AboutActivity.class, about.getClass());
        Activity agreement = runner.click(R.id.tv_server);

        assertEquals(WebviewActivity.class, agreement.getClass());
        // The agreement screen receives its title in the "title" extra.
        assertEquals("《星桥服务协议》", agreement.getIntent().getStringExtra("title"));
    }

    @Test
    public void feedbackIsStored() {
        settings();
        Activity feedback = runner.click(R.id.itemview_feedback);
        assertEquals(QuestionFeedBackActivity.class, feedback.getClass());

        runner.type(R.id.et_quest, "发布页面打不开");
        Activity back = runner.click(R.id.btn_commit);

        assertEquals("问题反馈提交成功，感谢您的反馈", toast());
        assertEquals(SettinsActivity.class, back.getClass());
        // Exactly one record, holding the typed text and the sender's uuid; the screen returns to
        // settings.
        assertEquals(1, store.feedbacks.size());
        assertEquals("发布页面打不开", store.feedbacks.get(0).get("content"));
        assertEquals("u1", store.feedbacks.get(0).get("uuid"));
    }

    @Test
    public void theVerificationScreenShowsTheServersStates() {
        // Only the personal check passed, so the trade and company rows must still read 未认证.
        personalPassed();

        authentication();

        assertEquals("已认证", shown(R.id.tv_person_auth_status));
        assertEquals("未认证", shown(R.id.tv_trade_auth_status));
        assertEquals("未认证", shown(R.id.tv_business_auth_status));
    }

    @Test
    public void personalVerificationStopsAtTheUnrecognisedIdCard() throws IOException {
        authentication();
        Activity person = runner.click(R.id.ll_person_auth);
        assertEquals(PersonAuthActivity.class, person.getClass());
        // With no personal check stored, the screen opens on the image upload panel.
        assertTrue(visible(R.id.ll_person_auth_images));

        runner.click(R.id.iv_card_face);
        pickPhoto();
        runner.click(R.id.iv_capter);
        pickPhoto();
        ((CheckBox) person.findViewById(R.id.checkbox_xy)).setChecked(true);
        runner.click(R.id.btn_commit);
        // Both picked photos are uploaded before the name and ID panel appears.
        assertEquals(2, store.uploads.size());
        assertTrue(visible(R.id.ll_name_and_id_card));
        runner.click(R.id.tv_sure);

        assertEquals("信息识别失败,请重新识别", toast());
        // Recognition fails, so no personal check reaches the Store.
        assertTrue(store.personalChecks.isEmpty());
    }

    @Test
    public void personalVerificationShowsReviewPassAndRefusal() {
        personalSubmitted("王小明");
        authentication();
        runner.click(R.id.ll_person_auth);
        assertTrue(visible(R.id.ll_in_audit));

        // Reviewed while the form is open; the test goes back and reopens it to see the passed
        // state.
        store.review("u1", "personal", true, null);
        runner.click(R.id.rl_back);
        assertEquals("已认证", shown(R.id.tv_person_auth_status));
        runner.click(R.id.ll_person_auth);
        assertTrue(visible(R.id.iv_already_auth));
        assertEquals("王小明", shown(R.id.et_name));

        runner.click(R.id.rl_back);
        // Sending again sets the status back to "apply" before the refusal, whose reason is then
        // shown.
        personalSubmitted("王小明");
        store.review("u1", "personal", false, "身份证照片模糊");
        runner.click(R.id.ll_person_auth);
        assertTrue(visible(R.id.ll_filed));
        assertEquals("身份证照片模糊", shown(R.id.tv_fail_content));
    }

    @Test
    public void tradeVerificationIsSentAndReviewed() throws IOException {
        // Trade verification requires a passed personal one, as a rules test below shows.
        personalPassed();
        authentication();
        Activity trade = runner.click(R.id.ll_trade_auth);
        assertEquals(TradeAuthActivity.class, trade.getClass());
        assertTrue(visible(R.id.ll_no_auth));

        runner.click(R.id.iv_card_face);
        pickPhoto();
        runner.click(R.id.iv_capter);
        pickPhoto();
        ((CheckBox) trade.findViewById(R.id.checkbox_xy)).setChecked(true);
        runner.click(R.id.btn_commit);

        assertEquals("apply", store.tradeChecks.get("u1").get("status"));
        // With no type chosen on the form, the check is sent as "driver" and shown under the 驾驶证
        // label.
        assertEquals("driver", store.tradeChecks.get("u1").get("checkType"));
        assertTrue(visible(R.id.ll_in_audit));
        assertEquals("驾驶证", shown(R.id.tv_in_audit_name));

        store.review("u1", "trade", false, "证件已过期");
        runner.click(R.id.rl_back);
        runner.click(R.id.ll_trade_auth);
        assertTrue(visible(R.id.ll_filed));
        assertEquals("证件已过期", shown(R.id.tv_fail_content));
    }

    @Test
    public void tradeVerificationPassedShowsTheCertificate() {
        personalPassed();
        // Seeded with checkType "oper" so the passed screen names 操作证 instead of the driver label.
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("checkType", "oper");
        check.put("operImg1", "oper.png");
        check.put("status", "apply");
        check.put("reason", "");
        store.tradeChecks.put("u1", check);
        store.review("u1", "trade", true, null);
        authentication();

        assertEquals("已认证", shown(R.id.tv_trade_auth_status));
        runner.click(R.id.ll_trade_auth);
        assertTrue(visible(R.id.ll_success));
        assertEquals("操作证", shown(R.id.tv_auth_success_name));
    }

    @Test
    public void companyVerificationStopsAtTheUnrecognisedLicence() throws IOException {
        personalPassed();
        authentication();
        Activity company = runner.click(R.id.ll_business_auth);
        assertEquals(CompanyAuthActivity.class, company.getClass());

        runner.click(R.id.iv_business_image);
        pickPhoto();
        runner.click(R.id.tv_business_image_next);

        // The licence step refuses to go on, stays on the upload panel and stores no company.
        assertEquals("未识别到营业执照注册号，请上传清晰的营业执照", toast());
        assertTrue(visible(R.id.ll_business_image));
        assertTrue(store.companies.isEmpty());
    }

    @Test
    public void aPassedCompanyShowsItsInformation() {
        personalPassed();
        companySubmitted();
        authentication();
        // waiting for review: still the licence upload
        assertEquals("未认证", shown(R.id.tv_business_auth_status));
        assertEquals(CompanyAuthActivity.class, runner.click(R.id.ll_business_auth).getClass());

        store.review("u1", "company", true, null);
        runner.click(R.id.rl_back);
        assertEquals("已认证", shown(R.id.tv_business_auth_status));
        // Once passed, the same entry opens the third company screen with the stored name and
        // position.
        Activity three = runner.click(R.id.ll_business_auth);

        assertEquals(CompanyAuthThreeActiity.class, three.getClass());
        assertEquals("捷通工程有限公司", shown(R.id.tv_business_name));
        assertEquals("经理", shown(R.id.tv_position_name));
        assertEquals("更改企业", shown(R.id.tv_change));
    }

    @Test
    public void theCreatorChangesTheCompanyAndItGoesToReviewAgain() {
        personalPassed();
        companySubmitted();
        store.review("u1", "company", true, null);
        authentication();
        runner.click(R.id.ll_business_auth);

        // The change link opens the second screen prefilled with the current position.
        Activity two = runner.click(R.id.tv_change);
        assertEquals(CompanyAuthTwoActivity.class, two.getClass());
        assertEquals("经理", shown(R.id.et_position_name));
        runner.type(R.id.et_position_name, "总经理");
        Activity three = runner.click(R.id.tv_sure);

        assertEquals(CompanyAuthThreeActiity.class, three.getClass());
        // Saving updates the member row's poster and puts the company back to "apply" for review.
        assertEquals("总经理", store.companyMembers.get("u1").get("poster"));
        assertEquals("apply", store.companies.get("1").get("status"));
        assertEquals("总经理", shown(R.id.tv_position_name));
    }

    @Test
    public void theCreditScreenShowsTheScoreAndItsHistory() {
        personalPassed();

        Activity credit = mine(R.id.ll_credit);

        assertEquals(CreditHistoryListActivity.class, credit.getClass());
        assertEquals("个人信誉等级", shown(R.id.tv_type_name));
        assertEquals("( 110 分)", shown(R.id.tv_type_right));
        RecyclerView list = credit.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create and bind its
        // rows, so the history remark is part of the screen's text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppRunner.text(credit), AppRunner.text(credit).contains("备注 : 完成实名认证"));
    }

    // ---- rules ----

    @Test
    public void aPhoneChangeNeedsAFreePhoneAndItsOwnCode() {
        Store.User other = new Store.User();
        other.uuid = "u2";
        other.phone = NEW_PHONE;
        other.nickName = "别人";
        store.users.put("u2", other);
        mine(R.id.ll_persion_info);
        runner.click(R.id.rl_modify);

        // Seven digits are refused before any code is sent.
        runner.type(R.id.et_phone_num, "1380000");
        runner.click(R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toast());

        runner.type(R.id.et_phone_num, "13800002222");
        // Submitting with no code typed is refused.
        runner.click(R.id.btn_commie);
        assertEquals("请输入正确的验证码", toast());

        runner.click(R.id.tv_get_code);
        String sent = runner.smsCode("13800002222");
        // Picks a code that surely differs from the sent one: if it is "000000" type "111111",
        // otherwise "000000".
        runner.type(R.id.et_yanzhengma, sent.equals("000000") ? "111111" : "000000");
        runner.click(R.id.btn_commie);
        assertEquals("验证码错误", toast());

        // The code sent to 13800002222 is reused with NEW_PHONE; the refusal expected is that u2
        // already holds that number.
        runner.type(R.id.et_phone_num, NEW_PHONE);
        runner.type(R.id.et_yanzhengma, sent);
        runner.click(R.id.btn_commie);
        assertEquals("该手机号已被使用", toast());

        assertEquals(ModifyPhoneActivity.class, runner.current().getClass());
        // After every refusal the user stays on the modify screen and the stored phone is
        // unchanged.
        assertEquals(PHONE, store.users.get("u1").phone);
    }

    @Test
    public void emptyNicknameAndEmptyFeedbackAreRefused() {
        mine(R.id.ll_persion_info);
        runner.click(R.id.tv_user_name);
        field(dialog().getWindow().getDecorView()).setText("");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("修改昵称不能为空", toast());
        // The dialog stays open after the refusal and the nickname keeps its default.
        assertTrue(dialog().isShowing());
        assertEquals("用户5678", store.users.get("u1").nickName);

        runner.click(R.id.rl_back);
        runner.click(R.id.itemview_seetings);
        runner.click(R.id.itemview_feedback);
        // Submitting with nothing typed is refused and nothing is stored.
        runner.click(R.id.btn_commit);
        assertEquals("请描述您的问题", toast());
        assertEquals(QuestionFeedBackActivity.class, runner.current().getClass());
        assertTrue(store.feedbacks.isEmpty());
    }

    @Test
    public void tradeAndCompanyVerificationNeedAPassedPersonalOne() {
        authentication();
        runner.click(R.id.ll_trade_auth);
        // The message is read from android.R.id.message of the AlertDialog; its positive button
        // leads to personal verification.
        assertEquals("您未进行实名认证或认证失败,无法进行行业资质认证", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        Activity person = press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(PersonAuthActivity.class, person.getClass());

        // A submitted but unreviewed check gives the waiting message instead, and its button
        // returns to the verification screen.
        personalSubmitted("王小明");
        runner.click(R.id.rl_back);
        runner.click(R.id.ll_business_auth);
        assertEquals("实名认证审核中,请耐心等候再进行操作！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(AuthenticationNewActivity.class, press(dialog(), DialogInterface.BUTTON_POSITIVE).getClass());
    }

    @Test
    public void verificationFormsNeedTheAgreementAndThePhotos() throws IOException {
        personalPassed();
        authentication();
        // The trade form checks the agreement before the photos, while the personal form below
        // checks the photos first.
        runner.click(R.id.ll_trade_auth);
        runner.click(R.id.btn_commit);
        assertEquals("请同意协议", toast());
        ((CheckBox) runner.current().findViewById(R.id.checkbox_xy)).setChecked(true);
        runner.click(R.id.btn_commit);
        assertEquals("请上传驾驶证证正面照片", toast());
        runner.click(R.id.iv_card_face);
        pickPhoto();
        runner.click(R.id.btn_commit);
        assertEquals("请上传驾驶证证反面照片", toast());
        assertNull(store.tradeChecks.get("u1"));

        runner.click(R.id.rl_back);
        // Removing the passed check makes the personal screen show its upload form again.
        store.personalChecks.clear();
        runner.click(R.id.ll_person_auth);
        runner.click(R.id.btn_commit);
        assertEquals("请上传身份证正面照片", toast());
        runner.click(R.id.iv_card_face);
        pickPhoto();
        runner.click(R.id.btn_commit);
        assertEquals("请上传身份证反面照片", toast());
        runner.click(R.id.iv_capter);
        pickPhoto();
        runner.click(R.id.btn_commit);
        assertEquals("请同意协议", toast());
    }

    @Test
    public void theSameVersionOffersNoUpdateAndAnUnverifiedUserSeesNoCreditHistory() {
        // store.versionNo is left as set up, so opening settings shows no new dialog.
        runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        int before = ShadowDialog.getShownDialogs().size();
        runner.click(R.id.itemview_seetings);
        assertEquals(before, ShadowDialog.getShownDialogs().size());

        runner.click(R.id.rl_back);
        Activity credit = runner.click(R.id.ll_credit);
        // Without a passed personal check the credit screen shows its not-verified panel and hides
        // the success one.
        assertTrue(visible(R.id.ll_person_auth_no));
        assertFalse(credit.findViewById(R.id.ll_person_auth_success).isShown());
    }
}
