/*
 * Robolectric tests that drive the 消息 tab and the address-book screens through taps, typing and
 * broadcasts. They check both the texts on screen and the server data held in Store. Before each
 * test, start loads a Store from the data files with adverts cleared, signs in user u-1 through
 * AppRunner, and registers a second user u-2 that each test befriends as needed. The helpers chain
 * screen steps. tap, tapRow and confirm each run the app until it rests, so the next assertion
 * sees the screen the action led to.
 */
package com.evteren.jieyoulian;

import static com.evteren.jieyoulian.AppRunner.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evteren.addressbook.activity.AddFriendActivity;
import com.evteren.addressbook.activity.CompanyActivity;
import com.evteren.addressbook.activity.CompanyListActivity;
import com.evteren.addressbook.activity.ConversationActivity;
import com.evteren.addressbook.activity.GroupAllActivity;
import com.evteren.addressbook.activity.GroupDetailActivity;
import com.evteren.addressbook.activity.GroupListActivity;
import com.evteren.addressbook.activity.MessageCenterActivity;
import com.evteren.addressbook.activity.NewFriendListActivity;
import com.evteren.addressbook.activity.PrivateChatSettingActivity;
import com.evteren.addressbook.activity.QRCodeActivity;
import com.evteren.addressbook.activity.ReportCompanyActivity;
import com.evteren.addressbook.activity.ReportGroupActivity;
import com.evteren.addressbook.activity.ReportPersonActivity;
import com.evteren.addressbook.activity.SearchActivity;
import com.evteren.addressbook.activity.SearchCompanyActivity;
import com.evteren.addressbook.activity.SearchFriendActivity;
import com.evteren.addressbook.activity.SelectFriendActivity;
import com.evteren.addressbook.activity.UploadCaseActivity;
import com.evteren.addressbook.activity.UploadStatusActivity;
import com.evteren.addressbook.fragment.MainContactsListFragment;
import com.evteren.addressbook.fragment.MainConversationListFragment;
import com.evteren.addressbook.fragment.SecondFragment;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.mine.activity.OrderListActivity;
import com.evteren.stubserver.Store;
import com.google.android.material.tabs.TabLayout;

import cn.jpush.android.api.JPushInterface;
import io.rong.push.notification.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 消息 tab (SecondFragment: conversations and contacts) and the address-book screens it opens,
 * from a signed-in launch, against the server replacement and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every row of a list is bound
public class AddressbookJobsTest {

    /**
     * Server-side data that tests seed before acting and inspect afterwards; the app reads and
     * writes it through AppRunner.
     */
    private Store store;
    /**
     * Drives the app: launching, clicking by id, typing, running until it rests, and reporting the
     * current screen.
     */
    private AppRunner runner;
    /**
     * The signed-in user u-1, whose nickName the member list check expects to see.
     */
    private Store.User me;
    private Store.User friend;

