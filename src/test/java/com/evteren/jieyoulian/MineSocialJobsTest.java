/*
 * Checks the Mine screens that involve other people: the share QR code, invitation binding and
 * records, business requests, another user's page and reports on it, followed companies, and group
 * messages. Each test seeds the stub Store's maps and lists directly, such as invitations, groups,
 * posts, listings, comments, companies, follows and messages. It then launches the app signed in
 * as me, moves through screens by view id, and checks shown text, toasts and the rows the screens
 * write back into the store. The second user, other, is added straight into the store's users and
 * is never signed in. Seeding must happen before a screen opens, because the screens load their
 * data when they are first shown.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evteren.fourmodule.R;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.mine.activity.AttentionDynamicActivity;
import com.evteren.mine.activity.BussinessComActivity;
import com.evteren.mine.activity.GroupMessageActivity;
import com.evteren.mine.activity.InvitationRecordActivity;
import com.evteren.mine.activity.InvitationRecordDetailsActivity;
import com.evteren.mine.activity.MyAttentionActivity;
import com.evteren.mine.activity.PersonCenterActivity;
import com.evteren.mine.activity.ReportActivity;
import com.evteren.mine.activity.ShareInvitActivity;
import com.evteren.stubserver.Store;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The mine screens about other people: invitations, business requests, another user's page, reports, follows, group messages. */
@RunWith(RobolectricTestRunner.class)
public class MineSocialJobsTest {

    private Store store;
    private AppRunner runner;
    private Store.User me;
    private Store.User other;

    @Before
    public void start() throws IOException {
        store = Store.load(new File("stubs/server/data"));
        runner = new AppRunner(store);
        // Only me is signed in; other is added by user() below.
        me = runner.signedIn("u1", "13912345678", "t1");
        other = user("u2", "13800000002", "张经理");
        // the newbie guide was seen before
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
    }

    @After
    public void stop() {
        runner.stop();
    }

    /**
     * Builds a store user with a token derived from the uuid and a fixed creation instant, which
     * the invitation details screen shows as a date, and files it under its uuid.
     */
    private Store.User user(String uuid, String phone, String name) {
        Store.User user = new Store.User();
        user.uuid = uuid;
        user.phone = phone;
        user.nickName = name;
        user.token = "t-" + uuid;
        user.created = Instant.parse("2024-03-01T08:00:00Z");
        store.users.put(uuid, user);
        return user;
    }

    /** Signed-in launch → main screen → Mine tab → one of its entries. */
    private Activity mine(int entry) {
        // Launches the app on every call, so it is used once per test as the starting route.
        runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        return runner.click(entry);
    }

    /** The other user invited by me (as if they had bound my phone). */
    private void otherInvitedByMe() {
        // The invitation is keyed by the invitee's uuid and names the inviter, with the time in
        // epoch milliseconds.
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("inviterUuid", me.uuid);
        link.put("time", Instant.parse("2024-03-02T08:00:00Z").toEpochMilli());
        store.invitations.put(other.uuid, link);
    }

    /** Mine → 分享邀请 → 邀请记录. */
    private Activity invitationRecords() {
        mine(R.id.itemview_share);
        // tv_right on the share screen opens the invitation records.
        return runner.click(R.id.tv_right);
    }

