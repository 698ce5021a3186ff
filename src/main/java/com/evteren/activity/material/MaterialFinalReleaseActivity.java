/*
 * Collects photos, price, region, detailed address and contact details for a building-material
 * listing, then compresses the photos and hands them with a JSON payload to the injected
 * PassMaterialService for upload. Earlier listing fields arrive as a JSON string in the "data"
 * intent extra and are merged into the payload when the user submits. picList is the grid model
 * shared by the picker result, the delete listener, validation and upload, and it normally ends
 * with a placeholder Image whose path is "add". A submit runs validation, then compression on an
 * RxJava io thread, then the service upload. Results come back through onUploadSuccess or
 * onSaveSuccess, which forward to a ResponseHandler; its callbacks act only on responses tagged
 * with requestTag.
 */
package com.evteren.activity.material;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorCallback2;
import callback.UploadCallback;

import citylistener.CityPickListener;

import citypicker.CityPicker;

import com.google.inject.Inject;
import com.evteren.adapter.ImageGridAdapter;
import com.evteren.component.GridSpacingDecoration;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.PassMaterialService;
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
import com.evteren.util.pictureselected.imageselector.entry.Image;

import dialog.ReleaseResultDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import imageselect.ImageChooser;

import preference.PreferenceStore;

public class MaterialFinalReleaseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, UploadCallback, ErrorCallback2 {
    /**
     * Request code passed to ImageChooser and matched in onActivityResult to recognise the photo
     * picker's result.
     */
    private static final int REQUEST_CODE_PICK = 0x11;
    /**
     * Grid model: selected images plus the "add" placeholder tile; getPicPaths skips the tile, and
     * a size of 1 means only the tile is present, which submit treats as no photos.
     */
    ArrayList<Image> picList = new ArrayList<>();
    /**
     * Compression output, cleared and refilled on every successful compression run before being
     * passed to releaseMaterial.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Built with this activity as its ResultCallback, so handle() calls from the upload callbacks
     * lead back to onSuccess, onListResult or onFailure here.
     */
    private ResponseHandler presenter = new ResponseHandler(this);
    private ProgressDialog progressDialog;
    /**
     * Tag sent with the upload; the callbacks compare incoming tags with it and ignore any other
     * request.
     */
    private String requestTag = "releasePicRequestCode";
    /**
     * Carries the "materialsData" JSON string; submit fills it before compressAndUpload reads it.
     */
    private HashMap<String, String> uploadParams = new HashMap<>();

    @BindView(R.id.releasePicRecyclerView) RecyclerView picRecyclerView;
    @BindView(R.id.priceEdit) EditText priceEdit;
    @BindView(R.id.contactEdit) EditText contactEdit;
    @BindView(R.id.contactNumberEdit) EditText contactNumberEdit;
    @BindView(R.id.passBtn) ImageView passBtn;
    @BindView(R.id.release_pic_deflut_bg) LinearLayout passPicLayout;
    @BindView(R.id.backBtn) ImageView backBtn;
    @BindView(R.id.topTitle) TextView topTitle;
    @BindView(R.id.addressBtn) TextView addressBtn;
    @BindView(R.id.addressLayout) RelativeLayout addressLayout;
    @BindView(R.id.addressDetailEdit) EditText addressDetailEdit;
    @BindView(R.id.maReleaseBtn) ShapeTextView maReleaseBtn;

    /**
     * Stays null when the "data" extra is empty, yet submit reads describe, materialsName, brand
     * and tradeType from it.
     */
    private JSONObject extraData;
    private ImageGridAdapter picAdapter;
    /**
     * Wheel type handed to CityConfig each time the address picker is shown.
     */
    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    CityPicker addressPicker = new CityPicker();
    StringBuilder addressBuilder = new StringBuilder();
    StringBuilder addressText = new StringBuilder();//所属地区

