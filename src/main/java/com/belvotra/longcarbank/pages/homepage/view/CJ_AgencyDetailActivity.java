/*
 * Shows the details of one agency that the previous screen passes as a parcelable
 * CJ_AgencyListModel under the extra "AgencyModel". onCreate sets the title and back button,
 * registers with AppManager, reads the model and then calls _initWithConfigAgencyDetailView. That
 * method fills the text fields and wires three buttons, each of which opens another list screen
 * with the agency id. It also builds manager contact rows and warehouse rows from a JSON string
 * held in the model's map field. Both the title back button and the hardware back key close the
 * screen through AppManager.finishActivity.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyListModel;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.tools.SystemUtil;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.Collection;
import java.util.HashMap;

public class CJ_AgencyDetailActivity extends AppCompatActivity {

	private CJ_AgencyListModel agencyListModel;         //上一页传过来的，经销商nodel

	private TextView   agencyNameTextView;              //经销商名称	
	
	private TextView   legalNameTextView;               //法定代表人	
	
	private TextView   registerTimeTextView;            //注册日期	
	
	private TextView   registerAddrTextView;            //注册地址
	
	private TextView   businessAddrTextView;            //经营地址	
	
	private TextView   inLibCarTextView;                //在库车辆
	
	private TextView   inWayCarTextView;                //在途车辆
	
	private View    vehicleInforButton;                 //车辆信息	
	
	private View    draftInforButton;                   //草稿信息	
	
	private View    abnormalVehicleButton;              //异常车辆信息

	private LinearLayout   generalManagerInforLinearLayout;       //总经理信息
	
	private LinearLayout   financeManagerInforLinearLayout;       //财务经理信息
	
	private LinearLayout   warehouseInforLinearLayout;            //库房信息
	
	private TextView   warehouseNumTextView;     	    //库房个数	
	
	
	
	//重写初始化方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//对应Layout.xml文件
		setContentView(R.layout.activity_agencydetail);
		
		//标题设置
		TextView textView_navTitle = (TextView)this.findViewById(R.id.textView_navTitle);
		textView_navTitle.setText("经销商详情");
		
		// Registering here lets AppManager.finishActivity close this screen later. Both close
		// paths in this class rely on that call.
		AppManager.getInstance().addActivity(this);
		//左上角关闭按钮--返回上一层
		View buttonView = this.findViewById(R.id.button_navBack);
		buttonView.setVisibility(View.VISIBLE);
		buttonView.setOnClickListener(new ButtonOnMultiClick(){
			@Override
			public void onMultiClick(View v) {
				AppManager.getInstance().finishActivity(CJ_AgencyDetailActivity.this);
			}
		});
		
		//接收上一个界面传过来的参数信息
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
		// The extras and the "AgencyModel" parcel must both be present. The setup call that
		// follows, and every button handler, dereference agencyListModel without checking it, so
		// it has to be read before the views are configured.
		agencyListModel = bundle.getParcelable("AgencyModel");
		this._initWithConfigAgencyDetailView();
	}
	
	//设置界面
	private void _initWithConfigAgencyDetailView(){
		
		// The registration-date field is filled with the current date in yyyy-MM-dd form. The
		// model is not read for this value.
		String nowDateString = GeneralUtils.getRightNowDateString("yyyy-MM-dd");
		//经销商名称
		agencyNameTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_agencyName);
		//法人代表（先不写法人代表）
		legalNameTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_legalName);
		//注册时间
		registerTimeTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_registerTime);
		registerTimeTextView.setText(nowDateString);
		//注册地址
		registerAddrTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_registerAddr);
		//经营地址
		businessAddrTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_businessAddr);
		//在库车辆
		inLibCarTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_inLibCar);
		//在途车辆
		inWayCarTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_inWayCar);
		//车辆信息
		this.vehicleInforButton = this.findViewById(R.id.button_agencyDetail_vehicleInfor);
		vehicleInforButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				_putIntoVehicleInforButtonClick();
			}
		});
		
		//草稿信息
		this.draftInforButton = this.findViewById(R.id.button_agencyDetail_draftInfor);
		draftInforButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				_putIntoDraftInforButtonClick();
			}
		});
		
		//异常车辆信息
		this.abnormalVehicleButton = this.findViewById(R.id.button_agencyDetail_abnormalVehicle);
		abnormalVehicleButton.setOnClickListener(new ButtonOnMultiClick() {
			@Override
			public void onMultiClick(View v) {
				_putIntoAbnormalVehicleInforButtonClick();
			}
		});
		
		
		//总经理信息
		generalManagerInforLinearLayout = (LinearLayout)this.findViewById(R.id.view_agencyDetail_generalManagerInfor);
		//财务经理信息
		financeManagerInforLinearLayout = (LinearLayout)this.findViewById(R.id.view_agencyDetail_financeManagerInfor);
		//库房信息
		warehouseInforLinearLayout = (LinearLayout)this.findViewById(R.id.view_agencyDetail_warehouseInfor);
		//库房个数
		warehouseNumTextView = (TextView)this.findViewById(R.id.textView_agencyDetail_warehouseNum);
		
		// Each text field is set only when GeneralUtils.isNullOrZeroLenght reports false for the
		// model value. Otherwise the layout's own text stays in place.
		if(!GeneralUtils.isNullOrZeroLenght(agencyListModel.getName())){
			//经销商名称
			agencyNameTextView.setText(agencyListModel.getName());
		}
		// The same addr value fills both the registered and the business address fields.
		if(!GeneralUtils.isNullOrZeroLenght(agencyListModel.getAddr())){
			//注册地址 
			registerAddrTextView.setText(agencyListModel.getAddr());
			//经营地址
			businessAddrTextView.setText(agencyListModel.getAddr());
		}
		if(!GeneralUtils.isNullOrZeroLenght(agencyListModel.getReceVehiNum())){
			//在库车辆
			inLibCarTextView.setText(agencyListModel.getReceVehiNum());
		}
		if(!GeneralUtils.isNullOrZeroLenght(agencyListModel.getDepVehiNum())){
			//在途车辆
			inWayCarTextView.setText(agencyListModel.getDepVehiNum());
		}
		//总经理，财务经理，库房
		String mapString = this.agencyListModel.getMap();
		if(!GeneralUtils.isNullOrZeroLenght(mapString)){
		    // Nothing is added to the contact or warehouse layouts when the map string is empty or
		    // parses to null.
		    HashMap<String,Object>  agencyMap = FastJsonHelper.getJsonToBean(mapString, HashMap.class);
		    if(agencyMap != null){
		    	// 格式："名字,名字!电话,电话"
		    	Object contactObject = agencyMap.get("contact");
		    	HashMap<String,String>  mapContact = FastJsonHelper.getJsonObjectToBean(contactObject, HashMap.class);
		    	if(mapContact != null){
		    		boolean generalManagerInforNeedShow = true;
		    		boolean financeManagerInforNeedShow  = true;
		    		
		    		//总经理
		    		String generalManageString = mapContact.get("3019004");
		    		if(generalManageString != null){
		    			// The block is shown only if at least one '!' part is non-empty and is not
		    			// the literal text "null". For example, "null!null" keeps the layout
		    			// hidden. The key is used exactly as it stands.
		    			String[] generalManageStringArray = generalManageString.split("!");
		    			generalManagerInforNeedShow = false;
		    			for(String str : generalManageStringArray ){
		    				if(!GeneralUtils.isNullOrZeroLenght(str) && !str.equals("null")){
		    					generalManagerInforNeedShow = true;
		    				}
		    			}
		    				
		    			if(generalManagerInforNeedShow){
		    				//有正确的数据，才显示
		    				generalManagerInforLinearLayout.setVisibility(View.VISIBLE);
		    				// Names always come from the first part. Phones come from the second
		    				// part only if one exists; otherwise the phone array stays empty and
		    				// every row gets the "no phone" toast.
		    				String[] managerNameArray = generalManageStringArray[0].split(",");
			    			String[] managerTelAraay = new String[0];
			    			if(generalManageStringArray.length>1)
			    				managerTelAraay = generalManageStringArray[1].split(",");
			    			
			    			//实例化正确的View布局
			    			for (int i = 0; i < managerNameArray.length; i++) {
			    				// One row is inflated and appended for each name. Inflating with a
			    				// null parent and then calling addView puts the row into the
			    				// layout.
			    				View layoutView = LayoutInflater.from(this).inflate(R.layout.item_agencydetail_telphone,null);
			    				generalManagerInforLinearLayout.addView(layoutView);
			    				
			    				TextView managerNameTextView = (TextView)layoutView.findViewById(R.id.textView_agencyDetail_managerName);
			    				TextView managerTelTextView = (TextView)layoutView.findViewById(R.id.textView_agencyDetail_managerTel);
			    				View telphoneButton = layoutView.findViewById(R.id.button_agencyDetail_telphone);
			    				
								managerNameTextView.setText(managerNameArray[i]);
			    				// Java's split drops trailing empty strings, so "A,B!111," yields
			    				// only ["111"], and B falls into the else branch. In "A,B!,222"
			    				// the first phone is empty, so A shows the toast.
			    				if(managerTelAraay.length >= (i+1)){
			    					// The phone is held in a final local so the anonymous listener
			    					// can capture it.
			    					final String tel_str = managerTelAraay[i];
									if(GeneralUtils.isNullOrZeroLenght(tel_str)){
										telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
			    							@Override
			    							public void onMultiClick(View v) {
												Toast.makeText(getApplicationContext(),"没有电话！",Toast.LENGTH_SHORT).show();
			    							}
			    						});
			    					}else{
										managerTelTextView.setText(tel_str);
			    						telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
											@Override
			    							public void onMultiClick(View v) {
											    SystemUtil.callUpTelPhone(CJ_AgencyDetailActivity.this,tel_str);
											}	
			    						});
			    					}
								}else{
			    					telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
										@Override
										public void onMultiClick(View v) {
											Toast.makeText(getApplicationContext(),"没有电话！",Toast.LENGTH_SHORT).show();
										}
									});
			    				}
							}
		    				
		    			}
		    		}
		    		
		    		//财务经理
		    		String financeManageString = mapContact.get("3019002");
		    		if(financeManageString != null){
		    			String[] financeManageStringArray =  financeManageString.split("!");
		    			financeManagerInforNeedShow = false;
		    			for(String str : financeManageStringArray ){
		    				if(!GeneralUtils.isNullOrZeroLenght(str) && !str.equals("null")){
		    					financeManagerInforNeedShow = true;
		    				}
		    			}
		    			
		    			if(financeManagerInforNeedShow == true){
		    				//有正确的数据，才显示
		    				financeManagerInforLinearLayout.setVisibility(View.VISIBLE);
		    				String[] financeManagerNameArray = financeManageStringArray[0].split(",");
			    			String[] financeManagerTelArray = new String[0];
			    			if(financeManageStringArray.length>1)
			    				financeManagerTelArray = financeManageStringArray[1].split(",");
			    			
			    			//实例化正确的View布局
			    			for (int j = 0;j<financeManagerNameArray.length;j++){
			    				View layoutView = LayoutInflater.from(this).inflate(R.layout.item_agencydetail_telphone,null);
			    				financeManagerInforLinearLayout.addView(layoutView);
			    				
			    				TextView financeManagerNameTextView = (TextView)layoutView.findViewById(R.id.textView_agencyDetail_managerName);
			    				TextView financeManagerTelTextView = (TextView)layoutView.findViewById(R.id.textView_agencyDetail_managerTel);
			    				View telphoneButton = layoutView.findViewById(R.id.button_agencyDetail_telphone);
			    				
			    				financeManagerNameTextView.setText(financeManagerNameArray[j]);
			    				// A row whose index has no phone, or whose phone is empty, gets a
			    				// button that only shows the "no phone" toast.
			    				if(financeManagerTelArray.length >= (j+1)){
			    					final String tel_str = financeManagerTelArray[j];
									if(GeneralUtils.isNullOrZeroLenght(tel_str)){
										telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
			    							@Override
			    							public void onMultiClick(View v) {
												Toast.makeText(getApplicationContext(),"没有电话！",Toast.LENGTH_SHORT).show();
			    							}
			    						});
									}else{
									    financeManagerTelTextView.setText(tel_str);
										telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
			    							@Override
			    							public void onMultiClick(View v) {
			    								SystemUtil.callUpTelPhone(CJ_AgencyDetailActivity.this,tel_str);
			    							}
			    						});
									}
								}else{
			    					telphoneButton.setOnClickListener(new ButtonOnMultiClick() {
			    						@Override
										public void onMultiClick(View v) {
											Toast.makeText(getApplicationContext(),"没有电话！",Toast.LENGTH_SHORT).show();
			    						}
			    					});
			    				}
								
							}
		    				
		    			}
		    		}
		    		
				}
		    	
		    	//库房信息
		    	Object warehouseObject = agencyMap.get("wareh");
		    	// Only the values of the "wareh" map are used, as warehouse names; the keys are
		    	// ignored. HashMap gives no fixed iteration order, so the rows may appear in any
		    	// order.
		    	HashMap<String,String> warehouseMap =  FastJsonHelper.getJsonObjectToBean(warehouseObject, HashMap.class);
		    	if(warehouseMap != null){
		    		//有正确的数据，才显示
		    		warehouseInforLinearLayout.setVisibility(View.VISIBLE);
		    		Collection warehouseNames =  warehouseMap.values();
		    		// The heading shows the entry count, for example "库房(2个)" for two entries.
		    		warehouseNumTextView.setText("库房"+"("+warehouseNames.size()+"个)");
		    		for(Object warehouseObj : warehouseNames)
		    		{ 
		    			// Each value is cast to String, so a non-string value in the JSON throws a
		    			// ClassCastException here.
		    			String warehouseName = (String)warehouseObj;
		    			
		    			View warehouseView = LayoutInflater.from(this).inflate(R.layout.item_agencydetail_warehouse,null);
		    			warehouseInforLinearLayout.addView(warehouseView);
		    			
		    			TextView warehouseNameTextView = (TextView)warehouseView.findViewById(R.id.textView_agencyDetail_warehouseName);
		    			warehouseNameTextView.setText(warehouseName);
					}
		    		
				}
			}
		}
	}
	
	
	//车辆信息按钮---进入车辆列表
	private void _putIntoVehicleInforButtonClick(){
		//创建意图实例
		Intent vehicleIntent = new Intent();
		//启动界面
		vehicleIntent.setClass(this, CJ_VehicleListActivity.class);
		// The vehicle list receives the agency id together with an empty WarehouseId and an empty
		// DraftNumber.
		Bundle bundle = new Bundle();
		//把传递过来的 AgencyId 传递下去
		bundle.putString("AgencyId",agencyListModel.getId());
		bundle.putString("WarehouseId","");
		bundle.putString("DraftNumber","");
		vehicleIntent.putExtras(bundle);
		startActivity(vehicleIntent);
	}

	//草稿信息按钮---进入汇票列表
	private void _putIntoDraftInforButtonClick(){
		//创建意图实例
		Intent draftIntent = new Intent();
		//启动界面
		draftIntent.setClass(this,CJ_DraftListActivity.class);
		// The draft list receives only the agency id.
		Bundle bundle = new Bundle();
		//把传递过来的 AgencyId 传递下去
		bundle.putString("AgencyId",agencyListModel.getId());
		draftIntent.putExtras(bundle);
		startActivity(draftIntent);
		
	}

	//异常车辆信息按钮---进入车辆预警列表
	private void _putIntoAbnormalVehicleInforButtonClick(){
		//创建意图实例
		Intent abnormalVehicleIntent = new Intent();
		//启动界面
		abnormalVehicleIntent.setClass(this,CJ_VehicleWarnActivity.class);
		// The warning list receives only the agency id.
		Bundle bundle = new Bundle();
		//把传递过来的 AgencyId 传递下去
		bundle.putString("AgencyId",agencyListModel.getId());
		abnormalVehicleIntent.putExtras(bundle);
		startActivity(abnormalVehicleIntent);
	}

	
	//返回
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("按下了back键  onBackPressed");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key closes this screen through AppManager and returns false without calling
		// super. Every other key is handled by the default implementation.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			System.out.println("按下了back键  onKeyDown()");
			AppManager.getInstance().finishActivity(this);
			return false;
		}else{
			return super.onKeyDown(keyCode,event);
		}
	}

	//Activity被系统销毁时调用
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		System.out.println("执行 onDestroy()");
	}

}
