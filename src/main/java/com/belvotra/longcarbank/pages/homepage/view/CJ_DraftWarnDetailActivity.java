/*
 * Shows one draft warning's details from the model that the list screen puts in the intent extras
 * under the key DraftWarnModel. onCreate reads the model, binds the text views, then fills them,
 * and that order matters because filling uses the bound views. Each field is written only when its
 * value is non-null and non-empty, so missing values leave the layout's default text. Several
 * values fill more than one view. The back button and back key both finish through AppManager.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_DraftWarnModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

/**
 * 汇票预警详情
 */
public class CJ_DraftWarnDetailActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and never reloaded; the screen shows the values as they were at tap
     * time.
     */
    private CJ_DraftWarnModel draftWarnModel;
    private TextView warnStatusTextView;
    private TextView warnLevelTextView;
    private TextView firstDateTextView;

    private TextView warnSortTextView;
    private TextView warnRuleTextView;
    private TextView abnormalMoneyTextView;

    private TextView draftNumberTextView;
    private TextView agencyNameTextView;
    private TextView draftMoneyTextView;
    private TextView betAmountTextView;
    private TextView notBetAmountTextView;
    private TextView makeInvoiceDateTextView;

    private TextView expiredDateTextView;
    private TextView limitDayTextView;

    private TextView relieveWayTextView;
    private TextView relieveTimeTextView;
    private TextView relieveReasonTextView;
    private TextView relievePersonTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftwarndetail);
        TextView title=(TextView)findViewById(R.id.textView_navTitle);
        title.setText("汇票预警详情");
        AppManager.getInstance().addActivity(this);

        //返回
        View backButton=findViewById(R.id.button_navBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                AppManager.getInstance().finishActivity(CJ_DraftWarnDetailActivity.this);
            }
        });
        // The activity must be started with extras containing the model, as the list screen does;
        // without extras the next line would throw.
        Bundle bundle = this.getIntent().getExtras();
        draftWarnModel = bundle.getParcelable("DraftWarnModel");

        // Must run before the fill step, since that writes to these fields without checking for
        // null.
        _initWithConfigDraftWarnDetailView();
        _reloadWithDraftWarnDetailData();
    }

    private void _initWithConfigDraftWarnDetailView(){
        warnStatusTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_warnStatus);
        warnLevelTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_warnLevel);
        firstDateTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_firstDate);
        warnSortTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_warnSort);
        warnRuleTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_warnRule);
        abnormalMoneyTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_abnormalMoney);
        draftNumberTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_draftNumber);
        agencyNameTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_agencyName);
        draftMoneyTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_draftMoney);
        betAmountTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_betAmount);
        notBetAmountTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_notBetAmount);
        makeInvoiceDateTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_makeInvoiceDate);
        expiredDateTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_expiredDate);
        limitDayTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_limitDay);
        relieveWayTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_relieveWay);
        relieveTimeTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_relieveTime);
        relieveReasonTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_relieveReason);
        relievePersonTextView=(TextView)findViewById(R.id.textView_draftWarnDetail_relievePerson);
    }

    //展示汇票预警详情数据
    private void _reloadWithDraftWarnDetailData(){

        // The status name fills both the warning status and the relieve way views.
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getReleStatusName())){
            warnStatusTextView.setText(draftWarnModel.getReleStatusName());
            relieveWayTextView.setText(draftWarnModel.getReleStatusName());
        }

        // Maps level 1, 2 and 3 to junior, middle and senior labels; a null or empty level leaves
        // the view at its layout default.
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getWarnLevel())){
            if (draftWarnModel.getWarnLevel().equals("1")){
               warnLevelTextView.setText("初级");
            }
            else if (draftWarnModel.getWarnLevel().equals("2")){
                warnLevelTextView.setText("中级");
            }
            else if (draftWarnModel.getWarnLevel().equals("3")){
                warnLevelTextView.setText("高级");
            }
            else {
                // Any other non-empty level, for example 4, gets the same label as 1.
                warnLevelTextView.setText("初级");
            }
        }

        // The first report time fills both the first date and the invoice date views.
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getFirstReportTime())){
            firstDateTextView.setText(draftWarnModel.getFirstReportTime());
            makeInvoiceDateTextView.setText(draftWarnModel.getFirstReportTime());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getAbnormalName())){
            warnSortTextView.setText(draftWarnModel.getAbnormalName());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getRuleName())){
            warnRuleTextView.setText(draftWarnModel.getRuleName());
        }

        // Set with no null check; String.format turns a null into the text null, and otherwise the
        // value's own string form is shown.
        abnormalMoneyTextView.setText(String.format("%s",draftWarnModel.getLoanMoney()));

        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getRecCode())){
            draftNumberTextView.setText(draftWarnModel.getRecCode());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getUnitName())){
            agencyNameTextView.setText(draftWarnModel.getUnitName());
        }
        // Loan money also fills the draft money and bet amount views, each behind its own check.
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getLoanMoney())){
            draftMoneyTextView.setText(draftWarnModel.getLoanMoney());
        }
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getLoanMoney())){
            betAmountTextView.setText(draftWarnModel.getLoanMoney());
        }
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getUnChargeMoney())){
            notBetAmountTextView.setText(draftWarnModel.getUnChargeMoney());
        }
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getOverDays())){
            limitDayTextView.setText(draftWarnModel.getOverDays());
        }
        // The relieve time fills both the expired date and relieve time views.
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getReleTime())){
            expiredDateTextView.setText(draftWarnModel.getReleTime());
            relieveTimeTextView.setText(draftWarnModel.getReleTime());
        }

        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getReleReasonName())){
            relieveReasonTextView.setText(draftWarnModel.getReleReasonName());
        }
        if (!GeneralUtils.isNullOrZeroLenght(draftWarnModel.getReleEmpName())){
            relievePersonTextView.setText(draftWarnModel.getReleEmpName());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
        //监听到系统的back键
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through AppManager instead of the default handling, and returning false
        // leaves other handling to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishActivity(this);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println( "执行 onDestroy()");
    }
}
