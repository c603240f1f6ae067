/*
 * Shows the fields of one dealer business warning passed in from the warning list. onCreate reads
 * the parcelable model from the intent, binds the text views, and then copies each model field
 * into its view. Binding must come first because the copy step writes to those views. Each field
 * is copied only when it is non-empty, so an empty field keeps whatever text the layout gives that
 * view.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyWarnModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

/**
 * 业务预警详情页
 */
public class CJ_AgencyWarnDetailActivity extends AppCompatActivity{

    private TextView  warnStatusTextView;       //预警状态
    private TextView  warnLevelTextView;        //预警等级
    private TextView  firstDateTextView;        //首次异常日期

    private TextView  warnSortTextView;         //预警分类
    private TextView  warnRuleTextView;         //异常规则
    private TextView  agencyNameTextView;       //经销商名称
    private TextView  brandNameTextView;        //品牌
    private TextView  businessTypeTextView;     //业务类型
    private TextView  limitDayTextView;         //限期天数
    private TextView  relieveWayTextView;       //解除方式
    private TextView  relieveTimeTextView;      //解除时间
    private TextView  relieveReasonTextView;    //解除原因
    private TextView  relievePersonTextView;    //解除人员

    /**
     * Set once in onCreate from the launching intent and only read afterwards.
     */
    private CJ_AgencyWarnModel agencyWarnModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agencywarndetail);

        TextView titleTextView =  (TextView) this.findViewById(R.id.textView_navTitle);
        titleTextView.setText("业务预警详情");

        // Registers with AppManager so that the nav back button and the back key can both finish
        // the page through that manager.
        AppManager.getInstance().addActivity(this);
        final View leftBackButton = findViewById(R.id.button_navBack);
        leftBackButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View view) {
                AppManager.getInstance().finishActivity(CJ_AgencyWarnDetailActivity.this);
            }
        });

        // Expects the intent to carry extras holding the model under the same key the list page
        // writes. The model must be present before any view is filled.
        agencyWarnModel = getIntent().getExtras().getParcelable("AgencyWarnModel");

        // View binding comes before the data step, which dereferences every text view field.
        _initWithConfigAgencyWarnDetailView();
        _reloadWithAgencyWarnDetailData();

    }

    //页面栏目布局
    private void _initWithConfigAgencyWarnDetailView(){

        warnStatusTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_warnStatus);
        warnLevelTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_warnLevel);
        firstDateTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_firstDate);

        warnSortTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_warnSort);
        warnRuleTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_warnRule);
        agencyNameTextView  = (TextView) findViewById(R.id.textView_agencyWarnDetail_agencyName);
        brandNameTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_brandName);
        businessTypeTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_businessType);
        limitDayTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_limitDay);
        relieveWayTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_relieveWay);
        relieveTimeTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_relieveTime);
        relieveReasonTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_relieveReason);
        relievePersonTextView = (TextView) findViewById(R.id.textView_agencyWarnDetail_relievePerson);

    }

    private void _reloadWithAgencyWarnDetailData(){
        // The release status name fills both the status view and the release-method view.
        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getReleStatusName())) {
            warnStatusTextView.setText(agencyWarnModel.getReleStatusName());
            relieveWayTextView.setText(agencyWarnModel.getReleStatusName());
        }

        // Levels map "1" to 初级, "2" to 中级 and "3" to 高级. An empty level leaves the view unchanged.
        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getWarnLevel())) {
            if (agencyWarnModel.getWarnLevel().equals("1")) {
                warnLevelTextView.setText("初级");
            } else if (agencyWarnModel.getWarnLevel().equals("2")){
                warnLevelTextView.setText("中级");
            } else if (agencyWarnModel.getWarnLevel().equals("3")){
                warnLevelTextView.setText("高级");
            } else {
                // Any other non-empty value, e.g. "4", also shows 初级.
                warnLevelTextView.setText("初级");
            }
        }

        // The remaining fields follow one pattern: each value is written to its own view only when
        // GeneralUtils.isNullOrZeroLenght returns false for it, and otherwise the view keeps its
        // layout text.
        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getFirstReportTime())) {
            firstDateTextView.setText(agencyWarnModel.getFirstReportTime());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getAbnormalName())) {
            warnSortTextView.setText(agencyWarnModel.getAbnormalName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getRuleName())) {
            warnRuleTextView.setText(agencyWarnModel.getRuleName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getUnitName())) {
            agencyNameTextView.setText(agencyWarnModel.getUnitName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getBrandName())) {
            brandNameTextView.setText(agencyWarnModel.getBrandName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getBizTypeName())) {
            businessTypeTextView.setText(agencyWarnModel.getBizTypeName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getOverDays())) {
            limitDayTextView.setText(agencyWarnModel.getOverDays());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getReleTime())) {
            relieveTimeTextView.setText(agencyWarnModel.getReleTime());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getReleReasonName())) {
            relieveReasonTextView.setText(agencyWarnModel.getReleReasonName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(agencyWarnModel.getReleEmpName())) {
            relievePersonTextView.setText(agencyWarnModel.getReleEmpName());
        }

    }

    /*
    按下Back键
     */
    public void onBackPressed() {
        // Keeps the default back handling and only adds a log line.
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");

    }

    /*
    物理按键onKeyDown()方法
    返回键：关闭当前页面并返回false
    */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the page through AppManager and returns without reaching the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /*
        activity销毁时执行
     */
    protected void onDestroy() {
        // Only logs after the default teardown, since this page holds no dialog to dismiss.
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
