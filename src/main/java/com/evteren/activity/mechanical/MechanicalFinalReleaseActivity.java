/*
 * Collects the last part of a machinery listing (photos, contact name and phone, region, detailed
 * address, price) and sends it with the listing data from the starting intent. The "data" extra is
 * parsed once into releaseData, and its "type" value controls labels, the price length limit and
 * how the price is formatted. Photos are kept in selectedImages behind an "add" placeholder, and
 * the picked region is kept in rangeBuilder. On commit, submit validates the inputs and stores one
 * JSON string in formParams, then uploadImages compresses the photos and hands files and params to
 * mechanicalReleaseService. The service reports back through onRequestResult, onSuccess and
 * errorCallBack.
 */
package com.evteren.activity.mechanical;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.ImageGridAdapter;
import com.evteren.component.GridSpacingDecoration;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MechanicalReleaseService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import top.zibin.luban.Luban;
import com.evteren.util.pictureselected.imageselector.entry.Image;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import citypicker.CityPicker;

import citylistener.CityPickListener;

import callback.DataCallback;
import callback.ErrorCallback2;

import dialog.SuccessDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import preference.PreferenceStore;

import imageselect.ImageChooser;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MechanicalFinalReleaseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, DataCallback, ErrorCallback2 {


    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.mechanical_release_pic_bg)
    LinearLayout mechanicalDefalutLayout;
    @BindView(R.id.mechanicalRecyclerView)
    RecyclerView mechanicalRecyclerView;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.mechanicalPassBtn)
    ImageView mechanicalPassBtn;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.rangeTitleBtn)
    TextView rangeTitleBtn;
    @BindView(R.id.rangeLayout)
    RelativeLayout rangeLayout;
    @BindView(R.id.commitBtn)
    ShapeTextView commitBtn;
    @BindView(R.id.rangeTitle)
    TextView rangeTitle;
    @BindView(R.id.addressDetailEdit)
    EditText addressDetailEdit;
    private ImageGridAdapter imageAdapter;
    /**
     * Photo list shown by the grid. A trailing entry with path "add" is the placeholder, so a size
     * of 1 means no real photo has been picked, and at most 6 entries are kept.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    private static final int REQUEST_CODE_PICK = 17;

    private io.reactivex.disposables.CompositeDisposable disposables;


    /**
     * Built with this activity, so the results it handles are delivered back to the callbacks
     * implemented here.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    private ProgressDialog progressDialog;
    private List<File> selectedFiles = new ArrayList<>();

    /**
     * Tag passed with the upload; onSuccess reacts only to results carrying this same tag.
     */
    private String requestTag = "passMechanicalRequestCode";

    /**
     * Carries a single key, "mechanicalData", whose value is the JSON text built in submit.
     */
    private HashMap<String, String> formParams = new HashMap<>();

    @Inject
    private MechanicalReleaseService mechanicalReleaseService;

    @Inject
    private UserUtils userUtils;

    // 当前用户
    private UserBean user;

    @Inject
    private JzjErrorHandler jzjErrorHandler;

    @Inject
    private PreferenceStore sharedPreferences;


    @BindView(R.id.pp)
    TextView pp;
    private String releaseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechanical_final_release_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private JSONObject releaseData;

    /**
     * Must run after ButterKnife.bind, because it reads and configures the bound views.
     */
    private void initViews() {
        String extra = getIntent().getStringExtra("data");

        // If the extra is not valid JSON, the exception is only printed, and the label, the pp
        // visibility and the price filter keep their layout defaults.
        try {
            releaseData = new JSONObject(extra);
            releaseType = releaseData.getString("type");
            if ("1".equals(releaseType) || "0".equals(releaseType)) {
                rangeTitle.setText("运营范围");
            } else {
                rangeTitle.setText("机械所在地");
            }
            // Types "2" and "3" show pp and limit the price to 7 characters; submit appends a
            // fixed suffix to the price for these same types.
            if ("2".equals(releaseType) || "3".equals(releaseType)) {
                pp.setVisibility(View.VISIBLE);
                priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else {
                pp.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        cityPicker.setPreferences(sharedPreferences);
        cityPicker.init(this);
        user = userUtils.getUser();

        disposables = new io.reactivex.disposables.CompositeDisposable();

        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        mechanicalPassBtn.setOnClickListener(this);
        rangeLayout.setOnClickListener(this);

        topTitle.setText("机械发布");
        // Registers this activity for the service's data and error callbacks; onDestroy removes
        // the error callback.
        mechanicalReleaseService.addCallback(this);
        mechanicalReleaseService.addErrorCallback(this);

        updateRangeTitle();


        // Seeds the list with the placeholder so the grid starts with one "add" cell.
        Image image = new Image();
        image.setPath("add");
        selectedImages.add(image);

        imageAdapter = new ImageGridAdapter(this);

        mechanicalRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter.setData(selectedImages);
        mechanicalRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dpToPx(4F, this)));
        mechanicalRecyclerView.setAdapter(imageAdapter);
        // The grid's delete action removes one photo and puts the placeholder back when there is
        // room.
        imageAdapter.setOnImageDeleteListener(new ImageGridAdapter.OnImageDeleteListener() {
            @Override
            public void delete(int pos) {
                // A size of 1 means only the placeholder remains, so there is no real photo to
                // delete.
                if (selectedImages.size() == 1) {
                    return;
                }
                selectedImages.remove(pos);
                Image image = new Image();
                image.setPath("add");
                // Example: with 6 real photos and no placeholder, deleting one leaves 5, so a
                // placeholder is appended and the grid again shows 6 cells. The contains check
                // depends on how Image defines equality.
                if (selectedImages.size() < 6 && !selectedImages.contains(image)) {
                    selectedImages.add(image);
                }
                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Types "0" and "1" get one label and every other type gets the other, the same choice
     * initViews makes.
     */
    private void updateRangeTitle() {
        if ("0".equals(releaseType) || "1".equals(releaseType)) {
            rangeTitle.setText("运营范围");
        } else {
            rangeTitle.setText("机械所在地");
        }
    }


    private void showCityPicker() {

        // The builder turns off all three wheel flags and sets the wheel type from the wheelType
        // field, which defaults to province-city-district.
        CityConfig cityConfig = new CityConfig.Builder()
                .withTitleText("选择城市")
                .withVisibleItemCount(5)
                .withDefaultProvince("河南省").withDefaultCity("郑州市").withDefaultDistrict("金水区")
                .withShowFirstWheel(false).withShowSecondWheel(false).withShowThirdWheel(false)
                .withWheelType(wheelType)
                .withTitleColor("#000000").withShowBottomDivider(true)
                .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(
                new CityPickListener() {
                    @Override
                    public void onSelected(ProvinceBean province,
                                           CityBean city,
                                           DistrictBean district) {
                        // The builder is cleared on each selection, so it holds only the latest
                        // pick; submit treats an empty builder as no region chosen.
                        rangeBuilder.setLength(0);
                        // Example: a province P with city "不限" gives "P"; city C with district
                        // "不限" gives "P-C"; otherwise the result is "P-C-D".
                        if (city != null && "不限".equals(city.getName())) {
                            rangeBuilder.append(province.getName());
                        } else if (district != null && "不限".equals(district.getName())) {
                            rangeBuilder.append(province.getName() + "-" + city.getName());
                        } else {
                            rangeBuilder.append(province.getName() + "-" + city.getName() + "-" + district.getName());
                        }
                        rangeTitleBtn.setText(rangeBuilder.toString());
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.d("TAG", "已取消");
                    }
                });
        cityPicker.showCityPicker();

    }

    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    CityPicker cityPicker = new CityPicker();

    private StringBuilder rangeBuilder = new StringBuilder();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.mechanicalPassBtn:
                // The chooser's result returns to onActivityResult under REQUEST_CODE_PICK.
                ImageChooser.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .setMaxSelectCount(6)
                        .start(MechanicalFinalReleaseActivity.this, REQUEST_CODE_PICK);
                break;
            case R.id.rangeLayout:
                showCityPicker();
                break;
            case R.id.commitBtn:
                submit();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and shows a toast only for the first missing one, so nothing
     * is sent until every check passes.
     */
    private void submit() {
        JSONObject obj = new JSONObject();
        try {
            if (selectedImages.size() == 1) {
                ToastUtils.show(this, "请添加产品图片");
            } else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtils.show(this, "请添加联系人");
            } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtils.show(this, "请添加联系电话");
            } else if (TextUtils.isEmpty(rangeBuilder.toString())) {
                ToastUtils.show(this, "请选择运营范围或机械所在地");
            } else if (TextUtils.isEmpty(addressDetailEdit.getText().toString())) {
                ToastUtils.show(this, "请填写详细地址");
            } else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                ToastUtils.show(this, "请填写价格");
            } else {
                // getString throws JSONException when a key is missing from releaseData; the catch
                // below then only prints it, and no upload starts.
                obj.put("tradeType", releaseData.getString("tradeType"));
                obj.put("describe", releaseData.getString("describe"));
                obj.put("machineName", releaseData.getString("machineName"));
                if ("2".equals(releaseType) || "3".equals(releaseType)) {
                    obj.put("money", priceEdit.getText().toString() + "万元");
                } else {
                    obj.put("money", priceEdit.getText().toString());
                }
                obj.put("productionTime", releaseData.getString("productionTime"));
                obj.put("address", rangeBuilder.toString());
                obj.put("model", releaseData.getString("model"));
                obj.put("addressNote", addressDetailEdit.getText().toString());
                obj.put("standard", releaseData.getString("standard"));
                obj.put("username", nameEdit.getText().toString());
                obj.put("phone", phoneEdit.getText().toString());
                // user comes from userUtils in initViews, and its uuid ties the listing to the
                // current account.
                obj.put("uuid", user.getUuid());
                formParams.put("mechanicalData", obj.toString());
                uploadImages();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The placeholder is excluded and each real image is compressed on Schedulers.io(). The
     * compressed files come back on the main thread and are sent with formParams under requestTag.
     * The progress dialog shown here is dismissed in onDataReturned or errorCallBack.
     */
    private <T> void uploadImages() {
        // T is fixed by the call site; getImageFiles casts each File to T, so the list in fact
        // holds Files.
        final List<T> imageFiles = getImageFiles();
        progressDialog = DialogUtils.showProgressDialog(this);
        // The disposable is added to disposables so that onDestroy can cancel a compression that
        // is still running.
        disposables.add(io.reactivex.Flowable.just((Object) imageFiles)
                .observeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return compressImages((List<T>) o);
                    }

                    public List<File> compressImages(@NonNull List<T> field) throws Exception {
                        return Luban.with(MechanicalFinalReleaseActivity.this)
                                .setFocusAlpha(true)
                                .setTargetDir(getSaveDir())
                                .load(field)
                                .get();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        DialogUtils.dismissProgressDialog(progressDialog);
                        ToastUtils.show(MechanicalFinalReleaseActivity.this, "图片处理失败，请重试");
                    }
                })
                .onErrorResumeNext(io.reactivex.Flowable.empty())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object object) throws Exception {
                        onFilesReady((List<File>) object);
                    }

                    public void onFilesReady(@NonNull List<File> imageFiles) {
                        // The list is replaced rather than appended to, so a repeated submit does
                        // not send files from earlier attempts.
                        selectedFiles.clear();
                        selectedFiles.addAll(imageFiles);
                        mechanicalReleaseService.submitRelease(selectedFiles, formParams, requestTag);
                    }
                }));
    }

    /**
     * Builds a folder path under external storage for the compressed files.
     */
    private String getSaveDir() {
        String dir = Environment.getExternalStorageDirectory() + "/jieyoulian/image/";
        File file = new File(dir);
        // The same path is returned either way; mkdirs also returns false when the folder already
        // exists.
        if (file.mkdirs()) {
            return dir;
        }
        return dir;
    }

    private <T> List<T> getImageFiles() {
        List<T> imageFiles = new ArrayList<>();
        imageFiles.clear();
        // Skips every placeholder entry and keeps the photos in grid order.
        for (int i = 0; i < selectedImages.size(); i++) {
            if (!"add".equals(selectedImages.get(i).getPath())) {
                imageFiles.add((T) new File(selectedImages.get(i).getPath()));
            }
        }
        return imageFiles;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result is not RESULT_OK, no state changes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK && data != null) {
                mechanicalDefalutLayout.setVisibility(View.GONE);
                mechanicalRecyclerView.setVisibility(View.VISIBLE);
                Bundle bundle = data.getExtras();
                ArrayList<Image> arrayList = bundle.getParcelableArrayList("select_result");
                // Picked photos are appended after the current entries, which may include the
                // placeholder, and duplicates are then removed.
                selectedImages.addAll(arrayList);
                selectedImages = ClickUtils.removeDuplicates(selectedImages);

                Image image = new Image();
                // Only the first placeholder is removed. The new Image gets the "add" path only if
                // one was found, and is then appended at the end.
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (selectedImages.get(i).getPath().equals("add")) {
                        selectedImages.remove(i);
                        image.setPath("add");
                        break;
                    }
                }
                selectedImages.add(image);
                // Example: 5 real photos plus the placeholder, plus 1 new pick, makes 7. Moving
                // the placeholder still leaves 7, so index 6, the placeholder, is dropped, leaving
                // 6 real photos and no "add" cell.
                if (selectedImages.size() == 7) {
                    selectedImages.remove(6);
                }
                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 1001) {
                setResult(RESULT_OK);
                finish();
            } else {
                mechanicalDefalutLayout.setVisibility(View.VISIBLE);
                mechanicalRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mechanicalReleaseService.removeErrorCallback(this);
        mechanicalReleaseService.clear();
        disposables.clear();
    }

    /**
     * The dialog is dismissed for any tag, but only the upload tag shows the returned message and
     * the success dialog.
     */
    @Override
    public void onSuccess(BaseBean baseBean, String tag) {
        DialogUtils.dismissProgressDialog(progressDialog);
        if (requestTag.equals(tag)) {
            ToastUtils.show(this, ((ReturnBean) baseBean).getMessage());
            SuccessDialog buyDialog = new SuccessDialog(this);
            // Touching outside cannot close the dialog, so the screen closes only through the
            // confirm action, which returns RESULT_OK.
            buyDialog.setCanceledOnTouchOutside(false);
            buyDialog.setOnConfirmListener(new SuccessDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    setResult(RESULT_OK);
                    finish();

                }
            });
            buyDialog.show();
        }
    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String tag) {
        responseHandler.handle(returnBean, tag, "single");
    }

    /**
     * The dialog is dismissed before the error handler runs, and the handler receives this
     * activity as its context before handleError is called.
     */
    @Override
    public void errorCallBack(String message, String tag, String code, String type) {
        DialogUtils.dismissProgressDialog(progressDialog);

        jzjErrorHandler.setContext(this);

        jzjErrorHandler.handleError(message, tag, code, type);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String tag, String data, String operate, String message) {

    }

    @Override
    public void onListResult(List<BaseBean> returnList, String tag) {

    }
}
