/*
 * Shows a paged, pull-to-refresh list of vehicle warnings for the agency id passed in the starting
 * intent, above three summary totals. Every load goes through _reloadWithVehicleWarnData. It sends
 * the shared filter fields and page number through MainReqObject and, on success, updates the
 * totals and either replaces or extends allVehicleWarnArr according to the caller's tag. The
 * filter fields are written by the VIN search button and by the reset and confirm callbacks of
 * CJ_WarnChoiceDialog, and each of those writers resets the page to 1 before loading. Tapping a
 * row passes its model as a Parcelable to CJ_VehicleWarnDetailActivity.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.controller.CJ_VehicleWarnAdapter;
import com.belvotra.longcarbank.pages.homepage.model.CJ_VehicleWarnModel;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.utils.CJ_WarnChoiceDialog;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class CJ_VehicleWarnActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, CJ_WarnChoiceDialog.WarnChoiceListener {

	/**
	 * Hidden and replaced by vehicleWarnEmptyView whenever the list handed to
	 * setVehicleWarnArrayList is empty.
	 */
	private ListView
			vehicleWarnListView;
	private View vehicleWarnEmptyView;
	private XRefreshView vehicleWarnRefreshView;
	private EditText vinNumberEditText;
	private ImageButton vinNumberSearchImageButton;

	private TextView sumStoreNumTextView, abnormalVehicleNumTextView, abnormalMoneyTextView;

	/**
	 * The list last handed to setVehicleWarnArrayList; onItemClick reads the tapped model from it.
	 */
	private ArrayList<CJ_VehicleWarnModel> vehicleWarnArrayList;
	private CJ_VehicleWarnAdapter vehicleWarnAdapter;
	/**
	 * Page size (10) and 1-based page number sent with each request; load-more advances the page
	 * and a failed load-more steps it back.
	 */
	private int vehicleWarnRowsInt, vehicleWarnPageInt;
	/**
	 * Static, so the pull-to-refresh timestamp outlives each instance of this screen and is
	 * restored when the next one builds its view.
	 */
	public static long lastRefreshTime;

	/**
	 * Current filters sent with every request; the search, reset and dialog-confirm paths each
	 * rewrite all of them together before reloading.
	 */
	private String agencyNameStr, vinNumberStr, warnNameStr, warnStatusStr, warnLevelStr, mAgencyId;

	private CJ_WarnChoiceDialog vehicleWarnChoiceDialog;

	private TipLoadDialog tipLoadDialog;
	/**
	 * Set in onResume and cleared in onPause and onDestroy; passed to every ProgressHUD call this
	 * screen makes.
	 */
	boolean isProgress;

	/**
	 * Rows accumulated across pages: tags 1 and 2 replace it with the fresh page, tag 3 appends
	 * the page to it.
	 */
	private ArrayList<CJ_VehicleWarnModel> allVehicleWarnArr;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehiclewarn);

		TextView textView_navTitle = (TextView) super.findViewById(R.id.textView_navTitle);
		textView_navTitle.setText("车辆预警");

		//将当前的Activity对象添加到管理器中
		AppManager.getInstance().addActivity(this);

		//设置navigation上的返回按钮为显示状态,并响应按钮事件
		View button_navBack = super.findViewById(R.id.button_navBack);
		button_navBack.setVisibility(View.VISIBLE);
		button_navBack.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				AppManager.getInstance().finishActivity(CJ_VehicleWarnActivity.this);
			}
		});
		//设置navigation上的其它按钮
		Button button_navRight = (Button) super.findViewById(R.id.button_navRight);
		button_navRight.setVisibility(View.VISIBLE);
		button_navRight.setText("筛选");
		button_navRight.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {

				_vehicleWarnSelectButtonClick();
			}
		});

		vehicleWarnRowsInt = 10;
		vehicleWarnPageInt = 1;
		// Requires the starting intent to carry extras with an "AgencyId" entry; the id is sent
		// unchanged with every request.
		mAgencyId = getIntent().getExtras().getString("AgencyId");
		agencyNameStr = "";
		vinNumberStr = "";
		warnNameStr = "";
		// Default status filter, restored in the same way by the VIN search and the dialog reset.
		warnStatusStr = "6017001";
		warnLevelStr = "";

		allVehicleWarnArr = new ArrayList<CJ_VehicleWarnModel>();
		tipLoadDialog = new TipLoadDialog(this);

		_initWithConfigVehicleWarnView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isProgress = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any loading or error tip still showing, so it does not stay up over a screen that
		// is no longer in front.
		if (tipLoadDialog.isShowing()) {
			tipLoadDialog.dismiss();
		}
		isProgress = false;

	}

	/**
	 * A new dialog is built on each tap; this activity is passed as its WarnChoiceListener, so the
	 * dialog's buttons call back into warnChoiceResetButtonClick and warnChoiceConfirmButtonClick.
	 */
	private void _vehicleWarnSelectButtonClick() {

		vehicleWarnChoiceDialog = new CJ_WarnChoiceDialog(CJ_VehicleWarnActivity.this, "车架号", CJ_VehicleWarnActivity.this);
		vehicleWarnChoiceDialog.showWarnChoiceDialog();
	}

	private void _initWithConfigVehicleWarnView() {

		vinNumberEditText = (EditText) findViewById(R.id.editText_vehicleWarn_vehicleVin);
		vinNumberSearchImageButton = (ImageButton) findViewById(R.id.imageBtn_vehicleWarn_vehicleVinSearch);
		vinNumberSearchImageButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {

				CJ_VehicleWarnActivity.this._searchVinNumberWithVehicleWarnButtonClick();
			}
		});

		sumStoreNumTextView = (TextView) findViewById(R.id.textView_vehicleWarn_sumStoreNum);
		abnormalVehicleNumTextView = (TextView) findViewById(R.id.textView_vehicleWarn_abnormalVehicleNum);
		abnormalMoneyTextView = (TextView) findViewById(R.id.textView_vehicleWarn_abnormalMoney);

		vehicleWarnEmptyView = findViewById(R.id.emptyView_vehicleWarn);

		vehicleWarnListView = (ListView) findViewById(R.id.listView_vehicleWarn);
		vehicleWarnListView.setOnItemClickListener(this);

		vehicleWarnAdapter = new CJ_VehicleWarnAdapter(this, R.layout.item_vehiclewarn);
		vehicleWarnListView.setAdapter(vehicleWarnAdapter);

		vehicleWarnRefreshView = (XRefreshView) findViewById(R.id.refreshView_vehicleWarn);

		vehicleWarnRefreshView.setPullRefreshEnable(true);//设置允许下拉刷新
		vehicleWarnRefreshView.setPullLoadEnable(true);//设置允许上拉加载更多

		vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);//设置最近一次刷新的时间
		vehicleWarnRefreshView.setMoveHeadWhenDisablePullRefresh(true);
		// With auto-refresh on, the refresh view fires onRefresh once it is set up, and that
		// performs this screen's first request with tag 2.
		vehicleWarnRefreshView.setAutoRefresh(true);//设置是否在初始化时就开启下拉刷新
		vehicleWarnRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh(boolean isPullDown) {

				// A pull-down always restarts from page 1, and the tag 2 response replaces the
				// accumulated rows.
				CJ_VehicleWarnActivity.this.vehicleWarnPageInt = 1;
				CJ_VehicleWarnActivity.this._reloadWithVehicleWarnData(2);
			}


			@Override
			public void onLoadMore(boolean isSilence) {

				// The page is advanced before the request; onError and onFailure undo this for tag
				// 3, so the same page is asked for again on the next pull-up.
				CJ_VehicleWarnActivity.this.vehicleWarnPageInt++;
				CJ_VehicleWarnActivity.this._reloadWithVehicleWarnData(3);

			}

			@Override
			public void onRelease(float direction) {

				super.onRelease(direction);
			}
		});
	}

	/**
	 * vehicleWarnPullTag tells the callbacks how to finish: 1 for a search or dialog action, 2 for
	 * pull-down, 3 for load-more. Any other tag leaves allVehicleWarnArr as it was but still
	 * redisplays it.
	 */
	private void _reloadWithVehicleWarnData(final int vehicleWarnPullTag) {

		String pageStr = String.valueOf(vehicleWarnPageInt);
		String rowsStr = String.valueOf(vehicleWarnRowsInt);

		// The loading tip is dismissed on success, or replaced by an error tip in onError and
		// onFailure.
		ProgressHUD.showLoadingWithStatus(tipLoadDialog, "正在加载...", isProgress);

		MainReqObject.reloadVehicleWarnReqUrl(CJ_VehicleWarnActivity.this, new ITRequestResult() {
					@Override
					public void onSuccessful(String result, String bodyResult) {
						ProgressHUD.dismiss(tipLoadDialog, isProgress);

						// The response is read as a loose map; a null map leaves the totals as
						// they were and yields an empty page.
						HashMap<String, Object> receiveBaseModel = FastJsonHelper.getJsonToBean(result, HashMap.class);
						ArrayList<CJ_VehicleWarnModel> dataArr = new ArrayList<CJ_VehicleWarnModel>();

						if (receiveBaseModel != null) {

							// Each total defaults to 0 when its key is absent, so a response
							// without "amo" shows the amount as 0.0.
							int vehiNum = 0;
							if (receiveBaseModel.get("vehi") != null) {
								vehiNum = FastJsonHelper.getJsonObjectToBean(receiveBaseModel.get("vehi"), Integer.class);
							}
							int ptlNum = 0;
							if (receiveBaseModel.get("ptl") != null) {
								ptlNum = FastJsonHelper.getJsonObjectToBean(receiveBaseModel.get("ptl"), Integer.class);
							}
							double amoNum = 0.00;
							if (receiveBaseModel.get("amo") != null) {
								amoNum = FastJsonHelper.getJsonObjectToBean(receiveBaseModel.get("amo"), Double.class);
							}
							// "ptl" feeds the store total and "vehi" the abnormal vehicle count.
							sumStoreNumTextView.setText(ptlNum + "");
							abnormalVehicleNumTextView.setText(vehiNum + "");
							abnormalMoneyTextView.setText(amoNum + "");

							if (receiveBaseModel.get("data") != null) {
								dataArr = (ArrayList<CJ_VehicleWarnModel>) FastJsonHelper.getJsonObjectToList(receiveBaseModel.get("data"), CJ_VehicleWarnModel.class);
							}
						}
						// Tag 1 re-enables load-more, since an earlier short page may have marked
						// loading complete.
						if (vehicleWarnPullTag == 1) {
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.setLoadComplete(false);
							allVehicleWarnArr = dataArr;

						} else if (vehicleWarnPullTag == 2) {

							// Copies the refresh view's own last refresh time into the static
							// field, so the next instance of this screen restores it.
							lastRefreshTime = CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.getLastRefreshTime();
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopRefresh();
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.setLoadComplete(false);
							allVehicleWarnArr = dataArr;

						} else if (vehicleWarnPullTag == 3) {

							// A short page marks loading complete. With 10 rows per page, a page
							// of 7 turns off further load-more, while a full page of 10 only ends
							// the spinner.
							if (dataArr.size() < vehicleWarnRowsInt) {
								CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.setLoadComplete(true);
							} else {
								CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopLoadMore();
							}
							// Appends to whatever allVehicleWarnArr already holds from earlier
							// pages.
							allVehicleWarnArr.addAll(dataArr);

						}
						// Runs after every successful response, so the empty view also appears
						// when a refresh returns no rows.
						setVehicleWarnArrayList(allVehicleWarnArr);
					}

					@Override
					public void onError(int status, String msg, String bodyResult) {

						// Only the gesture that started this request is finished; tag 1 leaves the
						// refresh view as it is.
						if (vehicleWarnPullTag == 2) {
							lastRefreshTime = CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.getLastRefreshTime();
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopRefresh();
						} else if (vehicleWarnPullTag == 3) {
							// Undoes the increment made in onLoadMore: if page 3 fails, the page
							// goes back to 2, so the next pull-up asks for page 3 again.
							CJ_VehicleWarnActivity.this.vehicleWarnPageInt--;
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopLoadMore();
						}
						ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
					}

					@Override
					public void onFailure(String msg) {

						// Same per-tag recovery as onError.
						if (vehicleWarnPullTag == 2) {
							lastRefreshTime = CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.getLastRefreshTime();
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.restoreLastRefreshTime(lastRefreshTime);
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopRefresh();
						} else if (vehicleWarnPullTag == 3) {
							CJ_VehicleWarnActivity.this.vehicleWarnPageInt--;
							CJ_VehicleWarnActivity.this.vehicleWarnRefreshView.stopLoadMore();
						}
						ProgressHUD.showErrorWithStatus(tipLoadDialog, msg, isProgress);
					}
				}, mAgencyId, vinNumberStr, agencyNameStr, warnStatusStr, warnLevelStr, warnNameStr,
				"2", pageStr, rowsStr
		);
	}

	/**
	 * Shows the given rows or, when there are none, the empty view. The adapter is updated only
	 * for a non-empty list, so it keeps its old rows while hidden.
	 */
	public void setVehicleWarnArrayList(ArrayList<CJ_VehicleWarnModel> vehicleWarnModels) {

		this.vehicleWarnArrayList = vehicleWarnModels;
		if (vehicleWarnModels.size() > 0) {
			vehicleWarnEmptyView.setVisibility(View.GONE);
			vehicleWarnListView.setVisibility(View.VISIBLE);
			vehicleWarnAdapter.setVehicleWarnModels(vehicleWarnModels);
			vehicleWarnAdapter.notifyDataSetChanged();

		} else {
			vehicleWarnEmptyView.setVisibility(View.VISIBLE);
			vehicleWarnListView.setVisibility(View.GONE);
		}
	}

	private void _searchVinNumberWithVehicleWarnButtonClick() {


		// An empty field only shows a toast; no request is made and the filters stay as they were.
		if (TextUtils.isEmpty(vinNumberEditText.getText())) {

			Toast.makeText(this.getApplicationContext(), "请输入车架号！", Toast.LENGTH_SHORT).show();

		} else {

			// A VIN search clears every other filter and restores the default status, so the
			// results are filtered by the VIN alone.
			vehicleWarnPageInt = 1;
			agencyNameStr = "";
			vinNumberStr = vinNumberEditText.getText().toString();
			warnNameStr = "";
			warnStatusStr = "6017001";
			warnLevelStr = "";

			_reloadWithVehicleWarnData(1);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Looks up the model by row id in vehicleWarnArrayList and hands it to the detail screen
		// as a Parcelable under "VehicleWarnModel".
		CJ_VehicleWarnModel model = vehicleWarnArrayList.get((int) id);
		Intent intent = new Intent();
		intent.setClass(CJ_VehicleWarnActivity.this, CJ_VehicleWarnDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("VehicleWarnModel", model);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	public void warnChoiceResetButtonClick() {

		// Clears the VIN box as well, then restores the same defaults as onCreate and loads page
		// 1.
		vinNumberEditText.setText("");

		vehicleWarnPageInt = 1;
		agencyNameStr = "";
		vinNumberStr = "";
		warnNameStr = "";
		warnStatusStr = "6017001";
		warnLevelStr = "";

		_reloadWithVehicleWarnData(1);
	}

	@Override
	public void warnChoiceConfirmButtonClick(String tempWarnNameStr, String tempAgencyNameStr, String tempVinNumberStr, String tempWarnStatusStr, String tempWarnLevelStr) {

		// The dialog's values replace every filter, including the VIN, so the search box is
		// emptied rather than left showing an older entry.
		vinNumberEditText.setText("");

		vehicleWarnPageInt = 1;
		agencyNameStr = tempAgencyNameStr;
		vinNumberStr = tempVinNumberStr;
		warnNameStr = tempWarnNameStr;
		warnStatusStr = tempWarnStatusStr;
		warnLevelStr = tempWarnLevelStr;

		_reloadWithVehicleWarnData(1);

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
			AppManager.getInstance().finishActivity(CJ_VehicleWarnActivity.this);
			return false;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses a tip that is still showing before the reference is dropped.
		if (tipLoadDialog.isShowing()) {
			tipLoadDialog.dismiss();
		}
		isProgress = false;
		tipLoadDialog = null;

		System.out.println("执行 onDestroy()");
	}

}
