/*
 * Drives the serve tab's features from a signed-in launch, through AppRunner against a Store
 * loaded from the fixture directory, with user u1 holding 20 points. Each test reaches its screen
 * through open (launch, serve tab, entry) or a helper built on it, acts by clicks, typing and
 * taps, then checks both the text on screen and the Store's records. shop seeds other users' shops
 * straight into the Store before the list is opened. shown lays the screen out on a very tall
 * canvas so lists bind their rows before their text is read or a row is looked up. row and
 * tapInRow depend on that layout.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evteren.jieyoulian.actiivty.MainActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.mine.activity.WebviewActivity;
import com.evteren.sever.activity.AgreementBoardDownHisListActivity;
import com.evteren.sever.activity.AgreementBoardListActivity;
import com.evteren.sever.activity.AgreementPreviewActivity;
import com.evteren.sever.activity.CaseActivity;
import com.evteren.sever.activity.MyShopActivity;
import com.evteren.sever.activity.SearchActivity;
import com.evteren.sever.activity.ServelListActivity;
import com.evteren.stubserver.ServeEndpoints;
import com.evteren.stubserver.Store;
import com.evteren.threemodule.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The serve jobs from the program's start: signed-in launch → main screen → tab 3 → the entry. */
@RunWith(RobolectricTestRunner.class)
public class ServeJobsTest {

    /**
     * The signed-in user's phone; the new-shop form fills it in by itself.
     */
    private static final String PHONE = "13912345678";
    /**
     * Fixture directory, relative to the working directory. It seeds the Store and supplies the
     * files that downloads and photos are compared with.
     */
    private static final File DATA = new File("stubs/server/data");
    private Store store;
    private AppRunner runner;
    private Store.User user;

    @Before
    public void start() throws IOException {
        store = Store.load(DATA);
        runner = new AppRunner(store);
        // Signs in u1 with token t1, so launch skips login and lands on MainActivity.
        user = runner.signedIn("u1", PHONE, "t1");
        // Starting balance the point checks count from: a shop call takes it from 20 to 10, a
        // template download from 20 to 15.
        user.integral = 20;
    }

    @After
    public void stop() {
        runner.stop();
    }

