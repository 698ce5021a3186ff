/*
 * Drives the app under Robolectric against an in-memory stub server store and checks the Mine
 * tab's 我的发布 and 我的收藏 screens from launch to result. Each test loads the store from the stub data
 * directory and signs in the owner and then me. It reaches screens by clicking view ids and checks
 * both what is shown or toasted and what the store's listings and enshrines now hold. The helpers
 * share runner.current() as the screen under control and run the main looper until rest after
 * every action, so calls that start screens or reach the server have finished before the next
 * assertion. Listings and favourites are made either through the app's own forms or put straight
 * into the store before navigating.
 */
package com.evteren.jieyoulian;

import static com.evteren.jieyoulian.AppRunner.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evteren.homepage.activity.FaHuoPublishActivity;
import com.evteren.homepage.activity.HomeSearchListActivity;
import com.evteren.homepage.activity.JieHuoPublishActivity;
import com.evteren.homepage.activity.PublicDetatilActivity;
import com.evteren.homepage.activity.PublicTeammachineryActivity;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.mine.activity.LatLngMapActivity;
import com.evteren.mine.activity.MyCollectSearchActivity;
import com.evteren.mine.activity.MyCollectionActivity;
import com.evteren.mine.activity.MyPublishActivity;
import com.evteren.mine.fragment.ConstructionVehicleFragment;
import com.evteren.mine.fragment.EnterpriseProjectFragment;
import com.evteren.mine.fragment.MechanicalEquipmentFragment;
import com.evteren.mine.fragment.TeamMachineryFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The Mine tab's publications and collections jobs, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MinePublishAndCollectJobsTest {

    private Store store;
    private AppRunner runner;
    /**
     * me owns the publications and favourites under test; owner publishes the team that me
     * collects and owns the phone used in its listing.
     */
    private Store.User me;
    private Store.User owner;

    @Before
    public void start() throws IOException {
        // A fresh Store is loaded for every test, so listings, favourites and take-downs made by
        // one test never reach another.
        store = Store.load(new File("stubs/server/data"));
        runner = new AppRunner(store);
        owner = runner.signedIn("u-2", "13800000002", "t-2");
        // The owner gets a nickname set on its store record after sign-in.
        owner.nickName = "车主";
        me = runner.signedIn("u-1", "13912345678", "t-1");
        // the newbie guide was seen before
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
    }

    @After
    public void stop() {
        // Ends the runner's screens after each test.
        runner.stop();
    }

    // ---- helpers ----

    /** Signed-in launch → main screen → the given tab. */
    private Activity tab(int tab) {
        // Launch happens only when no screen is up. Otherwise, screens above the main screen are
        // finished one at a time, with the looper run after each so the next one down becomes
        // current.
        if (runner.current() == null) {
            runner.launch();
        }
        while (!(runner.current() instanceof MainActivity)) {
            runner.current().finish();
            runner.runUntilRest();
        }
        // Returns the screen that is current once the tab click has settled.
        return runner.click(tab);
    }

    /** Row `position` of a list, bound. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create and bind
        // holders for its visible positions. Without it, findViewHolderForAdapterPosition returns
        // null and the assertion below fails. The position must therefore fall on a row that fits
        // on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private Activity tap(View view) {
        // performClick returns true only if a click listener ran, so this also checks that the
        // view is wired. The result is whatever screen is current afterwards, which may be a newly
        // started one.
        assertTrue(view.performClick());
        return runner.runUntilRest();
    }

    /** What the system does when the screen above a screen closes: the screen below resumes. */
    private void resumed(Activity screen) {
        // Finds the controller of the given screen and pauses and resumes it, so any reload the
        // screen does in onResume runs as it would after the screen above it closed.
        for (ActivityController<? extends Activity> c : runner.screens) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
        runner.runUntilRest();
    }

    private static Dialog dialog() {
        // Takes the most recently shown dialog, whichever screen opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** The OK button of the latest message dialog. */
    private Activity confirm() {
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so that the work started by the positive button, such as a server call
        // and its toast, is done before callers assert.
        return runner.runUntilRest();
    }

    private void tapInDialog(String label) {
        // Searches the dialog's whole view tree for the label, so the match may be any TextView,
        // including buttons.
        View view = find(dialog().getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
        runner.runUntilRest();
    }

    private static View find(View view, String label) {
        // The search is depth-first in child order and returns the first TextView whose text has
        // exactly the label's characters. contentEquals compares characters only, so styled text
        // still matches.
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
        return null;
    }

    private void returnResult(Activity to, int requestCode, Intent data) {
        // onActivityResult is protected, so it is called by reflection; the result code is always
        // RESULT_OK.
        ReflectionHelpers.callInstanceMethod(to, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
        runner.runUntilRest();
    }

    /** What the gallery (an outside app) hands back: one picture file. */
    private void pickPicture(Activity form) throws IOException {
        // The temp file holds only four bytes, so the form receives a picture path and an
        // image/png mime type rather than a full image.
        File picture = File.createTempFile("photo", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // putIntentResult packs the media list into an Intent the form reads back under the
        // picture selector's request code.
        returnResult(form, PictureConfig.CHOOSE_REQUEST, PictureSelector.putIntentResult(list));
    }

    /** The list of one page of 我的发布 (Mine → 我的发布 → the page). */
    private RecyclerView myPublications(int page, Class<? extends Fragment> type) {
        tab(com.evteren.jieyoulian.R.id.tv_tab_mine);
        Activity mine = runner.click(R.id.ll_publish);
        // ll_publish must open MyPublishActivity before its pager is used.
        assertEquals(MyPublishActivity.class, mine.getClass());
        ((ViewPager) mine.findViewById(R.id.viewpage)).setCurrentItem(page);
        // Running the looper after switching pages lets the page's fragment load its list before
        // its RecyclerView is read. The page index and the fragment class must match, for example
        // page 1 with ConstructionVehicleFragment.
        runner.runUntilRest();
        return fragment(mine, type).getView().findViewById(R.id.recyclerView_publish);
    }

    /** Home → 搜索 "自卸" among 工程车辆 → the results. */
    private Activity searchTrucks() {
        tab(com.evteren.jieyoulian.R.id.tv_tab_home);
        runner.click(R.id.tv_search);
        // Typing 自卸 and then choosing the 工程车辆 category opens the result list for that category.
        runner.type(R.id.et_search, "自卸");
        return runner.click(R.id.ll_gongcheng);
    }

    // ---- my publications ----

    @Test
    public void aPublishedTruckIsTakenDownEditedAndDeleted() throws IOException {
        AppRunner.verified(store, me, "personal");
        tab(com.evteren.jieyoulian.R.id.tv_tab_home);
        runner.click(R.id.iv_public);
        // btn_next is pressed without choosing a category row, and the form it opens receives the
        // picture below.
        Activity form = runner.click(R.id.btn_next);
        runner.type(R.id.et_public_title, "二十吨自卸车出租");
        runner.type(R.id.et_public_text, "车况良好");
        runner.type(R.id.et_public_price, "800");
        runner.type(R.id.et_public_name, "李师傅");
        runner.click(R.id.rl_type);
        tapInDialog("出租");
        runner.pickPlace(R.id.rl_chose_address, "江苏省", "南京市", "江宁区", "工地一号");
        pickPicture(form);
        // tv_right submits the form.
        runner.click(R.id.tv_right);
        // The first listing in the store is taken as the one just published. The emptiness check
        // at the end of the test shows the store held no other listing.
        Store.Listing truck = store.listings.values().iterator().next();

        RecyclerView list = myPublications(1, ConstructionVehicleFragment.class);
        // Laying the row out first makes its text part of the screen before the screen's text is
        // read.
        View row = row(list, 0);
        assertTrue(AppRunner.text(runner.current()).contains("二十吨自卸车出租"));
        // While the listing is up, btn_re takes it down after confirmation. After the take-down,
        // the same button reads 重新发布 and opens the edit form instead.
        tap(row.findViewById(R.id.btn_re));
        confirm();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(truck.down);
        assertEquals("重新发布", ((TextView) row(list, 0).findViewById(R.id.btn_re)).getText().toString());
        // The search runs against the server after the take-down, so the taken-down truck must not
        // be among the results.
        Activity results = searchTrucks();
        assertEquals(HomeSearchListActivity.class, results.getClass());
        assertFalse(AppRunner.text(results).contains("二十吨自卸车出租"));

        // tab() finished the earlier 我的发布 screen on the way to the home tab, so the list is
        // fetched again from a newly opened screen.
        list = myPublications(1, ConstructionVehicleFragment.class);
        Activity edit = tap(row(list, 0).findViewById(R.id.btn_re));
        assertEquals(PublicDetatilActivity.class, edit.getClass());
        assertEquals("二十吨自卸车出租", ((TextView) edit.findViewById(R.id.et_public_title)).getText().toString());
        assertEquals("800", ((TextView) edit.findViewById(R.id.et_public_price)).getText().toString());
        // Finishing the edit form without saving returns to the list with the listing unchanged,
        // ready for the delete.
        edit.finish();
        runner.runUntilRest();

        tap(row(list, 0).findViewById(R.id.btn_delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.listings.isEmpty());
    }

    /** Home → 发布 → the given category title and item → its publish form. */
    private Activity publishForm(int title, int item) {
        // title picks a row in the category list and item a row in the list that category fills;
        // btn_next then opens the form for that pair.
        tab(com.evteren.jieyoulian.R.id.tv_tab_home);
        runner.click(R.id.iv_public);
        tap(row(runner.current().findViewById(R.id.recycleview_title), title));
        tap(row(runner.current().findViewById(R.id.recycleview_detail), item));
        return runner.click(R.id.btn_next);
    }

    /**
     * 我的发布 → the page: the listing is taken down (the server no longer shows it), 重新发布 opens the
     * homepage's publish form filled with it, and 删除 removes it.
     */
    private void takeDownEditDelete(int page, Class<? extends Fragment> type, Store.Listing listing, String shown,
                                    Class<? extends Activity> form, int field, String title) {
        // shown is text the first row must display, form is the class the edit button must open,
        // and field and title name a form field and the value it must be filled with.
        RecyclerView list = myPublications(page, type);
        row(list, 0);
        assertTrue(AppRunner.text(runner.current()).contains(shown));
        tap(row(list, 0).findViewById(R.id.btn_re));
        confirm();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(listing.down);

        // After the take-down, btn_re opens the edit form for the listing.
        Activity edit = tap(row(list, 0).findViewById(R.id.btn_re));
        assertEquals(form, edit.getClass());
        assertEquals(title, ((TextView) edit.findViewById(field)).getText().toString());
        edit.finish();
        runner.runUntilRest();

        tap(row(list, 0).findViewById(R.id.btn_delete));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Checks by id, so only this listing must be gone, whatever else the store holds.
        assertFalse(store.listings.containsKey(listing.id));
    }

    @Test
    public void aPublishedMachineIsTakenDownEditedAndDeleted() throws IOException {
        AppRunner.verified(store, me, "personal");
        // Category row 1, item 0 leads to PublicDetatilActivity, and the server then stores the
        // listing with type "1".
        Activity form = publishForm(1, 0);
        assertEquals(PublicDetatilActivity.class, form.getClass());
        runner.type(R.id.et_public_title, "挖掘机出租");
        runner.type(R.id.et_public_text, "三十吨");
        runner.type(R.id.et_public_price, "1500");
        runner.type(R.id.et_public_name, "孙师傅");
        runner.click(R.id.rl_type);
        tapInDialog("出租");
        runner.pickPlace(R.id.rl_chose_address, "江苏省", "南京市", "江宁区", "工地一号");
        pickPicture(form);
        runner.click(R.id.tv_right);
        Store.Listing machine = store.listings.values().iterator().next();
        assertEquals("1", machine.get("type"));

        // Machines are listed on page 0 of 我的发布.
        takeDownEditDelete(0, MechanicalEquipmentFragment.class, machine, "挖掘机出租",
                PublicDetatilActivity.class, R.id.et_public_title, "挖掘机出租");
    }

    /** My own listing of a kind, kept on the server as its publish form sends it (the forms are driven in the homepage tests). */
    private Store.Listing mine(String kind, String... fields) {
        // fields are key/value pairs in turn, so ("type", "0", "name", "x") gives {type: "0",
        // name: "x"}. An odd count throws at fields[i + 1].
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        // The listing goes straight into the store with me as publisher, so no form or server call
        // is involved.
        return store.addListing(kind, me, body);
    }

    @Test
    public void myCarTeamIsTakenDownEditedAndDeleted() {
        Store.Listing team = mine("team", "type", "0", "name", "江宁车队", "describe", "十辆自卸车", "scope", "南京",
                "demand", "自卸车-2", "username", "赵队长", "phone", "13900000003", "timeLimit", "30", "imgs", "");

        // Team listings appear on page 3, and their edit form shows the team name in et_name.
        takeDownEditDelete(3, TeamMachineryFragment.class, team, "江宁车队",
                PublicTeammachineryActivity.class, R.id.et_name, "江宁车队");
    }

    @Test
    public void myFaHuoPostIsEditedWithItsContactName() {
        // A firm listing with type "0" appears on page 2, and FaHuoPublishActivity shows its
        // contact name in et_boss_name.
        Store.Listing post = mine("firm", "type", "0", "name", "城东厂房项目", "describe", "厂房地基", "demand", "挖掘机-1",
                "username", "孙经理", "phone", "13900000005", "timeLimit", "15", "imgs", "");

        takeDownEditDelete(2, EnterpriseProjectFragment.class, post, "城东厂房项目",
                FaHuoPublishActivity.class, R.id.et_boss_name, "孙经理");
    }

    @Test
    public void myJieHuoPostIsTakenDownEditedAndDeleted() {
        // A firm listing with type "1" also appears on page 2, but it opens JieHuoPublishActivity
        // with the scope in et_scope.
        Store.Listing post = mine("firm", "type", "1", "scope", "江苏", "demand", "挖掘机-1", "describe", "承接土方工程",
                "username", "钱经理", "phone", "13900000004", "imgs", "");

        // a 接活 row shows the publisher's (company) name
        takeDownEditDelete(2, EnterpriseProjectFragment.class, post, me.nickName,
                JieHuoPublishActivity.class, R.id.et_scope, "江苏");
    }

    // ---- my collections ----

    /** A team listing published by the other user. */
    private Store.Listing team() {
        // Published by owner, so me can collect a listing that is not its own.
        JsonObject body = new JsonObject();
        body.addProperty("type", "0");
        body.addProperty("name", "钢筋班组");
        body.addProperty("describe", "二十人钢筋班组");
        body.addProperty("scope", "南京");
        body.addProperty("demand", "钢筋工-20");
        body.addProperty("username", "赵队长");
        body.addProperty("phone", owner.phone);
        body.addProperty("timeLimit", "0");
        body.addProperty("imgs", "");
        return store.addListing("team", owner, body);
    }

    /** A favourite kept on the server for me, as the app's senders add it (api/userenshrine/add). */
    private void favourite(String objId, String enshrineId, String searchText) {
        // Insertion order is kept, and the time comes from the store's clock rather than the
        // device.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("uuid", me.uuid);
        row.put("objId", objId);
        row.put("enshrineId", enshrineId);
        row.put("searchText", searchText);
        row.put("time", String.valueOf(store.clock.millis()));
        // Added directly to enshrines, so the collections screen sees it on its first load.
        store.enshrines.add(row);
    }

    private RecyclerView list() {
        // Both the collections screen and the collection search screen use this id, so the list
        // follows whichever of them is current.
        return runner.current().findViewById(R.id.recyclerView);
    }

    /** Mine → 我的收藏. */
    private Activity myCollections() {
        tab(com.evteren.jieyoulian.R.id.tv_tab_mine);
        Activity collections = runner.click(R.id.ll_collection);
        assertEquals(MyCollectionActivity.class, collections.getClass());
        return collections;
    }

    @Test
    public void aCollectedTeamIsFoundInMyCollectionsAndItsSearchThenCancelled() {
        Store.Listing team = team();
        tab(com.evteren.jieyoulian.R.id.tv_tab_home);
        runner.click(R.id.tv_search);
        runner.type(R.id.et_search, "钢筋");
        // The 车队 category limits the search to teams, and tapping row 0 opens the team's own
        // screen.
        runner.click(R.id.ll_chedui);
        tap(row(runner.current().findViewById(R.id.recycleview), 0));
        runner.click(R.id.iv_dianzan);
        // The collect button asks for confirmation, and the collection is stored only after 确定 is
        // tapped.
        tapInDialog("确定");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        Activity collections = myCollections();
        // Favourites are read from adapter position 1. Position 0 is present even when the store
        // has no favourites, as the empty-list test shows.
        View row = row(list(), 1);
        // A team favourite uses the common row layout, with the file part hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_common).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_file).getVisibility());
        assertTrue(AppRunner.text(collections), AppRunner.text(collections).contains("钢筋班组"));
        assertTrue(AppRunner.text(collections).contains("钢筋工-20"));

        Activity search = runner.click(R.id.rl_iv_right);
        assertEquals(MyCollectSearchActivity.class, search.getClass());
        runner.type(R.id.et_search, "钢筋");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The IME search action runs the search, and the looper lets its result arrive.
        runner.runUntilRest();
        row(list(), 1);
        assertTrue(AppRunner.text(search), AppRunner.text(search).contains("钢筋班组"));
        // Cancelling the search returns to the collections screen, so list() refers to its list
        // again.
        runner.click(R.id.tv_cancel);

        // cancelled on the item's own screen, reached from the collection
        tap(row(list(), 1).findViewById(R.id.ll_common));
        runner.click(R.id.iv_dianzan);
        tapInDialog("确定");
        assertFalse(store.enshrined(me.uuid, "4", team.id));
        runner.click(R.id.btn_back);
        // btn_back closes the team's screen and returns to the collections screen.
        assertEquals(collections, runner.current());
        // The collections list reloads only once the screen is resumed, so without this the
        // cancelled team would still be shown.
        resumed(collections);
        row(list(), 0);
        assertFalse(AppRunner.text(collections).contains("钢筋班组"));
    }

    @Test
    public void aCollectedChatLocationOpensTheMap() {
        // enshrineId carries the place as JSON text with lat, lng and address, and searchText is
        // the address the row shows.
        favourite("1", "{\"lat\":\"31.95\",\"lng\":\"118.84\",\"address\":\"江宁区工地一号\"}", "江宁区工地一号");
        Activity collections = myCollections();
        View row = row(list(), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_location).getVisibility());
        assertTrue(AppRunner.text(collections).contains("江宁区工地一号"));

        // The location part of the row opens the map screen.
        Activity map = tap(row.findViewById(R.id.ll_location));

        assertEquals(LatLngMapActivity.class, map.getClass());
        // at the collected place, not where the device is
        assertEquals("31.95", map.getIntent().getStringExtra("lat"));
        assertEquals("118.84", map.getIntent().getStringExtra("lng"));
        assertTrue(AppRunner.text(map).contains("地图"));
        assertNotNull(map.findViewById(R.id.map));
    }

    /** A search without a match shows the empty view; cancelling the last favourite empties the list. */
    @Test
    public void aSearchWithoutMatchAndTheLastCancelledFavouriteLeaveEmptyLists() {
        // A favourite with objId "2" whose enshrineId is the owner's uuid; its row shows the
        // searchText.
        favourite("2", owner.uuid, "张师傅水电维修");
        Activity collections = myCollections();
        row(list(), 1);
        assertTrue(AppRunner.text(collections).contains("张师傅水电维修"));

        Activity search = runner.click(R.id.rl_iv_right);
        runner.type(R.id.et_search, "不存在的收藏");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.runUntilRest();
        // With no match, position 0 still binds and the screen shows the empty-data text.
        row(list(), 0);
        assertFalse(AppRunner.text(search).contains("张师傅水电维修"));
        assertTrue(AppRunner.text(search), AppRunner.text(search).contains("暂无数据"));
        runner.click(R.id.tv_cancel);

        // tv_serve_collect cancels the favourite straight from its row, without opening the item.
        tap(row(list(), 1).findViewById(R.id.tv_serve_collect));
        assertTrue(store.enshrines.isEmpty());
        row(list(), 0);
        assertFalse(AppRunner.text(collections).contains("张师傅水电维修"));
        // Closing and reopening loads the list fresh from the server, so the empty view is checked
        // on a new load as well.
        collections.finish();
        collections = myCollections();
        row(list(), 0);
        assertTrue(AppRunner.text(collections), AppRunner.text(collections).contains("暂无数据"));
    }
}
