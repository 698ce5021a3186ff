/*
 * Robolectric tests that drive the app's homepage jobs from search through contact, ordering,
 * payment, publishing, sign-in and the points shop, against a stub server whose data sits in a
 * Store. Each test gets a fresh Store and AppRunner from start(), with one signed-in user (me) and
 * one publisher (owner). Tests seed listings or fields on these users, walk screens with runner
 * clicks and the local helpers, then check the current screen, the latest toast or dialog, and
 * what the Store holds. The dialog helpers look only at the latest dialog, so a step must finish
 * before the next dialog is opened.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evteren.homepage.activity.FaHuoPublishActivity;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.homepage.activity.HomeSearchListActivity;
import com.evteren.homepage.activity.IntegralShopActivity;
import com.evteren.homepage.activity.JieHuoPublishActivity;
import com.evteren.homepage.activity.OrderFormActivity;
import com.evteren.homepage.activity.PaymentActivity;
import com.evteren.homepage.activity.ProjectGoodsCommonDetailsActivity;
import com.evteren.homepage.activity.ProjectRequestActivity;
import com.evteren.homepage.activity.PublicChoseActivity;
import com.evteren.homepage.activity.PublicDetatilActivity;
import com.evteren.homepage.activity.PublicTeammachineryActivity;
import com.evteren.homepage.activity.SearchActivty;
import com.evteren.homepage.activity.SignActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.mine.activity.OrderListActivity;
import com.evteren.onemodule.R;
import com.evteren.stubserver.Store;
import com.google.gson.JsonObject;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Homepage jobs past the lists: search, details, contact, order, payment, publishing, sign-in, points shop. */
@RunWith(RobolectricTestRunner.class)
public class HomepageDetailJobsTest {

    /**
     * Stub server data; tests both seed it and read back what the app wrote to it.
     */
    private Store store;
    private AppRunner runner;
    /**
     * The signed-in user; tests set its points, balance and password before acting and read the
     * same fields afterwards.
     */
    private Store.User me;
    /**
     * A second user who publishes the listings, so that me contacts, collects and orders something
     * that is not its own.
     */
    private Store.User owner;

    @Before
    public void start() throws IOException {
        // A new Store per test, so listings, orders and points written by one test are not seen by
        // the next.
        store = Store.load(new File("stubs/server/data"));
        runner = new AppRunner(store);
        // Signed in before any launch, so home() lands on the main screen without passing through
        // a login.
        me = runner.signedIn("u1", "13912345678", "t1");
        // Built by hand and only put into the users map; it is never signed in, and its token is
        // just stored.
        owner = new Store.User();
        owner.uuid = "u2";
        owner.phone = "13800000002";
        owner.nickName = "车主";
        owner.token = "t2";
        store.users.put(owner.uuid, owner);
        // the newbie guide was seen before
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
        // Granted up front so the flow that dials the publisher does not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void stop() {
        // Stops the runner after every test, whether it passed or failed.
        runner.stop();
    }

    /** Signed-in launch → main screen → tab 0. */
    private Activity home() {
        runner.launch();
        // Returns whatever screen the runner reports once the tab click has settled, which is the
        // main screen.
        return runner.click(com.evteren.jieyoulian.R.id.tv_tab_home);
    }

    /** A dump truck for rent published by the other user. */
    private Store.Listing truckForRent() {
        JsonObject body = new JsonObject();
        // Type "0" with state "0" is a vehicle offered for rent, as the list tests' vehicle helper
        // describes.
        body.addProperty("type", "0");
        // publishingATruckForRentStoresItAndListsIt expects this same sub-type code for the 自卸车
        // chosen on the category screen.
        body.addProperty("mechanicalvehicleType", "101");
        body.addProperty("text", "自卸车出租");
        body.addProperty("describe", "十吨自卸车");
        body.addProperty("offer", "500");
        body.addProperty("state", "0");
        body.addProperty("timeLimit", "0");
        body.addProperty("username", "王师傅");
        // The owner's phone, so a contact made from the detail screen is for this listing's
        // publisher.
        body.addProperty("phone", owner.phone);
        body.addProperty("imgs", "");
        // Stored under the kind "mechanicalvehicle"; callingThePublisherCostsPoints builds its
        // paid-call key from this kind and the returned id.
        return store.addListing("mechanicalvehicle", owner, body);
    }

