/*
 * Shows the details of one warehouse or outlet record that arrives in the launching Intent, and
 * sends taps on to follow-up screens. onCreate sets the title and back button, reads the
 * parcelable model, then calls _initWithConfigWarehouseDetailView. That method binds the views,
 * fills text from the model, shows only the photo slots and partner rows the data contains, and
 * wires the click handlers. The handlers and the private methods they call read the same
 * warehouseListModel field later, to build Intents for the map, the photo viewer and two vehicle
 * lists, or to dial a contact phone. The model must be stored before setup runs, because nearly
 * every setup step reads it.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_WarehouseListModel;
import com.belvotra.longcarbank.pages.main.view.CJ_LookPicActivity;
import com.belvotra.longcarbank.pages.main.view.CJ_MapViewActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.SystemUtil;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CJ_WarehouseDetailActivity extends AppCompatActivity {

    /**
     * The record being displayed, set once in onCreate. Setup reads it straight away, and the
     * click handlers read it again at tap time, so it must stay assigned for the life of the
     * screen.
     */
    private CJ_WarehouseListModel warehouseListModel;

    private TextView warehNameTextView;
    private TextView countryNameTextView;
    private TextView addrDetailTextView;
    /**
     * Kept as a plain View because it only needs a click listener, which opens the map screen at
     * this record's coordinates.
     */
    private View warehLocationButton;
    /**
     * Despite its name, this view is bound to the radius id and shows the model's radius value.
     */
    private TextView warehLocationTextView;
    private TextView warehDistanceTextView;
    private TextView warehAgencyNameTextView;
    private TextView warehDepositTextView;
    private TextView warehTypeTextView;
    private TextView warehFinanceTextView;
    private TextView warehValidityTextView;
    private TextView warehParkRatioTypeTextView;
    private TextView warehParkRatioTextView;
    private TextView warehKeyNumberTextView;
    private TextView warehRemoveNumberTextView;
    private TextView warehRemoveTimeTextView;
    private TextView legalNameTextView;
    private TextView legalTelTextView;
    private ImageButton legalTakeTelImageButton;
    private TextView financeNameTextView;
    private TextView financeTelTextView;
    private ImageButton financeTakeTelImageButton;
    private TextView libManagerNameTextView;
    private TextView libManagerTelTextView;
    private ImageButton libManagerTakeTelImageButton;

    /**
     * Container for the photo slots; it starts hidden and is made visible only when the file map
     * holds at least one of the six photo keys the code looks for.
     */
    private LinearLayout checkPhotoLinearLayout;
    /**
     * Each picNView is the wrapper whose visibility is switched on when its photo exists, and
     * picNImageView inside it receives the image and the tap that opens the viewer; slot N is tied
     * to one fixed key, whatever order the JSON keys come in.
     */
    private View  pic1View;
    private ImageView pic1ImageView;
    private View  pic2View;
    private ImageView pic2ImageView;
    private View  pic3View;
    private ImageView pic3ImageView;
    private View  pic4View;
    private ImageView pic4ImageView;
    private View  pic5View;
    private ImageView pic5ImageView;
    private View  pic6View;
    private ImageView pic6ImageView;

    private View agencyDView;
    private TextView agencyNumTextView;
    /**
     * Rows are appended here, one inflated item per partner name; nothing removes old rows, so
     * setup relies on running only once per activity.
     */
    private LinearLayout agencyListLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_warehousedetail);

        TextView page_title = (TextView) findViewById(R.id.textView_navTitle);
        page_title.setText("库房/网点详情");
        // Registers this screen with AppManager, so the back button and back key below can close
        // it through the same manager.
        AppManager.getInstance().addActivity(this);

        View navBackButton = findViewById(R.id.button_navBack);
        navBackButton.setVisibility(View.VISIBLE);
        navBackButton.setOnClickListener(new ButtonOnMultiClick(){
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_WarehouseDetailActivity.this);
            }
        });

        // Precondition: the Intent must carry extras with a parcelable under "WarehouseModel";
        // missing extras throw here, and a missing entry leaves the model null, so setup throws on
        // its first field read.
        warehouseListModel = getIntent().getExtras().getParcelable("WarehouseModel");
        // Called only after the model is assigned, because every field fill and handler below
        // reads warehouseListModel.
        _initWithConfigWarehouseDetailView();
    }

    /**
     * Binds views, fills fields and wires listeners in one pass. Fields guarded without an else
     * keep the layout's default text when the value is missing, while fields with an else branch
     * are cleared to an empty string or set to a fixed label.
     */
    private void _initWithConfigWarehouseDetailView(){
        warehNameTextView = (TextView) findViewById(R.id.textView_warehDetail_warehName);
        countryNameTextView = (TextView) findViewById(R.id.textView_warehDetail_countryName);
        addrDetailTextView = (TextView) findViewById(R.id.textView_warehDetail_addrDetail);
        warehLocationButton = findViewById(R.id.button_warehDetail_warehLocation);
        warehLocationTextView = (TextView) findViewById(R.id.textView_warehDetail_warehRadius);
        warehDistanceTextView = (TextView) findViewById(R.id.textView_warehDetail_warehDistance);
        warehAgencyNameTextView = (TextView) findViewById(R.id.textView_warehDetail_warehAgencyName);
        warehDepositTextView = (TextView) findViewById(R.id.textView_warehDetail_warehDeposit);
        warehTypeTextView = (TextView) findViewById(R.id.textView_warehDetail_warehType);
        warehFinanceTextView = (TextView) findViewById(R.id.textView_warehDetail_warehFinance);
        warehValidityTextView = (TextView) findViewById(R.id.textView_warehDetail_warehValidity);
        warehParkRatioTypeTextView = (TextView) findViewById(R.id.textView_warehDetail_warehParkRatioType);
        warehParkRatioTextView = (TextView) findViewById(R.id.textView_warehDetail_warehParkRatio);
        warehKeyNumberTextView = (TextView) findViewById(R.id.textView_warehDetail_warehKeyNumber);
        warehRemoveNumberTextView = (TextView) findViewById(R.id.textView_warehDetail_warehRemoveNumber);
        warehRemoveTimeTextView = (TextView) findViewById(R.id.textView_warehDetail_warehRemoveTime);
        legalNameTextView = (TextView) findViewById(R.id.textView_warehDetail_legalName);
        legalTelTextView = (TextView) findViewById(R.id.textView_warehDetail_legalTel);
        legalTakeTelImageButton = (ImageButton) findViewById(R.id.imageBtn_warehDetail_legalTakeTel);
        // This call button is bound to the "no phone" toast alone, with no branch on the model,
        // unlike the finance and manager buttons below.
        legalTakeTelImageButton.setOnClickListener(new ButtonOnMultiClick(){
            @Override
            public void onMultiClick(View v) {
                Toast.makeText(getApplicationContext(), "无电话！", Toast.LENGTH_SHORT).show();
            }
        });
        financeNameTextView = (TextView) findViewById(R.id.textView_warehDetail_financeName);
        financeTelTextView = (TextView) findViewById(R.id.textView_warehDetail_financeTel);
        financeTakeTelImageButton = (ImageButton) findViewById(R.id.imageBtn_warehDetail_financeTakeTel);
        libManagerNameTextView = (TextView) findViewById(R.id.textView_warehDetail_libManagerName);
        libManagerTelTextView = (TextView) findViewById(R.id.textView_warehDetail_libManagerTel);
        libManagerTakeTelImageButton = (ImageButton) findViewById(R.id.imageBtn_warehDetail_libManagerTel);

        //车辆信息Button点击事件
        View vehicleInforButton = findViewById(R.id.button_warehDetail_vehicleInfor);
        vehicleInforButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoWarehVehicleInforButtonClick();
            }
        });
        //车辆预警Button点击事件
        View vehicleWarnButton = findViewById(R.id.button_warehDetail_vehicleWarn);
        vehicleWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoWarnVehicleInforButtonClick();
            }
        });

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getWarehName())){
            warehNameTextView.setText(warehouseListModel.getWarehName());
        }
        // Province, city and district are joined with no separator and missing parts are skipped;
        // for example province "A", city "B" and no district give "AB", and all three missing give
        // an empty label.
        String countryNameStr = "";
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getProvinceName())){
            countryNameStr += warehouseListModel.getProvinceName();
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getCityName())){
            countryNameStr += warehouseListModel.getCityName();
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getCityDistrictName())){
            countryNameStr += warehouseListModel.getCityDistrictName();
        }
        countryNameTextView.setText(countryNameStr);
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getAddr())){
            addrDetailTextView.setText(warehouseListModel.getAddr());
        }
        //定位图标点击事件
        warehLocationButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoWarehouseLocationAction();
            }
        });
        // Missing radius or distance clears the text explicitly rather than keeping the layout
        // default.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getRadius())){
            warehLocationTextView.setText(warehouseListModel.getRadius());
        }else{
            warehLocationTextView.setText("");
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getMainDistance())){
            warehDistanceTextView.setText(warehouseListModel.getMainDistance());
        }else{
            warehDistanceTextView.setText("");
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getCompanyName())){
            warehAgencyNameTextView.setText(warehouseListModel.getCompanyName());
        }

        // The deposit field is always set to empty; nothing from the model is read for it.
        warehDepositTextView.setText("");

        // Maps one of five fixed type codes to its label; an unmatched code falls through every
        // branch, so the view keeps its layout text.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getType())){
            if(warehouseListModel.getType().equals("3013001")){
                warehTypeTextView.setText("主库");
            }else if(warehouseListModel.getType().equals("3013002")){
                warehTypeTextView.setText("二库");
            }else if(warehouseListModel.getType().equals("3013003")){
                warehTypeTextView.setText("二网");
            }else if(warehouseListModel.getType().equals("3013004")){
                warehTypeTextView.setText("临时二网");
            }else if(warehouseListModel.getType().equals("3013005")){
                warehTypeTextView.setText("临时二库");
            }
        }

        // Builds the bank chain head, branch, sub-branch, putting "-" before each later part.
        // Example: head "X", no branch, sub "Z" gives "X-Z"; with no head and branch "Y" the text
        // starts with the dash, "-Y".
        String finaNameStr = "";
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getBankNameZong())){
            finaNameStr += warehouseListModel.getBankNameZong();
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getBankNameFen())){
            finaNameStr += "-" + warehouseListModel.getBankNameFen();
        }
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getBankNameZhi())){
            finaNameStr += "-" + warehouseListModel.getBankNameZhi();
        }
        warehFinanceTextView.setText(finaNameStr);
        // A missing end date is shown as the "permanently valid" label instead of a blank.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getEffectEndate())){
            warehValidityTextView.setText(warehouseListModel.getEffectEndate());
        }else{
            warehValidityTextView.setText("永久有效");
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getRateTypeName())){
            warehParkRatioTypeTextView.setText(warehouseListModel.getRateTypeName());
        }else{
            warehParkRatioTypeTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getRateValue())){
            warehParkRatioTextView.setText(warehouseListModel.getRateValue());
        }else{
            warehParkRatioTextView.setText("");
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getKeyNum())){
            warehKeyNumberTextView.setText(warehouseListModel.getKeyNum());
        }else{
            warehKeyNumberTextView.setText("");
        }

        // Only the exact string "1" shows the occupied label; any other value, and a missing one,
        // shows not occupied.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getIsMoveQuota())){
            if(warehouseListModel.getIsMoveQuota().equals("1")){
                warehRemoveNumberTextView.setText("占用");
            }else{
                warehRemoveNumberTextView.setText("不占用");
            }
        }else{
            warehRemoveNumberTextView.setText("不占用");
        }

        // Same rule as above: "1" shows yes, and anything else or nothing shows no.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getIsOverTime())){
            if(warehouseListModel.getIsOverTime().equals("1")){
                warehRemoveTimeTextView.setText("是");
            }else{
                warehRemoveTimeTextView.setText("否");
            }
        }else{
            warehRemoveTimeTextView.setText("否");
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getLegalPerson())){
            legalNameTextView.setText(warehouseListModel.getLegalPerson());
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getFinance())){
            financeNameTextView.setText(warehouseListModel.getFinance());
        }

        // The listener is chosen once, at setup: a present phone gets a dialer handler, a missing
        // one gets the "no phone" toast. The dialer handler reads getFinancePhone again at tap
        // time rather than capturing the string.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getFinancePhone())){
            financeTelTextView.setText(warehouseListModel.getFinancePhone());
            financeTakeTelImageButton.setOnClickListener(new ButtonOnMultiClick() {
                @Override
                public void onMultiClick(View v) {
                    SystemUtil.callUpTelPhone(CJ_WarehouseDetailActivity.this, warehouseListModel.getFinancePhone());
                }
            });
        }else{
            financeTakeTelImageButton.setOnClickListener(new ButtonOnMultiClick() {
                @Override
                public void onMultiClick(View v) {
                    Toast.makeText(getApplicationContext(), "无电话！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getManage())){
            libManagerNameTextView.setText(warehouseListModel.getManage());
        }

        // Same pattern as the finance phone: the manager's number decides once between dialing and
        // the "no phone" toast.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getManagePhone())){
            libManagerTelTextView.setText(warehouseListModel.getManagePhone());
            libManagerTakeTelImageButton.setOnClickListener(new ButtonOnMultiClick() {
                @Override
                public void onMultiClick(View v) {
                    SystemUtil.callUpTelPhone(CJ_WarehouseDetailActivity.this, warehouseListModel.getManagePhone());
                }
            });
        }else{
            libManagerTakeTelImageButton.setOnClickListener(new ButtonOnMultiClick() {
                @Override
                public void onMultiClick(View v) {
                    Toast.makeText(getApplicationContext(), "无电话！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        //初始化照片部分
        checkPhotoLinearLayout = (LinearLayout) findViewById(R.id.linearlt_warehDetail_checkPhoto);
        pic1View = findViewById(R.id.view_warehDetail_picV1);
        pic1ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic1);
        pic2View = findViewById(R.id.view_warehDetail_picV2);
        pic2ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic2);
        pic3View = findViewById(R.id.view_warehDetail_picV3);
        pic3ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic3);
        pic4View = findViewById(R.id.view_warehDetail_picV4);
        pic4ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic4);
        pic5View = findViewById(R.id.view_warehDetail_picV5);
        pic5ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic5);
        pic6View = findViewById(R.id.view_warehDetail_picV6);
        pic6ImageView = (ImageView) findViewById(R.id.imageView_warehDetail_pic6);
        // fileMap is a JSON object string keyed by photo codes. It is parsed to a map, and the six
        // known keys decide which slots appear; keys outside those six are ignored.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getFileMap())){
            Map<String,Object> photoDic = FastJsonHelper.getJsonToBean(warehouseListModel.getFileMap(), HashMap.class);
            List<String> photoTitleKeyList = new ArrayList<String>();
            // Collects the key set into a list so the contains checks below can test for any of
            // the six keys.
            for (Map.Entry<String, Object> photoDic_next : photoDic.entrySet()) {
                photoTitleKeyList.add(photoDic_next.getKey());
            }
            // The container is shown if at least one known key exists, even if all those keys hold
            // null values; in that case no slot inside becomes visible.
            if(photoTitleKeyList.contains("1028137") || photoTitleKeyList.contains("1028136") || photoTitleKeyList.contains("1028166") || photoTitleKeyList.contains("1028168") || photoTitleKeyList.contains("1028165") || photoTitleKeyList.contains("1028167")){
                checkPhotoLinearLayout.setVisibility(View.VISIBLE);

                // Each slot repeats one recipe: read its fixed key, skip if null, use a String
                // value as the URL or path directly, and otherwise turn the object back into JSON
                // text. Then show the slot, bind the tap to the viewer, and load the image.
                Object pic1Str = photoDic.get("1028137");
                if(pic1Str != null){
                    String pic1StrTemString = "";
                    if(pic1Str instanceof String){
                        pic1StrTemString = (String)pic1Str;
                    }else{
                        pic1StrTemString = FastJsonHelper.getBeanToJson(pic1Str);
                    }
                    pic1View.setVisibility(View.VISIBLE);
                    // Copied into a final local so the anonymous listener can capture it; the temp
                    // variable is reassigned and cannot be captured.
                    final String pic1String = pic1StrTemString;
                    pic1ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic1String);
                        }
                    });
                    // Loads the image into the view from the string, which the viewer also
                    // receives as a full path.
                    OKHttpUtil.setImageUrl(pic1StrTemString, pic1ImageView);
                }

                // Second slot, driven by its own key, independent of whether the first slot
                // appeared; for example a map holding only this key shows slot 2 alone.
                Object pic2Str = photoDic.get("1028136");
                if(pic2Str != null){
                    String pic2StrTemString = "";
                    if(pic2Str instanceof String){
                        pic2StrTemString = (String)pic2Str;
                    }else{
                        pic2StrTemString = FastJsonHelper.getBeanToJson(pic2Str);
                    }
                    pic2View.setVisibility(View.VISIBLE);
                    final String pic2String = pic2StrTemString;
                    pic2ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic2String);
                        }
                    });
                    OKHttpUtil.setImageUrl(pic2StrTemString, pic2ImageView);
                }

                // Third slot, same recipe, keyed separately.
                Object pic3Str = photoDic.get("1028166");
                if(pic3Str != null){
                    String pic3StrTemString = "";
                    if(pic3Str instanceof String){
                        pic3StrTemString = (String)pic3Str;
                    }else{
                        pic3StrTemString = FastJsonHelper.getBeanToJson(pic3Str);
                    }
                    pic3View.setVisibility(View.VISIBLE);
                    final String pic3String = pic3StrTemString;
                    pic3ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic3String);
                        }
                    });
                    OKHttpUtil.setImageUrl(pic3StrTemString, pic3ImageView);
                }

                // Fourth slot, same recipe.
                Object pic4Str = photoDic.get("1028168");
                if(pic4Str != null){
                    String pic4StrTemString = "";
                    if(pic4Str instanceof String){
                        pic4StrTemString = (String)pic4Str;
                    }else{
                        pic4StrTemString = FastJsonHelper.getBeanToJson(pic4Str);
                    }
                    pic4View.setVisibility(View.VISIBLE);
                    final String pic4String = pic4StrTemString;
                    pic4ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic4String);
                        }
                    });
                    OKHttpUtil.setImageUrl(pic4StrTemString, pic4ImageView);
                }

                // Fifth slot, same recipe.
                Object pic5Str = photoDic.get("1028165");
                if(pic5Str != null){
                    String pic5StrTemString = "";
                    if(pic5Str instanceof String){
                        pic5StrTemString = (String)pic5Str;
                    }else{
                        pic5StrTemString = FastJsonHelper.getBeanToJson(pic5Str);
                    }
                    pic5View.setVisibility(View.VISIBLE);
                    final String pic5String = pic5StrTemString;
                    pic5ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic5String);
                        }
                    });
                    OKHttpUtil.setImageUrl(pic5StrTemString, pic5ImageView);
                }

                // Sixth slot, same recipe.
                Object pic6Str = photoDic.get("1028167");
                if(pic6Str != null){
                    String pic6StrTemString = "";
                    if(pic6Str instanceof String){
                        pic6StrTemString = (String)pic6Str;
                    }else{
                        pic6StrTemString = FastJsonHelper.getBeanToJson(pic6Str);
                    }
                    pic6View.setVisibility(View.VISIBLE);
                    final String pic6String = pic6StrTemString;
                    pic6ImageView.setOnClickListener(new ButtonOnMultiClick(){
                        @Override
                        public void onMultiClick(View v) {
                            warehousedetail_lookPhotoAction(pic6String);
                        }
                    });
                    OKHttpUtil.setImageUrl(pic6StrTemString, pic6ImageView);
                }
            }
        }

        //初始化合作经销商部分
        agencyDView = findViewById(R.id.view_warehDetail_agencyD);
        agencyNumTextView = (TextView) findViewById(R.id.textView_warehDetail_agencyNum);
        agencyListLinearLayout = (LinearLayout) findViewById(R.id.linearlt_warehDetail_agencyList);
        // unitNames is a JSON array of strings. For example ["A","B"] sets the heading to show 2
        // and appends two rows reading "A" and "B"; an empty array leaves the heading and list as
        // laid out.
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getUnitNames())){
            List<String> unitNamelist = FastJsonHelper.getJsonToList(warehouseListModel.getUnitNames(), String.class);
            if(unitNamelist.size() > 0){
                agencyNumTextView.setText("合作经销商(" + unitNamelist.size() + "家)");
                for (String unitName : unitNamelist) {
                    // Inflated with a null parent, so the item root's layout_ attributes are not
                    // applied; addView then gives the row the container's default layout params.
                    View itemSubView = LayoutInflater.from(this).inflate(R.layout.item_warehdetail_agencyname,null);
                    agencyListLinearLayout.addView(itemSubView);
                    TextView agencyNameTitleTextView = (TextView) itemSubView.findViewById(R.id.textView_warehDetail_agencyNameTitle);
                    agencyNameTitleTextView.setText(unitName);
                }
            }
        }
    }

    /**
     * Opens the photo viewer with type 3, which by the inline note means pathStr is a complete
     * path, not a relative one.
     */
    private void warehousedetail_lookPhotoAction(String pathStr){
        Intent intentLookin = new Intent();
        intentLookin.setClass(CJ_WarehouseDetailActivity.this, CJ_LookPicActivity.class);
        Bundle bundlelookin = new Bundle();
        bundlelookin.putInt(DishConstant.LookPicType, 3); //3为传过来完整路径
        bundlelookin.putString(DishConstant.LookPicPath, pathStr);
        intentLookin.putExtras(bundlelookin);
        startActivity(intentLookin);
    }

    /**
     * Each coordinate falls back on its own to a fixed string when missing, so a record with only
     * a longitude sends its own longitude with the fallback latitude. The values go to the map
     * screen as strings under "Longitude" and "Latitude".
     */
    private void _putIntoWarehouseLocationAction(){
        String warehLongitudeStr = "116.40";
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getLongitude())){
            warehLongitudeStr = warehouseListModel.getLongitude();
        }
        String warehLatitudeStr = "39.90";
        if(!GeneralUtils.isNullOrZeroLenght(warehouseListModel.getLatitude())) {
            warehLatitudeStr = warehouseListModel.getLatitude();
        }
        Intent intentWareLocationView = new Intent(CJ_WarehouseDetailActivity.this, CJ_MapViewActivity.class);
        Bundle warehLocationBundle = new Bundle();
        warehLocationBundle.putString("Longitude", warehLongitudeStr);
        warehLocationBundle.putString("Latitude", warehLatitudeStr);
        intentWareLocationView.putExtras(warehLocationBundle);
        startActivity(intentWareLocationView);
    }

    /**
     * Opens the vehicle list filtered by this record's id, sending empty strings for the agency id
     * and draft number keys.
     */
    private void _putIntoWarehVehicleInforButtonClick(){
        Intent intentVehicleInfor = new Intent();
        intentVehicleInfor.setClass(CJ_WarehouseDetailActivity.this, CJ_VehicleListActivity.class);
        Bundle vehicleInforBundle = new Bundle();
        vehicleInforBundle.putString("AgencyId", "");
        vehicleInforBundle.putString("WarehouseId", warehouseListModel.getId());
        vehicleInforBundle.putString("DraftNumber", "");
        intentVehicleInfor.putExtras(vehicleInforBundle);
        startActivity(intentVehicleInfor);
    }

    /**
     * Opens the vehicle warning list with only an empty agency id; no warehouse id is sent to this
     * screen.
     */
    private void _putIntoWarnVehicleInforButtonClick(){
        Intent intentVehicleInfor = new Intent();
        intentVehicleInfor.setClass(CJ_WarehouseDetailActivity.this, CJ_VehicleWarnActivity.class);
        Bundle vehicleInforBundle = new Bundle();
        vehicleInforBundle.putString("AgencyId", "");
        intentVehicleInfor.putExtras(vehicleInforBundle);
        startActivity(intentVehicleInfor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /* 监听按下返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { /* 捕捉返回键 */
        // The back key closes the screen through AppManager and returns false; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(CJ_WarehouseDetailActivity.this);
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Only adds a log line after the standard teardown; the activity holds no resources of its
        // own to release here.
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