    /** Signed-in launch, the serve tab, then the entry with this id. */
    private Activity open(int entry) {
        assertEquals(MainActivity.class, runner.launch().getClass());
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_serve);
        return runner.click(entry);
    }

    /** A shop of another user, passed by the operator. */
    private ServeEndpoints.Shop shop(String uuid, String name, String type, String address) {
        Store.User owner = new Store.User();
        owner.uuid = uuid;
        // The suffix is the user count at the time, so each new owner gets a different number from
        // the one before.
        owner.phone = "1380000000" + store.users.size();
        owner.nickName = name;
        store.users.put(uuid, owner);
        ServeEndpoints.Shop shop = new ServeEndpoints.Shop();
        shop.uuid = uuid;
        shop.name = name;
        shop.phone = owner.phone;
        shop.address = address;
        shop.type = type;
        shop.describe = name + "的业务";
        // The photo is served by the stub server, so the base URL comes from the running server.
        shop.photos = runner.server.url() + "files/banner-home.png";
        // 1 marks the shop as passed; the list hides a shop left at 0.
        shop.audit = 1;
        store.shops.put(uuid, shop);
        return shop;
    }

    /** Lays the current screen out on a long phone screen, so every list row is bound (as if scrolled). */
    private String shown() {
        Activity screen = runner.current();
        View root = screen.getWindow().getDecorView();
        // A 1080 by 6000 exact size is far taller than a phone, so every RecyclerView binds all
        // its rows as if they had been scrolled into view.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        // Text is read only after this layout, so rows bound by it are included.
        return AppRunner.text(screen);
    }

    private View row(int list, int position) {
        // Without this layout, findViewHolderForAdapterPosition returns null for rows not yet
        // bound, and itemView would throw.
        shown();
        RecyclerView rv = runner.current().findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view inside a list row and lets the app run. */
    private Activity tapInRow(int list, int position, int id) {
        // An id of 0 means the tap goes to the row itself.
        View view = id == 0 ? row(list, position) : row(list, position).findViewById(id);
        // performClick returns false when no listener is set, so a tap that would do nothing fails
        // the test here.
        assertTrue("nothing handles a tap on " + view, view.performClick());
        // The screen in front once the app has settled, which may be a newly opened one.
        return runner.runUntilRest();
    }

    private Activity tap(View view) {
        assertTrue("nothing handles a tap on " + view, view.performClick());
        return runner.runUntilRest();
    }

    /** The text of the latest toast, the app's two-line custom toasts too. */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // The app's custom toasts carry their text in tv_content; a plain text toast falls through
        // to Robolectric's recorded text.
        if (view != null && view.findViewById(com.evteren.library_base.R.id.tv_content) != null) {
            return ((TextView) view.findViewById(com.evteren.library_base.R.id.tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A dialog that has been dismissed fails here, not later in a lookup.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String message(Dialog dialog) {
        // The message view of an alert dialog, where the app's prompts carry their text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // The serve tab's entries and its step of the newbie guide

    @Test
    public void serveTabShowsItsEntriesAndItsGuideStep() {
        // the home tab's step was seen on an earlier launch
        SharedPreferenceUtils.getInstance().putBoolean("isShowGuide", true);
        Activity main = runner.launch();
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_serve);
        String tab = shown();
        // All three entries of the tab are listed by their string resources.
        for (int entry : new int[]{R.string.serve_maintain, R.string.serve_agreement, R.string.serve_case}) {
            assertTrue(tab, tab.contains(main.getString(entry)));
        }

        // the step before (the interest tab's guide) hands over to this tab's step
        GuideEvent fromInterest = new GuideEvent();
        fromInterest.setFrom("interest");
        // A guide event from the interest step is what makes the serve step appear; runUntilRest
        // delivers it.
        EventBusHelper.post(fromInterest);
        runner.runUntilRest();
        View next = main.findViewById(com.evteren.library_base.R.id.iv_next);
        assertNotNull("the serve guide step is shown", next);

        tap(next);
        // Tapping next moves the main pager to page index 4, removes this step's view and shows
        // the next step's view.
        assertEquals(4, ((ViewPager) main.findViewById(com.evteren.jieyoulian.R.id.vp_main)).getCurrentItem());
        assertEquals(null, main.findViewById(com.evteren.library_base.R.id.iv_next));
        assertNotNull("the mine tab's guide step follows", main.findViewById(com.evteren.library_base.R.id.iv_use));
    }


    /** Picks a province and a city in the list's place picker, as a user scrolls its wheels. */
    private void pickPlace(String province, String city) {
        runner.click(R.id.tv_location);
        // Chooses the province and city on the picker's wheels.
        runner.pickOnWheels(province, city);
    }

    @Test
    public void shopListFiltersByTypeCollectsAndCallsForPoints() {
        shop("s1", "老王维修店", "维修", "河南省-郑州市-金水区");
        // A shop may list several types, joined by a comma.
        shop("s2", "李记配件行", "配件,轮胎", "河南省-郑州市-中原区");
        ServeEndpoints.Shop waiting = shop("s3", "待审核的店", "维修", "河南省-郑州市-金水区");
        // Left at audit 0, so this shop must not be listed.
        waiting.audit = 0;

        // Outside Zhengzhou, so the place filter must drop it.
        shop("s4", "京城轮胎店", "轮胎", "北京市-北京市-朝阳区");

        Activity list = open(R.id.ll_maintain);
        assertEquals(ServelListActivity.class, list.getClass());
        String all = shown();
        // Before any place is chosen the list shows passed shops from every place.
        assertTrue(all, all.contains("老王维修店") && all.contains("李记配件行") && all.contains("京城轮胎店"));
        assertFalse(all, all.contains("待审核的店"));

        pickPlace("河南省", "郑州市");
        String here = shown();
        assertTrue(here, here.contains("老王维修店") && here.contains("李记配件行"));
        assertFalse(here, here.contains("京城轮胎店"));

        // s2 matches although its type string names two types.
        tapInRow(R.id.rv_type, 3, 0);   // 配件
        String parts = shown();
        assertTrue(parts, parts.contains("李记配件行"));
        assertFalse(parts, parts.contains("老王维修店"));

        // Only s2 is left after the type filter, so row 0 is s2.
        tapInRow(R.id.recyclerView, 0, R.id.ll_collect);
        // The store records the collection under the user, the kind argument and the shop id.
        assertTrue(store.enshrined("u1", "2", "s2"));
        assertTrue(shown().contains("已收藏"));

        // the user allows phone calls when asked
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapInRow(R.id.recyclerView, 0, R.id.iv_tel);
        // Confirming the call dialog charges the points before the number is shown.
        tap(dialog().findViewById(R.id.btn_ok));
        // The call costs 10 points: 20 becomes 10.
        assertEquals(10, store.users.get("u1").integral);
        // The paid call is recorded under the shop's id, so the same shop is not charged twice.
        assertTrue(store.users.get("u1").paidCalls.contains("shop:s2"));
        // A second dialog follows with the safety notice.
        assertEquals("沟通过程中请提高警惕，注意识别信息真伪", message(dialog()));
    }


    @Test
    public void searchFindsShopsByTextAndCollectsThem() {
        shop("s1", "老王维修店", "维修", "河南省-郑州市-金水区");
        shop("s2", "李记配件行", "配件", "河南省-郑州市-中原区");
        open(R.id.ll_maintain);

        assertEquals(SearchActivity.class, runner.click(R.id.tv_search).getClass());
        runner.type(R.id.et_search, "配件");
        // Lets the search request answer before the results are read.
        runner.runUntilRest();

        String found = shown();
        assertTrue(found, found.contains("李记配件行"));
        assertFalse(found, found.contains("老王维修店"));

        // collected here, it is titled with the shop's name in 我的收藏
        tapInRow(R.id.recyclerview, 0, R.id.ll_collect);
        assertTrue(store.enshrined("u1", "2", "s2"));
        // Finishes screens from the top down to the main screen, settling after each finish.
        while (!(runner.current() instanceof MainActivity)) {
            runner.current().finish();
            runner.runUntilRest();
        }
        runner.click(com.evteren.jieyoulian.R.id.tv_tab_mine);
        runner.click(com.evteren.fourmodule.R.id.ll_collection);
        String collected = shown();
        // The collection list titles the entry with the shop's name.
        assertTrue(collected, collected.contains("李记配件行"));
    }


    /** The personally certified user opens "my shop" from the shop list. */
    private Activity myShop() {
        // Personal certification lets tv_shop open the shop form instead of stopping the user.
        AppRunner.verified(store, user, "personal");
        open(R.id.ll_maintain);
        Activity shop = runner.click(R.id.tv_shop);
        assertEquals(MyShopActivity.class, shop.getClass());
        return shop;
    }

    private String text(int id) {
        return ((TextView) runner.current().findViewById(id)).getText().toString();
    }

    @Test
    public void aNewShopWaitsForReviewThenShowsAsPassed() throws IOException {
        Activity form = myShop();
        // With no shop yet, the form is in submit mode.
        assertEquals("提交", text(R.id.tv_right));
        assertEquals(PHONE, text(R.id.et_tel));

        runner.type(R.id.et_input, "挖掘机、装载机上门维修");
        runner.type(R.id.et_name, "张师傅机械维修部");
        runner.click(R.id.tv_type);
        android.app.AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the type dialog is the first type, 维修.
        shadowOf(types).clickOnItem(0);   // 维修
        tap(types.getButton(DialogInterface.BUTTON_POSITIVE));
        runner.pickPlace(R.id.tv_address, "河南省", "郑州市", "金水区", "花园路8号");
        // what the photo picker hands back
        File photo = File.createTempFile("shop", ".png");
        // The picker's result must point at a real file, so the fixture PNG is copied to a
        // temporary file.
        Files.copy(new File(DATA, "files/banner-home.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(media);
        // Delivers the photo as the picker's result for the CHOOSE_REQUEST code, the way the
        // picker returns it.
        shadowOf(form).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        runner.runUntilRest();

        // Submitting returns to the shop list.
        assertEquals(ServelListActivity.class, runner.click(R.id.rl_tv_right).getClass());
        // The shop is stored under the owner's uuid.
        ServeEndpoints.Shop stored = store.shops.get("u1");
        assertEquals("张师傅机械维修部", stored.name);
        // The address is stored as province-city-district joined by hyphens, without the street
        // line.
        assertEquals("河南省-郑州市-金水区", stored.address);
        assertEquals("维修", stored.type);
        // The photo was uploaded, so the stored path points into the server's files.
        assertTrue(stored.photos, stored.photos.contains("files/"));
        // A new shop starts unreviewed.
        assertEquals(0, stored.audit);

        runner.click(R.id.tv_shop);
        // While the shop waits for review, tv_shop shows this notice instead of the form.
        assertEquals("店铺审核中,请耐心等待", message(dialog()));
        assertEquals(ServelListActivity.class, tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE)).getClass());

        // Passing the review in the store switches tv_shop to opening the form in edit mode, with
        // the stored name and no dialog.
        store.reviewShop("u1", true, "");
        runner.click(R.id.tv_shop);
        assertEquals("编辑", text(R.id.tv_right));
        assertEquals("张师傅机械维修部", text(R.id.et_name));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }


    /** The template list, first tab (合同协议, all of its sub-types). */
    private Activity templates() {
        Activity list = open(R.id.ll_agreement);
        assertEquals(AgreementBoardListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void templateListShowsTheFirstCategory() {
        templates();
        String shown = shown();
        // Only the first category's templates are listed, priced in points.
        assertTrue(shown, shown.contains("机械设备租赁合同") && shown.contains("劳务分包合同") && shown.contains("10积分"));
        assertFalse(shown, shown.contains("机械台班结算表"));
    }

    /** Opens the first template's preview and lets its page finish loading. */
    private Activity preview() {
        templates();
        // Row 0 of the template list is 机械设备租赁合同, the file the download checks expect.
        Activity preview = tapInRow(R.id.recyclerview, 0, R.id.ll_item);
        assertEquals(AgreementPreviewActivity.class, preview.getClass());
        // the X5 view stand-in shows the page in a system WebView
        WebView page = (WebView) ((ViewGroup) preview.findViewById(R.id.webview)).getChildAt(0);
        // Reporting progress 100 through the page's chrome client lets the preview treat the page
        // as loaded.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        return preview;
    }

    private File downloaded(Activity screen) {
        // Downloads are kept per user under the app's external files directory, one .docx named by
        // the template's title.
        return new File(screen.getExternalFilesDir(null), "download/agreement/u1/机械设备租赁合同.docx");
    }

    @Test
    public void aTemplateIsBoughtWithPointsAndDownloaded() throws IOException {
        Activity preview = preview();
        // The trailing space is part of the label.
        assertEquals("下载文档 (5积分) ", text(R.id.tv_down));

        runner.click(R.id.ll_down);
        // Confirming the purchase downloads the file and opens the download history.
        Activity history = tap(dialog().findViewById(R.id.btn_ok));

        // The download costs 5 points: 20 becomes 15, and one download is recorded.
        assertEquals(15, store.users.get("u1").integral);
        assertEquals(1, store.agreementDownloads.size());
        File file = downloaded(preview);
        assertTrue(file.isFile());
        // The saved file has exactly the bytes of the template file the server holds.
        assertArrayEquals(Files.readAllBytes(new File(DATA, "files/agreements/equipment-lease.docx").toPath()),
                Files.readAllBytes(file.toPath()));
        assertEquals(AgreementBoardDownHisListActivity.class, history.getClass());
        assertTrue(shown().contains("机械设备租赁合同"));
    }


    @Test
    public void aDownloadedTemplateIsDeletedFromTheHistory() throws IOException {
        Activity list = templates();
        File file = downloaded(list);
        file.getParentFile().mkdirs();
        // A three-byte file at the download path is enough for the history to list it.
        Files.write(file.toPath(), new byte[]{1, 2, 3});

        assertEquals(AgreementBoardDownHisListActivity.class, runner.click(R.id.rl_tv_right).getClass());
        assertTrue(shown().contains("机械设备租赁合同"));
        tapInRow(R.id.recyclerview, 0, R.id.tv_delete);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Confirming the delete removes the file from disk as well as the row.
        assertFalse(file.exists());
        assertFalse(shown().contains("机械设备租赁合同"));
    }

    @Test
    public void theTickedTemplateIsStillSharedAfterAnotherIsDeleted() throws IOException {
        Activity list = templates();
        File newer = downloaded(list);
        File older = new File(newer.getParentFile(), "劳务分包合同.docx");
        newer.getParentFile().mkdirs();
        Files.write(newer.toPath(), new byte[]{1, 2, 3});
        Files.write(older.toPath(), new byte[]{4, 5, 6});
        // Setting the older file's time one minute before the newer one fixes their order in the
        // history.
        older.setLastModified(newer.lastModified() - 60_000);

        runner.click(R.id.rl_tv_right);
        runner.click(R.id.rl_tv_right);
        // The row at position 1 is ticked before the other file is deleted.
        tapInRow(R.id.recyclerview, 1, R.id.rl_cb);
        runner.click(R.id.rl_tv_right);
        // Deletes the row at position 0, the one not ticked.
        tapInRow(R.id.recyclerview, 0, R.id.tv_delete);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        runner.click(R.id.rl_tv_right);
        // After the deletion the ticked file sits in row 0 and must still be ticked.
        assertTrue(((CheckBox) row(R.id.recyclerview, 0).findViewById(R.id.checkbox)).isChecked());
        runner.click(R.id.tv_share);
        // Sharing with a ticked file opens the share dialog.
        assertNotNull(dialog().findViewById(R.id.ll_wechat));
    }


    @Test
    public void caseListOpensACaseAsAWebPage() {
        Activity cases = open(R.id.ll_case);
        assertEquals(CaseActivity.class, cases.getClass());
        String shown = shown();
        // Both cases from the fixtures are listed.
        assertTrue(shown, shown.contains("城区道路改造土方工程") && shown.contains("河道清淤机械作业"));

        Activity page = tapInRow(R.id.recyclerView, 0, 0);
        assertEquals(WebviewActivity.class, page.getClass());
        // The case's id is passed to the web page as a query parameter.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("?id=1"));
    }

    // the checks the jobs rest on

    @Test
    public void refusedInputs() {
        // a shop without a name or a phone is refused by the form before anything is sent
        myShop();
        runner.type(R.id.et_input, "上门维修");
        runner.click(R.id.rl_tv_right);
        // A missing shop name is the first check; no request is sent.
        assertEquals("请输入您的店铺名称", ShadowToast.getTextOfLatestToast());
        runner.type(R.id.et_name, "张师傅机械维修部");
        runner.pickPlace(R.id.tv_address, "河南省", "郑州市", "金水区", "花园路8号");
        // Clearing the prefilled phone triggers the phone check next.
        runner.type(R.id.et_tel, "");
        runner.click(R.id.rl_tv_right);
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the store.
        assertTrue(store.shops.isEmpty());

        // a search with no match shows the empty view
        runner.click(R.id.rl_back);
        // Leaving the form with input asks for confirmation; the positive button leaves to the
        // list.
        assertEquals("确定要退出编辑吗？", message(dialog()));
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        runner.click(R.id.tv_search);
        // Added after the list loaded, so only the search can find this shop.
        shop("s1", "老王维修店", "维修", "河南省-郑州市-金水区");
        runner.type(R.id.et_search, "洗车");
        runner.runUntilRest();
        String none = shown();
        assertFalse(none, none.contains("老王维修店"));
        // No match shows the shared empty-data text.
        assertTrue(none, none.contains(runner.current().getString(com.evteren.library_base.R.string.home_a_no_data)));

        // and a search whose box is cleared before its answer comes shows no rows
        runner.type(R.id.et_search, "维修");
        // The box is cleared before the answer to 维修 arrives, so that late answer must not fill
        // the list.
        runner.type(R.id.et_search, "");
        runner.runUntilRest();
        String cleared = shown();
        assertFalse(cleared, cleared.contains("老王维修店"));
    }

    @Test
    public void aDownloadWithTooFewPointsIsRefused() {
        Activity preview = preview();
        // the points were spent elsewhere since the app last read the balance
        store.users.get("u1").integral = 3;
        runner.click(R.id.ll_down);
        tap(dialog().findViewById(R.id.btn_ok));

        // The refusal comes as the app's custom toast, read through toast().
        assertEquals("积分余额不足", toast());
        assertEquals(3, store.users.get("u1").integral);
        // Neither a space record nor a download record is written, and no points are taken.
        assertTrue(store.agreementSpaces.isEmpty());
        assertTrue(store.agreementDownloads.isEmpty());
        assertFalse(downloaded(preview).exists());
        // The user stays on the preview.
        assertEquals(AgreementPreviewActivity.class, runner.current().getClass());
    }
}
