/*
 * Final step of a vehicle listing: it takes the JSON that the previous screen passes in the "data"
 * extra, then collects photos, contact name, phone, region, detail address, price and, for types
 * "0" and "1", a settlement method. It compresses the photos and uploads them with one merged JSON
 * record. initView reads the type and adjusts the form, and onClick sends taps to the pickers and
 * to submitRelease. submitRelease checks the fields in order, fills carParams and calls
 * compressAndUpload. Compression runs on an RxJava io thread, and the upload reply comes back
 * through the registered CarReleaseService callbacks: onSuccess or errorCallBack, each of which
 * closes the progress dialog opened before compression.
 */
package com.evteren.activity.car;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.ImageGridAdapter;
import com.evteren.component.GridSpacingDecoration;
import com.evteren.component.OptionPicker;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CarReleaseService;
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

import preference.PreferenceStore;

import callback.ErrorCallback2;
import callback.ReleaseCallback;

import dialog.ReleaseDialogHolder;
import dialog.ReleaseSuccessDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the callback target for CarReleaseService, so both form
 * events and network replies arrive on this instance; passRequestTag separates this screen's
 * upload reply from other replies.
 */
public class CarFinallyReleaseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback,ReleaseCallback, ErrorCallback2 {

    @BindView(R.id.carPassBtn)
    ImageView carPassBtn;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.carRecyclerView)
    RecyclerView carRecyclerView;
    @BindView(R.id.settlementBtn)
    TextView settlementBtn;
    @BindView(R.id.rangeBtn)
    TextView rangeBtn;
    @BindView(R.id.rangeLayout)
    RelativeLayout rangeLayout;
    @BindView(R.id.parentLayout)
    ScrollView parentLayout;
    @BindView(R.id.releaseOkBtn)
    ShapeTextView releaseOkBtn;
    @BindView(R.id.release_pic_deflut_bg)
    LinearLayout release_deflut_top;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @Inject
    private UserUtils userUtils;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.priceEdit)
    EditText priceEdit;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.settlementLayout)
    RelativeLayout settlementLayout;
    @BindView(R.id.addressDetailEdit)
    EditText addressDetailEdit;
    /**
     * Shown only for types "2" and "3", the types whose price gets the 万元 suffix on submit.
     */
    @BindView(R.id.ptext)
    TextView ptext;

    private UserBean currentUser;
    private OptionPicker settlementPicker;
    /**
     * Request code for the image chooser; onActivityResult uses it to tell picked photos apart
     * from the 1001 result that closes this screen.
     */
    private final static int REQUEST_PICK_IMAGE = 17;

    /**
     * Choices offered by settlementPicker; the chosen string itself, not its index, is sent as
     * moneyType.
     */
    private String[] settlementOptions = new String[]{"每月","每天","每趟" };
    /**
     * Null until the user picks an option; submitRelease requires it only for types "0" and "1".
     */
    private String settlementType;

    /**
     * Grid contents: photos plus one entry whose path is "add", which acts as the add tile. That
     * entry is skipped when files are collected, so a list of one entry means no photos.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Output of the latest compression run, cleared and refilled before each upload.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Region text from the city picker, such as province-city-district; while it is empty,
     * submission is blocked.
     */
    private StringBuilder addressBuilder = new StringBuilder();
    private ProgressDialog progressDialog;
    /**
     * Holds the compression subscription so onDestroy can stop it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private ResponseHandler resultHandler = new ResponseHandler(this);

    @Inject
    private PreferenceStore sharedPreferences;

    @Inject
    private CarReleaseService carReleaseService;
    /**
     * Tag passed to upload and compared in onSuccess to recognise this screen's reply.
     */
    private String passRequestTag = "passRequestCode";
    /**
     * Carries the record as a JSON string under "carData"; it is filled by submitRelease and read
     * by the upload call.
     */
    private HashMap<String, String> carParams = new HashMap<>();
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    CityPicker cityPicker = new CityPicker();

    /**
     * Stays null when no "data" extra arrived, which makes submitRelease stop at its first check.
     */
    private JSONObject releaseData;
    private String releaseType;

    private ReleaseDialogHolder dialogHolder;
    private ImageGridAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_final_release_layout);

        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        String data = getIntent().getStringExtra("data");

        // If "type" is missing, getString throws after releaseData is already set, so releaseData
        // stays non-null while releaseType stays null and the layout changes below are skipped.
        try {
            if (!TextUtils.isEmpty(data)){
                releaseData = new JSONObject(data);
                releaseType = releaseData.getString("type");

                // Types "2" and "3" get a price limited to seven characters, a visible unit label
                // and no settlement row; every other type shows the settlement row instead. With
                // no extra at all, neither branch runs and the layout's own visibility applies.
                if (!TextUtils.isEmpty(releaseType) && ("2".equals(releaseType) || "3".equals(releaseType))){
                    ptext.setVisibility(View.VISIBLE);
                    priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    settlementLayout.setVisibility(View.GONE);
                }else {
                    settlementLayout.setVisibility(View.VISIBLE);
                    ptext.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        topTitle.setText("车辆发布");
        disposables = new io.reactivex.disposables.CompositeDisposable();
        backBtn.setOnClickListener(this);
        carPassBtn.setOnClickListener(this);
        settlementLayout.setOnClickListener(this);
        releaseOkBtn.setOnClickListener(this);
        rangeLayout.setOnClickListener(this);

        // The picker gets its preferences before init runs.
        cityPicker.setPreferences(sharedPreferences);
        cityPicker.init(this);
        currentUser = userUtils.getUser();
        // Registering here routes upload replies to onSuccess and errorCallBack; onDestroy
        // unregisters the error callback.
        carReleaseService.registerCallback(this);
        carReleaseService.registerErrorCallback(this);

        // Seeds the list with the add tile so the grid starts with a single cell.
        Image image = new Image();
        image.setPath("add");
        selectedImages.add(image);

        imageAdapter = new ImageGridAdapter(this);
        carRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        imageAdapter.setData(selectedImages);
        // The 4 dp gap is converted to pixels for the current screen density.
        carRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dpToPx(4.0F, this)));
        carRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnImageDeleteListener(new ImageGridAdapter.OnImageDeleteListener() {
            @Override
            public void delete(int position) {
                // A single entry is just the add tile, so there is nothing to delete.
                if (selectedImages.size() == 1){
                    return;
                }

                selectedImages.remove(position);

                Image image = new Image();
                image.setPath("add");
                // After a removal, the tile is added again when fewer than six entries remain and
                // the list holds no equal Image; whether an existing tile counts as equal depends
                // on Image.equals. Example: six photos, delete one, five remain, so the tile
                // returns as the sixth cell.
                if (! (selectedImages.size() >= 6)){
                    if (!selectedImages.contains(image)){
                        selectedImages.add(image);
                    }
                }

                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.rangeLayout:
                showCityPicker();
                break;
            case R.id.settlementLayout:
                // Created once and reused, so later openings keep the earlier selection.
                if (settlementPicker == null){
                    settlementPicker = new OptionPicker(this, "",
                            settlementOptions, settlementClickListener, parentLayout);
                }
                settlementPicker.show(parentLayout);
                break;
            case R.id.carPassBtn:
                // The chooser replies through onActivityResult with REQUEST_PICK_IMAGE.
                imageselect.ImageChooser.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(true)
                        .setMaxSelectCount(6)
                        .start(this, REQUEST_PICK_IMAGE);
                break;
            case R.id.releaseOkBtn:
                submitRelease();
                break;
        }
    }

    private void submitRelease(){
        // Checks run in this order and stop at the first gap, each with a toast: previous-screen
        // data, at least one photo, name, phone, region, price, then the settlement choice for
        // types "0" and "1".
        if (releaseData == null){
            ToastUtils.show(this, "请完善上个界面的内容");
            return;
        }

        if (selectedImages.size() == 1){
            ToastUtils.show(this, "请添加产品图片");
            return;
        }

        if (TextUtils.isEmpty(nameEdit.getText().toString())){
            ToastUtils.show(this, "请添加联系人");
            return;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())){
            ToastUtils.show(this, "请添加联系电话");
            return;
        }

        if (TextUtils.isEmpty(addressBuilder.toString())){
            ToastUtils.show(this, "请选择地址");
            return;
        }

        if (TextUtils.isEmpty(priceEdit.getText().toString())){
            ToastUtils.show(this, "请输入价格");
            return;
        }

        if ("0".equals(releaseType) || "1".equals(releaseType)){
            if (TextUtils.isEmpty(settlementType)){
                ToastUtils.show(this, "请选择结算方式");
                return;
            }
        }

        // releaseData.get throws JSONException for any absent key, which ends the method before
        // compressAndUpload, so nothing is sent.
        JSONObject carData = new JSONObject();
        try {
            carData.put("describe", releaseData.get("describe"));
            carData.put("standard", releaseData.get("standard"));
            carData.put("uuid", currentUser.getUuid());
            carData.put("carName", releaseData.get("carTypeStr"));
            carData.put("tradeType", releaseData.get("typeStr"));

            // Example: entering 12 sends "12万元" for type "2" and plain "12" for type "0".
            if ("2".equals(releaseType) || "3".equals(releaseType)){
                carData.put("money", priceEdit.getText().toString()+ "万元");
            }else {
                carData.put("money", priceEdit.getText().toString());
            }

            // For types "2" and "3", settlementType may still be null, and JSONObject.put with a
            // null value removes the key, so moneyType is then left out.
            carData.put("moneyType", settlementType);
            carData.put("address", addressBuilder.toString());
            carData.put("addressNote", addressDetailEdit.getText().toString());
            carData.put("productionTime", releaseData.get("productionTime"));
            carData.put("capacity", releaseData.get("capacity"));
            carData.put("unit", releaseData.get("unit"));
            carData.put("username", nameEdit.getText().toString());
            carData.put("phone", phoneEdit.getText().toString());

            if ("2".equals(releaseType) || "3".equals(releaseType)){
                carData.put("brand", releaseData.get("brand"));
                carData.put("power", releaseData.get("power"));
                carData.put("fuel", releaseData.get("fuel"));
            }

            carParams.put("carData", carData.toString());
            compressAndUpload();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将需要上传的已选中的文件转为集合
     */
    private <T> List<T> collectImageFiles() {
        // Turns every path except the add tile into a File; the caller fixes the element type
        // through an unchecked cast.
        List<T> files = new ArrayList<>();
        files.clear();

        for (int i = 0; i < selectedImages.size(); i++) {
            if (!"add".equals(selectedImages.get(i).getPath())){
                files.add((T) new File(selectedImages.get(i).getPath()));
            }
        }
        return files;
    }

    private AdapterView.OnItemClickListener settlementClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the index from the picker's own selection rather than from the click position.
            settlementType = settlementOptions[settlementPicker.getSelectedPosition()];
            settlementBtn.setText(settlementType);
            settlementPicker.dismiss();
        }
    };

    //文件保存地址
    private String getImageSaveDir() {
        String path = Environment.getExternalStorageDirectory() + "/jieyoulian/image/";

        // mkdirs returns false when the folder already exists, so both branches give the same
        // path; the call only serves to create missing folders.
        if (new File(path).mkdirs()) {
            return path;
        } else {
            return path;
        }
    }

    /**
     * 文件压缩
     */
    private <T> void compressAndUpload(){
        List<T> filesNeedCompress = collectImageFiles();

        // This dialog stays up until onSuccess, errorCallBack or the compression error handler
        // closes it.
        progressDialog = DialogUtils.showProgressDialog(CarFinallyReleaseActivity.this);

        // just emits on the calling thread, the first observeOn moves the Luban compression onto
        // the io scheduler, and the second brings the result back to the main thread for UI work
        // and the upload call.
        disposables.add(io.reactivex.Flowable.just(filesNeedCompress)
                .observeOn(Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<T> files) throws Exception {
                        return Luban.with(CarFinallyReleaseActivity.this)
                                .setFocusAlpha(true)
                                .setTargetDir(getImageSaveDir())
                                .load(files)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        DialogUtils.dismissProgressDialog(progressDialog);
                        ToastUtils.show(CarFinallyReleaseActivity.this, "图片压缩失败");
                    }
                })
                .onErrorResumeNext(io.reactivex.Flowable.empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> compressedFileList) throws Exception {
                        onCompressed(compressedFileList);
                    }

                    public void onCompressed(@NonNull List<File> compressedFileList) {
                        // Clearing first keeps files from an earlier attempt out of this upload.
                        compressedFiles.clear();
                        compressedFiles.addAll(compressedFileList);

                        carReleaseService.upload(compressedFiles, carParams, passRequestTag);
                    }
                }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns a code other than RESULT_OK and leaves everything unchanged.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                release_deflut_top.setVisibility(View.GONE);
                carRecyclerView.setVisibility(View.VISIBLE);

                Bundle bundle = data.getExtras();
                ArrayList<Image> tempAdd = bundle.getParcelableArrayList("select_result");
                // New picks are appended and the whole list is passed through
                // ClickUtils.removeDuplicates, which returns a new list that replaces the field.
                selectedImages.addAll(tempAdd);

                selectedImages = ClickUtils.removeDuplicates(selectedImages);
                // Moves the add tile to the end: the first "add" entry is removed and a fresh tile
                // is appended. Example: [add, a, b] becomes [a, b, add]; with six picks, [add,
                // p1..p6] reaches seven entries after the append, and removing index 6 drops the
                // tile, leaving six photos and no add cell.
                Image image = new Image();
                for (int i=0; i<selectedImages.size(); i++){
                    if (selectedImages.get(i).getPath().equals("add")){
                        selectedImages.remove(i);
                        image.setPath("add");
                        break;
                    }
                }

                selectedImages.add(image);
                if (selectedImages.size() == 7){
                    selectedImages.remove(6);
                }

                imageAdapter.setData(selectedImages);
                imageAdapter.notifyDataSetChanged();
            }else if (requestCode == 1001){
                setResult(RESULT_OK);
                finish();
            }else {
                // Any other successful request code restores the empty-photo background and hides
                // the grid.
                release_deflut_top.setVisibility(View.VISIBLE);
                carRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 打开城市选择器
     */
    private void showCityPicker() {
        // The config is rebuilt on each opening, while the same picker instance is reused.
        CityConfig cityConfig = new CityConfig.Builder()
                .withTitleText("选择城市")
                .withVisibleItemCount(5)
                .withDefaultProvince("河南省")
                .withDefaultCity("郑州市")
                .withDefaultDistrict("金水区")
                .withShowFirstWheel(false)
                .withShowSecondWheel(false)
                .withShowThirdWheel(false)
                .withWheelType(wheelType)
                .withTitleColor("#000000")
                .withShowBottomDivider(true)
                .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new CityPickListener() {
            @Override
            public void onSelected(ProvinceBean selectedProvince, CityBean selectedCity, DistrictBean selectedDistrict) {
                // Reset so each pick replaces the previous address. A city named 不限 keeps only the
                // province, a district named 不限 gives province-city, and otherwise all three
                // levels are joined, for example 河南省-郑州市-金水区.
                addressBuilder.setLength(0);

                if (selectedCity != null && "不限".equals(selectedCity.getName())){
                    addressBuilder.append(selectedProvince.getName());
                }else if (selectedDistrict != null  && "不限".equals(selectedDistrict.getName())){
                    addressBuilder.append(selectedProvince.getName() + "-" + selectedCity.getName());
                }else {
                    addressBuilder.append(selectedProvince.getName() + "-" + selectedCity.getName() + "-" + selectedDistrict.getName());
                }

                rangeBtn.setText(addressBuilder.toString());
            }

            @Override
            public void onCancel() {
                LogUtils.d("TAG", "已取消");
            }
        });
        cityPicker.showCityPicker();
    }

    @Override
    public void onListResult(List<BaseBean> carsList, String requestCode) {

    }

    /**
     * Closes the dialog for any reply, but only a reply tagged passRequestTag shows the message
     * and the success dialog; its confirm returns RESULT_OK to the caller and closes this screen.
     */
    @Override
    public void onSuccess(BaseBean releaseBean, String requestCode) {
        DialogUtils.dismissProgressDialog(progressDialog);

        if (passRequestTag.equals(requestCode)){
            ToastUtils.show(this, ((ReturnBean)releaseBean).getMessage());
            ReleaseSuccessDialog dialog = new ReleaseSuccessDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnConfirmListener(new ReleaseSuccessDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onFailure(String requestCode, String message, String code, String param) {

    }

    @Override
    public void onReturnResult(ReturnBean result, String requestCode) {
        // Both the result path and the failure path hand the bean to resultHandler in "single"
        // mode.
        resultHandler.handle(result, requestCode, "single");
    }

    @Override
    public void onReturnFailure(ReturnBean result, String requestCode) {
        resultHandler.handle(result, requestCode, "single");
    }

    @Override
    public void errorCallBack(String message, String requestCode, String code, String param) {
        // Closing the dialog before routing the error keeps a failed upload from leaving the
        // spinner up; the handler needs this activity as its context.
        DialogUtils.dismissProgressDialog(progressDialog);

        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(message, requestCode, code, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and disposes the compression stream so neither calls back into
        // a destroyed screen.
        carReleaseService.cancelRequests();
        carReleaseService.unregisterErrorCallback(this);
        disposables.dispose();
    }

    /**
     * Supplies this activity as the Context required by the implemented callback interfaces.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
