/*
 * Lets the user issue an inventory-check task by choosing a supervised shop, then a warehouse of
 * that shop, then a check type, and submitting all three in one request. Shop and warehouse come
 * back from child list screens through onActivityResult. The check types come from a dictionary
 * fetched once in onCreate. The selections live in three fields that reset in order: a new shop
 * clears the warehouse and type, a new warehouse clears the type, and a successful submit clears
 * all three. isProgress is true only between onResume and onPause and is passed to every
 * ProgressHUD call.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.main.model.PtlShopModel;
import com.belvotra.longcarbank.pages.main.model.WarehModel;
import com.belvotra.longcarbank.pages.main.view.PtlShopListActivity;
import com.belvotra.longcarbank.pages.main.view.WarehListActivity;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.ActionSheetDialog;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CJ_CreateCheckLibTaskActivity extends AppCompatActivity {

    private Button ptlShopButton;
    private Button warehButton;
    private Button checkLibTypeButton;

    /**
     * Holds the dictionary key of the chosen check type, not its label. It is null before a choice
     * and after any reset, which makes the submit check fail.
     */
    private String selCheckType;
    /**
     * Set only from a successful shop-list result. The warehouse button refuses to open while this
     * is null.
     */
    private PtlShopModel selPtlShopModel;
    private WarehModel selWarehModel;

    private Button submitButton;

    /**
     * Each element is a map with exactly the entries "key" and "value", built from one dictionary
     * entry. It is filled only by the dictionary callback, so it stays empty if the request fails
     * or has not returned yet.
     */
    private ArrayList<HashMap<String, String>> checkLibTypeList;
    private TipLoadDialog tipLoadDialog;
    /**
     * True while the activity is resumed. It is handed to each ProgressHUD call alongside the
     * dialog.
     */
    boolean isProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_createchecklibtask);

        AppManager.getInstance().addActivity(this);


        TextView navTitleTextView = (TextView) findViewById(R.id.textView_navTitle);
        navTitleTextView.setText("下发盘库任务");
        final View navBackView = findViewById(R.id.button_navBack);
        navBackView.setVisibility(View.VISIBLE);
        navBackView.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {

                AppManager.getInstance().finishActivity(CJ_CreateCheckLibTaskActivity.this);
            }
        });


        // Must be created before the dictionary request below, because that request's error
        // callbacks show messages through this dialog.
        tipLoadDialog = new TipLoadDialog(this);

        // Created before _reloadWithCheckTypeData runs, because its success callback appends to
        // this list.
        checkLibTypeList = new ArrayList<HashMap<String, String>>();


        _initWithConfigCreateCheckLibTaskView();
        _reloadWithCheckTypeData();


    }

    //界面每次调入都需要执行
    @Override
    protected void onResume() {
        super.onResume();

        isProgress = true;
    }

    //界面每次调出都需要执行
    @Override
    protected void onPause() {
        super.onPause();

        if (tipLoadDialog.isShowing()) {
            //释放loadDialog
            tipLoadDialog.dismiss();
        }

        // Cleared after the dialog is dismissed, so status calls made by callbacks that arrive
        // while paused see false.
        isProgress = false;
    }


    private void _initWithConfigCreateCheckLibTaskView() {

        ptlShopButton = (Button) findViewById(R.id.button_createCheckLibTask_ptlShop);
        ptlShopButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                createCheckLibTask_ptlShopButtonClick();
            }
        });


        warehButton = (Button) findViewById(R.id.button_createCheckLibTask_wareh);
        warehButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                createCheckLibTask_warehButtonClick();
            }
        });


        checkLibTypeButton = (Button) findViewById(R.id.button_createCheckLibTask_checkLibType);
        checkLibTypeButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                createCheckLibTask_checkLibTypeButtonClick();
            }
        });


        submitButton = (Button) findViewById(R.id.button_createCheckLibTask_submitCheckLib);
        submitButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                createCheckLibTask_submitButtonClick();
            }
        });

    }

    private void _reloadWithCheckTypeData() {


        // Requests dictionary "1013" and parses the response as one flat JSON object. Each
        // name/value pair becomes one picker entry; for example, {"A":"X","B":"Y"} yields two
        // entries with keys A and B. A null parse leaves the list empty.
        MainReqObject.reloadGetBankDictReqUrlfinal(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {


                HashMap<String, String> tmpHashMap = FastJsonHelper.getJsonToBean(result, HashMap.class);
                if (tmpHashMap != null) {

                    for (Map.Entry<String, String> entry : tmpHashMap.entrySet()) {

                        HashMap<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("key", entry.getKey());
                        dataMap.put("value", entry.getValue());
                        checkLibTypeList.add(dataMap);

                    }
                }


            }

            @Override
            public void onError(int code, String message, String data) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, message, isProgress);

            }


            @Override
            public void onFailure(String message) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, message, isProgress);

            }

        }, "1013");

    }

    private void createCheckLibTask_ptlShopButtonClick() {

        Intent intent = new Intent();
        intent.setClass(CJ_CreateCheckLibTaskActivity.this, PtlShopListActivity.class);
        // Request code 1000 must match the check in onActivityResult, which also expects result
        // code 1000 from the shop list.
        startActivityForResult(intent, 1000);

    }

    private void createCheckLibTask_warehButtonClick() {

        // The warehouse list needs the chosen shop, passed as a parcelable, so a shop must be
        // picked first.
        if (selPtlShopModel == null) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "请选择监管店", isProgress);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(CJ_CreateCheckLibTaskActivity.this, WarehListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DishConstant.PtlShopModel, selPtlShopModel);
        intent.putExtras(bundle);
        // Request code 1001 pairs with the result-code check for the warehouse branch in
        // onActivityResult.
        startActivityForResult(intent, 1001);

    }

    private void createCheckLibTask_checkLibTypeButtonClick() {

        // An empty list means the dictionary request is still pending or failed, so there is
        // nothing to offer yet.
        if (checkLibTypeList.size() == 0) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "未加载出盘库方式字典值, 请稍候再试", isProgress);
            return;

        }

        // These two lists share indices with checkLibTypeList, so one chosen index yields both the
        // key to send and the label to show.
        final ArrayList<String> checkKeyList = new ArrayList<String>();
        final ArrayList<String> checkValueList = new ArrayList<String>();

        for (int i = 0; i < checkLibTypeList.size(); i++) {
            HashMap<String, String> checkTypeDic = checkLibTypeList.get(i);
            checkKeyList.add(checkTypeDic.get("key"));
            checkValueList.add(checkTypeDic.get("value"));

        }

        String[] tmpStringArr = checkValueList.toArray(new String[checkValueList.size()]);


        ActionSheetDialog dialog = new ActionSheetDialog(this, tmpStringArr, new ButtonClickListener() {
            @Override
            public void buttonSelectClick(int buttonReturnTag) {

                // Tags are treated as 1000 plus the option index. For example, tag 1002 selects
                // index 2, the third label, and its key at the same index.
                int listIndex = buttonReturnTag - 1000; //返回选择类型的索引值

                selCheckType = checkKeyList.get(listIndex);

                checkLibTypeButton.setText(checkValueList.get(listIndex));
            }
        });
        dialog.showActionSheetDialog();


    }

    private void createCheckLibTask_submitButtonClick() {

        // The fields are checked in selection order, so only the first missing one is reported.
        if (selPtlShopModel == null) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "请选择监管店！", isProgress);
            return;
        }

        if (selWarehModel == null) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "请选择库房！", isProgress);
            return;
        }

        if (GeneralUtils.isNullOrZeroLenght(selCheckType)) {
            ProgressHUD.showErrorWithStatus(tipLoadDialog, "请选择盘库方式！", isProgress);
            return;
        }

        // The loading status is shown before the request and replaced by the success or error
        // status in the callbacks.
        ProgressHUD.showLoadingWithStatus(tipLoadDialog, "数据正在加载，请稍候...", isProgress);

        // The ids are read when this call is made, after validation, so the callbacks clearing the
        // fields cannot affect what was sent.
        MainReqObject.reloadCreateCheckLibTaskReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String result, String bodyResult) {

                ProgressHUD.showSuccessWithStatus(tipLoadDialog, "新建任务成功！", isProgress);

                // After success, every selection is cleared and its button label restored, so the
                // next task starts from an empty form.
                selPtlShopModel = null;
                ptlShopButton.setText("请选择监管店");

                selWarehModel = null;
                warehButton.setText("请选择库房");

                selCheckType = null;
                checkLibTypeButton.setText("请选择盘库方式");


            }

            @Override
            public void onError(int code, String message, String data) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, message, isProgress);

            }


            @Override
            public void onFailure(String message) {
                ProgressHUD.showErrorWithStatus(tipLoadDialog, message, isProgress);

            }

        }, selPtlShopModel.getId(), selWarehModel.getId(), selCheckType);
    }


    /**
     * 获取返回值的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match. Any other result leaves the current selections as they were. data
        // and its extras are assumed non-null here.
        if (requestCode == 1000 && resultCode == 1000) {

            Bundle bundle = data.getExtras(); //data为B中回传的Intent
            selPtlShopModel = bundle.getParcelable(DishConstant.PtlShopModel);
            ptlShopButton.setText(selPtlShopModel.getName());

            // The previous warehouse belonged to the old shop, so it and the type are cleared.
            selWarehModel = null;
            warehButton.setText("请选择库房");

            selCheckType = null;
            checkLibTypeButton.setText("请选择盘库方式");


        } else if (requestCode == 1001 && resultCode == 1001) {


            Bundle bundle = data.getExtras();
            selWarehModel = bundle.getParcelable(DishConstant.WarehModel);
            // The warehouse button shows the warehouse's address rather than a name.
            warehButton.setText(selWarehModel.getAddr());

            // A new warehouse clears the chosen check type. The shop is kept.
            selCheckType = null;
            checkLibTypeButton.setText("请选择盘库方式");


        }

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

            // The hardware back key closes the screen through AppManager, like the navigation back
            // button, and returns false without calling super.
            AppManager.getInstance().finishActivity(CJ_CreateCheckLibTaskActivity.this);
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

        // The dialog is dismissed before its reference is dropped, so it is not left showing after
        // the activity is destroyed.
        if (tipLoadDialog.isShowing()) {
            //释放loadDialog
            tipLoadDialog.dismiss();
        }
        isProgress = false;
        tipLoadDialog = null;
    }

}
