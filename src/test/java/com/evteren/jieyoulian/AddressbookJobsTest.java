package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evteren.addressbook.activity.MessageCenterActivity;
import com.evteren.addressbook.activity.NewFriendListActivity;
import com.evteren.addressbook.fragment.MainContactsListFragment;
import com.evteren.addressbook.fragment.MainConversationListFragment;
import com.evteren.addressbook.fragment.SecondFragment;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.stubserver.Store;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The 消息 tab (SecondFragment: conversations and contacts) and the address-book screens it opens,
 * from a signed-in launch, against the server replacement and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every row of a list is bound
public class AddressbookJobsTest {

    private Store store;
    private AppRunner runner;
    private Store.User me;
    private Store.User friend;

    @Before
    public void start() {
        store = new Store();
        runner = new AppRunner(store);
        me = runner.signedIn("u-1", "13912345678", "t-1");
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
        runner.stop();
    }

    // ---- jobs ----

    /** AD1: tab 1 shows the IM page with its two pages; the 消息 page lists the two message centres. */
    @Test
    public void messageTabShowsConversationsAndContacts() {
        Activity main = messageTab();
        SecondFragment second = fragment(main, SecondFragment.class);
        TabLayout tabs = second.getView().findViewById(R.id.xTablayout);
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("通讯录", tabs.getTabAt(1).getText().toString());
        String conversations = shown(fragment(main, MainConversationListFragment.class).getView());
        assertTrue(conversations, conversations.contains("系统消息") && conversations.contains("圈组消息"));
    }

    /** AD2: the 通讯录 page lists the fixed entries and the friends the server holds. */
    @Test
    public void contactsPageListsFriends() {
        store.makeFriends(friend.uuid, me.uuid);
        Activity main = contactsPage();
        String contacts = shown(contactsList(main));
        for (String entry : new String[] {"企业黄页", "新的朋友", "群聊", "张师傅"}) {
            assertTrue(contacts, contacts.contains(entry));
        }
    }

    /** AD3: a system message from the server is listed; tapping it marks it read on the server. */
    @Test
    public void systemMessageIsListedAndMarkedRead() {
        store.addMessage(me.uuid, "system", "companyFrok", "", "新的关注", "宏达公司关注了你", "");
        Activity main = messageTab();
        Activity centre = tap(fragment(main, MainConversationListFragment.class).getView().findViewById(R.id.rl_system_message));
        assertEquals(MessageCenterActivity.class, centre.getClass());
        RecyclerView list = centre.findViewById(R.id.recycleview);
        assertTrue(shown(list), shown(list).contains("宏达公司关注了你"));
        tapRow(list, "宏达公司关注了你");
        assertEquals(true, store.messages.get(0).get("read"));
    }

    /** AD11: a friend request from another user is agreed in 新的朋友; both are friends on the server. */
    @Test
    public void newFriendRequestIsAgreed() {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("uuid", me.uuid);
        request.put("fromUuid", friend.uuid);
        request.put("remark", "");
        request.put("greet", "我是张师傅");
        request.put("state", "3");
        request.put("time", store.clock.millis());
        store.friendRequests.add(request);
        Activity main = contactsPage();
        Activity screen = tapRow(contactsList(main), "新的朋友");
        assertEquals(NewFriendListActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(shown(list), shown(list).contains("我是张师傅"));
        tap(row(list, "我是张师傅").findViewById(R.id.tv_pass));
        assertEquals(ShadowToast.getTextOfLatestToast(), "1", request.get("state"));
        assertTrue(shown(list), shown(list).contains("已添加"));
    }

    // ---- helpers ----

    /** Signed-in launch, then tab 1 (消息); returns the main screen. */
    private Activity messageTab() {
        Activity main = runner.launch();
        assertEquals(MainActivity.class, main.getClass());
        runner.click(R.id.tv_tab_message);
        return main;
    }

    /** Tab 1, then its 通讯录 page. */
    private Activity contactsPage() {
        Activity main = messageTab();
        TabLayout tabs = fragment(main, SecondFragment.class).getView().findViewById(R.id.xTablayout);
        tabs.getTabAt(1).select();
        runner.runUntilRest();
        return main;
    }

    private RecyclerView contactsList(Activity main) {
        return fragment(main, MainContactsListFragment.class).getView().findViewById(R.id.rv);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /** Taps a view (of any screen part) and lets the app run until it rests. */
    private Activity tap(View view) {
        assertNotNull(view);
        assertTrue("nothing handles a tap on " + view, view.performClick());
        return runner.runUntilRest();
    }

    /** Taps the row of a list that shows the given text. */
    private Activity tapRow(RecyclerView list, String text) {
        return tap(row(list, text));
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    /** The texts shown inside a view, one a line. */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