    @Before
    public void start() {
        try {
            // The relative path resolves against the test's working directory. The IOException is
            // rethrown unchecked so start needs no throws clause.
            store = Store.load(new File("stubs/server/data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.adverts.clear();
        runner = new AppRunner(store);
        me = runner.signedIn("u-1", "13912345678", "t-1");
        // Built by hand and put into store.users so that searches and friend lists can find u-2.
        // It only becomes a friend when a test calls makeFriends.
        friend = new Store.User();
        friend.uuid = "u-2";
        friend.phone = "13800000002";
        friend.nickName = "张师傅";
        friend.token = "t-2";
        store.users.put(friend.uuid, friend);
        // the newbie guide of the home page was seen before
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
    }

    @After
    public void stop() {
        // Stops the runner after each test so the next one starts from a fresh launch.
        runner.stop();
    }

    // ---- jobs ----

    /** Tab 1 shows the IM page with its two pages; the 消息 page lists the two message centres. */
    @Test
    public void messageTabShowsConversationsAndContacts() {
        Activity main = messageTab();
        SecondFragment second = fragment(main, SecondFragment.class);
        // The tab titles show that SecondFragment built both pages, 消息 at index 0 and 通讯录 at index
        // 1.
        TabLayout tabs = second.getView().findViewById(R.id.xTablayout);
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("通讯录", tabs.getTabAt(1).getText().toString());
        // shown collects only visible texts, so a hidden entry row would fail this check.
        String conversations = shown(fragment(main, MainConversationListFragment.class).getView());
        assertTrue(conversations, conversations.contains("系统消息") && conversations.contains("圈组消息"));
    }

    /** The 通讯录 page lists the fixed entries and the friends the server holds. */
    @Test
    public void contactsPageListsFriends() {
        // The friendship must be stored before launch, because the contacts list is loaded when
        // the page opens.
        store.makeFriends(friend.uuid, me.uuid);
        Activity main = contactsPage();
        String contacts = shown(contactsList(main));
        for (String entry : new String[] {"企业黄页", "新的朋友", "群聊", "张师傅"}) {
            assertTrue(contacts, contacts.contains(entry));
        }
    }

    /** A system message from the server is listed; tapping it marks it read on the server. */
    @Test
    public void systemMessageIsListedAndMarkedRead() {
        // Seeds one unread system message for me; it is the only entry in store.messages, which is
        // why index 0 is checked below.
        store.addMessage(me.uuid, "system", "companyFrok", "", "新的关注", "宏达公司关注了你", "");
        Activity main = messageTab();
        Activity centre = tap(fragment(main, MainConversationListFragment.class).getView().findViewById(R.id.rl_system_message));
        assertEquals(MessageCenterActivity.class, centre.getClass());
        RecyclerView list = centre.findViewById(R.id.recycleview);
        assertTrue(shown(list), shown(list).contains("宏达公司关注了你"));
        tapRow(list, "宏达公司关注了你");
        // The tap reached the server and set the stored message's read flag to true.
        assertEquals(true, store.messages.get(0).get("read"));
    }

    /** A friend request from another user is agreed in 新的朋友; both are friends on the server. */
    @Test
    public void newFriendRequestIsAgreed() {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("uuid", me.uuid);
        request.put("fromUuid", friend.uuid);
        request.put("remark", "");
        request.put("greet", "我是张师傅");
        // The request starts in state "3". Agreeing must change it to "1", as checked below.
        request.put("state", "3");
        request.put("time", store.clock.millis());
        store.friendRequests.add(request);
        Activity main = contactsPage();
        Activity screen = tapRow(contactsList(main), "新的朋友");
        assertEquals(NewFriendListActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(shown(list), shown(list).contains("我是张师傅"));
        tap(row(list, "我是张师傅").findViewById(R.id.tv_pass));
        // The latest toast is the failure message, so a failed check shows what the app told the
        // user.
        assertEquals(ShadowToast.getTextOfLatestToast(), "1", request.get("state"));
        // After agreeing, the row's own text switches to 已添加 without reopening the screen.
        assertTrue(shown(list), shown(list).contains("已添加"));
    }


    /** The "+" menu creates a chat group with a friend; it opens and is listed under 群聊. */
    @Test
    public void chatGroupIsCreatedAndListed() {
        store.makeFriends(friend.uuid, me.uuid);
        Activity chat = newGroup();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ConversationActivity.class, chat.getClass());
        // Exactly one group exists on the server, and the app put the friend's nickname into the
        // name it chose.
        assertEquals(1, store.chatGroups.size());
        String gname = (String) store.chatGroups.values().iterator().next().get("gname");
        assertTrue(gname, gname.contains("张师傅"));

        // Back from the new conversation lands on the main screen, and the list checks continue
        // from there.
        runner.click(R.id.rl_back);
        Activity main = runner.current();
        // The existing main screen is reused, and contactsPage re-selects its tab and page.
        Activity groups = tapRow(contactsList(contactsPage(main)), "群聊");
        assertEquals(GroupListActivity.class, groups.getClass());
        assertTrue(AppRunner.text(groups), AppRunner.text(groups).contains(gname));
    }

    /** A friend found in the combined search opens a chat; a sent text shows in it. */
    @Test
    public void sentTextShowsInTheConversation() {
        store.makeFriends(friend.uuid, me.uuid);
        Activity chat = chatWithFriend();
        assertTrue(AppRunner.text(chat), AppRunner.text(chat).contains("张师傅"));
        ((EditText) first(chat.getWindow().getDecorView(), EditText.class)).setText("明天八点开工");
        // Looks the send button up by its text, as it has no id used here.
        tap(button(chat, "发送"));
        assertTrue(AppRunner.text(chat), AppRunner.text(chat).contains("明天八点开工"));
    }

    /** In the private chat settings a remark is stored, and deleting ends the friendship. */
    @Test
    public void privateChatSettingsRemarkAndDeleteFriend() {
        store.makeFriends(friend.uuid, me.uuid);
        chatWithFriend();
        Activity settings = runner.click(R.id.rl_iv_right);
        assertEquals(PrivateChatSettingActivity.class, settings.getClass());
        runner.click(R.id.tv_remark);
        // The remark typed in the input dialog is stored as backRemark on the friendship record,
        // which is index 0 because makeFriends made the only one.
        confirm("老张");
        assertEquals("老张", store.friendRequests.get(0).get("backRemark"));
        runner.click(R.id.btn_del);
        // Passing null presses OK without typing, which confirms the deletion.
        confirm(null);
        // Deleting sets the friendship record's state to "0" instead of removing it.
        assertEquals("0", store.friendRequests.get(0).get("state"));
    }

    /**
     * 全部成员 of a group of twenty lists the members and its add cell opens the friend picker; renaming the
     * chat group is stored and closes its settings.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void groupDetailListsMembersAndRenames() {
        store.makeFriends(friend.uuid, me.uuid);
        newGroup();
        // eighteen more users joined it
        Map<String, String> joined = (Map<String, String>) store.chatGroups.values().iterator().next().get("members");
        for (int i = 3; i <= 20; i++) {
            Store.User member = new Store.User();
            member.uuid = "u-" + i;
            member.phone = "138000000" + i;
            member.nickName = "工友" + i;
            store.users.put(member.uuid, member);
            joined.put(member.uuid, "");
        }
        Activity detail = runner.click(R.id.rl_iv_right);
        assertEquals(GroupDetailActivity.class, detail.getClass());
        // The 全部成员 entry is visible for a group of twenty.
        assertTrue(detail.findViewById(R.id.tv_all).isShown());
        Activity all = runner.click(R.id.tv_all);
        assertEquals(GroupAllActivity.class, all.getClass());
        // Texts of the whole layout of the current screen, so members in every bound cell are
        // counted.
        String members = AppRunner.text(runner.layout());
        assertTrue(members, members.contains("张师傅") && members.contains(me.nickName) && members.contains("工友20"));
        RecyclerView grid = all.findViewById(R.id.recyclerview);
        // Members take adapter positions 0 to 19, so position 20 is the add cell after them, and
        // it opens the friend picker. The tall screen qualifier keeps that cell bound.
        assertEquals(SelectFriendActivity.class, tap(grid.findViewHolderForAdapterPosition(20).itemView).getClass());
        // Two backs leave the friend picker and then the member list, returning to the group
        // detail screen.
        runner.click(R.id.rl_back);
        runner.click(R.id.rl_back);

        runner.click(R.id.ll_group_name);
        confirm("工地群");
        // The rename is stored on the server, and confirming it closes the settings, leaving the
        // conversation on top.
        assertEquals("工地群", store.chatGroups.values().iterator().next().get("gname"));
        assertEquals(ConversationActivity.class, runner.current().getClass());
    }

    /** A group search that finds only my own group no longer lists the other groups an earlier search found. */
    @Test
    public void groupSearchDropsEarlierUnjoinedGroups() {
        store.makeFriends(friend.uuid, me.uuid);
        newGroup();
        Map<String, String> members = new LinkedHashMap<>();
        members.put(friend.uuid, "");
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("gid", "99");
        other.put("gname", "工地二队");
        other.put("photo", "");
        other.put("members", members);
        store.chatGroups.put("99", other);
        runner.click(R.id.rl_back);
        tapRow(contactsList(contactsPage(runner.current())), "群聊");
        Activity search = runner.click(R.id.rl_iv_right);
        RecyclerView list = search.findViewById(R.id.recyclerview);
        runner.type(R.id.et_search, "工地二队");
        runner.runUntilRest();
        assertTrue(shown(list), shown(list).contains("工地二队"));
        runner.type(R.id.et_search, "张师傅");
        runner.runUntilRest();
        assertTrue(shown(list), shown(list).contains("张师傅"));
        // The second search matches only my own group, whose name holds the friend's nickname, and
        // the earlier result must not remain in the list.
        assertFalse(shown(list), shown(list).contains("工地二队"));
    }

    /** 企业黄页 lists the companies; a company's page has its three tabs and can be followed. */
    @Test
    public void companyIsListedOpenedAndFollowed() {
        Activity list = tapRow(contactsList(contactsPage(messageTab())), "企业黄页");
        assertEquals(CompanyListActivity.class, list.getClass());
        // Opens the first company row by its name from the seeded data.
        Activity company = tapRow((RecyclerView) list.findViewById(R.id.recyclerview), "华建土石方工程有限公司");
        assertEquals(CompanyActivity.class, company.getClass());
        String page = AppRunner.text(company);
        for (String part : new String[] {"华建土石方工程有限公司", "联系人", "公司案例", "公司评价"}) {
            assertTrue(page, page.contains(part));
        }
        // Following answers with the toast 已关注 and stores exactly one follow record.
        runner.click(R.id.btn_attention);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.follows.size());
    }

    /** The company search lists the matching companies only. */
    @Test
    public void companySearchFindsByName() {
        tapRow(contactsList(contactsPage(messageTab())), "企业黄页");
        Activity search = runner.click(R.id.rl_search);
        assertEquals(SearchCompanyActivity.class, search.getClass());
        // The typed text only starts the search; runUntilRest lets its answer arrive and show.
        runner.type(R.id.et_search, "顺达");
        String found = AppRunner.text(runner.runUntilRest());
        assertTrue(found, found.contains("顺达机械租赁有限公司"));
        assertFalse(found, found.contains("华建土石方工程有限公司"));

        // a search whose box is cleared before its answer comes shows nothing
        runner.type(R.id.et_search, "华建");
        // The box is emptied before runUntilRest, so the first search's answer arrives after the
        // clear and must not be shown.
        runner.type(R.id.et_search, "");
        String cleared = AppRunner.text(runner.runUntilRest());
        assertFalse(cleared, cleared.contains("华建土石方工程有限公司"));
        assertFalse(cleared, cleared.contains("顺达机械租赁有限公司"));
    }

    /** 我要入驻 opens the case form (no picture: refused); a pending case shows its state, a passed one its company page. */
    @Test
    public void companyCaseReviewStates() {
        // Makes me a member of company "1" with the given role and verifies my identity, which the
        // case form expects.
        store.joinCompany(me.uuid, "1", "经理");
        AppRunner.verified(store, me, "personal");
        tapRow(contactsList(contactsPage(messageTab())), "企业黄页");
        // With no case stored yet, the top-right entry of the company list opens the case form.
        Activity form = runner.click(R.id.rl_tv_right);
        assertEquals(UploadCaseActivity.class, form.getClass());
        runner.type(R.id.et_input, "郑州东站土方工程");
        runner.click(R.id.btn_confirm);
        // Confirming with a description but no picture is refused with a toast, and nothing is
        // submitted.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        runner.click(R.id.rl_back);

        Map<String, Object> pending = new LinkedHashMap<>();
        pending.put("id", 1);
        pending.put("companyId", "1");
        pending.put("uuid", me.uuid);
        pending.put("images", "files/company-logo.png");
        pending.put("imagesDesc", "郑州东站土方工程");
        // The stored case's status is "apply", so the same entry now opens the status screen
        // instead of the form.
        pending.put("status", "apply");
        pending.put("reason", "");
        pending.put("time", store.clock.millis());
        store.companyCases.add(pending);
        Activity status = runner.click(R.id.rl_tv_right);
        assertEquals(UploadStatusActivity.class, status.getClass());
        assertTrue(AppRunner.text(status), AppRunner.text(status).contains("内容审核中"));
        runner.click(R.id.rl_back);

        // Passes my case on the server, so it shows among the company's cases.
        store.reviewCase(me.uuid, true, null);
        Activity company = tapRow((RecyclerView) runner.current().findViewById(R.id.recyclerview), "华建土石方工程有限公司");
        ((TabLayout) company.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertTrue(AppRunner.text(runner.runUntilRest()).contains("郑州东站土方工程"));
    }

    /** A company report is stored. */
    @Test
    public void companyReportIsStored() {
        Activity list = tapRow(contactsList(contactsPage(messageTab())), "企业黄页");
        tapRow((RecyclerView) list.findViewById(R.id.recyclerview), "华建土石方工程有限公司");
        Activity report = runner.click(R.id.tv_report);
        assertEquals(ReportCompanyActivity.class, report.getClass());
        // Picks a report reason before typing the extra description.
        runner.click(R.id.rl_material);
        runner.type(R.id.et_content, "资质造假");
        runner.click(R.id.btn_confirm);
        assertEquals("举报信息已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("资质造假", store.reports.get(0).get("moreInfo"));
        // The report is stored against a company, with the typed text as moreInfo.
        assertEquals("company", store.reports.get(0).get("tradeType"));
    }

    /** A chat group complaint is stored. */
    @Test
    public void groupReportIsStored() {
        store.makeFriends(friend.uuid, me.uuid);
        newGroup();
        runner.click(R.id.rl_iv_right);
        Activity report = runner.click(R.id.ll_report);
        assertEquals(ReportGroupActivity.class, report.getClass());
        runner.type(R.id.et_input, "群里发广告");
        // In this screen the submit action is the top-right button, not a confirm button.
        runner.click(R.id.rl_tv_right);
        assertEquals("举报信息已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("群里发广告", store.reports.get(0).get("moreInfo"));
    }

    /** A report of a person is stored. */
    @Test
    public void personReportIsStored() {
        store.makeFriends(friend.uuid, me.uuid);
        chatWithFriend();
        runner.click(R.id.rl_iv_right);
        Activity report = runner.click(R.id.tv_report);
        assertEquals(ReportPersonActivity.class, report.getClass());
        runner.click(R.id.rl_one);
        runner.type(R.id.et_content, "冒充客服");
        runner.click(R.id.btn_confirm);
        assertEquals("举报信息已提交", ShadowToast.getTextOfLatestToast());
        // A person report stores the friend's uuid as the reported id.
        assertEquals(friend.uuid, store.reports.get(0).get("tradeId"));
    }

    /** 添加朋友 shows my QR code; searching a phone that is no friend finds that user. */
    @Test
    public void addFriendShowsQrCodeAndFindsByPhone() {
        Activity add = menu(R.id.ll_add_friend);
        assertEquals(AddFriendActivity.class, add.getClass());
        Activity qr = runner.click(R.id.ll_my_qrcode);
        assertEquals(QRCodeActivity.class, qr.getClass());
        // A drawable on the image view shows the QR code was generated.
        assertNotNull(((ImageView) qr.findViewById(R.id.image)).getDrawable());
        runner.click(R.id.rl_back);

        Activity search = runner.click(R.id.rl_search);
        assertEquals(SearchFriendActivity.class, search.getClass());
        runner.type(R.id.et_search, friend.phone);
        runner.runUntilRest();
        // A phone that belongs to an unbefriended user shows a tappable result row.
        assertTrue(search.findViewById(R.id.ll_phone).isShown());
        runner.click(R.id.ll_phone);
        // Tapping it finds the user, so the no-result view stays hidden.
        assertFalse(search.findViewById(R.id.tv_no_result).isShown());
    }

    /** A JPush custom message reaches the main screen, which re-reads its unread badge. */
    @Test
    public void pushedMessageRefreshesTheBadge() {
        Activity main = runner.launch();
        TextView badge = main.findViewById(R.id.tv_message_badge);
        // The badge starts hidden because the store holds no unread message yet.
        assertFalse(badge.isShown());
        store.addMessage(me.uuid, "system", "saveScore", "", "积分到账", "签到积分已到账", "");
        // A JPush custom-message broadcast to this package, whose extras JSON names a system
        // message. The app reacts by fetching the unread count again.
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"system\",\"tradeType\":\"saveScore\"}");
        main.sendBroadcast(push);
        runner.runUntilRest();
        assertTrue(badge.isShown());
        // One unread message was seeded, so the badge shows 1.
        assertEquals("1", badge.getText().toString());
    }

    /** A JPush notification that an order is being paid, opened, shows the running orders. */
    @Test
    public void openedPushNotificationOpensItsScreen() {
        Activity main = runner.launch();
        // The NOTIFICATION_OPENED event with tradeType orderProceedPayment should open the order
        // list on page 1.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_EVENT, JPushInterface.NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"system\",\"tradeType\":\"orderProceedPayment\",\"tradeId\":\"1\"}"));

        Activity orders = runner.runUntilRest();
        assertEquals(OrderListActivity.class, orders.getClass());
        // The pager belongs to the module that declares OrderListActivity, so its id comes from
        // that module's R class.
        assertEquals(1, ((ViewPager) orders.findViewById(com.evteren.fourmodule.R.id.pager)).getCurrentItem());
    }

    /** A click on an IM push notification brings the main screen up on tab 1. */
    @Test
    public void pushNotificationClickSelectsTheMessageTab() {
        Activity main = runner.launch();
        // The IM push library's click action, carrying the notification text.
        main.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(main.getPackageName())
                .putExtra("pushContent", "张师傅: 你好"));
        // Only the main looper is idled. The started activity is peeked at, not launched, and the
        // open main screen is expected to switch tabs itself.
        shadowOf(Looper.getMainLooper()).idle();
        // the main screen (singleTask: the open one) is asked for, and it shows tab 1
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    // ---- checks ----

    /** Adding oneself finds nobody; a search with no match says so; an empty report is not sent. */
    @Test
    public void selfSearchNoMatchAndEmptyReportAreRefused() {
        menu(R.id.ll_add_friend);
        Activity search = runner.click(R.id.rl_search);
        // My own phone number: the search must not offer me as a friend.
        runner.type(R.id.et_search, me.phone);
        runner.runUntilRest();
        runner.click(R.id.ll_phone);
        // Tapping the phone row for myself shows the no-result view and opens no new screen.
        assertTrue(search.findViewById(R.id.tv_no_result).isShown());
        assertEquals(SearchFriendActivity.class, runner.current().getClass());
        runner.click(R.id.v_cancle);
        runner.click(R.id.rl_back);

        // The combined search opened from the main screen after leaving the friend screens.
        Activity all = tap(fragment(runner.current(), SecondFragment.class).getView().findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class, all.getClass());
        runner.type(R.id.et_search, "不存在的名字");
        runner.runUntilRest();
        // A name that matches nothing shows the no-result layout.
        assertTrue(all.findViewById(R.id.ll_no_result).isShown());
        runner.click(R.id.tv_cancle);

        Activity list = tapRow(contactsList(contactsPage(runner.current())), "企业黄页");
        tapRow((RecyclerView) list.findViewById(R.id.recyclerview), "华建土石方工程有限公司");
        runner.click(R.id.tv_report);
        runner.click(R.id.btn_confirm);
        // A report with no description is refused with a toast, and store.reports stays empty.
        assertEquals("请填写补充说明", ShadowToast.getTextOfLatestToast());
        assertTrue(store.reports.isEmpty());
    }

    // ---- helpers ----

    /** Signed-in launch, then tab 1 (消息); returns the main screen. */
    private Activity messageTab() {
        Activity main = runner.launch();
        assertEquals(MainActivity.class, main.getClass());
        // Tab 1 is selected by its tab button id, not by position.
        runner.click(R.id.tv_tab_message);
        return main;
    }

    /** Tab 1, then its 通讯录 page. */
    private Activity contactsPage() {
        return contactsPage(messageTab());
    }

    private Activity contactsPage(Activity main) {
        // The tab is clicked again so the message tab is showing even when main was reached from
        // another screen.
        runner.click(R.id.tv_tab_message);
        TabLayout tabs = fragment(main, SecondFragment.class).getView().findViewById(R.id.xTablayout);
        tabs.getTabAt(1).select();
        runner.runUntilRest();
        return main;
    }

    /** Tab 1, "+", then an entry of its menu. */
    private Activity menu(int item) {
        Activity main = messageTab();
        tap(fragment(main, SecondFragment.class).getView().findViewById(R.id.rl_add));
        // The "+" menu is a PopupWindow, not an activity, so it is found as the application's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // item is an entry id inside the popup's content; tapping it returns whatever screen that
        // entry opens.
        return tap(popup.getContentView().findViewById(item));
    }

    /** "+" → 创建群聊, the friend picked, confirmed: the new group's conversation. */
    private Activity newGroup() {
        Activity select = menu(R.id.ll_create_group);
        assertEquals(SelectFriendActivity.class, select.getClass());
        tapRow((RecyclerView) select.findViewById(R.id.rv_friend), "张师傅");
        // Confirming the picked friend creates the group and returns its conversation screen.
        return runner.click(R.id.tv_confirm);
    }

    /** The combined search of tab 1 finds the friend; its row opens the private chat. */
    private Activity chatWithFriend() {
        Activity main = messageTab();
        Activity search = tap(fragment(main, SecondFragment.class).getView().findViewById(R.id.rl_search));
        runner.type(R.id.et_search, "张师傅");
        runner.runUntilRest();
        Activity chat = tapRow((RecyclerView) search.findViewById(R.id.rv_friend), "张师傅");
        assertEquals(ConversationActivity.class, chat.getClass());
        return chat;
    }

    /** Types into the shown input dialog (when text is given) and taps its OK button. */
    private void confirm(String text) {
        // The input dialogs here are AppCompat AlertDialogs. Any other latest dialog makes this
        // cast throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (text != null) {
            ((EditText) first(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        }
        // The positive button is pressed directly. runUntilRest then lets the request it sends be
        // answered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.runUntilRest();
    }

    /**
     * Depth-first, pre-order search from view, returning the first view of the type or null when
     * none matches.
     */
    private static View first(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, so the first match is
        // taken.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        return found.get(0);
    }

    private RecyclerView contactsList(Activity main) {
        return fragment(main, MainContactsListFragment.class).getView().findViewById(R.id.rv);
    }

    /** Taps a view (of any screen part) and lets the app run until it rests. */
    private Activity tap(View view) {
        assertNotNull(view);
        // performClick returns false when the view has no click listener, so a dead tap fails here
        // with the view named.
        assertTrue("nothing handles a tap on " + view, view.performClick());
        return runner.runUntilRest();
    }

    /** Taps the row of a list that shows the given text. */
    private Activity tapRow(RecyclerView list, String text) {
        return tap(row(list, text));
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached child views are checked, so a row must be bound. The tall screen qualifier
        // keeps every row of these lists bound.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the texts the list does show, to tell a missing row from a
        // renamed one.
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    /** The texts shown inside a view, one a line. */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so hidden views add nothing to the
        // result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so only texts a user can read end up one per line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