    /** Home → search "自卸" among 工程车辆 → the list of results. */
    private Activity searchTrucks() {
        home();
        runner.click(R.id.tv_search);
        runner.type(R.id.et_search, "自卸");
        // Tapping the 工程车辆 category is what runs the typed search and opens the results.
        return runner.click(R.id.ll_gongcheng);
    }

    /** Taps a row of a list of the current screen. */
    private Activity tapRow(int listId, int row) {
        RecyclerView list = runner.current().findViewById(listId);
        // A RecyclerView binds no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row must fall inside the 1080×1920 area laid out above; a row further down would
        // have no holder.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns the screen on top once the app rests, such as the detail screen opened by a
        // result row.
        return runner.runUntilRest();
    }

    /** The truck's detail screen, reached through the search. */
    private Activity truckDetail() {
        searchTrucks();
        // Row 0 is the truck, since each caller seeds exactly one listing before searching.
        return tapRow(R.id.recycleview, 0);
    }

    private static Dialog dialog() {
        // Only the latest dialog counts; the test fails here if none was shown or the latest one
        // has already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        // Reads the dialog's whole decor view, so titles, messages and buttons all end up in one
        // string.
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Depth-first: each TextView's text followed by a newline, hidden and empty ones included.
        // Callers only use contains, so the order seldom matters.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view of the latest dialog showing that text (a BottomMenu row, a button). */
    private void tapInDialog(String label) {
        // The first TextView in depth-first order whose text equals the label exactly is clicked.
        View view = find(dialog().getWindow().getDecorView(), label);
        // The label is used as the failure message, so a missing row names itself.
        assertNotNull(label, view);
        view.performClick();
        runner.runUntilRest();
    }

    private static View find(View view, String label) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // a plain label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree carries the label; tapInDialog turns this into a failed
        // assertion.
        return null;
    }

    private void tapInDialog(int id) {
        // Throws if the latest dialog holds no view with this id.
        dialog().findViewById(id).performClick();
        runner.runUntilRest();
    }