    /** Lays out a list of the current screen and taps a view of one of its rows. */
    private Activity tapInRow(RecyclerView list, int row, int viewId) {
        // Uses the same fixed layout as a real screen so the row's holder exists. A viewId of 0
        // clicks the whole row instead of a view inside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        return runner.runUntilRest();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // getPixels fills a row-major array with a stride equal to the width. RGBLuminanceSource
        // turns the pixels into luminance, and HybridBinarizer turns that into black and white for
        // QRCodeReader. If no code can be found, decode throws and the test fails.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shareShowsTheInviteLinkAsAQrCode() throws Exception {
        Activity share = mine(R.id.itemview_share);

        assertEquals(ShareInvitActivity.class, share.getClass());
        assertTrue(AppRunner.text(share).contains("邀请记录"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_url)).getDrawable()).getBitmap();
        // The QR code must encode the register link carrying my uuid.
        assertEquals("https://h5.app.example/#/register?uuid=u1", decodeQr(qr));
    }

    @Test
    public void bindingAnInviterByPhoneShowsThemAsMyInviter() {
        Activity records = invitationRecords();
        assertEquals(InvitationRecordActivity.class, records.getClass());
        ((ViewPager) records.findViewById(R.id.viewpage)).setCurrentItem(1);
        runner.runUntilRest();
        runner.type(R.id.et_phone, other.phone);

        // A successful bind leaves the records screen and returns to ShareInvitActivity.
        Activity after = runner.click(R.id.ll_commit);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ShareInvitActivity.class, after.getClass());
        // The invitation is stored under my uuid with other as inviter, the reverse of what
        // otherInvitedByMe seeds.
        assertEquals(other.uuid, store.invitations.get(me.uuid).get("inviterUuid"));
        // the inviter earned the invitation task
        assertTrue(other.pending.containsKey("inviteFriendsAndSignUp"));
        // After reopening the records, page 1 shows the inviter's name and phone, and the bind
        // form is hidden.
        records = runner.click(R.id.tv_right);
        ((ViewPager) records.findViewById(R.id.viewpage)).setCurrentItem(1);
        runner.runUntilRest();
        String shown = AppRunner.text(records);
        assertTrue(shown, shown.contains("张经理") && shown.contains(other.phone));
        assertEquals(View.GONE, records.findViewById(R.id.ll_bingding).getVisibility());
    }

    @Test
    public void anInviterSeesTheirInviteeAndItsVerifications() {
        otherInvitedByMe();
        // Only a passed personal check is seeded for other, so the details show the real name and
        // still show the not-verified label.
        Map<String, Object> personal = new LinkedHashMap<>();
        personal.put("realName", "张三");
        personal.put("status", "pass");
        store.personalChecks.put(other.uuid, personal);
        Activity records = invitationRecords();
        assertTrue(AppRunner.text(records).contains("张经理"));

        // rl_item opens the invitee's details, while ll_name opens their personal page.
        Activity details = tapInRow(records.findViewById(R.id.recycleview), 0, R.id.rl_item);

        assertEquals(InvitationRecordDetailsActivity.class, details.getClass());
        String shown = AppRunner.text(details);
        assertTrue(shown, shown.contains("张经理") && shown.contains(other.phone) && shown.contains("2024-03-01"));
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("未认证"));
    }

    @Test
    public void aBusinessRequestIsStored() {
        Activity form = mine(R.id.item_shangwu);
        assertEquals(BussinessComActivity.class, form.getClass());
        runner.type(R.id.et_name, "李四");
        runner.type(R.id.et_phone, "13700000000");
        runner.type(R.id.et_com_name, "某建筑公司");

        Activity after = runner.click(R.id.ll_commit);

        assertEquals("提交成功，客服会在24小时内联系您", ShadowToast.getTextOfLatestToast());
        // After a successful submit the form screen is closed.
        assertFalse(after instanceof BussinessComActivity);
        assertEquals(1, store.businessRequests.size());
        Map<String, String> row = store.businessRequests.get(0);
        // The stored row carries my uuid and the three typed values under uuid, name, phone and
        // firmName.
        assertEquals(Arrays.asList("u1", "李四", "13700000000", "某建筑公司"),
                Arrays.asList(row.get("uuid"), row.get("name"), row.get("phone"), row.get("firmName")));
    }

    /** Mine → 分享邀请 → 邀请记录 → the invitee's name → their page. */
    private Activity otherPersonCentre() {
        // The invitation is seeded before the records screen opens, so other is row 0 of its list.
        otherInvitedByMe();
        Activity records = invitationRecords();
        return tapInRow(records.findViewById(R.id.recycleview), 0, R.id.ll_name);
    }

    @Test
    public void anotherUsersPageShowsTheirPostsListingsAndComments() {
        // Seeds one item per tab of other's page: a post in a group other belongs to, a firm
        // listing by other, and a comment on other written by a third user.
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", "7");
        group.put("groupName", "钢筋工交流群");
        group.put("status", "enable");
        group.put("joinWay", "anybody");
        // List.of is immutable, so its content is copied into an ArrayList the store can still
        // change.
        group.put("members", new ArrayList<>(List.of(other.uuid)));
        store.groups.put("7", group);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("groupId", "7");
        post.put("uuid", other.uuid);
        post.put("content", "明天开工");
        post.put("images", "");
        post.put("time", Instant.parse("2024-03-05T08:00:00Z").toEpochMilli());
        store.groupPosts.add(post);
        JsonObject firm = new JsonObject();
        firm.addProperty("name", "厂房钢结构");
        firm.addProperty("type", "0");
        store.addListing("firm", other, firm);
        Store.User writer = user("u3", "13800000003", "王工");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("uuid", writer.uuid);
        comment.put("toUuid", other.uuid);
        comment.put("content", "活干得好");
        comment.put("images", "");
        comment.put("time", Instant.parse("2024-03-06T08:00:00Z").toEpochMilli());
        store.orderComments.add(comment);

        Activity page = otherPersonCentre();

        assertEquals(PersonCenterActivity.class, page.getClass());
        assertTrue(AppRunner.text(page).contains("张经理"));
        // each tab loads when it is first shown: 动态, 发布, 评价
        ViewPager tabs = page.findViewById(R.id.pager);
        // The texts expected on tab 0, 1 and 2 of the pager, in that order.
        String[][] expected = {{"明天开工", "钢筋工交流群"}, {"厂房钢结构"}, {"王工", "活干得好"}};
        for (int tab = 0; tab < expected.length; tab++) {
            tabs.setCurrentItem(tab);
            runner.runUntilRest();
            String shown = AppRunner.text(page);
            for (String part : expected[tab]) {
                assertTrue(tab + ": " + shown, shown.contains(part));
            }
        }
    }

    @Test
    public void aReportOnAnotherUserIsStored() {
        otherPersonCentre();
        Activity report = runner.click(R.id.tv_report);
        assertEquals(ReportActivity.class, report.getClass());
        // The second checkbox is what the report stores as the fbType checked below.
        runner.click(R.id.cb_two);
        runner.type(R.id.et_desc, "发布虚假信息");

        Activity after = runner.click(R.id.tv_submit);

        assertEquals("已举报!", ShadowToast.getTextOfLatestToast());
        // Submitting closes the report and returns to other's page.
        assertEquals(PersonCenterActivity.class, after.getClass());
        assertEquals(1, store.reports.size());
        Map<String, String> row = store.reports.get(0);
        // The report row records me as reporter, other's uuid as tradeId and "personal" as
        // tradeType, together with the typed description.
        assertEquals(Arrays.asList("u1", other.uuid, "personal", "sex", "发布虚假信息"),
                Arrays.asList(row.get("uuid"), row.get("tradeId"), row.get("tradeType"), row.get("fbType"), row.get("moreInfo")));
    }

    /** A verified company of the other user with one project; I follow it. */
    private Map<String, Object> followedCompany() {
        // Seeds a company with a passed status, other as its creating member, one firm listing by
        // other, and my follow of the company. The follow map is returned so callers can read what
        // the screen writes into it.
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("id", "1");
        company.put("uuid", other.uuid);
        company.put("companyName", "宏达建设");
        company.put("companyAddress", "成都市高新区");
        company.put("logo", "");
        company.put("status", "pass");
        store.companies.put("1", company);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("companyId", "1");
        member.put("creator", true);
        store.companyMembers.put(other.uuid, member);
        JsonObject firm = new JsonObject();
        firm.addProperty("name", "厂房钢结构");
        firm.addProperty("demand", "需要焊工五名");
        firm.addProperty("address", "成都");
        store.addListing("firm", other, firm);
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("uuid", me.uuid);
        follow.put("companyId", "1");
        store.follows.add(follow);
        return follow;
    }

    /** Mine → 我的关注 → 查看动态 of the first company. */
    private Activity companyDynamics() {
        Activity list = mine(R.id.itemview_follow);
        assertEquals(MyAttentionActivity.class, list.getClass());
        String shown = AppRunner.text(list);
        assertTrue(shown, shown.contains("宏达建设") && shown.contains("成都市高新区"));
        // beside the dot of its new posts, the name keeps the row's room
        View row = ((RecyclerView) runner.layout().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE && row.findViewById(R.id.tv_name).getWidth() > 0);
        // tv_watch on row 0 opens the company's dynamics.
        return tapInRow(list.findViewById(R.id.recyclerView), 0, R.id.tv_watch);
    }

    @Test
    public void followedCompaniesShowTheirProjects() {
        Map<String, Object> follow = followedCompany();

        Activity dynamics = companyDynamics();

        assertEquals(AttentionDynamicActivity.class, dynamics.getClass());
        String shown = AppRunner.text(dynamics);
        assertTrue(shown, shown.contains("宏达建设") && shown.contains("厂房钢结构") && shown.contains("需要焊工五名"));
        // reading them marked them seen
        assertEquals(store.listings.size(), ((Number) follow.get("seen")).intValue());
        // A viewId of 0 taps the whole row, which opens the project's detail.
        Activity detail = tapInRow(dynamics.findViewById(R.id.recyclerview), 0, 0);
        assertTrue(AppRunner.text(detail).contains("需要焊工五名"));
    }

    @Test
    public void unfollowingACompany() {
        followedCompany();
        companyDynamics();
        // ll_attention asks for confirmation before unfollowing.
        runner.click(R.id.ll_attention);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper after the positive button lets the unfollow request and its toast
        // finish.
        Activity after = runner.runUntilRest();

        assertEquals("已取消关注该企业", ShadowToast.getTextOfLatestToast());
        // Unfollowing closes the dynamics screen and returns to the followed list.
        assertEquals(MyAttentionActivity.class, after.getClass());
        assertTrue(store.follows.isEmpty());
    }

    @Test
    public void groupMessagesListsOnlyMine() {
        // Seeds four unread messages: two group messages and one system message for u1, and one
        // group message for u2.
        for (String[] m : new String[][]{{"u1", "group"}, {"u1", "group"}, {"u1", "system"}, {"u2", "group"}}) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("uuid", m[0]);
            message.put("messageType", m[1]);
            message.put("read", false);
            store.messages.add(message);
        }
        Activity main = runner.launch();
        assertEquals(MainActivity.class, main.getClass());

        // nothing in the app opens this screen; it is started as the system would
        main.startActivity(new Intent(main, GroupMessageActivity.class));
        // The new screen is current once the looper has run.
        Activity messages = runner.runUntilRest();

        assertEquals(GroupMessageActivity.class, messages.getClass());
        assertTrue(AppRunner.text(messages).contains("圈组消息"));
        // Only u1's two group messages are listed; the system message and u2's message are left
        // out.
        assertEquals(2, ((RecyclerView) messages.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void anInviterMustBeAnotherKnownUser() {
        Activity records = invitationRecords();
        ((ViewPager) records.findViewById(R.id.viewpage)).setCurrentItem(1);
        runner.runUntilRest();
        // The three cases are my own phone, an 11-digit number no user has, and a 10-digit number,
        // each with the toast it must raise.
        String[][] cases = {{me.phone, "不能绑定自己"}, {"13700000009", "邀请人不存在"}, {"1380000000", "请输入正确的手机号"}};
        for (String[] c : cases) {
            runner.type(R.id.et_phone, c[0]);
            Activity after = runner.click(R.id.ll_commit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // Each rejected phone keeps the records screen open, and no invitation is stored.
            assertEquals(InvitationRecordActivity.class, after.getClass());
        }
        assertTrue(store.invitations.isEmpty());
    }

    @Test
    public void incompleteFormsAreNotSent() {
        mine(R.id.item_shangwu);
        runner.type(R.id.et_name, "李四");
        Activity form = runner.click(R.id.ll_commit);
        // With only the name filled in, the form asks for the phone and stays open without sending
        // anything.
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        assertEquals(BussinessComActivity.class, form.getClass());
        assertTrue(store.businessRequests.isEmpty());

        // Going back reaches the Mine tab without relaunching, so the rest of the route is clicked
        // from there.
        runner.click(R.id.rl_back);
        // Seeded before the records screen opens, so other appears as row 0.
        otherInvitedByMe();
        runner.click(R.id.itemview_share);
        Activity records = runner.click(R.id.tv_right);
        tapInRow(records.findViewById(R.id.recycleview), 0, R.id.ll_name);
        runner.click(R.id.tv_report);
        Activity report = runner.click(R.id.tv_submit);
        // Submitting a report with no description is refused, and no report row is stored.
        assertEquals("请填写补充说明", ShadowToast.getTextOfLatestToast());
        assertEquals(ReportActivity.class, report.getClass());
        assertTrue(store.reports.isEmpty());
    }
}
