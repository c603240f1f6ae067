/*
 * Shows one draft, received as a parcelable under "DraftModel" in the launching intent's extras.
 * onCreate reads the model before _initWithConfigDraftDetailView, which binds its string fields
 * into text views and maps the charge-status code to a label. Two buttons lead on: one to the
 * vehicle list, filtered by this draft's loan code, and one to the draft warning screen.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftListModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_DraftDetailActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any view binding. Every display step and the vehicle button
     * dereference it.
     */
    private CJ_DraftListModel draftListModel;
    private TextView draftNumberTextView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView detainStatusTextView;
    private TextView detainMoneyTextView;
    private TextView detainVehiNumTextView;

    private TextView notReceiveMoneyTextView;
    private TextView notReceiveVehiNumTextView;
    private TextView redeemMoneyTextView;
    private TextView redeemVehiNumTextView;
    private TextView notRedeemMoneyTextView;
    private TextView notRedeemVehiNumTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_draftdetail);

        TextView navTitleTextView = (TextView) findViewById(R.id.textView_navTitle);
        navTitleTextView.setText("汇票详情");
        AppManager.getInstance().addActivity(this);
        final View navBackView = findViewById(R.id.button_navBack);
        navBackView.setVisibility(View.VISIBLE);
        navBackView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {

                AppManager.getInstance().finishActivity(CJ_DraftDetailActivity.this);
            }
        });

        // Precondition: the intent must carry extras containing a "DraftModel" parcelable. Both
        // the bundle and the model are used without null checks.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        draftListModel = bundle.getParcelable("DraftModel");


        // Must run after draftListModel is set, because it reads every field from the model.
        _initWithConfigDraftDetailView();

    }

    private void _initWithConfigDraftDetailView() {

        draftNumberTextView = (TextView) findViewById(R.id.textView_draftDetail_draftNumber);
        startDateTextView = (TextView) findViewById(R.id.textView_draftDetail_startDate);
        endDateTextView = (TextView) findViewById(R.id.textView_draftDetail_endDate);
        detainStatusTextView = (TextView) findViewById(R.id.textView_draftDetail_detainStatus);
        detainMoneyTextView = (TextView) findViewById(R.id.textView_draftDetail_detainMoney);
        detainVehiNumTextView = (TextView) findViewById(R.id.textView_draftDetail_detainVehiNumber);

        notReceiveMoneyTextView = (TextView) findViewById(R.id.textView_draftDetail_notReceiveMoney);
        notReceiveVehiNumTextView = (TextView) findViewById(R.id.textView_draftDetail_notReceiveVehiNumber);
        redeemMoneyTextView = (TextView) findViewById(R.id.textView_draftDetail_redeemMoney);
        redeemVehiNumTextView = (TextView) findViewById(R.id.textView_draftDetail_redeemVehiNumber);
        notRedeemMoneyTextView = (TextView) findViewById(R.id.textView_draftDetail_notRedeemMoney);
        notRedeemVehiNumTextView = (TextView) findViewById(R.id.textView_draftDetail_notRedeemVehiNumber);

        final View vehicleInforButton = findViewById(R.id.button_draftDetail_vehicleInfor);
        vehicleInforButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoVehicleInforButtonClick();
            }
        });

        final View draftWarnButton = findViewById(R.id.button_draftDetail_draftWarn);
        draftWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoDraftWarnButtonClick();
            }
        });


        // Each field is written only when non-null and non-empty. Otherwise the view keeps the
        // text it had from the layout.
        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanCode())) {
            draftNumberTextView.setText(draftListModel.getLoanCode());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanStdt())) {
            startDateTextView.setText(draftListModel.getLoanStdt());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getLoanEnddt())) {
            endDateTextView.setText(draftListModel.getLoanEnddt());
        }

        // Codes "0" to "3" map to four status labels; for example, "2" shows the
        // expired-not-fully-pledged text. Any other code leaves the view unchanged.
        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getChargeStatus())) {
            if (draftListModel.getChargeStatus().equals("0")) {
                detainStatusTextView.setText("未押齐");
            } else if (draftListModel.getChargeStatus().equals("1")) {
                detainStatusTextView.setText("已押齐");
            } else if (draftListModel.getChargeStatus().equals("2")) {
                detainStatusTextView.setText("到期未押齐");
            } else if (draftListModel.getChargeStatus().equals("3")) {
                detainStatusTextView.setText("押超");
            }
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getDepartAmt())) {
            detainMoneyTextView.setText(draftListModel.getDepartAmt());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getDepartNum())) {
            detainVehiNumTextView.setText(draftListModel.getDepartNum());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getUnreceAmt())) {
            notReceiveMoneyTextView.setText(draftListModel.getUnreceAmt());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getUnreceNum())) {
            notReceiveVehiNumTextView.setText(draftListModel.getUnreceNum());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getRedeemAmt())) {
            redeemMoneyTextView.setText(draftListModel.getRedeemAmt());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftListModel.getRedeemNum())) {
            redeemVehiNumTextView.setText(draftListModel.getRedeemNum());
        }


    }

    private void _putIntoVehicleInforButtonClick() {

        Intent intent = new Intent();
        intent.setClass(CJ_DraftDetailActivity.this, CJ_VehicleListActivity.class);

        Bundle bundle = new Bundle();
        // Only the draft number carries a value. The agency and warehouse keys are sent as blank
        // strings.
        bundle.putString("AgencyId", "");
        bundle.putString("WarehouseId", "");
        bundle.putString("DraftNumber", draftListModel.getLoanCode());
        intent.putExtras(bundle);

        startActivity(intent);
    }


    private void _putIntoDraftWarnButtonClick() {

        Intent intent = new Intent();
        // No extras are attached, so the warning screen receives nothing about this draft.
        intent.setClass(CJ_DraftDetailActivity.this, CJ_DraftWarnActivity.class);

        startActivity(intent);
    }


    //按下back键时候系统自动调用执行的方法
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");

    }

    //按下手机自带back键时候系统自动调用执行的方法，按下系统返回键会执行
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            System.out.println("按下了back键  onKeyDown()");

            // The hardware back key closes the screen through AppManager, as the navigation back
            // button does, and returns false without calling super.
            AppManager.getInstance().finishActivity(CJ_DraftDetailActivity.this);

            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    //界面销毁之前的方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");

    }
}