    /** What the gallery (an outside app) hands back: one picture file. */
    private void pickPicture(Activity form) throws IOException {
        // A real file on disk, because the app only gets a path back, just as it would from the
        // gallery.
        File picture = File.createTempFile("photo", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The form must be the activity that started the pick, because the result goes straight to
        // its onActivityResult under the picker's request code.
        returnResult(form, PictureConfig.CHOOSE_REQUEST, PictureSelector.putIntentResult(list));
    }

    private void returnResult(Activity to, int requestCode, Intent data) {
        // onActivityResult is protected, so it is reached by reflection. The result is always
        // RESULT_OK, so a cancelled pick is never delivered.
        ReflectionHelpers.callInstanceMethod(to, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
        // Lets anything the result starts, such as an upload, finish before the test goes on.
        runner.runUntilRest();
    }

    // ---- Search ----

    @Test
    public void searchingTrucksListsTheMatchingListings() {
        truckForRent();
        Activity results = searchTrucks();

        // The search screen has to be in the runner's screen history, proving the results were
        // reached through it and not opened directly.
        assertTrue(runner.screens.stream().anyMatch(s -> s.get() instanceof SearchActivty));
        assertEquals(HomeSearchListActivity.class, results.getClass());
        String shown = AppRunner.text(results);
        assertTrue(shown, shown.contains("自卸车出租"));
    }

    // ---- Details, collect, share ----

    @Test
    public void collectingAListingStoresItsFavourite() {
        Store.Listing truck = truckForRent();
        Activity detail = truckDetail();
        // The first result row opens the common detail screen for the seeded truck.
        assertEquals(ProjectGoodsCommonDetailsActivity.class, detail.getClass());
        assertTrue(AppRunner.text(detail).contains("自卸车出租"));

        runner.click(R.id.iv_dianzan);
        assertTrue(text(dialog()).contains("确定要收藏这个信息?"));
        // Confirming the prompt is what sends the collect request; the prompt alone changes
        // nothing.
        tapInDialog("确定");

        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The Store must hold a favourite by me for this listing id.
        assertTrue(store.enshrined(me.uuid, "3", truck.id));
        // opened again, the screen knows it is collected: a tap offers to remove it
        runner.click(R.id.btn_back);
        Activity again = tapRow(R.id.recycleview, 0);
        runner.click(R.id.iv_dianzan);
        assertTrue(text(dialog()).contains("确定取消收藏这个信息?"));
        // Showing the remove prompt leaves the detail screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void sharingToWeChatIsCancelledBySharingService() {
        truckForRent();
        truckDetail();

        runner.click(R.id.iv_share);
        // The WeChat row of the share sheet is found by id.
        tapInDialog(R.id.ll_wechat);

        // In this environment the share ends as cancelled, and the toast reports it.
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
    }

    // ---- Contact costs points ----

    @Test
    public void callingThePublisherCostsPoints() {
        Store.Listing truck = truckForRent();
        // 30 points, enough for one call at the 10-point cost checked below.
        me.integral = 30;
        truckDetail();
        Activity order = runner.click(R.id.ll_get_order);
        assertEquals(OrderFormActivity.class, order.getClass());
        // Opening the order form alone logs exactly one behaviour entry in the Store.
        assertEquals(1, store.behaviourLog.size());

        int before = me.integral;
        runner.click(R.id.btn_lianxi);
        // btn_ok accepts the point cost; the points are only charged after this tap.
        tapInDialog(R.id.btn_ok);

        // 30 − 10 = 20 points remain.
        assertEquals(before - 10, me.integral);
        // Paid calls are keyed "kind:id", here "mechanicalvehicle:" followed by the truck's id.
        assertTrue(me.paidCalls.contains("mechanicalvehicle:" + truck.id));
        // After paying, a new dialog shows the warning text.
        assertTrue(text(dialog()).contains("沟通过程中请提高警惕"));
    }

    // ---- An order is made; Alipay leaves it unpaid, the wallet pays ----

    @Test
    public void anOrderPaidByAlipayWaitsUnpaid() {
        truckForRent();
        // Personal verification is needed before an order can be made from the detail screen.
        AppRunner.verified(store, me, "personal");
        truckDetail();
        assertEquals(PaymentActivity.class, runner.orderFromDetail("100").getClass());
        String sheet = text(dialog());
        // The balance is not raised in this test, so the payment sheet reports it as too low.
        assertTrue(sheet, sheet.contains("余额不足"));
        tapInDialog(R.id.ll_zfb);
        tapInDialog(R.id.tv_pay);

        // The Alipay payment fails; the user stays on the payment screen and the order is kept.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(PaymentActivity.class, runner.current().getClass());
        Map<String, Object> order = store.workOrders.values().iterator().next();
        assertEquals("unpaid", order.get("status"));
        // 100 元 is sent in cents: 100 × 100 = 10000.
        assertEquals(10000L, order.get("sendTotalFee"));
        // An unpaid order has an empty order number; the wallet test expects it to be filled.
        assertEquals("", order.get("sendOrderNo"));
    }

    @Test
    public void anOrderSendsTheProjectMoneyToTheCent() {
        truckForRent();
        AppRunner.verified(store, me, "personal");
        truckDetail();
        // 19.99 must become exactly 1999 cents. Multiplying the double 19.99 by 100 gives
        // 1998.9999999999998, so truncating it would yield 1998 and fail this check.
        runner.orderFromDetail("19.99");
        tapInDialog(R.id.ll_zfb);
        tapInDialog(R.id.tv_pay);

        assertEquals(1999L, store.workOrders.values().iterator().next().get("sendTotalFee"));
    }

    /** The other user's truck ordered for 100 元, paid from a wallet of 1000 元 with a payment password, up to the password. */
    private void payForTheTruckFromTheWallet() {
        truckForRent();
        AppRunner.verified(store, me, "personal");
        // The balance in cents: 100000 is 1000 元.
        me.balance = 100000;
        me.payPassword = "123456";
        truckDetail();
        runner.orderFromDetail("100");
        tapInDialog(R.id.ll_wallet);
        // Stops with the password dialog open, so each caller chooses which password to enter.
        tapInDialog(R.id.tv_pay);
    }

    @Test
    public void anOrderPaidFromTheWalletTakesTheMoney() {
        payForTheTruckFromTheWallet();
        enterPassword("123456");

        // 100000 − 10000 = 90000 cents left after the 100 元 order.
        assertEquals(90000, me.balance);
        Map<String, Object> order = store.workOrders.values().iterator().next();
        assertFalse(((String) order.get("sendOrderNo")).isEmpty());
        // the owner's guarantee is still to pay: the order waits under 待支付, where the user is taken
        Activity orders = runner.layout();
        assertEquals(OrderListActivity.class, orders.getClass());
        String shown = AppRunner.text(orders);
        // The listed order must show both its work number and the 已支付工程款 state.
        assertTrue(shown, shown.contains((String) order.get("workNo")) && shown.contains("已支付工程款"));
    }

    // ---- Publish a vehicle for rent ----

    @Test
    public void publishingATruckForRentStoresItAndListsIt() throws IOException {
        AppRunner.verified(store, me, "personal");
        home();
        // Personal verification lets the publish button open the category chooser, with 自卸车 shown.
        Activity chose = runner.click(R.id.iv_public);
        assertEquals(PublicChoseActivity.class, chose.getClass());
        assertTrue(AppRunner.text(chose).contains("自卸车"));
        Activity form = runner.click(R.id.btn_next);
        assertEquals(PublicDetatilActivity.class, form.getClass());

        runner.type(R.id.et_public_title, "二十吨自卸车出租");
        runner.type(R.id.et_public_text, "车况良好");
        runner.type(R.id.et_public_price, "800");
        runner.type(R.id.et_public_name, "李师傅");
        runner.click(R.id.rl_type);
        // 出租 in the type menu is stored as state "0".
        tapInDialog("出租");
        // Province, city and district are picked, followed by a detailed address; only the first
        // three are joined with '-' into area.
        runner.pickPlace(R.id.rl_chose_address, "江苏省", "南京市", "江宁区", "工地一号");
        pickPicture(form);
        // The submit only succeeds because every required field and the picture were filled first;
        // the tests below show that an empty form or one without a picture is refused.
        runner.click(R.id.tv_right);

        assertEquals("发布成功,发布的信息需要后台审核,请耐心等待!", ShadowToast.getTextOfLatestToast());
        // Taking the first listing relies on it being the only one, because no listing was seeded
        // in this test.
        Store.Listing stored = store.listings.values().iterator().next();
        assertEquals("二十吨自卸车出租", stored.get("text"));
        assertEquals("0", stored.get("state"));
        assertEquals("101", stored.get("mechanicalvehicleType"));
        assertEquals("江苏省-南京市-江宁区", stored.get("area"));
        assertEquals(me.uuid, stored.ownerUuid);
        // The search finds the new listing straight after publishing, even though the toast speaks
        // of a review.
        Activity results = searchTrucks();
        assertTrue(AppRunner.text(results).contains("二十吨自卸车出租"));
    }

    // ---- Publish a car team with the vehicles it has ----

    /** Home → 发布 → the given category title and item → its publish form. */
    private Activity publishForm(int title, int item) {
        // title and item are row indexes, first in the category titles list and then in that
        // title's item list.
        home();
        runner.click(R.id.iv_public);
        tapRow(R.id.recycleview_title, title);
        tapRow(R.id.recycleview_detail, item);
        // The next button opens the form that belongs to the chosen item, or leaves the chooser
        // open if a verification is missing.
        return runner.click(R.id.btn_next);
    }

    @Test
    public void publishingACarTeamStoresItWithItsVehicles() throws IOException {
        AppRunner.verified(store, me, "personal");
        // Title 3, item 0 leads to the car-team form.
        Activity form = publishForm(3, 0);
        assertEquals(PublicTeammachineryActivity.class, form.getClass());

        Activity counts = runner.click(R.id.rl_shuliang);
        assertEquals(ProjectRequestActivity.class, counts.getClass());
        assertTrue(AppRunner.text(counts), AppRunner.text(counts).contains("自卸车"));
        runner.click(R.id.rl_gongcheng);
        RecyclerView rows = counts.findViewById(R.id.rv_gongcheng);
        // tapRow also lays out rv_gongcheng, which the two direct add clicks below need to find
        // row 0's holder.
        tapRow(R.id.rv_gongcheng, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        runner.click(R.id.tv_right);
        // The counts screen hands its choice back to the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(counts).getResultCode());
        // The chosen vehicle and its count are joined as "name-count": two adds give "自卸车-2".
        assertEquals("自卸车-2", ((TextView) form.findViewById(R.id.tv_count)).getText().toString());

        runner.type(R.id.et_name, "江宁车队");
        runner.type(R.id.et_describe, "十辆自卸车");
        runner.type(R.id.et_scope, "南京");
        runner.type(R.id.et_boss_name, "赵队长");
        runner.type(R.id.et_boss_phone, "13900000003");
        runner.click(R.id.rl_effective_time);
        // The 30天 choice is stored as timeLimit "30".
        tapInDialog("30天");
        pickPicture(form);
        runner.click(R.id.tv_right);

        assertEquals("发布成功,请等待审核", ShadowToast.getTextOfLatestToast());
        Store.Listing team = store.listings.values().iterator().next();
        assertEquals("team", team.kind);
        assertEquals("江宁车队", team.get("name"));
        assertEquals("自卸车-2", team.get("demand"));
        assertEquals("30", team.get("timeLimit"));
    }

    // ---- Publish a 接活 post ----

    @Test
    public void publishingAJieHuoPostNeedsTheCompanyVerificationAndStoresIt() throws IOException {
        AppRunner.verified(store, me, "personal");
        // The 接活 form needs company verification as well as personal.
        AppRunner.verified(store, me, "company");
        Activity form = publishForm(2, 1);
        assertEquals(JieHuoPublishActivity.class, form.getClass());

        Activity counts = runner.click(R.id.rl_shuliang);
        runner.click(R.id.rl_jixie);
        tapRow(R.id.rv_jixie, 0);
        ((RecyclerView) counts.findViewById(R.id.rv_jixie)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_add).performClick();
        runner.click(R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(counts).getResultCode());
        runner.type(R.id.et_describe, "承接土方工程");
        runner.type(R.id.et_scope, "江苏");
        runner.type(R.id.et_boss_name, "钱经理");
        runner.type(R.id.et_boss_phone, "13900000004");
        pickPicture(form);
        runner.click(R.id.tv_right);

        assertEquals("发布成功,发布的信息需要后台审核,请耐心等待!", ShadowToast.getTextOfLatestToast());
        Store.Listing post = store.listings.values().iterator().next();
        assertEquals("firm", post.kind);
        assertEquals("1", post.get("type"));
        assertEquals("江苏", post.get("scope"));
        // A single add gives a count of 1 for the first machine row, stored as "挖掘机-1".
        assertEquals("挖掘机-1", post.get("demand"));
    }

    // ---- The 发活 form is reached, and an empty one is refused ----

    @Test
    public void anEmptyFaHuoFormIsRefused() {
        AppRunner.verified(store, me, "personal");
        AppRunner.verified(store, me, "company");
        Activity form = publishForm(2, 0);
        assertEquals(FaHuoPublishActivity.class, form.getClass());

        runner.click(R.id.tv_right);

        // The empty form is refused on its first missing field, the description; nothing is stored
        // and the form stays open.
        assertEquals("请输入您的描述", ShadowToast.getTextOfLatestToast());
        assertTrue(store.listings.isEmpty());
        assertEquals(FaHuoPublishActivity.class, runner.current().getClass());
    }

    // ---- Sign-in ----

    @Test
    public void signingInAddsPoints() {
        home();
        Activity sign = runner.click(R.id.iv_sign);
        assertEquals(SignActivity.class, sign.getClass());
        assertTrue(AppRunner.text(sign).contains("每日签到"));
        int before = me.integral;

        // Each sign-in adds 5 points and records one day.
        runner.click(R.id.iv_sign_in);

        assertEquals(before + 5, me.integral);
        assertEquals(1, me.signDays.size());
        runner.click(R.id.iv_sign_in);
        // A second tap on the same day is refused, and the points stay the same.
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 5, me.integral);
    }

    // ---- rules these jobs rest on ----

    @Test
    public void publishingNeedsTheVerificationsAndFilledForms() {
        home();
        runner.click(R.id.iv_public);
        // Without personal verification a dialog is shown and the app stays on the main screen.
        assertTrue(text(dialog()).contains("您当前还未进行个人认证"));
        assertEquals(MainActivity.class, runner.current().getClass());

        AppRunner.verified(store, me, "personal");
        // With personal but no company verification, publishForm stays on the chooser because next
        // only shows the company dialog.
        Activity chose = publishForm(2, 0);
        assertTrue(text(dialog()).contains("您当前还未进行企业认证"));
        assertEquals(PublicChoseActivity.class, chose.getClass());

        tapRow(R.id.recycleview_title, 0);
        Activity form = runner.click(R.id.btn_next);
        runner.type(R.id.et_public_title, "只有标题");
        runner.click(R.id.tv_right);
        // With only a title filled, the refusal names the missing picture; the form stays open and
        // nothing is stored.
        assertEquals("请选择要发布的图片", ShadowToast.getTextOfLatestToast());
        assertEquals(form, runner.current());
        assertTrue(store.listings.isEmpty());
    }

    @Test
    public void aCallWithTooFewPointsIsNotChargedAndLeadsToSignIn() {
        truckForRent();
        // 5 points is below the 10 a call costs.
        me.integral = 5;
        me.earned.add("firstLanding");
        truckDetail();
        runner.click(R.id.ll_get_order);

        runner.click(R.id.btn_lianxi);
        tapInDialog(R.id.btn_ok);
        assertTrue(text(dialog()), text(dialog()).contains("您的积分不足"));
        // tv_sure in the low-points dialog leads to the sign-in screen, and nothing is charged.
        tapInDialog(R.id.tv_sure);

        assertEquals(5, me.integral);
        assertTrue(me.paidCalls.isEmpty());
        assertEquals(SignActivity.class, runner.current().getClass());
    }

    @Test
    public void wrongPaymentPasswordsAskAgainThenLock() {
        payForTheTruckFromTheWallet();

        enterPassword("111111");
        // After one wrong password the dialog offers the forgot-password link, and a toast reports
        // the error.
        assertTrue(text(dialog()), dialog().findViewById(R.id.tv_forget) != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付密码错误"));
        for (int i = 0; i < 4; i++) {
            enterPassword("111111");
        }
        assertTrue(text(dialog()).contains("支付密码错误次数过多"));
        // 1 + 4 = 5 failed tries, which locks payment.
        assertEquals(5, me.payPasswordFails);
        // locked: even the right password is not asked for any more
        runner.click(R.id.tv_pay);
        tapInDialog(R.id.ll_wallet);
        tapInDialog(R.id.tv_pay);
        assertTrue(text(dialog()).contains("支付密码错误次数过多"));
        assertEquals(PaymentActivity.class, runner.current().getClass());
    }

    private void enterPassword(String password) {
        ((TextView) dialog().findViewById(R.id.et_input)).setText(password);
        runner.runUntilRest();
    }

    // ---- Points shop ----

    @Test
    public void thePointsShopOpensFromHome() {
        home();
        // The shop opens straight from the home tab, and its title text shows on the screen.
        Activity shop = runner.click(R.id.iv_integral_shop);

        assertEquals(IntegralShopActivity.class, shop.getClass());
        assertTrue(AppRunner.text(shop).contains("积分商城"));
    }
}
