package com.evteren.jieyoulian;

import static com.evteren.jieyoulian.AppRunner.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evteren.homepage.activity.CarTeamActivity;
import com.evteren.homepage.activity.CarTeamSearchActivity;
import com.evteren.homepage.activity.CarTeamSearchReusltActivity;
import com.evteren.homepage.activity.CompanyProjectActivity;
import com.evteren.homepage.activity.CompanySearchActivity;
import com.evteren.homepage.activity.HomeSearchListActivity;
import com.evteren.homepage.activity.IntegralShopActivity;
import com.evteren.homepage.activity.JixieCheLiangSearchListActivity;
import com.evteren.homepage.activity.MachineLevelTwoActivity;
import com.evteren.homepage.activity.MechanicalSearchActivity;
import com.evteren.homepage.activity.SearchActivty;
import com.evteren.homepage.activity.SignActivity;
import com.evteren.homepage.fragment.FaHuoFragment;
import com.evteren.homepage.fragment.HomepageFragment;
import com.evteren.homepage.fragment.JieHuoFragment;
import com.evteren.homepage.fragment.LeaseFragment;
import com.evteren.homepage.fragment.RentSeekingFragment;
import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The home tab and the lists it opens (车辆/机械 求租·出租 and their search, 企业项目 发活·接活 and its
 * search, 车队 and its search), from a signed-in launch, showing what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every row of a list is bound
public class HomepageListJobsTest {

    private static final String GD = "广东省-广州市-天河区";
    private static final String ZJ = "浙江省-杭州市-西湖区";

    private Store store;
    private AppRunner runner;
    private Store.User owner;
    /** The api paths the app called, in order. */
    private final List<String> calls = new ArrayList<>();
    private final Handler callLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (calls) {
                calls.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void start() {
        store = new Store();
        store.dictionaries.put("carType", List.of(Map.of("k", "11", "val", "挖掘机"), Map.of("k", "12", "val", "吊车")));
        runner = new AppRunner(store);
        runner.signedIn("u-1", "13912345678", "t-1");
        owner = new Store.User();
        owner.uuid = "u-2";
        owner.phone = "13800000002";
        owner.nickName = "宏达工程公司";
        store.users.put(owner.uuid, owner);
        // the home page's newbie guide was seen before (its own test clears this)
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
        Logger.getLogger("stubserver").addHandler(callLog);
    }

    @After
    public void stop() {
        Logger.getLogger("stubserver").removeHandler(callLog);
        runner.stop();
    }

    // ---- server state ----

    /** A vehicle (type 0) or machine (1) offered (state 0 出租) or wanted (1 求租). */
    private void vehicle(String type, String state, String subType, String text, String area) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("state", state);
        body.addProperty("mechanicalvehicleType", subType);
        body.addProperty("text", text);
        body.addProperty("offer", "300");
        body.addProperty("phone", owner.phone);
        body.addProperty("username", "张师傅");
        body.addProperty("area", area);
        store.addListing("mechanicalvehicle", owner, body);
    }

