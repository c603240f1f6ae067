/*
 * Shows a read-only detail screen for one vehicle. onCreate inflates the layout, sets the title,
 * registers the activity with AppManager and wires the back button. It then reads the
 * CJ_VehicleListModel passed in the launching intent and calls _initWithConfigVehicleDetailView,
 * which copies the model's text fields into the layout's TextViews. Closing goes through
 * AppManager.finishActivity, both from the on-screen back button and from the hardware back key in
 * onKeyDown.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleListModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_VehicleDetailActivity extends AppCompatActivity {

    /**
     * These view references are filled in once by _initWithConfigVehicleDetailView. They can only
     * be looked up after setContentView has run in onCreate.
     */
    private TextView vinNumberTextView, brandNameTextView, agencyNameTextView, colorTextView, priceTextView, carModelTextView;
    private TextView draftNumberTextView, keyNumberTextView, inWarehouseTextView, reallyInWarehouseTextView, warehouseTypeTextView, checkLibStatusTextView;
    private TextView inLibTimeTextView, checkLibTimeTextView, removeTimeTextView;
    /**
     * Set in onCreate from the intent extras before the views are bound. The binding code reads it
     * without a null check, so the launching screen must supply it.
     */
    private CJ_VehicleListModel vehicleListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicledetail);
        TextView titleTextView = findViewById(R.id.textView_navTitle);
        titleTextView.setText("车辆详情");
        // Registering with AppManager lets the later finishActivity calls close this screen
        // through the same manager.
        AppManager.getInstance().addActivity(this);

        //返回按钮
        View backButton = findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_VehicleDetailActivity.this);
            }
        });
        // The extras must hold a Parcelable CJ_VehicleListModel under the key "VehicleModel". It
        // has to be read before the view setup call below, because that setup takes every
        // displayed field from this model.
        Bundle bd = getIntent().getExtras();
        vehicleListModel = bd.getParcelable("VehicleModel");
        //初始化View
        _initWithConfigVehicleDetailView();

    }

    //初始化配置View
    private void _initWithConfigVehicleDetailView() {
        vinNumberTextView = findViewById(R.id.textView_vehicleDetail_vinNumber);
        brandNameTextView = findViewById(R.id.textView_vehicleDetail_brandName);
        agencyNameTextView = findViewById(R.id.textView_vehicleDetail_agencyName);
        colorTextView = findViewById(R.id.textView_vehicleDetail_color);
        priceTextView = findViewById(R.id.textView_vehicleDetail_price);
        carModelTextView = findViewById(R.id.textView_vehicleDetail_carModel);
        draftNumberTextView = findViewById(R.id.textView_vehicleDetail_draftNumber);
        keyNumberTextView = findViewById(R.id.textView_vehicleDetail_keyNumber);
        inWarehouseTextView = findViewById(R.id.textView_vehicleDetail_inWarehouse);
        reallyInWarehouseTextView = findViewById(R.id.textView_vehicleDetail_reallyInWarehouse);
        warehouseTypeTextView = findViewById(R.id.textView_vehicleDetail_warehouseType);
        checkLibStatusTextView = findViewById(R.id.textView_vehicleDetail_checkLibStatus);

        inLibTimeTextView = findViewById(R.id.textView_vehicleDetail_inLibTime);
        checkLibTimeTextView = findViewById(R.id.textView_vehicleDetail_checkLibTime);
        removeTimeTextView = findViewById(R.id.textView_vehicleDetail_removeTime);

        // Each field is written only when it is non-null and non-empty; otherwise the TextView
        // keeps the text the layout gave it. For example, a model whose VIN is an empty string
        // leaves the VIN view untouched.
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getVin())) {
            vinNumberTextView.setText(vehicleListModel.getVin());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getBrandName())) {
            brandNameTextView.setText(vehicleListModel.getBrandName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getPtlShopName())) {
            agencyNameTextView.setText(vehicleListModel.getPtlShopName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getColor())) {
            colorTextView.setText(vehicleListModel.getColor());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getMarketPrice())) {
            // The market price string is shown exactly as the model holds it, with no number
            // formatting or currency handling.
            priceTextView.setText(vehicleListModel.getMarketPrice());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getVehicleType())) {
            carModelTextView.setText(vehicleListModel.getVehicleType());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getLoanCode())) {
            draftNumberTextView.setText(vehicleListModel.getLoanCode());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getKeyNum())) {
            keyNumberTextView.setText(vehicleListModel.getKeyNum());
        }
        // The check warehouse address is shown in the "really in warehouse" view, and the check
        // warehouse type name goes into the warehouse type view.
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getCheckWarehAddr())) {
            reallyInWarehouseTextView.setText(vehicleListModel.getCheckWarehAddr());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getCheckWarehTypeName())) {
            warehouseTypeTextView.setText(vehicleListModel.getCheckWarehTypeName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getSupervStatusName())) {
            checkLibStatusTextView.setText(vehicleListModel.getSupervStatusName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getStorageTime())) {
            inLibTimeTextView.setText(vehicleListModel.getStorageTime());
        }
        if (!GeneralUtils.isNullOrZeroLenght(vehicleListModel.getCheckTime())) {
            checkLibTimeTextView.setText(vehicleListModel.getCheckTime());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This log line runs after the framework's default back handling.
        System.out.println("按下了back键  onBackPressed");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here: the activity is finished through AppManager, and
        // super.onKeyDown is not called for this key. Every other key code falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This log line runs after the framework's own teardown.
        System.out.println("执行 onDestroy()");
    }

}
