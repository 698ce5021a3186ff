/*
 * Collects the first step of a building-material listing (trade type, material type, description
 * and brand) and passes it on to MaterialFinalReleaseActivity as a JSON string. The trade type
 * lives in typeCode and is mirrored into tradeTypeText by updateTypeSelection, which also marks
 * one of four indicator views as selected. Material type and description come back from
 * HomeSearchActivity and EditTextDataActivity through onActivityResult under request codes 1001
 * and 1002. Submitting needs a material name. When the final step returns RESULT_OK under 1003,
 * this screen finishes too.
 */
package com.evteren.activity.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.activity.job.EditTextDataActivity;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialFirstReleaseActivity extends JzjBaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.maRentLayout)
    LinearLayout maRentLayout;
    @BindView(R.id.maWantRentLayout)
    LinearLayout maWantRentLayout;
    @BindView(R.id.maSellLayout)
    LinearLayout maSellLayout;
    @BindView(R.id.maWantBuyLayout)
    LinearLayout maWantBuyLayout;
    @BindView(R.id.maRentTitle)
    TextView maRentTitle;
    @BindView(R.id.maWantRentCheckBox)
    TextView maWantRentCheckBox;
    @BindView(R.id.maSellCheckBox)
    TextView maSellCheckBox;
    @BindView(R.id.maWantBuyCheckBox)
    TextView maWantBuyCheckBox;
    @BindView(R.id.materialTypeLayout)
    RelativeLayout materialTypeLayout;
    @BindView(R.id.materialTypeBtn)
    TextView materialTypeBtn;
    @BindView(R.id.descriptionBtn)
    TextView descriptionBtn;
    @BindView(R.id.descriptionLayout)
    RelativeLayout descriptionLayout;
    @BindView(R.id.materialBrandEdit)
    EditText materialBrandEdit;
    @BindView(R.id.maNextBtn)
    ShapeTextView maNextBtn;
    /**
     * Starts at "2", so sell is preselected. tradeTypeText has to match the label
     * updateTypeSelection gives the current code, and its initial "出租" is overwritten by the call
     * in initViews.
     */
    private String typeCode = "2";//0:出租、1:求租、2:出售、3:求购
    /**
     * Starts empty, so the describe key goes into the JSON even if the user never opens the
     * description editor.
     */
    private String description = "";
    /**
     * Null until a 1001 result arrives. submitFirstStep refuses to continue while it is null or
     * empty.
     */
    private String materialName;
    private String tradeTypeText = "出租";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_frst_release_layout);
        // Binding has to come before initViews, because every @BindView field is null until it
        // runs.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        backBtn.setOnClickListener(this);
        topTitle.setText("建筑材料发布");
        maRentLayout.setOnClickListener(this);
        maWantRentLayout.setOnClickListener(this);
        maSellLayout.setOnClickListener(this);
        maWantBuyLayout.setOnClickListener(this);
        materialTypeLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        maNextBtn.setOnClickListener(this);

        // Run once at startup so the indicator backgrounds and tradeTypeText match the default
        // code "2" before any tap.
        updateTypeSelection();
        materialBrandEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and shows the toast each time the text is 20 or more
                // characters long, so typing a 20th and then a 21st character shows it twice. It
                // only warns and leaves the text as typed.
                if(!TextUtils.isEmpty(materialBrandEdit.getText().toString())){
                    if(materialBrandEdit.getText().toString().length()>=20){
                        ToastUtils.show(MaterialFirstReleaseActivity.this,"最多输入20个字");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of a picker, leaves materialName,
        // description and their labels unchanged.
        if(resultCode == RESULT_OK){
            if(requestCode == 1001){
                // A missing or empty name resets the label to the prompt and keeps submission
                // blocked.
                materialName = data.getStringExtra("OfferName");
                if(TextUtils.isEmpty(materialName)){
                    materialTypeBtn.setText("请选择");
                }else{
                    materialTypeBtn.setText(materialName);
                }
            }else if(requestCode == 1002){
                // The label only says the description is filled in. The full text is kept in
                // description for submitFirstStep.
                description = data.getStringExtra("dataContent");
                if(TextUtils.isEmpty(description)){
                    descriptionBtn.setText("请填写");
                }else{
                    descriptionBtn.setText("已填写");
                }
            }else if(requestCode == 1003){
                // The final step reported success, so this first step closes as well.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.materialTypeLayout://材料类型
                Intent intentMTL = new Intent(MaterialFirstReleaseActivity.this, HomeSearchActivity.class);
                // These extras are read by HomeSearchActivity, and its choice comes back under
                // request code 1001.
                intentMTL.putExtra("obj", "4");
                intentMTL.putExtra("release", "release");
                startActivityForResult(intentMTL, 1001);
                break;
            case R.id.descriptionLayout://描述
                Intent data = new Intent(this, EditTextDataActivity.class);
                data.putExtra("title", "材料描述");
                data.putExtra("hint", "请描述您的材料");
                startActivityForResult(data, 1002);
                break;
            case R.id.maNextBtn:
                submitFirstStep();
                break;
            // Each of the four layouts sets its code and repaints, so the most recent tap decides
            // the trade type.
            case R.id.maRentLayout:
                typeCode = "0";
                updateTypeSelection();
                break;
            case R.id.maWantRentLayout:
                typeCode = "1";
                updateTypeSelection();
                break;
            case R.id.maSellLayout:
                typeCode = "2";
                updateTypeSelection();
                break;
            case R.id.maWantBuyLayout:
                typeCode = "3";
                updateTypeSelection();
                break;
        }
    }

    /**
     * Maps typeCode to its trade label and gives the selected background to exactly one of the
     * four indicators, clearing the other three. For example, "1" sets "求租" and highlights
     * maWantRentCheckBox. A code outside "0" to "3" changes nothing.
     */
    private void updateTypeSelection(){
        if("0".equals(typeCode)){
            tradeTypeText = "出租";
            maRentTitle.setBackgroundResource(R.drawable.sex_selected);
            maWantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maWantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        }else if("1".equals(typeCode)){
            tradeTypeText = "求租";
            maRentTitle.setBackgroundResource(R.drawable.sex_unselected);
            maWantRentCheckBox.setBackgroundResource(R.drawable.sex_selected);
            maSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maWantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        }else if("2".equals(typeCode)){
            tradeTypeText = "出售";
            maRentTitle.setBackgroundResource(R.drawable.sex_unselected);
            maWantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maSellCheckBox.setBackgroundResource(R.drawable.sex_selected);
            maWantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        }else if("3".equals(typeCode)){
            tradeTypeText = "求购";
            maRentTitle.setBackgroundResource(R.drawable.sex_unselected);
            maWantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            maWantBuyCheckBox.setBackgroundResource(R.drawable.sex_selected);
        }
    }

    /**
     * Without a material name, only a toast is shown. Otherwise it builds a JSON object with
     * describe, materialsName, tradeType, type and brand from the current fields. For example,
     * selling cement with no description gives type "2", tradeType "出售", describe "" and brand "".
     */
    private void submitFirstStep(){
        if(TextUtils.isEmpty(materialName)){
            ToastUtils.show(this,"请选择材料类型");
        }else{
            JSONObject dataArray = new JSONObject();
            try {
                dataArray.put("describe",description);
                dataArray.put("materialsName",materialName);
                dataArray.put("tradeType",tradeTypeText);
                dataArray.put("type",typeCode);
                // Brand is optional and goes in as an empty string when the field is blank.
                dataArray.put("brand",TextUtils.isEmpty(materialBrandEdit.getText().toString())?"":materialBrandEdit.getText().toString());
            } catch (JSONException e) {
                // If a put fails, the trace is printed and the intent is still sent with whatever
                // keys were added before the failure.
                e.printStackTrace();
            }
            Intent intent = new Intent(this,MaterialFinalReleaseActivity.class);
            intent.putExtra("data",dataArray.toString());
            // Started for a result so that the 1003 reply reaches onActivityResult and can close
            // this screen.
            startActivityForResult(intent,1003);
        }
    }
}