    /** A company project offering work (发活, type 0, named) or a team seeking work (接活, type 1, by scope). */
    private void firm(String type, String nameOrScope, String area) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("0".equals(type) ? "name" : "scope", nameOrScope);
        body.addProperty("demand", "挖掘机2台");
        body.addProperty("phone", owner.phone);
        body.addProperty("area", area);
        store.addListing("firm", owner, body);
    }

    /** A car team (type 0). */
    private void team(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "0");
        body.addProperty("name", name);
        body.addProperty("demand", "自卸车10台");
        body.addProperty("phone", owner.phone);
        body.addProperty("username", "李队长");
        store.addListing("team", owner, body);
    }

    // ---- the program ----

    /** Signed-in launch, then the 首页 tab; returns the main screen. */
    private Activity home() {
        Activity main = runner.launch();
        assertEquals(MainActivity.class, main.getClass());
        runner.click(R.id.tv_tab_home);
        return main;
    }

    private View homeView(Activity main) {
        return fragment(main, HomepageFragment.class).getView();
    }

    /** Taps a view (of any screen part) and lets the app run until it rests. */
    private Activity tap(View view) {
        assertTrue("nothing handles a tap on " + view, view.performClick());
        return runner.runUntilRest();
    }

    /** Taps the row of a list that shows the given text. */
    private Activity tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return tap(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    /** Picks a province (all its cities) in the place picker that is open. */
    private void pickProvince(String province) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker provinces = firstPicker(dialog.getWindow().getDecorView());
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf(province));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.runUntilRest();
    }

    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    private int callsTo(String path) {
        synchronized (calls) {
            return (int) calls.stream().filter(c -> c.startsWith(path + " ")).count();
        }
    }

    // ---- one test per job ----

    /** The home tab lists the server's newest projects and vehicles under their headers. */
    @Test
    public void homeTabShowsTheServersProjectsAndVehicles() {
        firm("0", "城南道路工程", GD);
        vehicle("0", "0", "11", "出租小松挖掘机", GD);

        String home = shown(homeView(home()));

        assertTrue(home, home.contains("全国"));
        assertTrue(home, home.indexOf("项目优选") < home.indexOf("城南道路工程"));
        assertTrue(home, home.indexOf("城南道路工程") < home.indexOf("个人优选"));
        assertTrue(home, home.indexOf("个人优选") < home.indexOf("出租小松挖掘机"));
    }

    /** 工程车辆 opens 求租/出租; 求租 lists wanted vehicles only. */
    @Test
    public void vehiclesRentSeekingListsWantedVehicles() {
        vehicle("0", "1", "11", "求租挖掘机一台", GD);
        vehicle("0", "0", "11", "出租吊车一台", GD);
        vehicle("1", "1", "", "求租搅拌机", GD);

        Activity level2 = tap(homeView(home()).findViewById(R.id.nv_car));

        assertEquals(MachineLevelTwoActivity.class, level2.getClass());
        String screen = AppRunner.text(level2);
        assertTrue(screen, screen.startsWith("工程车辆\n全国\n求租\n出租"));
        String wanted = shown(fragment(level2, RentSeekingFragment.class).getView());
        assertTrue(wanted, wanted.contains("求租挖掘机一台\n¥300"));
        assertFalse(wanted, wanted.contains("出租吊车一台"));
        assertFalse(wanted, wanted.contains("搅拌机"));
    }

    /** 机械设备 → 出租 lists offered machines only. */
    @Test
    public void machinesLeaseListsOfferedMachines() {
        vehicle("1", "0", "", "出租混凝土泵车", GD);
        vehicle("1", "1", "", "求租塔吊", GD);
        vehicle("0", "0", "11", "出租挖掘机", GD);

        Activity level2 = tap(homeView(home()).findViewById(R.id.iv_Mechanical));
        ((ViewPager) level2.findViewById(R.id.viewpage)).setCurrentItem(1);
        runner.runUntilRest();

        assertEquals("机械设备", ((TextView) level2.findViewById(R.id.tv_title)).getText().toString());
        String offered = shown(fragment(level2, LeaseFragment.class).getView());
        assertTrue(offered, offered.contains("出租混凝土泵车"));
        assertFalse(offered, offered.contains("求租塔吊"));
        assertFalse(offered, offered.contains("出租挖掘机"));
    }

    /** The vehicle search shows the server's vehicle sub-types to pick from. */
    @Test
    public void vehicleSearchOffersTheServersSubTypes() {
        tap(homeView(home()).findViewById(R.id.nv_car));
        Activity search = runner.click(R.id.rl_search);

        assertEquals(MechanicalSearchActivity.class, search.getClass());
        String screen = AppRunner.text(search);
        assertTrue(screen, screen.contains("工程车辆"));
        assertTrue(screen, screen.contains("挖掘机\n吊车"));
    }

    /** The vehicle search's button does not crash while the server offers no sub-types. */
    @Test
    public void vehicleSearchWithoutSubTypesStaysOpen() {
        store.dictionaries.remove("carType");
        tap(homeView(home()).findViewById(R.id.nv_car));
        runner.click(R.id.rl_search);
        runner.type(R.id.et_search, "小松");

        assertEquals(MechanicalSearchActivity.class, runner.click(R.id.ll_cancle).getClass());
    }

    /** A keyword plus a sub-type finds the matching vehicle; another keyword finds nothing. */
    @Test
    public void vehicleSearchResultsFollowKeywordAndSubType() {
        vehicle("0", "0", "11", "小松挖掘机出租", GD);
        vehicle("0", "1", "12", "小松吊车求租", GD);
        tap(homeView(home()).findViewById(R.id.nv_car));
        Activity search = runner.click(R.id.rl_search);

        runner.type(R.id.et_search, "小松");
        Activity results = tapRow(search.findViewById(R.id.rv_item), "挖掘机");

        assertEquals(JixieCheLiangSearchListActivity.class, results.getClass());
        String found = AppRunner.text(results);
        assertTrue(found, found.contains("小松挖掘机出租"));
        assertFalse(found, found.contains("小松吊车求租"));

        results.finish();
        runner.runUntilRest();
        runner.type(R.id.et_search, "三一");
        String none = AppRunner.text(runner.click(R.id.ll_cancle));
        assertTrue(none, none.contains("暂无数据"));
        assertFalse(none, none.contains("小松"));
    }

    /** 企业项目 opens 发活/接活; 发活 lists the projects offering work. */
    @Test
    public void companyProjectsListProjectsOfferingWork() {
        firm("0", "城南道路工程", GD);
        firm("1", "承接土方工程", GD);

        Activity projects = tap(homeView(home()).findViewById(R.id.im_company));

        assertEquals(CompanyProjectActivity.class, projects.getClass());
        assertTrue(AppRunner.text(projects), AppRunner.text(projects).startsWith("企业项目\n全国\n发活\n接活"));
        String offering = shown(fragment(projects, FaHuoFragment.class).getView());
        assertTrue(offering, offering.contains("城南道路工程"));
        assertTrue(offering, offering.contains("宏达工程公司"));
        assertFalse(offering, offering.contains("承接土方工程"));
    }

    /** 接活 lists the teams seeking work, by company and scope. */
    @Test
    public void companyProjectsListTeamsSeekingWork() {
        firm("0", "城南道路工程", GD);
        firm("1", "承接土方工程", GD);

        Activity projects = tap(homeView(home()).findViewById(R.id.im_company));
        ((ViewPager) projects.findViewById(R.id.viewpage)).setCurrentItem(1);
        runner.runUntilRest();

        String seeking = shown(fragment(projects, JieHuoFragment.class).getView());
        assertTrue(seeking, seeking.contains("宏达工程公司\n挖掘机2台\n承接土方工程"));
        assertFalse(seeking, seeking.contains("城南道路工程"));
    }

    /** The project search refuses an empty keyword and finds a project by its name. */
    @Test
    public void companySearchFindsAProjectByKeyword() {
        firm("0", "城南道路工程", GD);
        firm("0", "滨江大桥项目", GD);
        tap(homeView(home()).findViewById(R.id.im_company));
        Activity search = runner.click(R.id.rl_search);
        assertEquals(CompanySearchActivity.class, search.getClass());

        assertEquals(search, runner.click(R.id.ll_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        runner.type(R.id.et_search, "道路");
        Activity results = runner.click(R.id.ll_search);
        assertEquals(HomeSearchListActivity.class, results.getClass());
        String found = AppRunner.text(results);
        assertTrue(found, found.contains("城南道路工程"));
        assertFalse(found, found.contains("滨江大桥项目"));
    }

    /** 车队 lists the server's car teams. */
    @Test
    public void carTeamsListTheServersTeams() {
        team("顺风车队");

        Activity teams = tap(homeView(home()).findViewById(R.id.nv_car_team));

        assertEquals(CarTeamActivity.class, teams.getClass());
        String screen = AppRunner.text(teams);
        assertTrue(screen, screen.contains("顺风车队\n李队长"));
        assertTrue(screen, screen.contains("自卸车10台"));
    }

    /** The car-team search refuses an empty keyword. */
    @Test
    public void carTeamSearchRefusesAnEmptyKeyword() {
        tap(homeView(home()).findViewById(R.id.nv_car_team));
        Activity search = runner.click(R.id.rl_search);
        assertEquals(CarTeamSearchActivity.class, search.getClass());

        runner.type(R.id.et_search, "   ");

        assertEquals(search, runner.click(R.id.ll_search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
    }

    /** A keyword finds the team named so; another keyword shows the empty view. */
    @Test
    public void carTeamSearchResultsFollowTheKeyword() {
        team("顺风车队");
        team("鸿运机械队");
        tap(homeView(home()).findViewById(R.id.nv_car_team));
        runner.click(R.id.rl_search);

        runner.type(R.id.et_search, "顺风");
        Activity results = runner.click(R.id.ll_search);
        assertEquals(CarTeamSearchReusltActivity.class, results.getClass());
        String found = AppRunner.text(results);
        assertTrue(found, found.contains("顺风车队"));
        assertFalse(found, found.contains("鸿运机械队"));

        results.finish();
        runner.runUntilRest();
        runner.type(R.id.et_search, "飞龙");
        String none = AppRunner.text(runner.click(R.id.ll_search));
        assertTrue(none, none.contains("暂无数据"));
        assertFalse(none, none.contains("顺风车队"));
    }

    // ---- the rules these jobs rest on ----

    /** The home page's other entries: search, sign-in and the points shop open their screens. */
    @Test
    public void homeEntriesOpenSearchSignInAndPointsShop() {
        View home = homeView(home());

        assertEquals(SearchActivty.class, tap(home.findViewById(R.id.tv_search)).getClass());
        assertEquals(SignActivity.class, tap(home.findViewById(R.id.iv_sign)).getClass());
        assertEquals(IntegralShopActivity.class, tap(home.findViewById(R.id.iv_integral_shop)).getClass());
    }

    /** The newbie guide shows once over the home page; "next" moves on to the second tab and its step. */
    @Test
    public void newbieGuideShowsOnceAndMovesToTheNextTab() {
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", false);
        Activity main = home();

        View next = main.findViewById(com.evteren.library_base.R.id.iv_next);
        assertTrue(next != null && next.isShown());
        assertTrue(SharedPreferenceUtils.getInstance().getBoolean("isShowGuide", false));
        tap(next);

        assertFalse(next.isAttachedToWindow());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // the 消息 tab's step of the guide takes over
        View secondStep = main.findViewById(com.evteren.library_base.R.id.iv_next);
        assertTrue(secondStep != null && secondStep != next && secondStep.isShown());
    }

    /** A picked place narrows the home page and the open lists to listings of that area. */
    @Test
    public void aPickedProvinceNarrowsHomeAndLists() {
        firm("0", "广州地铁工程", GD);
        firm("0", "杭州地铁工程", ZJ);
        vehicle("0", "1", "11", "广州求租挖掘机", GD);
        vehicle("0", "1", "11", "杭州求租挖掘机", ZJ);
        Activity main = home();

        tap(homeView(main).findViewById(R.id.tv_city));
        pickProvince("浙江省");
        String home = shown(homeView(main));
        assertTrue(home, home.contains("浙江省"));
        assertTrue(home, home.contains("杭州地铁工程"));
        assertFalse(home, home.contains("广州地铁工程"));

        Activity level2 = tap(homeView(main).findViewById(R.id.nv_car));
        tap(level2.findViewById(R.id.ll_chose_city));
        pickProvince("广东省");
        assertEquals("广东省", ((TextView) level2.findViewById(R.id.tv_city)).getText().toString());
        String wanted = shown(fragment(level2, RentSeekingFragment.class).getView());
        assertTrue(wanted, wanted.contains("广州求租挖掘机"));
        assertFalse(wanted, wanted.contains("杭州求租挖掘机"));
    }

    /** A search from a home page narrowed to a city keeps to that city, not just its province. */
    @Test
    public void aSearchKeepsToTheCityPickedOnTheHomePage() {
        vehicle("0", "0", "11", "杭州出租挖掘机", ZJ);
        vehicle("0", "0", "11", "宁波出租挖掘机", "浙江省-宁波市-海曙区");
        Activity main = home();
        tap(homeView(main).findViewById(R.id.tv_city));
        runner.pickOnWheels("浙江省", "杭州市", "全部");

        tap(homeView(main).findViewById(R.id.tv_search));
        runner.type(R.id.et_search, "挖掘机");
        Activity results = runner.click(R.id.ll_gongcheng);

        assertEquals(HomeSearchListActivity.class, results.getClass());
        String found = AppRunner.text(results);
        assertTrue(found, found.contains("杭州出租挖掘机"));
        assertFalse(found, found.contains("宁波出租挖掘机"));
    }

    /** A list asks for the next page when its last row shows, and stops at the last page. */
    @Test
    public void listsLoadTheNextPageAndStopAtTheLast() {
        for (int i = 1; i <= 12; i++) {
            firm("0", "项目" + (char) ('A' + i - 1), GD);
        }

        Activity projects = tap(homeView(home()).findViewById(R.id.im_company));

        String offering = shown(fragment(projects, FaHuoFragment.class).getView());
        for (int i = 1; i <= 12; i++) {
            assertTrue(offering, offering.contains("项目" + (char) ('A' + i - 1) + "\n"));
        }
        assertEquals(2, callsTo("api/firm/pager")); // pages 1 and 2, none after the last
    }

    /** A user the server holds as not personally certified is asked to certify before publishing. */
    @Test
    public void publishAsksAnUncertifiedUserToCertifyFirst() {
        Activity level2 = tap(homeView(home()).findViewById(R.id.nv_car));

        tap(fragment(level2, RentSeekingFragment.class).getView().findViewById(R.id.iv_public));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("您当前还未进行个人认证，请前往认证。"));
        assertEquals(level2, runner.current());
    }

    /** An empty list shows the empty view instead of rows. */
    @Test
    public void anEmptyListShowsTheEmptyView() {
        Activity teams = tap(homeView(home()).findViewById(R.id.nv_car_team));

        assertEquals(CarTeamActivity.class, teams.getClass());
        assertTrue(AppRunner.text(teams), AppRunner.text(teams).contains("暂无数据"));
    }
}