    @Inject private JzjErrorHandler jzjErrorHandler;
    @Inject private PreferenceStore sharedPreferences;
    @Inject private UserBean userBean;
    @Inject private UserUtils userUtils;
    /**
     * Created in initViews and disposed in onDestroy, so the compression chain stops with the
     * activity.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    @Inject
    private PassMaterialService passMatertailService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_final_release_layout);
        // Binding must come before initViews, which uses every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // All setup runs in one try: an exception such as malformed JSON in the extra is printed,
        // and every step after the failing one is skipped.
        try {
            String extraDataStr = getIntent().getStringExtra("data");
            if(!TextUtils.isEmpty(extraDataStr)){
                extraData = new JSONObject(extraDataStr);
            }
            // Replaces the injected UserBean with the current user; submit reads its uuid.
            userBean = userUtils.getUser();
            disposables = new io.reactivex.disposables.CompositeDisposable();
            passBtn.setOnClickListener(this);
            backBtn.setOnClickListener(this);
            maReleaseBtn.setOnClickListener(this);
            addressLayout.setOnClickListener(this);
            // The activity is registered for upload callbacks and attached before any upload can
            // start.
            passMatertailService.setUploadCallback((UploadCallback) this);
            passMatertailService.attach(this);
            topTitle.setText("建筑材料发布");

            addressPicker.setPreferences(sharedPreferences);
            addressPicker.init(this);

            // Seeds the grid with the add tile alone, the state submit reads as "no photos yet".
            Image picAbean = new Image();
            picAbean.setPath("add");
            picList.add(picAbean);

            picAdapter = new ImageGridAdapter(this);
            // Three-column grid with 4dp spacing converted to pixels for this device.
            picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            picAdapter.setData(picList);
            picRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dpToPx(4.0F, this)));
            picRecyclerView.setAdapter(picAdapter);

            picAdapter.setOnImageDeleteListener(new ImageGridAdapter.OnImageDeleteListener() {
                @Override
                public void delete(int position) {
                    // A one-entry list is left untouched, which covers the list holding only the
                    // add tile.
                    if(picList.size() == 1){
                        return;
                    }
                    picList.remove(position);
                    // A fresh tile is appended when fewer than six entries remain and picList
                    // contains no entry equal to it; deleting one of six photos (six entries, no
                    // tile) leaves five and brings the tile back.
                    Image abean = new Image();
                    abean.setPath("add");
                    if(picList.size() < 6 && !picList.contains(abean)){
                        picList.add(abean);
                    }
                    picAdapter.setData(picList);
                    picAdapter.notifyDataSetChanged();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Only RESULT_OK results are handled; cancelled picks leave both views as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK && returnedIntent != null) {
                passPicLayout.setVisibility(View.GONE);
                picRecyclerView.setVisibility(View.VISIBLE);
                Bundle bundle = returnedIntent.getExtras();
                // New picks are merged into the current list and deduplicated by
                // ClickUtils.removeDuplicates, which replaces picList with the list it returns.
                ArrayList<Image> piclistresult = bundle.getParcelableArrayList("select_result");
                picList.addAll(piclistresult);
                picList = ClickUtils.removeDuplicates(picList);
                Image picAbean = new Image();
                // Moves the tile to the end by removing the first "add" entry and appending a
                // tile; for example [add] plus picks A and B becomes [add, A, B], then [A, B,
                // add].
                for(int i = 0; i < picList.size(); i++){
                    if(picList.get(i).getPath().equals("add")){
                        picList.remove(i);
                        picAbean.setPath("add");
                        break;
                    }
                }
                picList.add(picAbean);
                // Six photos plus the tile make 7 entries. Entries from index 6 on, tile included,
                // are dropped so no more photos can be added.
                while(picList.size() > 6){
                    picList.remove(picList.size() - 1);
                }
                picAdapter.setData(picList);
                picAdapter.notifyDataSetChanged();
            } else if(requestCode == 1001){
                setResult(RESULT_OK);
                finish();
            } else{
                // Any other OK result brings back the empty-state layout and hides the grid.
                passPicLayout.setVisibility(View.VISIBLE);
                picRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns one File per non-tile entry in grid order; the unchecked cast means the elements are
     * Files whatever T is inferred as.
     */
    private <T> List<T> getPicPaths() {
        List<T> picPathList = new ArrayList<>();
        picPathList.clear();
        for (int i = 0; i < picList.size(); i++) {
            if(!"add".equals(picList.get(i).getPath())){
                picPathList.add((T) new File(picList.get(i).getPath()));
            }
        }
        return picPathList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The chooser caps one pick at six images with camera and preview enabled;
            // onActivityResult trims the merged list again.
            case R.id.passBtn:
                ImageChooser
                        .builder()
                        .useCamera(true)
                        .setSingle(false)
                        .canPreview(true)
                        .setMaxSelectCount(6)
                        .start(this, REQUEST_CODE_PICK);
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.maReleaseBtn:
                submit();
                break;
            case R.id.addressLayout:
                showAddressPicker();
                break;
        }
    }

    private void showAddressPicker() {
        // The config is rebuilt on every open, with a default province, city and district and the
        // wheel type from the wheelType field.
        CityConfig cityConfig = new CityConfig.Builder()
                .withTitleText("选择城市")//省市区标题
                .withVisibleItemCount(5)//显示的item条目数目
                .withDefaultProvince("河南省")//默认省份
                .withDefaultCity("郑州市")//默认城市
                .withDefaultDistrict("金水区")//默认区县
                .withShowFirstWheel(false)
                .withShowSecondWheel(false)
                .withShowThirdWheel(false)
                .withWheelType(wheelType)//显示类型
                .withShowBottomDivider(true)
                .build();
        addressPicker.setConfig(cityConfig);
        addressPicker.setOnCityItemClickListener(new CityPickListener() {
            @Override
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                // Rebuilt from scratch on each selection: a city named "不限" keeps the province
                // alone, a district named "不限" gives province-city, otherwise all three joined by
                // "-", e.g. "河南省-郑州市-金水区".
                addressText.setLength(0);
                if (cityBean != null && "不限".equals(cityBean.getName())) {
                    addressText.append(provinceBean.getName());
                } else if (districtBean != null && "不限".equals(districtBean.getName())) {
                    addressText.append(provinceBean.getName() + "-" + cityBean.getName());
                } else {
                    addressText.append(provinceBean.getName() + "-" + cityBean.getName() + "-" + districtBean.getName());
                }
                addressBtn.setText(addressText.toString());
            }

            @Override
            public void onCancel() {
                LogUtils.d("TAG", "已取消");
            }
        });
        addressPicker.showCityPicker();
    }

    private void submit(){
        // Checks run in order and the first missing field shows its toast and stops the submit.
        if(picList.size() == 1){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请添加产品图片");
        } else if(TextUtils.isEmpty(priceEdit.getText().toString())){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请输入价格");
        } else if(TextUtils.isEmpty(addressText.toString())){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请输入地址");
        } else if(TextUtils.isEmpty(addressDetailEdit.getText().toString())){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请输入详细地址");
        } else if(TextUtils.isEmpty(contactEdit.getText().toString())){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请输入联系人");
        } else if(TextUtils.isEmpty(contactNumberEdit.getText().toString())){
            ToastUtils.show(MaterialFinalReleaseActivity.this, "请输入联系电话");
        } else{
            try {
                // Merges the listing fields from extraData with this form's values; a missing key
                // or null extraData throws, is printed, and nothing is uploaded.
                JSONObject object = new JSONObject();
                object.put("uuid", userBean.getUuid());
                object.put("describe", extraData.getString("describe"));
                object.put("materialsName", extraData.getString("materialsName"));
                object.put("brand", extraData.getString("brand"));
                object.put("tradeType", extraData.getString("tradeType"));
                object.put("money", priceEdit.getText().toString());
                object.put("address", addressText.toString());
                object.put("addressNote", addressDetailEdit.getText().toString());
                object.put("username", contactEdit.getText().toString());
                object.put("phone", contactNumberEdit.getText().toString());
                // The payload travels as one JSON string under "materialsData" and is sent
                // together with the compressed files.
                uploadParams.put("materialsData", object.toString());
                compressAndUpload();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // 压缩并上传
    private <T> void compressAndUpload() {
        // Files are collected and the progress dialog is shown before work leaves the main thread;
        // errorCallBack and onSuccess dismiss it later.
        List<T> files = getPicPaths();
        progressDialog = DialogUtils.showProgressDialog(this);
        // The subscription is added to disposables so onDestroy can stop a compression still
        // running.
        disposables.add(Flowable.just(files)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<T>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<T> fileList) throws Exception {
                        // Luban writes results into getCompressDir and leaves images smaller than
                        // 100 KB uncompressed.
                        return top.zibin.luban.Luban.with(MaterialFinalReleaseActivity.this).setFocusAlpha(true).ignoreBy(100)
                                .setTargetDir(getCompressDir()).load(fileList).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    public void a(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogUtils.dismissProgressDialog(progressDialog);
                        ToastUtils.show(MaterialFinalReleaseActivity.this, "图片压缩失败");
                    }

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        a(throwable);
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        a(files);
                    }

                    public void a(@NonNull List<File> files) {
                        // Cleared first so a repeated submit does not resend files from an earlier
                        // run.
                        compressedFiles.clear();
                        compressedFiles.addAll(files);
                        for (File file : files) {
                            logImageSizes(file);
                        }
                        // Hands files, tag and payload to the service; its result returns through
                        // onUploadSuccess or onSaveSuccess.
                        passMatertailService.releaseMaterial(compressedFiles, requestTag, uploadParams);
                    }
                }));
    }

    /**
     * Creates the jieyoulian/image folder under external storage when missing; the same path is
     * returned whether or not mkdirs succeeds, and onDestroy deletes it.
     */
    private String getCompressDir() {
        String imagePath = Environment.getExternalStorageDirectory()
                + "/jieyoulian/image/";
        File file = new File(imagePath);
        if (file.mkdirs()) {
            return imagePath;
        } else {
            return imagePath;
        }
    }

    /**
     * Depth first: children go before their directory, since a directory must be empty to be
     * deleted.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) deleteRecursively(child);
            file.delete();
        } else if (file.exists()) file.delete();
    }

    /**
     * Compares the first grid image with each compressed file; sizes are shown in KiB by shifting
     * bytes right by 10, so 204800 bytes prints as 200k.
     */
    private void logImageSizes(File file) {
        int[] size = getImageSize(new File(picList.get(0).getPath()));
        int[] newSize = getImageSize(file);

        String original = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", size[0], size[1],
                new File(picList.get(0).getPath()).length() >> 10);
        String compressed = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", newSize[0], newSize[1],
                file.length() >> 10);
        LogUtils.d("TAG", original);
        LogUtils.d("TAG", compressed);
    }

    /**
     * inJustDecodeBounds reads only the image header, so no bitmap is allocated; BitmapFactory
     * sets both dimensions to -1 when the file cannot be decoded.
     */
    private int[] getImageSize(File file) {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onUploadSuccess(ReturnBean returnBean, String requestTag) {
        // Both upload callbacks forward the result to ResponseHandler with the "single" mode.
        presenter.handle(returnBean, requestTag, "single");
    }

    @Override
    public void onSaveSuccess(ReturnBean returnBean, String requestTag) {
        presenter.handle(returnBean, requestTag, "single");
    }

    @Override
    public void errorCallBack(String errorCode, String errorName, String errorDesc, String requestTag) {
        // The dialog is dismissed for any tag, but only this screen's request goes to the error
        // handler, which first receives this activity as its context.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(this.requestTag.equals(requestTag)){
            jzjErrorHandler.setContext(this);
            jzjErrorHandler.handleError(errorCode, errorName, errorDesc, requestTag);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean, String requestTag) {
        // For this screen's request, shows the server message (baseBean is cast to ReturnBean) and
        // a result dialog that outside touches cannot dismiss; confirming returns RESULT_OK and
        // closes the screen.
        DialogUtils.dismissProgressDialog(progressDialog);
        if(this.requestTag.equals(requestTag)){
            ToastUtils.show(this, ((ReturnBean)baseBean).getMessage());
            ReleaseResultDialog gotoDialog = new ReleaseResultDialog(this);
            gotoDialog.setCanceledOnTouchOutside(false);
            gotoDialog.setOnConfirmListener(new ReleaseResultDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            gotoDialog.show();
        }
    }

    @Override
    public void onListResult(List<BaseBean> list, String requestTag) {

    }

    @Override
    public void onFailure(String errorCode, String errorName, String errorDesc, String requestTag) {
        // Shows the error description only for this screen's request.
        if(this.requestTag.equals(requestTag)){
            ToastUtils.show(this, errorDesc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null){
            DialogUtils.dismissProgressDialog(progressDialog);
        }
        // Disposing first keeps a late compression result from calling releaseMaterial after
        // teardown; the service is then cancelled and detached, and the compression folder is
        // deleted.
        if(disposables != null){
            disposables.dispose();
        }
        passMatertailService.cancel();
        passMatertailService.detach(this);
        deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/jieyoulian/image/"));
    }

    @Override
    public Context getContext() {
        return MaterialFinalReleaseActivity.this;
    }
}
