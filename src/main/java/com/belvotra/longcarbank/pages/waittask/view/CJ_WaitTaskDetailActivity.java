/*
 * Shows the sub-tasks of one pending task and either opens a per-task approval screen or collects
 * up to five rows for batch approval. The list is fetched in onResume through ApprTaskReqObject,
 * parsed into models and handed to setWaitTaskDetailArrayList, which switches between the list and
 * an empty view. Each model's select flag drives taps: in normal mode a tap routes by busiNo to a
 * detail screen, while in batch mode taps add or remove the row from batchDealDataArray. The
 * fields judgeBatch and isWillAppear decide whether onResume reloads, so returning from the batch
 * screen reloads once through onActivityResult rather than twice.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.controller.CJ_WaitTaskDetailAdapter;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskDetailModel;
import com.belvotra.longcarbank.pages.waittask.model.CJ_WaitTaskModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;

public class CJ_WaitTaskDetailActivity
		extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Parcelable passed in by the caller; its busiNo is the key for the list request, its busiName
     * becomes the title, and it is forwarded unchanged to the batch screen.
     */
    private CJ_WaitTaskModel waitTaskModel;

	/**
	 * True only between onResume and onPause, and passed into every ProgressHUD call so dialog
	 * calls can be suppressed while the screen is not in front.
	 */
	boolean isWaitTaskDetailProgress;
	private TipLoadDialog waitTaskDetailTipLoadDialog;

	/**
	 * Latest list parsed from the server; toggling batch mode rewrites the select flag of every
	 * model in it and shows it again.
	 */
	private ArrayList<CJ_WaitTaskDetailModel> allWaitTaskDetailArray;

	private Button batchButton;
	/**
	 * 1 is normal mode and 2 is batch mode; onResume reloads only in mode 1, so selections survive
	 * leaving and returning while in batch mode.
	 */
	private int judgeBatch;


	private CJ_WaitTaskDetailAdapter waitTaskDetailAdapter;
	/**
	 * List currently shown and indexed by onItemClick; normally the same object as
	 * allWaitTaskDetailArray, but a fresh empty list after a failed request.
	 */
	private ArrayList<CJ_WaitTaskDetailModel> waitTaskDetailArrayList;
	private View waitTaskDetailEmptyView;
	private ListView waitTaskDetailListView;

	private View bgBatchBottomView;
	private TextView batchNumberTextView;
	private TextView batchDealButton;
	/**
	 * Models picked in batch mode, in tap order, capped at five by onItemClick and sent to the
	 * batch screen.
	 */
	private ArrayList<CJ_WaitTaskDetailModel> batchDealDataArray;

	//是否批量
	private int isBatchApprove;

	/**
	 * 1 lets the next onResume reload; set to 2 just before the batch screen opens so its return
	 * does not trigger a second load.
	 */
	private int isWillAppear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waittaskdetail);

        Bundle basicBundle = this.getIntent().getExtras();
        waitTaskModel = basicBundle.getParcelable("WaitTaskModel");
		// Falls back to 1 when the extra is absent; only the value 2 makes the batch button
		// visible below.
		isBatchApprove = basicBundle.getInt(DishConstant.IsBatchApprove, 1);

        TextView navTitleTextView = (TextView)findViewById(R.id.textView_navTitle);
        // A null or empty business name falls back to a fixed title.
        if (!GeneralUtils.isNullOrZeroLenght(waitTaskModel.getBusiName())) {
            navTitleTextView.setText(waitTaskModel.getBusiName());
        } else {
            navTitleTextView.setText("待办任务明细");
        }

		// Registers with AppManager so both the nav back button and the back key can finish this
		// screen through it.
		AppManager.getInstance().addActivity(this);
		View view_back = this.findViewById(R.id.button_navBack);
		view_back.setVisibility(View.VISIBLE);
		view_back.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				AppManager.getInstance().finishActivity(CJ_WaitTaskDetailActivity.this);
			}
		});

		batchButton = (Button) findViewById(R.id.button_navRight);
		batchButton.setText("批量");
		batchButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
		if (isBatchApprove == 2) {
			batchButton.setVisibility(View.VISIBLE);
		} else {
			batchButton.setVisibility(View.GONE);
		}
		batchButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				waitTaskDetail_batchButtonClick();
			}
		});

		waitTaskDetailTipLoadDialog = new TipLoadDialog(this);
		allWaitTaskDetailArray = new ArrayList<>();

		// Starting in normal mode with isWillAppear at 1 makes the first onResume fetch the list.
		judgeBatch = 1;
		batchDealDataArray = new ArrayList<>();

		isWillAppear = 1;

		// Views must be bound here, before onResume, because the reload callbacks and the batch
		// toggle touch them.
		this._initWithConfigWaitTaskDetailView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set before the reload so the loading dialog passed this flag is allowed to show.
		isWaitTaskDetailProgress = true;
		if (this.isWillAppear == 1 && this.judgeBatch == 1){
			this._reloadWithWaitTaskDetailData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses a dialog left open by an unfinished request, since the callback may arrive
		// while the screen is hidden.
		if (waitTaskDetailTipLoadDialog.isShowing()) {
			waitTaskDetailTipLoadDialog.dismiss();
		}
		isWaitTaskDetailProgress = false;
	}
	/**
	 * Toggles batch mode; both branches redisplay allWaitTaskDetailArray so the adapter redraws
	 * rows with the new flags.
	 */
	private void waitTaskDetail_batchButtonClick() {
		if (judgeBatch == 1) {
			judgeBatch = 2;

			batchButton.setText("取消");
			batchButton.setTextColor(getResources().getColor(R.color.bg_red));
			bgBatchBottomView.setVisibility(View.VISIBLE);
			batchNumberTextView.setText("0条");
			// Each entry into batch mode starts with an empty selection and a zero counter.
			batchDealDataArray = new ArrayList<>();

			for (int a = 0; a < allWaitTaskDetailArray.size(); a++) {
				// Every row becomes "2", so taps now select rows instead of opening detail
				// screens.
				allWaitTaskDetailArray.get(a).setIsSelectTask("2");
			}
			this.setWaitTaskDetailArrayList(allWaitTaskDetailArray);

		} else {
			judgeBatch = 1;
			batchButton.setText("批量");
			batchButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
			bgBatchBottomView.setVisibility(View.GONE);
			for (int k = 0; k < allWaitTaskDetailArray.size(); k++) {
				// Rows go back to "1"; the old selection list is not sent anywhere and is replaced
				// on the next entry to batch mode.
				allWaitTaskDetailArray.get(k).setIsSelectTask("1");
			}
			this.setWaitTaskDetailArrayList(allWaitTaskDetailArray);
		}
	}

	private void _initWithConfigWaitTaskDetailView() {
		waitTaskDetailEmptyView = this.findViewById(R.id.emptyView_waitTaskDetail);

		waitTaskDetailListView = (ListView) this.findViewById(R.id.listView_waitTaskDetail);
		waitTaskDetailListView.setOnItemClickListener(this);
		waitTaskDetailAdapter = new CJ_WaitTaskDetailAdapter(this ,R.layout.item_waittaskdetail);
		waitTaskDetailListView.setAdapter(this.waitTaskDetailAdapter);

		bgBatchBottomView = this.findViewById(R.id.view_waitTaskDetail_bottomBatch);
		batchNumberTextView = (TextView) this.findViewById(R.id.textView_waitTaskDetail_batchNumber);
		batchDealButton = (TextView) this.findViewById(R.id.button_waitTaskDetail_batchDeal);
		batchDealButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				waitTaskDetail_batchDealButtonClick();
			}
		});
	}

	private void _reloadWithWaitTaskDetailData() {
		// Loading dialog shows first; each callback branch below either dismisses it or turns it
		// into an error message.
		ProgressHUD.showLoadingWithStatus(waitTaskDetailTipLoadDialog, "数据正在加载，请稍候...",
				isWaitTaskDetailProgress);

		ApprTaskReqObject.reloadWaitTaskDetailListReqUrl(this, new ITRequestResult() {

			@Override
			public void onSuccessful(String resultArrayJson, String bodyResult) {
				ProgressHUD.dismiss(waitTaskDetailTipLoadDialog, isWaitTaskDetailProgress);
				// Replaces the shared list reference, so later batch toggles act on the new
				// models.
				allWaitTaskDetailArray = (ArrayList<CJ_WaitTaskDetailModel>) FastJsonHelper.getJsonToList(resultArrayJson, CJ_WaitTaskDetailModel.class);
				// Every reload happens with judgeBatch at 1, so fresh rows start in the
				// open-detail state.
				for (int i = 0; i < allWaitTaskDetailArray.size(); i++) {
                    allWaitTaskDetailArray.get(i).setIsSelectTask("1");
                }
				setWaitTaskDetailArrayList(allWaitTaskDetailArray);
			}

			@Override
			public void onError(int errorCode, String errorMsg, String bodyResult) {
				ProgressHUD.showErrorWithStatus(waitTaskDetailTipLoadDialog, errorMsg,
						isWaitTaskDetailProgress);
				// On error or failure the empty view is shown, while allWaitTaskDetailArray keeps
				// its previous contents.
				setWaitTaskDetailArrayList(new ArrayList<CJ_WaitTaskDetailModel>());
			}

			@Override
			public void onFailure(String errorString) {
				ProgressHUD.showErrorWithStatus(waitTaskDetailTipLoadDialog, errorString,
						isWaitTaskDetailProgress);
				setWaitTaskDetailArrayList(new ArrayList<CJ_WaitTaskDetailModel>());
			}
		},waitTaskModel.getBusiNo());
	}
	/**
	 * Stores the list for onItemClick and picks list or empty view by size.
	 */
	public void setWaitTaskDetailArrayList(ArrayList<CJ_WaitTaskDetailModel> waitTaskDetailArrayArray) {
        this.waitTaskDetailArrayList = waitTaskDetailArrayArray;
		if (waitTaskDetailArrayArray.size() > 0) {
			this.waitTaskDetailEmptyView.setVisibility(View.GONE);
			this.waitTaskDetailListView.setVisibility(View.VISIBLE);

			this.waitTaskDetailAdapter.setWaitTaskDetailModels(waitTaskDetailArrayArray);
			this.waitTaskDetailAdapter.notifyDataSetChanged();
		} else {
			this.waitTaskDetailEmptyView.setVisibility(View.VISIBLE);
			this.waitTaskDetailListView.setVisibility(View.GONE);
		}
	}

	// 批量审核
	private void waitTaskDetail_batchDealButtonClick() {
		// Opening the batch screen needs at least one selected row; otherwise only a toast is
		// shown.
		if (batchDealDataArray.size() > 0) {
			// Suppresses the onResume reload on return; onActivityResult reloads instead when the
			// batch screen reports success.
			this.isWillAppear = 2;
			Intent batchDealIntent = new Intent();
			batchDealIntent.setClass(this, CJ_BatchApprDealActivity.class);
			Bundle bundleData = new Bundle();
			bundleData.putParcelable("WaitTaskModel", waitTaskModel);
			bundleData.putParcelableArrayList("BatchWaitTaskDetailList", batchDealDataArray);
			batchDealIntent.putExtras(bundleData);
			// Request code 1000 pairs with the check in onActivityResult, which also needs result
			// code 1000.
			startActivityForResult(batchDealIntent, 1000);
		} else {
			Toast.makeText(this.getApplicationContext(), "请选择要批量处理的单据！", Toast.LENGTH_SHORT).show();
		}
	}

	// 明细跳转页面
	private void putIntoNextpageWithWaitTaskDetailModel(CJ_WaitTaskDetailModel waitTaskDetailModel){

		// Null or empty busiNo stops here, so the equals calls below never run on null.
		if (GeneralUtils.isNullOrZeroLenght(waitTaskDetailModel.getBusiNo())) {
			Toast.makeText(this.getApplicationContext(), "任务编号为空！", Toast.LENGTH_SHORT).show();
		} else {
			// Each branch builds the same Intent shape, the model under key "WaitTaskDetailModel",
			// and differs only in the target screen chosen by which list contains busiNo.
			if (waitTaskDetailModel.getBusiNo().equals("1050") || waitTaskDetailModel.getBusiNo().equals("1051")) {
				Intent readjustmentInvovleIntent = new Intent();
				readjustmentInvovleIntent.setClass(this, CJ_ApprReceiptsActivity.class);
				Bundle bundleData = new Bundle();
			  	bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				readjustmentInvovleIntent.putExtras(bundleData);
				startActivity(readjustmentInvovleIntent);

			} else if (waitTaskDetailModel.getBusiNo().equals("1047")) {
				Intent otherRelateIntent = new Intent();
				otherRelateIntent.setClass(this, CJ_ApprReceiptsOtherActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				otherRelateIntent.putExtras(bundleData);
				startActivity(otherRelateIntent);

			} else if (waitTaskDetailModel.getBusiNo().equals("1001") ||
					waitTaskDetailModel.getBusiNo().equals("1096") ||
					waitTaskDetailModel.getBusiNo().equals("1124") ||
					waitTaskDetailModel.getBusiNo().equals("1018") ||
					waitTaskDetailModel.getBusiNo().equals("1105") ||
					waitTaskDetailModel.getBusiNo().equals("1146") ||
					waitTaskDetailModel.getBusiNo().equals("1147") ) {
				Intent changeCertificateIntent = new Intent();
				changeCertificateIntent.setClass(this, CJ_ApprChangeCertiActivity.class);
				Bundle changeBundle = new Bundle();
				changeBundle.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				changeCertificateIntent.putExtras(changeBundle);
				startActivity(changeCertificateIntent);

			} else if (waitTaskDetailModel.getBusiNo().equals("1009") ||
					waitTaskDetailModel.getBusiNo().equals("1010") ||
					waitTaskDetailModel.getBusiNo().equals("1093") ||
					waitTaskDetailModel.getBusiNo().equals("1017") ||
					waitTaskDetailModel.getBusiNo().equals("1113")){
				Intent moveIntent = new Intent();
				moveIntent.setClass(this, CJ_ApprMoveActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				moveIntent.putExtras(bundleData);
				startActivity(moveIntent);

			} else if (waitTaskDetailModel.getBusiNo().equals("1005") ||
					waitTaskDetailModel.getBusiNo().equals("1019") ||
					waitTaskDetailModel.getBusiNo().equals("1091")){
				Intent returnIntent = new Intent();
				returnIntent.setClass(this, CJ_ApprReturnActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				returnIntent.putExtras(bundleData);
				startActivity(returnIntent);
			} else if (waitTaskDetailModel.getBusiNo().equals("1013") || waitTaskDetailModel.getBusiNo().equals("1014")){
				Intent lettingGoIntent = new Intent();
				lettingGoIntent.setClass(this, CJ_ApprReleaseActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				lettingGoIntent.putExtras(bundleData);
				startActivity(lettingGoIntent);
			} else if (waitTaskDetailModel.getBusiNo().equals("1006") ||
					waitTaskDetailModel.getBusiNo().equals("1021") ||
					waitTaskDetailModel.getBusiNo().equals("1092") ||
					waitTaskDetailModel.getBusiNo().equals("1139") ){
				Intent temPutInIntent = new Intent();
				temPutInIntent.setClass(this, CJ_ApprTemPutActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				temPutInIntent.putExtras(bundleData);
				startActivity(temPutInIntent);
			} else if (waitTaskDetailModel.getBusiNo().equals("1008") ||
					waitTaskDetailModel.getBusiNo().equals("1095") ||
					waitTaskDetailModel.getBusiNo().equals("1112") ||
					waitTaskDetailModel.getBusiNo().equals("1123") ||
					waitTaskDetailModel.getBusiNo().equals("1007") ||
					waitTaskDetailModel.getBusiNo().equals("1020") ||
					waitTaskDetailModel.getBusiNo().equals("1094") ||
					waitTaskDetailModel.getBusiNo().equals("1140")){
				Intent applyCertificateIntent = new Intent();
				applyCertificateIntent.setClass(this, CJ_ApprCertiActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				applyCertificateIntent.putExtras(bundleData);
				startActivity(applyCertificateIntent);

			} else if (waitTaskDetailModel.getBusiNo().equals("1004") ||
					waitTaskDetailModel.getBusiNo().equals("1125")||
					waitTaskDetailModel.getBusiNo().equals("1097")||
					waitTaskDetailModel.getBusiNo().equals("1108") ||
					waitTaskDetailModel.getBusiNo().equals("1143") ||
					waitTaskDetailModel.getBusiNo().equals("1144")){
				Intent keyIntent = new Intent();
				keyIntent.setClass(this, CJ_ApprKeyActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				keyIntent.putExtras(bundleData);
				startActivity(keyIntent);
			} else if (waitTaskDetailModel.getBusiNo().equals("1002")){
				Intent twoLibraryNetIntent = new Intent();
				twoLibraryNetIntent.setClass(this, CJ_ApprTwoLibNetActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				twoLibraryNetIntent.putExtras(bundleData);
				startActivity(twoLibraryNetIntent);
			} else if ("1003".equals(waitTaskDetailModel.getBusiNo()) ||
					"1015".equals(waitTaskDetailModel.getBusiNo()) ||
					"1022".equals(waitTaskDetailModel.getBusiNo()) ||
					"1038".equals(waitTaskDetailModel.getBusiNo()) ||
					"1040".equals(waitTaskDetailModel.getBusiNo()) ||
					"1045".equals(waitTaskDetailModel.getBusiNo())) {
				Intent intent = new Intent();
				intent.setClass(this, CJ_ApprRefactoryActivity.class);
				Bundle bundleData = new Bundle();
				bundleData.putParcelable("WaitTaskDetailModel", waitTaskDetailModel);
				intent.putExtras(bundleData);
				startActivity(intent);
			} else  {
				// Any busiNo in none of the lists above only gets a toast and no navigation.
				Toast.makeText(this.getApplicationContext(), "功能暂未开放！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// id 作为当前数组的下标
		CJ_WaitTaskDetailModel waitTaskDetailModel = waitTaskDetailArrayList.get((int) id);

        // 根据选中状态区分：1 跳转明细，2 未选中，3 已选中
        if(waitTaskDetailModel.getIsSelectTask().equals("1")){
            // Opening a detail screen sets isWillAppear back to 1 so the list reloads when this
            // screen resumes.
            this.isWillAppear = 1;
            putIntoNextpageWithWaitTaskDetailModel(waitTaskDetailModel);
        }
        else if(waitTaskDetailModel.getIsSelectTask().equals("2")){
            //选中
			if (this.batchDealDataArray.size() >= 5) {
				Toast.makeText(this.getApplicationContext(), "每次最多批量提交审核5条！", Toast.LENGTH_SHORT).show();
			} else {
				// The flag changes on the shared model, so the adapter redraws the row as selected
				// after notifyDataSetChanged.
				waitTaskDetailModel.setIsSelectTask("3");
				this.waitTaskDetailAdapter.notifyDataSetChanged();
				batchDealDataArray.add(waitTaskDetailModel);
				batchNumberTextView.setText(batchDealDataArray.size() + "条");
			}
		}
        else if(waitTaskDetailModel.getIsSelectTask().equals("3")){
            //已经选中 再次点击变未选中
            waitTaskDetailModel.setIsSelectTask("2");
            this.waitTaskDetailAdapter.notifyDataSetChanged();
            // Removes the matching entry so the counter and the list sent to the batch screen drop
            // the deselected row.
            batchDealDataArray.remove(waitTaskDetailModel);
            batchNumberTextView.setText(batchDealDataArray.size() + "条");
        }

	}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// onActivityResult runs before onResume; it clears batch mode and reloads here, and
	// isWillAppear at 2 then stops onResume from loading again.
	if (requestCode == 1000 && resultCode == 1000) {
		this.judgeBatch = 1;
		batchButton.setText("批量");
		batchButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
		bgBatchBottomView.setVisibility(View.GONE);
		// isWaitTaskDetailProgress is still false here because onPause cleared it and onResume has
		// not run yet.
		this._reloadWithWaitTaskDetailData();
	}
}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("按下了back键  onBackPressed");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes through AppManager and returns false without calling super; other
		// keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("按下了back键  onKeyDown()");
			AppManager.getInstance().finishActivity(this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("执行 onDestroy()");
		// Dismisses any open dialog before dropping the reference, and clears the flag so no later
		// ProgressHUD call uses the dialog.
		if (waitTaskDetailTipLoadDialog.isShowing()) {
			waitTaskDetailTipLoadDialog.dismiss();
		}
		isWaitTaskDetailProgress = false;
		waitTaskDetailTipLoadDialog = null;
	}
}
