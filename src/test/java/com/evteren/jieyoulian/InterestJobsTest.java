/*
 * Robolectric tests that drive the app's interest-group screens with clicks and typing, then check
 * the screen in front, toasts, dialogs and the stub server's Store maps. Before each test, start()
 * loads a new Store from files, signs in one user and adds a second user who owns most seeded
 * groups; stop() shuts the runner down afterwards. Tests seed groups, posts and red packets
 * straight into the Store, then reach the tab through interestTab() or openGroup() before acting.
 * The static helpers lay out RecyclerViews so their rows exist and read visible text out of views
 * and dialogs. finishedWithResult and pickPicture hand results back through a reflective
 * onActivityResult call.
 */
package com.evteren.jieyoulian;

import static com.evteren.jieyoulian.AppRunner.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interest.R;
import com.example.interest.activity.ChooseTypeActivity;
import com.example.interest.activity.CreateGroupActivity;
import com.example.interest.activity.DynamicDetailActivity;
import com.example.interest.activity.GroupActivity;
import com.example.interest.activity.GroupTypeActivity;
import com.example.interest.activity.JoinGroupMoreActivity;
import com.example.interest.activity.SearchGroupActivity;
import com.example.interest.activity.GroupSettingActivity;
import com.example.interest.activity.InputTextActivity;
import com.example.interest.activity.JoinGroupOrCreateGroupResultActivity;
import com.example.interest.activity.JoinWayActivity;
import com.example.interest.activity.ManageUserActivity;
import com.example.interest.activity.RedPacketRecordActivity;
import com.example.interest.activity.ReportGroupActivity;
import com.example.interest.activity.RobRedPackageDetailsActivity;
import com.example.interest.activity.TransferActivity;
import com.example.interest.activity.LocationActivity;
import com.example.interest.activity.PublishGroupActivity;
import com.example.interest.activity.RedpacketActivity;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.example.interest.fragment.InterestFragment;
import com.example.interest.fragment.SendRecordFragment;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Interest (圈组) jobs, from the group tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InterestJobsTest {

    /**
     * Stub server data, shared with the runner: tests seed it directly and read it back to see
     * what the UI actions changed.
     */
    private Store store;
    private AppRunner runner;
    /**
     * The signed-in user, uuid u1; it is added to or owns the groups under test.
     */
    private Store.User me;
    /**
     * A second verified user, uuid u2, who owns most seeded groups and whose nickname is checked
     * in the member list.
     */
    private Store.User owner;

    @Before
    public void start() throws IOException {
        // Each test gets its own Store object from Store.load, so map changes made by one test's
        // steps are not seen by the next.
        store = Store.load(new File("stubs/server/data"));
        runner = new AppRunner(store);
        me = runner.signedIn("u1", "13912345678", "t1");
        // real-name verified: may create, join and publish
        AppRunner.verified(store, me, "personal");
        // The owner is built by hand and put into store.users under its uuid, so any lookup of u2
        // in the store finds it.
        owner = new Store.User();
        owner.uuid = "u2";
        owner.phone = "13800000002";
        owner.nickName = "圈主";
        owner.token = "t2";
        AppRunner.verified(store, owner, "personal");
        store.users.put(owner.uuid, owner);
        // the newbie guide was seen before
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
        // Robolectric's shadow application reports CAMERA as granted for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        // Runs after every test, including failed ones, since JUnit calls @After regardless.
        runner.stop();
    }

    // ---- helpers ----

    /** Signed-in launch → main screen → tab 2. */
    private Activity interestTab() {
        // Launches the app signed in, then clicks the interest tab; the returned Activity is the
        // screen in front after that click.
        runner.launch();
        return runner.click(com.evteren.jieyoulian.R.id.tv_tab_interest);
    }

    /** Taps a view of the interest tab (its ids may repeat in other tabs). */
    private Activity tapInTab(int id) {
        // The lookup is limited to the InterestFragment's view so a same-id view in another tab is
        // not picked. performClick returns true only when a click listener ran, so the assert
        // fails on a view that ignores taps.
        View view = fragment(runner.current(), InterestFragment.class).getView().findViewById(id);
        assertTrue(view.performClick());
        return runner.runUntilRest();
    }

    /**
     * Robolectric runs no layout pass on its own, so a RecyclerView has no attached children until
     * it is measured and laid out. The fixed 1080 by 20000 px size attaches every row that fits in
     * that height; rows below it stay unbound and unseen by the row helpers.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Taps the view {@code childId} of the row of a list showing {@code text}. */
    private Activity tapInRow(RecyclerView list, String text, int childId) {
        // Lays the list out first, then takes the first attached row whose text contains the
        // label. A childId of 0 means the row itself is tapped, as in picking a group in the
        // publish dialog.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                View child = childId == 0 ? row : row.findViewById(childId);
                assertNotNull(text + " has no view " + childId, child);
                child.performClick();
                return runner.runUntilRest();
            }
        }
        // Reached when no attached row holds the text, which also happens for a row lying past the
        // 20000 px laid out.
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches the whole current screen. The generic findViewById result is cast to RecyclerView,
     * so a view of another type fails with ClassCastException.
     */
    private RecyclerView list(int id) {
        return runner.current().findViewById(id);
    }

    private RecyclerView tabList() {
        return fragment(runner.current(), InterestFragment.class).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Joins the visible text of every attached row, one line per TextView, so tests can check for
     * a name with contains.
     */
    private static String rows(RecyclerView list) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
        }
        return out.toString();
    }

    /**
     * The most recent dialog Robolectric saw created; the test fails unless it is still showing.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE drops its whole subtree. EditText is
     * a TextView, so typed input is collected too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search for the first TextView containing the label. Unlike collect, it also
     * looks inside invisible and gone views.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(label)) {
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
        return null;
    }

    /**
     * Clicks inside the latest showing dialog and waits for the app to settle; unlike tapInTab,
     * the click result is not asserted.
     */
    private void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        runner.runUntilRest();
    }

    /**
     * onActivityResult is protected, so it is reached by reflection; the result code passed is
     * always RESULT_OK.
     */
    private void returnResult(Activity to, int requestCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(to, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
        runner.runUntilRest();
    }

    /** Hands what a screen started for a result set back to the screen that started it. */
    private void finishedWithResult(Activity caller, Activity callee, int requestCode) {
        // Writing the callee's result Intent to a Parcel and reading it back gives the caller its
        // own copy, as a real result crossing activities would be. The data position is reset to 0
        // because reading starts where writing stopped. A callee that set no result Intent fails
        // here with a NullPointerException.
        Parcel parcel = Parcel.obtain();
        shadowOf(callee).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Activity.RESULT_OK, shadowOf(callee).getResultCode());
        returnResult(caller, requestCode, copy);
    }

    /** What the gallery (an outside app) hands back: one picture file. */
    private void pickPicture(Activity form) throws IOException {
        // Puts four bytes into a new temp file and returns it as a single LocalMedia with an
        // image/png type. The Intent comes from PictureSelector.putIntentResult under
        // CHOOSE_REQUEST, the request code the form receives for a picked picture.
        File picture = File.createTempFile("photo", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        returnResult(form, PictureConfig.CHOOSE_REQUEST, PictureSelector.putIntentResult(list));
    }

    /** The screen under the closed ones comes back to the front. */
    private Activity resumed(Class<? extends Activity> type) {
        // Scans the screens from newest to oldest and pauses then resumes only the newest one of
        // the given class. If none matches, nothing is resumed and the runner just settles.
        for (int i = runner.screens.size() - 1; i >= 0; i--) {
            if (runner.screens.get(i).get().getClass() == type) {
                runner.screens.get(i).pause().resume();
                break;
            }
        }
        return runner.runUntilRest();
    }

    /**
     * Latest toast of the whole test, so a step that shows no toast leaves the earlier text here.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A group map keeps its members as a list of uuids; adding to the returned list changes the
     * group held in the store.
     */
    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    /** A reviewed group of the other user, with me in it. */
    private Map<String, Object> joinedGroup(String name) {
        // Join way "anybody" with no password. Me is put into the member list directly, without
        // going through the join screens.
        Map<String, Object> group = store.addGroup(owner, name, firstSubClass(), "", "anybody", null);
        members(group).add(me.uuid);
        return group;
    }

    /**
     * Returns the id of the first group class whose classLevel is "two". It reads the id through
     * Number, so any numeric type stored there works.
     */
    private long firstSubClass() {
        for (Map<String, Object> c : store.groupClasses) {
            if ("two".equals(c.get("classLevel"))) {
                return ((Number) c.get("id")).longValue();
            }
        }
        throw new AssertionError("no group classes");
    }

    /** A post the other user published in a group. */
    private Map<String, Object> postBy(Store.User author, Map<String, Object> group, String content) {
        // Keys stay in insertion order. The id is "9" plus the current post count, so the first
        // post gets "90" and the next "91". The time comes from the store's clock.
        Map<String, Object> post = new java.util.LinkedHashMap<>();
        post.put("id", "9" + store.groupPosts.size());
        post.put("groupId", group.get("id"));
        post.put("uuid", author.uuid);
        post.put("content", content);
        post.put("images", "");
        post.put("area", "江苏省-南京市");
        post.put("addressDesc", "江宁区");
        post.put("lat", "");
        post.put("lng", "");
        post.put("likes", new ArrayList<String>());
        post.put("time", store.clock.millis());
        store.groupPosts.add(post);
        return post;
    }

    /**
     * The group opens by tapping the ll_item view of the tab row that shows its name.
     */
    private Activity openGroup(String name) {
        interestTab();
        return tapInRow(tabList(), name, R.id.ll_item);
    }

    // ---- Create a group, see it among the joined ones once reviewed ----

    @Test
    public void aCreatedGroupShowsAmongMyGroupsOnceReviewed() throws IOException {
        // The request codes given to finishedWithResult must equal the ones the form handles: 102
        // for the introduction, 103 for the type and 104 for the join way.
        interestTab();
        Activity form = tapInTab(R.id.iv_create);
        assertEquals(CreateGroupActivity.class, form.getClass());

        runner.type(R.id.et_name, "挖机师傅群");
        Activity intro = runner.click(R.id.tv_introduce);
        assertEquals(InputTextActivity.class, intro.getClass());
        runner.type(R.id.et_input, "交流挖机维修经验");
        runner.click(R.id.rl_tv_right);
        finishedWithResult(form, intro, 102);

        runner.click(R.id.tv_address);
        // Accepts the address prompt through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.runUntilRest();

        Activity types = runner.click(R.id.tv_type);
        assertEquals(ChooseTypeActivity.class, types.getClass());
        runner.click(R.id.btn_ok);
        finishedWithResult(form, types, 103);

        Activity way = runner.click(R.id.tv_join);
        assertEquals(JoinWayActivity.class, way.getClass());
        // Picks the third join way and sets password 1234. The form then shows "口令加入", and the
        // saved group has joinWay "paswd".
        runner.click(R.id.ll_three);
        runner.type(R.id.et_input, "1234");
        runner.click(R.id.btn_confirm);
        finishedWithResult(form, way, 104);
        assertEquals("口令加入", ((TextView) form.findViewById(R.id.tv_join)).getText().toString());

        // Adds a head picture, then a cover picture. Each is one tap on the add cell followed by a
        // picked file.
        tapAddPicture(form, R.id.rv_head);
        pickPicture(form);
        tapAddPicture(form, R.id.rv_cover);
        pickPicture(form);

        // the terms must be accepted first
        runner.click(R.id.tv_apply);
        assertEquals("请勾选同意服务协议选项", toast());
        ((android.widget.CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        Activity result = runner.click(R.id.tv_apply);

        assertEquals(JoinGroupOrCreateGroupResultActivity.class, result.getClass());
        // Takes the first group in the store, so the assertions expect the new group to be the
        // only one there.
        Map<String, Object> group = store.groups.values().iterator().next();
        assertEquals("挖机师傅群", group.get("groupName"));
        assertEquals("paswd", group.get("joinWay"));

        // the operator passes it: it is listed among my groups
        store.reviewGroup(String.valueOf(group.get("id")), true);
        runner.click(R.id.rl_back);
        resumed(MainActivity.class);
        assertTrue(rows(tabList()).contains("挖机师傅群"));
    }

    /**
     * The add button sits in the list's last child, so the list is laid out before that child is
     * read.
     */
    private void tapAddPicture(Activity form, int listId) {
        RecyclerView list = form.findViewById(listId);
        layOut(list);
        list.getChildAt(list.getChildCount() - 1).findViewById(com.evteren.library_base.R.id.lb_fiv).performClick();
        runner.runUntilRest();
    }

    // ---- Join a group by password, wrong then right ----

    @Test
    public void aPasswordGroupIsJoinedOnlyWithItsPassword() {
        // The group's password is 2468. The wrong 1357 shows an error toast, leaves me out of the
        // members and stays on MainActivity; 2468 joins and opens the result screen.
        Map<String, Object> group = store.addGroup(owner, "吊车师傅群", firstSubClass(), "", "paswd", "2468");
        interestTab();

        tapInRow(tabList(), "吊车师傅群", R.id.tv_join);
        ((TextView) dialog().findViewById(R.id.et_input)).setText("1357");
        tapInDialog(R.id.tv_sure);
        assertEquals("圈组密码错误", toast());
        assertFalse(members(group).contains(me.uuid));
        assertEquals(MainActivity.class, runner.current().getClass());

        tapInRow(tabList(), "吊车师傅群", R.id.tv_join);
        ((TextView) dialog().findViewById(R.id.et_input)).setText("2468");
        tapInDialog(R.id.tv_sure);

        assertTrue(members(group).contains(me.uuid));
        assertEquals(JoinGroupOrCreateGroupResultActivity.class, runner.current().getClass());
    }

    // ---- Publish a post from the tab, see it in the group ----

    @Test
    public void aPublishedPostShowsInItsGroup() {
        joinedGroup("泥瓦工交流群");
        interestTab();
        Activity publish = tapInTab(R.id.btn_public);
        assertEquals(PublishGroupActivity.class, publish.getClass());

        runner.click(R.id.ll_group);
        assertTrue(text(dialog()).contains("泥瓦工交流群"));
        // The group chooser is a list inside the dialog; a child id of 0 taps the whole row
        // showing the group.
        tapInRow(dialog().findViewById(R.id.recyclerview), "泥瓦工交流群", 0);
        runner.type(R.id.et_input, "今天工地开工，缺两个师傅");
        runner.pickPlace(R.id.rl_location, "江苏省", "南京市", "江宁区", "工地一号");
        runner.click(R.id.rl_tv_right);

        assertEquals("发布成功", toast());
        Activity group = openGroup("泥瓦工交流群");
        assertEquals(GroupActivity.class, group.getClass());
        assertTrue(rows(list(R.id.recyclerview)).contains("今天工地开工，缺两个师傅"));
    }

    // ---- A red packet with an empty wallet ----

    @Test
    public void aRedPacketIsNotSentWithoutMoney() {
        // A group owned by me, while my wallet keeps its loaded balance, which the comment below
        // states as 0.
        Map<String, Object> group = store.addGroup(me, "我的红包群", firstSubClass(), "", "anybody", null);
        openGroup("我的红包群");
        Activity settings = runner.click(R.id.iv_setting);
        assertEquals(GroupSettingActivity.class, settings.getClass());
        Activity packet = runner.click(R.id.ll_redpacket);
        assertEquals(RedpacketActivity.class, packet.getClass());

        runner.type(R.id.et_money, "10");
        runner.type(R.id.et_num, "2");
        runner.runUntilRest();
        runner.click(R.id.btn_confirm);
        // the wallet (0) cannot pay 10
        assertTrue(text(dialog()), text(dialog()).contains("余额不足"));
        assertFalse(dialog().findViewById(R.id.ll_wallet).isEnabled());
        // the third-party payment does not go through
        tapInDialog(R.id.tv_pay);
        assertEquals("在线支付暂不可用，请使用余额支付", toast());
        assertEquals(RedpacketActivity.class, runner.current().getClass());
        assertTrue(store.redPackets.isEmpty());
    }

    // ---- A group that needs the owner's consent ----

    @Test
    public void joiningACheckedGroupWaitsForTheOwner() {
        // Join way "check": joining files a request in groupJoinRequests under my uuid instead of
        // adding me to the members.
        Map<String, Object> group = store.addGroup(owner, "钢筋工之家", firstSubClass(), "", "check", null);
        interestTab();
        Activity result = tapInRow(tabList(), "钢筋工之家", R.id.tv_join);

        assertEquals(JoinGroupOrCreateGroupResultActivity.class, result.getClass());
        assertTrue(AppRunner.text(result).contains("提交审核"));
        assertFalse(members(group).contains(me.uuid));
        assertEquals(me.uuid, store.groupJoinRequests.get(0).get("uuid"));
    }

    // ---- After joining, other groups are recommended ----

    @Test
    public void afterJoiningOtherGroupsAreRecommended() {
        // Two open groups. After joining the first, the result screen's recommended list holds the
        // second but not the joined one.
        Map<String, Object> open = store.addGroup(owner, "装载机司机群", firstSubClass(), "", "anybody", null);
        store.addGroup(owner, "篮球爱好者", firstSubClass(), "", "anybody", null);
        interestTab();
        Activity result = tapInRow(tabList(), "装载机司机群", R.id.tv_join);

        assertTrue(members(open).contains(me.uuid));
        assertEquals(JoinGroupOrCreateGroupResultActivity.class, result.getClass());
        assertTrue(AppRunner.text(result).contains("加入成功"));
        String recommended = rows(list(R.id.recycler));
        assertTrue(recommended, recommended.contains("篮球爱好者"));
        assertFalse(recommended.contains("装载机司机群"));
    }

    // ---- The groups of a category ----

    @Test
    public void aCategoryListsItsGroups() {
        store.addGroup(owner, "周末篮球队", firstSubClass(), "", "anybody", null);
        interestTab();
        layOut(tabList());
        GridView categories = fragment(runner.current(), InterestFragment.class).getView().findViewById(R.id.gv_type);
        // Clicks the first category with a null view and an id of 0, which should open
        // GroupTypeActivity listing the seeded group.
        categories.performItemClick(null, 0, 0);
        Activity type = runner.runUntilRest();

        assertEquals(GroupTypeActivity.class, type.getClass());
        assertTrue(rows(list(R.id.rv_content)).contains("周末篮球队"));
    }

    // ---- Search groups by name ----

    @Test
    public void groupsAreFoundByName() {
        store.addGroup(owner, "电工技术交流", firstSubClass(), "", "anybody", null);
        store.addGroup(owner, "骑行俱乐部", firstSubClass(), "", "anybody", null);
        interestTab();
        Activity search = tapInTab(R.id.tv_search);
        assertEquals(SearchGroupActivity.class, search.getClass());
        // Searches for the text "电工". Only the group whose name contains it must be listed, not
        // the other seeded one.
        runner.type(R.id.et_search, "电工");
        runner.runUntilRest();

        String found = rows(list(R.id.recyclerview));
        assertTrue(found, found.contains("电工技术交流"));
        assertFalse(found.contains("骑行俱乐部"));
    }

    // ---- All joined groups ----

    @Test
    public void moreShowsAllMyGroups() {
        // Four joined groups. The "已加入圈组" row's more link opens the full list, which must show
        // every one of them.
        for (String name : new String[]{"一群", "二群", "三群", "四群"}) {
            joinedGroup(name);
        }
        interestTab();
        Activity more = tapInRow(tabList(), "已加入圈组", R.id.tv_more);

        assertEquals(JoinGroupMoreActivity.class, more.getClass());
        String all = rows(list(R.id.recyclerview));
        for (String name : new String[]{"一群", "二群", "三群", "四群"}) {
            assertTrue(all, all.contains(name));
        }
    }

    // ---- Comment on and like a post ----

    @Test
    public void aPostIsCommentedAndLiked() {
        Map<String, Object> post = postBy(owner, joinedGroup("混凝土技术群"), "新到一批商砼车");
        openGroup("混凝土技术群");
        Activity detail = tapInRow(list(R.id.recyclerview), "新到一批商砼车", R.id.ll_item);
        assertEquals(DynamicDetailActivity.class, detail.getClass());

        runner.type(R.id.et_comment, "什么价格？");
        runner.click(R.id.tv_commit);
        assertEquals("评论成功", toast());
        assertTrue(rows(list(R.id.rv_comment)).contains("什么价格？"));

        runner.click(R.id.ll_like);
        assertEquals("点赞成功", toast());
        assertTrue(((List<?>) post.get("likes")).contains(me.uuid));
    }

    // ---- Grab a red packet in a group ----

    @Test
    public void aRedPacketInAGroupIsGrabbed() {
        Map<String, Object> group = joinedGroup("红包福利群");
        owner.balance = 1000;
        // Balances are in cents, so 1000 is 10 yuan. A fixed packet of 1000 split into 2 shares
        // gives 500 each, and grabbing one leaves me with 500.
        store.sendRedPacket(owner, String.valueOf(group.get("id")), "fixed", "common", 1000, 2);
        openGroup("红包福利群");

        // the newest packet pops up
        tapInDialog(R.id.tv_submit_common);
        assertEquals(RobRedPackageDetailsActivity.class, runner.current().getClass());
        assertEquals(500, me.balance);
    }

    // ---- The owner publishes a notice from the settings ----

    @Test
    public void theOwnerPublishesANotice() {
        store.addGroup(me, "我的工友群", firstSubClass(), "", "anybody", null);
        openGroup("我的工友群");
        Activity settings = runner.click(R.id.iv_setting);
        assertEquals(GroupSettingActivity.class, settings.getClass());
        assertTrue(AppRunner.text(settings).contains("我的工友群"));

        // Request code 101 is the one the settings screen uses for the notice text.
        Activity input = runner.click(R.id.tv_notice);
        assertEquals(InputTextActivity.class, input.getClass());
        runner.type(R.id.et_input, "明早七点集合");
        runner.click(R.id.rl_tv_right);
        finishedWithResult(settings, input, 101);
        assertEquals("公告发布成功", toast());
    }

    // ---- Members, and a transfer needs an admin ----

    @Test
    public void theOwnerSeesMembersAndCannotTransferWithoutAdmin() {
        // The owner is added as a plain member, so the group has no admin and a transfer is
        // refused with a toast.
        Map<String, Object> group = store.addGroup(me, "我的司机群", firstSubClass(), "", "anybody", null);
        members(group).add(owner.uuid);
        openGroup("我的司机群");
        runner.click(R.id.iv_setting);

        runner.click(R.id.ll_transfer);
        assertEquals("只能转让给圈组内的管理员，请先设置圈组管理员", toast());
        Activity manage = runner.click(R.id.ll_member);
        assertEquals(ManageUserActivity.class, manage.getClass());
        assertTrue(rows(list(R.id.recyclerview)).contains("圈主"));
    }

    // ---- A member reports the group ----

    @Test
    public void aMemberReportsTheGroup() {
        joinedGroup("可疑的群");
        openGroup("可疑的群");
        runner.click(R.id.iv_setting);
        Activity report = runner.click(R.id.ll_report);
        assertEquals(ReportGroupActivity.class, report.getClass());

        // Picks the fraud reason and adds a description. Submitting stores exactly one report.
        runner.click(R.id.rl_cheat);
        runner.type(R.id.et_content, "群里有人诈骗");
        runner.click(R.id.rl_tv_right);
        assertEquals("举报内容已提交", toast());
        assertEquals(1, store.groupReports.size());
    }

    // ---- Red packet records ----

    @Test
    public void redPacketRecordsShowSentPackets() {
        Map<String, Object> group = store.addGroup(me, "我的红包记录群", firstSubClass(), "", "anybody", null);
        me.balance = 1000;
        // 600 cents in 3 shares shows as "6.0元", with 0 of 3 taken, on the sent tab.
        store.sendRedPacket(me, String.valueOf(group.get("id")), "fixed", "common", 600, 3);
        openGroup("我的红包记录群");
        runner.click(R.id.iv_setting);
        runner.click(R.id.ll_redpacket);
        Activity records = runner.click(R.id.rl_tv_right);

        assertEquals(RedPacketRecordActivity.class, records.getClass());
        runner.click(R.id.tv_send);
        // 6 yuan in 3 shares, none taken yet
        String text = AppRunner.text(records);
        assertTrue(text, text.contains("6.0元") && text.contains("0/3"));
    }

    @Test
    public void sentRecordsShowNoRandomMarkOnAdRowsScrolledIn() {
        // Forty packets of 100 cents and one share each take 4000 of the 10000 balance. Ten fixed
        // ad packets come first, then thirty random common ones.
        Map<String, Object> group = store.addGroup(me, "我的红包记录群", firstSubClass(), "", "anybody", null);
        String groupId = String.valueOf(group.get("id"));
        me.balance = 10000;
        // older ad packets, then newer random common ones: the list (newest first) shows the random ones first
        for (int i = 0; i < 10; i++) {
            store.sendRedPacket(me, groupId, "fixed", "ad", 100, 1);
        }
        for (int i = 0; i < 30; i++) {
            store.sendRedPacket(me, groupId, "random", "common", 100, 1);
        }
        openGroup("我的红包记录群");
        runner.click(R.id.iv_setting);
        runner.click(R.id.ll_redpacket);
        runner.click(R.id.rl_tv_right);
        runner.click(R.id.tv_send);
        RecyclerView list = fragment(runner.current(), SendRecordFragment.class).getView().findViewById(R.id.recyclerview);
        // the user scrolls down the list, more pages load and rows that showed random packets are reused
        for (int i = 0; i < 8; i++) {
            runner.layout();
            list.scrollBy(0, 1000);
            runner.runUntilRest();
        }
        runner.layout();
        int adRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, "广告红包") != null) {
                adRows++;
                assertFalse("an ad row shows the random mark", row.findViewById(R.id.iv_random).getVisibility() == View.VISIBLE);
            }
        }
        // Guards against the loop above checking no rows at all: at least one ad row must be on
        // screen.
        assertTrue(adRows > 0);
    }

    // ---- checks: an empty post, a red packet larger than the wallet, a wallet packet within it ----

    @Test
    public void emptyPostsAndPacketsBeyondTheWalletAreRefused() {
        Map<String, Object> group = store.addGroup(me, "检查群", firstSubClass(), "", "anybody", null);
        // 500 cents is 5 yuan in the wallet; pay password 123456 is set for the wallet payment.
        me.balance = 500;
        me.payPassword = "123456";
        openGroup("检查群");
        // an empty post is not sent
        Activity publish = runner.click(R.id.btn_public);
        assertEquals(PublishGroupActivity.class, publish.getClass());
        runner.click(R.id.rl_tv_right);
        assertEquals("请输入发布内容", toast());
        assertTrue(store.groupPosts.isEmpty());
        // Closes the publish screen so the later clicks act on the group screen underneath.
        publish.finish();

        runner.click(R.id.iv_setting);
        runner.click(R.id.ll_redpacket);
        // 10 yuan with 5 in the wallet: the wallet cannot be chosen
        runner.type(R.id.et_money, "10");
        runner.type(R.id.et_num, "2");
        runner.click(R.id.btn_confirm);
        assertTrue(text(dialog()).contains("余额不足"));
        assertFalse(dialog().findViewById(R.id.ll_wallet).isEnabled());
        // Dismissing the dialog before the second try makes dialog() see the new pay dialog, not
        // this one.
        dialog().dismiss();
        // 4 yuan: paid from the wallet with the pay password
        runner.type(R.id.et_money, "4");
        runner.type(R.id.et_num, "2");
        runner.click(R.id.btn_confirm);
        assertTrue(text(dialog()).contains("余额支付"));
        tapInDialog(R.id.ll_wallet);
        tapInDialog(R.id.tv_pay);
        ((TextView) dialog().findViewById(R.id.et_input)).setText("123456");
        runner.runUntilRest();

        assertEquals(100, me.balance);
        assertEquals(1, store.redPackets.size());
        // Passes only if the group's id is itself a String, because the stored packet's groupId is
        // compared through String.valueOf.
        assertEquals(group.get("id"), String.valueOf(store.redPackets.get(0).get("groupId")));
    }

    // ---- a red packet title over 20 characters is refused before paying ----

    @Test
    public void aRedPacketWithATooLongTitleIsNotPaid() {
        store.addGroup(me, "长标题群", firstSubClass(), "", "anybody", null);
        openGroup("长标题群");
        runner.click(R.id.iv_setting);
        runner.click(R.id.ll_redpacket);
        runner.type(R.id.et_money, "4");
        runner.type(R.id.et_num, "2");
        // Twenty-one characters: two runs of ten plus one, one over the 20-character limit.
        runner.type(R.id.et_content, "一二三四五六七八九十一二三四五六七八九十一");
        // The latest dialog is kept so that assertSame proves the confirm click opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        runner.click(R.id.btn_confirm);

        assertEquals("红包内容最多输入20个字", toast());
        // no pay dialog opens
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    // ---- A removed member is not picked again by the next removal ----

    @Test
    public void aRemovedMemberIsNotRemovedAgainWithoutAPick() {
        // The worker gets only a uuid and a nickname, enough to be listed by name in the member
        // screen.
        Store.User worker = new Store.User();
        worker.uuid = "u3";
        worker.nickName = "搬运工";
        store.users.put(worker.uuid, worker);
        Map<String, Object> group = store.addGroup(me, "我的搬运群", firstSubClass(), "", "anybody", null);
        members(group).add(worker.uuid);
        openGroup("我的搬运群");
        runner.click(R.id.iv_setting);
        runner.click(R.id.ll_member);
        runner.click(R.id.rl_tv_right);
        // The rl_tv_right click starts picking; tapping the worker's row selects them, and
        // btn_move with the dialog's positive button removes them from the members.
        tapInRow(list(R.id.recyclerview), "搬运工", 0);
        runner.click(R.id.btn_move);
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.runUntilRest();
        assertFalse(members(group).contains(worker.uuid));

        // A second removal with nothing picked must ask for a pick and not act on the worker
        // removed before.
        runner.click(R.id.rl_tv_right);
        runner.click(R.id.btn_move);
        assertEquals("请选择人员", toast());
    }
}
