/*
 * Shows one vehicle warning's fields as read-only text, taken from the CJ_VehicleWarnModel that
 * CJ_VehicleWarnActivity puts into the intent as a Parcelable under "VehicleWarnModel". onCreate
 * looks up all the text views first and only then fills them, because the fill step writes into
 * those views. No request is made here; everything shown comes from the passed model.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleWarnModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_VehicleWarnDetailActivity extends AppCompatActivity {

	/**
	 * Each view is filled only when its model value is non-empty; otherwise it keeps the text it
	 * has in the layout.
	 */
	private TextView warnStatusTextView, warnLevelTextView, firstDateTextView, warnSortTextView, warnRuleTextView, abnormalMoneyTextView;
	private TextView vinNumberTextView, agencyNameTextView, draftNumberTextView, brandNameTextView, carPriceTextView, limitDayTextView;
	private TextView relieveWayTextView, relieveTimeTextView, relieveReasonTextView, relievePersonTextView;

	/**
	 * Set once from the intent in onCreate and never replaced.
	 */
	private CJ_VehicleWarnModel vehicleWarnModel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehiclewarndetail);

		TextView textView_navTitle = (TextView) super.findViewById(R.id.textView_navTitle);
		textView_navTitle.setText("车辆预警详情");

		//将当前的Activity对象添加到管理器中
		AppManager.getInstance().addActivity(this);

		//设置navigation上的返回按钮为显示状态,并响应按钮事件
		View button_navBack = super.findViewById(R.id.button_navBack);
		button_navBack.setVisibility(View.VISIBLE);
		button_navBack.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				AppManager.getInstance().finishActivity(CJ_VehicleWarnDetailActivity.this);
			}
		});
		// Requires the intent extras to hold the model under "VehicleWarnModel"; without a bundle,
		// getExtras returns null and this line throws before any view is filled.
		vehicleWarnModel = getIntent().getExtras().getParcelable("VehicleWarnModel");

		// The lookup must come first, since _reloadWithVehicleWarnDetailData writes into the
		// fields it sets.
		_initWithConfigVehicleWarnDetailView();
		_reloadWithVehicleWarnDetailData();
	}

	private void _initWithConfigVehicleWarnDetailView() {

		warnStatusTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_warnStatus);
		warnLevelTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_warnLevel);
		firstDateTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_firstDate);
		warnSortTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_warnSort);
		warnRuleTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_warnRule);
		abnormalMoneyTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_abnormalMoney);
		vinNumberTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_vinNumber);
		agencyNameTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_agencyName);
		draftNumberTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_draftNumber);
		brandNameTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_brandName);
		carPriceTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_carPrice);
		limitDayTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_limitDay);
		relieveWayTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_relieveWay);
		relieveTimeTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_relieveTime);
		relieveReasonTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_relieveReason);
		relievePersonTextView = (TextView) findViewById(R.id.textView_vehicleWarnDetail_relievePerson);

	}

	/**
	 * Copies each model value into its view, skipping values that GeneralUtils.isNullOrZeroLenght
	 * reports as null or empty. Two values fill two views each: the release status name sets both
	 * the warning status and the release way, and the retail price sets both the abnormal amount
	 * and the car price.
	 */
	private void _reloadWithVehicleWarnDetailData() {

		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getReleStatusName())) {
			warnStatusTextView.setText(vehicleWarnModel.getReleStatusName());
			relieveWayTextView.setText(vehicleWarnModel.getReleStatusName());
		}

		// Levels "1", "2" and "3" map to the junior, middle and senior labels. Any other non-empty
		// value, such as "4", shows the junior label, and an empty level leaves the view
		// untouched.
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getWarnLevel())) {
			if (vehicleWarnModel.getWarnLevel().equals("1")) {
				warnLevelTextView.setText("初级");
			} else if (vehicleWarnModel.getWarnLevel().equals("2")) {
				warnLevelTextView.setText("中级");
			} else if (vehicleWarnModel.getWarnLevel().equals("3")) {
				warnLevelTextView.setText("高级");
			} else {
				warnLevelTextView.setText("初级");
			}
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getFirstReportTime())) {
			firstDateTextView.setText(vehicleWarnModel.getFirstReportTime());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getAbnormalName())) {
			warnSortTextView.setText(vehicleWarnModel.getAbnormalName());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getRuleName())) {
			warnRuleTextView.setText(vehicleWarnModel.getRuleName());
		}
		// The abnormal amount shows the retail price, the same value that fills the car price
		// field below.
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getRetailPrice())) {
			abnormalMoneyTextView.setText(vehicleWarnModel.getRetailPrice());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getVin())) {
			vinNumberTextView.setText(vehicleWarnModel.getVin());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getUnitName())) {
			agencyNameTextView.setText(vehicleWarnModel.getUnitName());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getLoanCode())) {
			draftNumberTextView.setText(vehicleWarnModel.getLoanCode());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getBrandName())) {
			brandNameTextView.setText(vehicleWarnModel.getBrandName());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getRetailPrice())) {
			carPriceTextView.setText(vehicleWarnModel.getRetailPrice());
		}
		// Overdue days are shown as the raw string, with no unit added.
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getOverDays())) {
			limitDayTextView.setText(vehicleWarnModel.getOverDays());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getReleTime())) {
			relieveTimeTextView.setText(vehicleWarnModel.getReleTime());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getReleReasonName())) {
			relieveReasonTextView.setText(vehicleWarnModel.getReleReasonName());
		}
		if (!GeneralUtils.isNullOrZeroLenght(vehicleWarnModel.getReleEmpName())) {
			relievePersonTextView.setText(vehicleWarnModel.getReleEmpName());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("按下了back键  onBackPressed");

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes this screen through AppManager instead of the default handling,
		// and the key event is reported as not handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			System.out.println("按下了back键  onKeyDown()");
			AppManager.getInstance().finishActivity(CJ_VehicleWarnDetailActivity.this);
			return false;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.out.println("执行 onDestroy()");
	}

}
