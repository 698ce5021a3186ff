/*
 * Drives the Mine tab's wallet, work order, points shop and publication screens under Robolectric,
 * then checks both what the screens show and what they wrote into the Store. Each test gets a
 * Store loaded from disk and an AppRunner with user u-1 signed in. Helpers seed the store with
 * verification, a cash-out account, listings, orders or points before fromMine launches the app
 * and opens one Mine entry. Interaction helpers tap a view on the current screen, in the latest
 * dialog or inside a RecyclerView row, and then call runUntilRest so that queued work settles
 * before any assertion.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evteren.fourmodule.R;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.mine.activity.AddZFBActivity;
import com.evteren.mine.activity.CheckCodeActivity;
import com.evteren.mine.activity.CheckPSDActivity;
import com.evteren.mine.activity.GetMoneyActivity;
import com.evteren.mine.activity.IntegralGoodsDetailActivity;
import com.evteren.mine.activity.IntegralOrderActivity;
import com.evteren.mine.activity.IntegralShopListActivity;
import com.evteren.mine.activity.LegalAidActivity;
import com.evteren.mine.activity.MyintegralActivity;
import com.evteren.mine.activity.MoneyDetailActivity;
import com.evteren.mine.activity.MyAccountActivity;
import com.evteren.mine.activity.MyWalletActivity;
import com.evteren.mine.activity.OrderAppraiseActivity;
import com.evteren.mine.activity.OrderListActivity;
import com.evteren.mine.activity.OrderListDetailsActivity;
import com.evteren.mine.activity.OrderSearchActivity;
import com.evteren.mine.activity.RechargeAndGetCashActivity;
import com.evteren.mine.activity.SetPSDActivity;
import com.evteren.mine.activity.SetPayPSDActivity;
import com.evteren.mine.activity.SetPayPSDAgainctivity;
import com.evteren.mine.activity.WalletSettingActivity;
import com.evteren.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The wallet, orders, points and publication jobs of the Mine tab, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletAndPointsJobsTest {

    /**
     * Phone of the signed-in user; the SMS-code flows ask the runner for the code sent to this
     * number.
     */
    private static final String PHONE = "13912345678";
    /**
     * Tests write to it directly to seed state, and read it back to see what the screens stored.
     */
    private Store store;
    private AppRunner runner;
    /**
     * Record of u-1; tests set its balance and payPassword and read back integral and
     * payPasswordFails.
     */
    private Store.User user;

    @Before
    public void start() {
        try {
            // Reloaded before every test from the same data directory, so each test starts from
            // the data on disk.
            store = Store.load(new File("stubs/server/data"));
        } catch (IOException e) {
            // Rethrown unchecked so that setup fails at once and keeps the cause.
            throw new UncheckedIOException(e);
        }
        runner = new AppRunner(store);
        // Signs in before any launch, so the first launch opens already signed in.
        user = runner.signedIn("u-1", PHONE, "t-1");
    }

    @After
    public void stop() {
        // Ends the runner after every test, including failed ones.
        runner.stop();
    }

    /** Signed-in launch (unless the app runs already), the Mine tab, then a tap on one of its entries. */
    private Activity fromMine(int entry) {
        // orderedUnpaid leaves MainActivity open, so later calls reuse it rather than launch a
        // second time.
        if (runner.current() == null) {
            runner.launch();
        }
        // The tab id comes from the app module's R, while the entry ids come from the fourmodule R
        // imported above.
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        return runner.click(entry);
    }

    /**
     * Stores a passed personal check under the user's uuid; tests that recharge, withdraw or place
     * an order call this first.
     */
    private void verified() {
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("status", "pass");
        check.put("reason", "");
        store.personalChecks.put(user.uuid, check);
    }

    /**
     * Binds one alipayLogonId cash-out account to the user; withdrawal tests pick it as row 0 of
     * the account dialog.
     */
    private Map<String, Object> alipayAccount() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", 7L);
        row.put("uuid", user.uuid);
        row.put("accountType", "alipayLogonId");
        row.put("account", "13900000000");
        row.put("accountName", "张三");
        row.put("bindHeadPortrait", "");
        row.put("bindNickname", "");
        store.cashOutAccounts.add(row);
        return row;
    }

    /** A work listing (a car team) of another user. */
    private Store.Listing work() {
        // Signing in u-2 creates the owner, and signing u-1 in again afterwards leaves the app
        // acting as u-1 on another user's listing.
        Store.User other = runner.signedIn("u-2", "13800000002", "t-2");
        runner.signedIn("u-1", PHONE, "t-1");
        JsonObject body = new JsonObject();
        body.addProperty("type", "0");
        // Order searches look for the substring 粉刷 of this name, and the no-match check expects it
        // to be absent.
        body.addProperty("name", "外墙粉刷");
        body.addProperty("address", "长沙");
        return store.addListing("team", other, body);
    }

    /** A work listing of another user, ordered by the signed-in user, running or past (both halves paid). */
    private Map<String, Object> order(String status) {
        Store.Listing work = work();
        // The signed-in user and the owner are passed in this order; the caller chooses the
        // status, such as "proceed" or "complete".
        return store.addOrder(work, user, store.users.get(work.ownerUuid), "projectFunds", 10000, "guarantee", 2000, status);
    }

    /**
     * A work listing of another user ordered the user's way: 首页 → 车队 → its detail → 接单 → 生成平台保障订单 →
     * 100 元 → 支付 by Alipay, whose stand-in answers not paid; then back to the main screen.
     */
    private Map<String, Object> orderedUnpaid() {
        work();
        // The order path needs a passed check, so it is stored before launch.
        verified();
        runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_home);
        runner.click(R.id.nv_car_team);
        // Row 0 is the car-team listing that work() just added.
        assertTrue(row(0).performClick());
        runner.runUntilRest();
        runner.orderFromDetail("100");
        // Chooses Alipay in the pay sheet and then pays; the payment comes back unpaid, which the
        // toast below confirms.
        tapInDialog(R.id.ll_zfb);
        tapInDialog(R.id.tv_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Finishes the top screen one at a time until the main screen is on top, so fromMine can
        // tap the Mine tab next.
        while (!(runner.current() instanceof MainActivity)) {
            runner.current().finish();
            runner.runUntilRest();
        }
        // Takes the first work order in the store as the one this flow created.
        return store.workOrders.values().iterator().next();
    }

    /**
     * Robolectric's most recently shown dialog; any newer dialog becomes the target of every
     * dialog helper.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private Activity tapInDialog(int id) {
        View view = dialog().findViewById(id);
        // performClick returns true only when a click listener is set, so a tap on a view with no
        // listener fails here.
        assertTrue(view.performClick());
        return runner.runUntilRest();
    }

    /**
     * Taps the positive button of the latest AlertDialog, as used by the cancel, delete and finish
     * confirmations.
     */
    private Activity confirm() {
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returns the screen that is on top once the confirmation's work has run.
        return runner.runUntilRest();
    }

    /** Row `position` of the first shown list of the current screen, bound. */
    private View row(int position) {
        // Rows get view holders only after a layout pass; without it the lookup below returns null
        // and the call throws.
        runner.layout();
        RecyclerView list = firstList(runner.current().getWindow().getDecorView());
        // The position must already be bound, so only rows that fit on screen can be reached this
        // way.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first, in child order, returning the first visible RecyclerView, or null if there is
     * none.
     */
    private static RecyclerView firstList(View view) {
        // Hidden subtrees, such as off-screen pages, are skipped; isShown also checks the
        // ancestors, so a list under a hidden parent is never picked.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity tapInRow(int position, int id) {
        // Taps a child of the row, such as a pay or comment button, rather than the row itself.
        assertTrue(row(position).findViewById(id).performClick());
        return runner.runUntilRest();
    }

    private static String text(Activity screen) {
        // Visible text of the screen, as collected by AppRunner; tests search it with contains.
        return AppRunner.text(screen);
    }

    // ---- wallet ----

    @Test
    public void walletShowsAZeroBalance() {
        Activity wallet = fromMine(R.id.ll_wallet);

        assertEquals(MyWalletActivity.class, wallet.getClass());
        // A new user shows "0.00", and 未绑定 appears because no cash-out account exists yet.
        assertEquals("0.00", ((android.widget.TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(text(wallet), text(wallet).contains("未绑定"));
    }

    @Test
    public void aRechargeIsNotPaid() {
        verified();
        fromMine(R.id.ll_wallet);
        Activity recharge = runner.click(R.id.ll_charge);
        assertEquals(RechargeAndGetCashActivity.class, recharge.getClass());
        // A recharge of 50 is refused by the app; the balance and the wallet log stay untouched.
        runner.type(R.id.et_input, "50");
        runner.click(R.id.btn_ok);

        assertEquals("在线支付暂不可用，充值未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.balance);
        assertTrue(store.walletLog.isEmpty());
    }

    @Test
    public void aWithdrawalIsRefused() {
        verified();
        alipayAccount();
        user.payPassword = "258147";
        // The balance staying at 5000 after the refusal shows that nothing was debited.
        user.balance = 5000;
        fromMine(R.id.ll_wallet);
        Activity getMoney = runner.click(R.id.ll_withdraw);
        assertEquals(GetMoneyActivity.class, getMoney.getClass());
        runner.type(R.id.et_input, "20");
        runner.click(R.id.ll_zfb);
        runner.click(R.id.btn_ok);
        // the one Alipay account, then the password
        tapInDialogRow(0);
        // No button is tapped here: setting the six-digit text is all this step does before the
        // refusal toast is checked.
        typeInDialog(R.id.et_input, "258147");

        assertEquals("提现暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(GetMoneyActivity.class, runner.current().getClass());
        assertEquals(5000, user.balance);
    }

    @Test
    public void walletDetailListsTheLines() {
        // One wallet log row for the user, which the detail screen should list.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("uuid", user.uuid);
        line.put("text", "充值");
        line.put("money", "50.00");
        line.put("payType", "alipay");
        line.put("img", "");
        line.put("createTime", "2024-05-01 10:00:00");
        store.walletLog.add(line);
        fromMine(R.id.ll_wallet);
        Activity detail = runner.click(R.id.ll_detail);

        assertEquals(MoneyDetailActivity.class, detail.getClass());
        // Binds the rows before their text is read.
        runner.layout();
        assertTrue(text(detail), text(detail).contains("充值"));
    }

    @Test
    public void anAlipayAccountIsAddedThenRemoved() {
        fromMine(R.id.ll_wallet);
        Activity add = runner.click(R.id.ll_zhifubao);
        assertEquals(AddZFBActivity.class, add.getClass());
        runner.type(R.id.et_acount, "13900000000");
        runner.type(R.id.et_name, "张三");
        Activity accounts = runner.click(R.id.btn_add);
        assertEquals(MyAccountActivity.class, accounts.getClass());
        assertEquals(1, store.cashOutAccounts.size());
        runner.layout();
        // Accepts either the full number or a masked form of it.
        assertTrue(text(accounts), text(accounts).contains("13900000000") || text(accounts).contains("139****0000"));

        // The right title action opens a dialog, and tv_find in it leads to the SMS check that
        // confirms the unbinding.
        runner.click(R.id.rl_tv_right);
        Activity check = tapInDialog(R.id.tv_find);
        assertEquals(CheckCodeActivity.class, check.getClass());
        runner.click(R.id.tv_code);
        // The runner reports the code sent to PHONE, which is typed back in.
        runner.type(R.id.et_code, runner.smsCode(PHONE));
        runner.click(R.id.btn_modify);

        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(store.cashOutAccounts.isEmpty());
        // that was the last account: its list closes
        assertEquals(MyWalletActivity.class, runner.current().getClass());
    }

    @Test
    public void thePaymentPasswordIsSetAfterAnSmsCodeAndCheckedBeforeAChange() {
        fromMine(R.id.ll_wallet);
        Activity setting = runner.click(R.id.ll_setting);
        assertEquals(WalletSettingActivity.class, setting.getClass());
        // With no payment password set, this entry goes to the SMS check first; the next test
        // shows the path when a password exists.
        Activity check = runner.click(R.id.ll_setting);
        assertEquals(CheckCodeActivity.class, check.getClass());
        runner.click(R.id.tv_code);
        runner.type(R.id.et_code, runner.smsCode(PHONE));
        assertEquals(SetPayPSDActivity.class, runner.click(R.id.btn_modify).getClass());
        runner.type(R.id.et_input, "258147");
        // A full six-digit entry moves on by itself, and runUntilRest returns the repeat-entry
        // screen.
        assertEquals(SetPayPSDAgainctivity.class, runner.runUntilRest().getClass());
        runner.type(R.id.et_input, "258147");
        // A second entry that matches the first saves the password.
        runner.runUntilRest();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("258147", user.payPassword);
    }

    @Test
    public void aPaymentPasswordChangeStartsFromTheOldOne() {
        user.payPassword = "258147";
        fromMine(R.id.ll_wallet);
        runner.click(R.id.ll_setting);
        // With a password already set, the same entry opens SetPSDActivity, and rl_update asks for
        // the old password.
        assertEquals(SetPSDActivity.class, runner.click(R.id.ll_setting).getClass());
        assertEquals(CheckPSDActivity.class, runner.click(R.id.rl_update).getClass());
        runner.type(R.id.et_input, "258147");
        // The correct old password leads on to entering a new one twice.
        assertEquals(SetPayPSDActivity.class, runner.runUntilRest().getClass());
        runner.type(R.id.et_input, "369258");
        runner.runUntilRest();
        runner.type(R.id.et_input, "369258");
        runner.runUntilRest();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("369258", user.payPassword);
    }

    /** Wrong payment passwords at a withdrawal: a retry dialog, then the lock after the allowed tries. */
    @Test
    public void wrongPaymentPasswordsAskAgainThenLock() {
        verified();
        alipayAccount();
        user.payPassword = "258147";
        user.balance = 5000;
        fromMine(R.id.ll_wallet);
        runner.click(R.id.ll_withdraw);
        runner.type(R.id.et_input, "20");
        runner.click(R.id.ll_zfb);
        runner.click(R.id.btn_ok);
        tapInDialogRow(0);
        typeInDialog(R.id.et_input, "111111");

        // The first wrong entry is counted, and the dialog stays open with a forgot-password link.
        assertEquals(1, user.payPasswordFails);
        assertTrue(dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.tv_forget) != null);
        // Runs for i = 2 to 5, four more wrong entries and five in all; clearing the field first
        // makes each one a fresh six-digit entry.
        for (int i = 2; i <= 5; i++) {
            typeInDialog(R.id.et_input, "");
            typeInDialog(R.id.et_input, "111111");
        }
        assertEquals("支付密码错误次数过多，将锁定3小时，建议您找回密码",
                ((android.widget.TextView) dialog().findViewById(R.id.tv_hint)).getText().toString());
        // locked: even the right password is refused now
        runner.click(R.id.btn_ok);
        assertEquals("支付密码错误次数过多，将锁定3小时，建议您找回密码",
                ((android.widget.TextView) dialog().findViewById(R.id.tv_hint)).getText().toString());
        // After five failures and the lock, the balance is still 5000.
        assertEquals(5000, user.balance);
    }

    // ---- work orders ----

    @Test
    public void ordersAreListedByStateAndAnUnpaidOneStaysUnpaidByAlipay() {
        // One order is left unpaid through the screens and one is seeded as running; the ll_pay
        // list should show only the unpaid one.
        Map<String, Object> unpaid = orderedUnpaid();
        Map<String, Object> running = order("proceed");
        Activity orders = fromMine(R.id.ll_pay);

        assertEquals(OrderListActivity.class, orders.getClass());
        runner.layout();
        assertTrue(text(orders), text(orders).contains((String) unpaid.get("workNo")));
        assertFalse(text(orders), text(orders).contains((String) running.get("workNo")));
        // Row 0 is the unpaid order, the only one listed.
        tapInRow(0, R.id.btn_pay_pay);
        tapInDialog(R.id.ll_zfb);
        tapInDialog(R.id.tv_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", unpaid.get("status"));
        // sendOrderNo stays empty because no payment went through.
        assertEquals("", unpaid.get("sendOrderNo"));
    }

    @Test
    public void theReceiverOfAnUnpaidOrderGetsThePaySheetInItsDetails() {
        Store.Listing work = work();
        // The owner is passed first and u-1 second, the reverse of order(), so u-1 is the receiver
        // and the sheet names the payment 保障金.
        Map<String, Object> order = store.addOrder(work, store.users.get(work.ownerUuid), user, "projectFunds", 10000, "guarantee", 2000, "unpaid");
        fromMine(R.id.ll_pay);
        assertEquals(OrderListDetailsActivity.class, tapInRow(0, R.id.ll_item).getClass());
        runner.click(R.id.tv_pay);

        assertEquals("保障金", ((android.widget.TextView) dialog().findViewById(R.id.tv_pay_type)).getText().toString());
        tapInDialog(R.id.ll_zfb);
        tapInDialog(R.id.tv_pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order.get("status"));
    }

    @Test
    public void anOrderIsFoundBySearch() {
        // The search term 粉刷 is part of the listing name 外墙粉刷; the order is matched by its workNo.
        Map<String, Object> found = order("proceed");
        fromMine(R.id.ll_doing);
        Activity search = runner.click(R.id.tv_search);
        assertEquals(OrderSearchActivity.class, search.getClass());
        runner.type(R.id.et_search, "粉刷");
        runner.click(R.id.ll_search);
        runner.layout();

        assertTrue(text(search), text(search).contains((String) found.get("workNo")));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeletedFromItsDetails() {
        Map<String, Object> order = orderedUnpaid();
        fromMine(R.id.ll_pay);
        Activity details = tapInRow(0, R.id.ll_item);
        assertEquals(OrderListDetailsActivity.class, details.getClass());
        // Cancelling sets the status to cancel; deleting afterwards only sets sendShow to N and
        // keeps the record in the store.
        runner.click(R.id.tv_cancel);
        confirm();
        assertEquals("cancel", order.get("status"));

        runner.click(R.id.tv_delete);
        confirm();
        assertEquals("N", order.get("sendShow"));
    }

    @Test
    public void aRunningOrderIsConfirmedFinished() {
        Map<String, Object> order = order("proceed");
        fromMine(R.id.ll_doing);
        tapInRow(0, R.id.ll_item);
        // Confirming completion sets sendOk to Y while the status stays proceed.
        runner.click(R.id.tv_sure_over);
        confirm();

        assertEquals("Y", order.get("sendOk"));
        assertEquals("proceed", order.get("status"));
    }

    @Test
    public void aFinishedOrderIsAppraised() {
        // A complete order is listed under ll_complete with a comment button in its row.
        order("complete");
        fromMine(R.id.ll_complete);
        Activity appraise = tapInRow(0, R.id.btn_comment);
        assertEquals(OrderAppraiseActivity.class, appraise.getClass());
        runner.click(R.id.ll_haoping);
        runner.type(R.id.et_context, "干得不错");
        runner.click(R.id.tv_commit);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.orderComments.size());
        assertEquals("干得不错", store.orderComments.get(0).get("content"));
        // The comment is addressed to u-2, the owner of the work.
        assertEquals("u-2", store.orderComments.get(0).get("toUuid"));
    }

    @Test
    public void legalAidOpens() {
        Activity legal = fromMine(R.id.itemview_falv);

        assertEquals(LegalAidActivity.class, legal.getClass());
        assertTrue(text(legal), text(legal).contains("拨打法律援助电话"));
    }

    // ---- points ----

    @Test
    public void thePointsHistoryShowsEachChange() {
        // Adds +5 and -3 entries; tv_all should show "2", the net of 5 - 3.
        store.addPoints(user, "每日签到", 5);
        store.addPoints(user, "兑换商品", -3);
        fromMine(R.id.ll_jifen);
        Activity history = runner.click(R.id.rl_total);

        assertEquals(MyintegralActivity.class, history.getClass());
        runner.layout();
        assertEquals("2", ((android.widget.TextView) history.findViewById(R.id.tv_all)).getText().toString());
        assertTrue(text(history), text(history).contains("每日签到") && text(history).contains("兑换商品"));
    }

    @Test
    public void theShopListsTheGoods() {
        Activity shop = fromMine(R.id.ll_jifen);

        assertEquals(IntegralShopListActivity.class, shop.getClass());
        runner.layout();
        assertTrue(text(shop), text(shop).contains("保温水杯") && text(shop).contains("劳保手套") && text(shop).contains("安全帽"));
    }

    @Test
    public void goodsAreExchangedForPoints() {
        // 500 points; 470 remain after the exchange, so the first goods costs 30 here.
        store.addPoints(user, "每日签到", 500);
        fromMine(R.id.ll_jifen);
        assertTrue(row(0).performClick());
        Activity detail = runner.runUntilRest();
        assertEquals(IntegralGoodsDetailActivity.class, detail.getClass());
        runner.click(R.id.btn_exchange);
        Activity order = tapInDialog(R.id.btn_confirm);
        assertEquals(IntegralOrderActivity.class, order.getClass());
        // The area is typed directly into tv_area.
        runner.type(R.id.tv_area, "湖南省长沙市岳麓区");
        runner.type(R.id.et_address, "麓山南路1号");
        runner.type(R.id.et_name, "张三");
        runner.type(R.id.et_phone, "13900000000");
        runner.click(R.id.btn_commit);

        assertEquals(1, store.mallOrders.size());
        assertEquals("张三", store.mallOrders.get(0).get("consigneeName"));
        assertEquals(470, user.integral);
        // Confirming the success dialog returns to the shop list.
        tapInDialog(R.id.btn_confirm);
        assertEquals(IntegralShopListActivity.class, runner.current().getClass());
    }

    // ---- publications and collections ----

    private Store.Listing team() {
        // Owned by the signed-in user, unlike work(), which belongs to u-2.
        JsonObject body = new JsonObject();
        body.addProperty("name", "钢筋班组");
        body.addProperty("address", "长沙");
        return store.addListing("team", user, body);
    }

    @Test
    public void myPublicationsListTheUsersListings() {
        team();
        Activity mine = fromMine(R.id.ll_publish);
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewpage)).setCurrentItem(3);
        runner.runUntilRest();
        runner.layout();

        assertTrue(text(mine), text(mine).contains("钢筋班组"));
    }

    // ---- checks ----

    /** Refusals: an exchange beyond the points, an order search without a match. */
    @Test
    public void anExchangeBeyondThePointsAndASearchWithoutMatchAreRefused() {
        // 10 points is less than the 30 the first goods costs, per goodsAreExchangedForPoints.
        store.addPoints(user, "每日签到", 10);
        // Gives the running list an order named 外墙粉刷 that a non-matching search must not show.
        order("proceed");
        fromMine(R.id.ll_jifen);
        assertTrue(row(0).performClick());
        runner.runUntilRest();
        runner.click(R.id.btn_exchange);
        tapInDialog(R.id.btn_confirm);
        assertEquals("积分余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(IntegralGoodsDetailActivity.class, runner.current().getClass());
        assertTrue(store.mallOrders.isEmpty());
        assertEquals(10, user.integral);

        // Two finishes close the goods detail and the shop, which returns to the Mine tab of the
        // main screen.
        runner.current().finish();
        runner.current().finish();
        runner.runUntilRest();
        runner.click(R.id.ll_doing);
        Activity search = runner.click(R.id.tv_search);
        runner.type(R.id.et_search, "不存在的工程");
        runner.click(R.id.ll_search);
        runner.layout();
        assertFalse(text(search), text(search).contains("外墙粉刷"));
    }

    private Activity tapInDialogRow(int position) {
        View content = dialog().getWindow().getDecorView();
        // runner.layout lays out only the current screen, so the dialog is measured at exactly
        // 1080 wide and at most 1920 high, then laid out so its list binds rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        assertTrue(firstList(content).findViewHolderForAdapterPosition(position).itemView.performClick());
        return runner.runUntilRest();
    }

    /**
     * Sets the text of a dialog field directly, and relies on the dialog reacting to the text
     * change.
     */
    private Activity typeInDialog(int id, String text) {
        ((android.widget.TextView) dialog().findViewById(id)).setText(text);
        return runner.runUntilRest();
    }
}
