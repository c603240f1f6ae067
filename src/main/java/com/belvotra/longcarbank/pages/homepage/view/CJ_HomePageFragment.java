/*
 * The home screen fragment inflates its layout, wires each menu tile to open another activity, and
 * passes callbacks to three MainReqObject requests made on creation: banner slides, agency and
 * vehicle counts, and the user's menu codes. The callbacks write into views that
 * _initWithConfigHomePageView looks up and stores in fields, so that method must run before any
 * request is sent. bannerTag is the shared state between the banner callback and the lifecycle
 * methods: it starts at 1 and becomes 2 only once slides are installed, and scrolling is started
 * or stopped only at 2. Every error and failure callback is empty, so a failed request leaves the
 * layout's default content.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.datacenter.view.CJ_DataWebActivity;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyAmountModel;
import com.belvotra.longcarbank.pages.waittask.view.CJ_WaitTaskActivity;
import com.belvotra.longcarbank.utility.constant.MainReqObject;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.prisatro.basefoundation.banner.BannerView;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CJ_HomePageFragment extends Fragment {
    /**
     * Tile views are kept as fields after their click handlers are attached in
     * _initWithConfigHomePageView; checkLibRecordButton is also read by the menu callback.
     */
    private View bgHomePageView, agencyListButton, warehouseListButton, vehicleListButton, draftListButton, telServiceButton;
    private View agencyWarnButton, draftWarnButton, vehicleWarnButton, obdWarnButton, obdDeviceButton, checkApproveButton;
    private View checkLibRecordButton, getCheckLibTaskButton;
    private BannerView homePageBannerView;
    private ArrayList<HashMap<String, String>> bannerList;
    /**
     * 1 means no banner slides have been installed yet, 2 means the banner has slides and is
     * scrolling; no other value is assigned.
     */
    private int bannerTag;
    private TextView twoNetNumTextView, twoNetVehiNumTextView;
    /**
     * Holds the last counts model given to setAgencyAmountModel.
     */
    private CJ_AgencyAmountModel agencyAmountModel;


    /**
     * The order matters: bannerTag is reset first, the views are looked up next, and only then are
     * the requests sent whose callbacks write into those views.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bgHomePageView = inflater.inflate(R.layout.fragment_homepage, container, false);
        TextView homePageTitleTextView = bgHomePageView.findViewById(R.id.textView_navTitle);
        homePageTitleTextView.setText("首页");
        View homePageNavMessageBtn = bgHomePageView.findViewById(R.id.button_nav_message);
        // The navigation message button is hidden and its click handler does nothing.
        homePageNavMessageBtn.setVisibility(View.GONE);
        homePageNavMessageBtn.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
            }
        });

        // Reset to 1 on each view creation so the lifecycle methods leave the banner alone until
        // the new request has installed slides.
        bannerTag = 1;
        _initWithConfigHomePageView();
        _reloadWithHomePageBanner();
        _reloadWithHomePageData();
        _reloadMenu(); // 获取菜单

        return bgHomePageView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Scrolling resumes only when slides were installed; with bannerTag 1 the banner has
        // nothing to scroll.
        if (bannerTag == 2) {
            homePageBannerView.startBannerScrollAction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scrolling while the fragment is not in the foreground, again only when slides
        // exist.
        if (bannerTag == 2) {
            homePageBannerView.stopBannerScrollAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops scrolling when the fragment is destroyed, under the same bannerTag check as
        // onPause.
        if (bannerTag == 2) {
            homePageBannerView.stopBannerScrollAction();
        }
    }

    /*
     * 配置首页控件
     */
    private void _initWithConfigHomePageView() {
        homePageBannerView = bgHomePageView.findViewById(R.id.bannerView_homePage);
        twoNetNumTextView = bgHomePageView.findViewById(R.id.textView_homepage_twoNetNum);
        twoNetVehiNumTextView = bgHomePageView.findViewById(R.id.textView_homepage_twoNetVehiNum);
        agencyListButton = bgHomePageView.findViewById(R.id.button_homePage_agencyList);
        agencyListButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoAgencyListViewAction();
            }
        });
        warehouseListButton = bgHomePageView.findViewById(R.id.button_homePage_warehouseList);
        warehouseListButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoWarehouseListViewAction();
            }
        });
        vehicleListButton = bgHomePageView.findViewById(R.id.button_homePage_vehicleList);
        vehicleListButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoVehicleListViewAction();
            }
        });
        draftListButton = bgHomePageView.findViewById(R.id.button_homePage_draftList);
        draftListButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoDraftListViewAction();
            }
        });
        telServiceButton = bgHomePageView.findViewById(R.id.button_homePage_telService);
        telServiceButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                homePage_telServiceButtonClick();
            }
        });

        // 下面三个
        agencyWarnButton = bgHomePageView.findViewById(R.id.button_homePage_agencyWarn);
        agencyWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoAgencyWarnViewAction();
            }
        });
        draftWarnButton = bgHomePageView.findViewById(R.id.button_homePage_draftWarn);
        draftWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoDraftWarnViewAction();
            }
        });
        vehicleWarnButton = bgHomePageView.findViewById(R.id.button_homePage_vehicleWarn);
        vehicleWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoVehicleWarnViewAction();
            }
        });


        // OBD按钮进入OBD经销商预警
        obdWarnButton = bgHomePageView.findViewById(R.id.button_homePage_OBDWarn);
        obdWarnButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoOBDDealerViewAction();
            }
        });


        obdDeviceButton = bgHomePageView.findViewById(R.id.button_homePage_OBDDevice);
        obdDeviceButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoOBDDeviceViewAction();
            }
        });


        checkApproveButton = bgHomePageView.findViewById(R.id.button_homePage_checkApprove);
        checkApproveButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                homePage_checkApproveButtonAction();
            }
        });

        checkLibRecordButton = bgHomePageView.findViewById(R.id.button_homePage_checkLibRecord);
        checkLibRecordButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                _putIntoCheckLibRecordViewAction();
            }
        });
        // Hidden by default; _reloadMenu makes it visible only when the user's menu codes include
        // the required code.
        checkLibRecordButton.setVisibility(View.GONE);

        getCheckLibTaskButton = bgHomePageView.findViewById(R.id.button_homePage_getCheckLibTask);
        getCheckLibTaskButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                homePage_getCheckLibTaskButtonAction();
            }
        });
    }

    /*
     * 请求首页轮播图
     */
    private void _reloadWithHomePageBanner() {
        MainReqObject.reloadGetHomePageBannerReqUrl(getActivity(), new ITRequestResult() {
            @Override
            public void onSuccessful(String jsonStr, String bodyResult) {
                // getActivity() returns null once the fragment is detached; the callback needs the
                // activity to inflate slides and start activities, so a late response is ignored.
                if (getActivity() == null) {
                    return;
                }
                // Each of the four else branches below hides the banner: a null or empty body, a
                // list that fails to parse, an empty list, or a list whose entries are all null.
                if (!GeneralUtils.isNullOrZeroLenght(jsonStr)) {
                    List<Object> dictionaryArr = FastJsonHelper.getJsonToList(jsonStr, Object.class);
                    if (dictionaryArr != null) {
                        if (dictionaryArr.size() > 0) {
                            // This local list shadows the field of the same name, so the field is
                            // not changed by the response.
                            ArrayList<HashMap<String, String>> bannerList = new ArrayList<HashMap<String, String>>();
                            for (int i = 0; i < dictionaryArr.size(); i++) {
                                Object dicObj = dictionaryArr.get(i);
                                // Null entries are skipped, so a response of three entries with
                                // one null yields two slides.
                                if (dicObj != null) {
                                    // Each entry is converted to a string map; only the keys
                                    // imgAddr and imgJumpAddr are read below.
                                    HashMap<String, String> dictionary = (HashMap<String, String>) FastJsonHelper.getJsonObjectToBean(dicObj, HashMap.class);
                                    bannerList.add(dictionary);
                                }
                            }
                            if (bannerList.size() > 0) {
                                homePageBannerView.setVisibility(View.VISIBLE);
                                ArrayList<View> bannerViewArr = new ArrayList<View>();
                                for (int i = 0; i < bannerList.size(); i++) {
                                    HashMap<String, String> homeBannerDic = bannerList.get(i);
                                    String bannerImgUrl = homeBannerDic.get("imgAddr");
                                    // Declared final so each slide's click handler captures its
                                    // own jump address. A missing key gives null from HashMap.get,
                                    // which is passed on as it is.
                                    final String bannerImgJumpUrl = homeBannerDic.get("imgJumpAddr");
                                    // Inflated with no parent, because BannerView receives the
                                    // finished views through setmBannerViewArr below.
                                    View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_homepage, null);
                                    bannerView.setOnClickListener(new ButtonOnMultiClick() {
                                        @Override
                                        public void onMultiClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), CJ_DataWebActivity.class);
                                            // The jump address travels to CJ_DataWebActivity under
                                            // the WebBaseUrl extra.
                                            intent.putExtra("WebBaseUrl", bannerImgJumpUrl);
                                            startActivity(intent);
                                        }
                                    });
                                    // The image address and the slide's ImageView are handed to
                                    // OKHttpUtil.setImageUrl.
                                    OKHttpUtil.setImageUrl(bannerImgUrl, (ImageView) bannerView.findViewById(R.id.imageView_homePage_bannerImg));
                                    bannerViewArr.add(bannerView);
                                }
                                // The slides are installed and scrolling starts; bannerTag is set
                                // to 2 only after this, so onPause, onResume and onDestroy start
                                // acting on the banner from this point on.
                                homePageBannerView.setmBannerViewArr(bannerViewArr);
                                homePageBannerView.startBannerScrollAction();
                                bannerTag = 2;
                            } else {
                                homePageBannerView.setVisibility(View.GONE);
                            }
                        } else {
                            homePageBannerView.setVisibility(View.GONE);
                        }
                    } else {
                        homePageBannerView.setVisibility(View.GONE);
                    }
                } else {
                    homePageBannerView.setVisibility(View.GONE);
                }
            }

            // Errors and failures change nothing, so the banner keeps the visibility it has in the
            // layout.
            @Override
            public void onError(int failureCode, String error, String bodyResult) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 获取首页菜单
     */

    private void _reloadMenu() {
        // The response is a JSON list of menu code strings for the current user.
        MainReqObject.getMenu(getActivity(), new ITRequestResult() {
            @Override
            public void onSuccessful(String jsonStr, String bodyResult) {
                // Logs the raw response body under the tag 菜单.
                Log.d("菜单", "菜单onSuccessful: " + jsonStr + bodyResult);
                if (!GeneralUtils.isNullOrZeroLenght(jsonStr)) {
                    List<String> menuCodeArr = FastJsonHelper.getJsonToList(jsonStr, String.class);
                    if (menuCodeArr != null) {
                        if (menuCodeArr.size() > 0) {
                            // The code is matched as an exact string. The method only ever makes
                            // the button visible; if the code is absent it stays hidden, as set in
                            // _initWithConfigHomePageView.
                            if (menuCodeArr.contains("6158001")) {
                                checkLibRecordButton.setVisibility(View.VISIBLE);
                                return;
                            }

                        }
                    }
                }
            }

            // Errors and failures leave the check-lib record button hidden.
            @Override
            public void onError(int failureCode, String error, String bodyResult) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * Stores the list reference in the bannerList field.
     */
    public void setBannerList(ArrayList<HashMap<String, String>> bannerList) {
        this.bannerList = bannerList;
    }

    /*
     * 请求首页数据
     */
    private void _reloadWithHomePageData() {
        MainReqObject.reloadBankVehiCountReqUrl(getActivity(), new ITRequestResult() {
            @Override
            public void onSuccessful(String jsonStr, String bodyResult) {
                // Besides null or empty text, the literal body text null is also skipped before
                // parsing.
                if (!GeneralUtils.isNullOrZeroLenght(jsonStr) && !jsonStr.equals("null")) {
                    CJ_AgencyAmountModel amountModel = FastJsonHelper.getJsonToBean(jsonStr, CJ_AgencyAmountModel.class);
                    setAgencyAmountModel(amountModel);
                }
            }

            @Override
            public void onError(int failureCode, String error, String bodyResult) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Stores the model, then updates each counter only when its value is non-empty. For example,
     * P3013003 = "12" with A3013003 = "" sets the first text view to 12 and leaves the second
     * showing its previous text.
     */
    public void setAgencyAmountModel(CJ_AgencyAmountModel agencyAmountModel) {
        this.agencyAmountModel = agencyAmountModel;

        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getP3013003())) {
            twoNetNumTextView.setText(agencyAmountModel.getP3013003());
        }
        if (!GeneralUtils.isNullOrZeroLenght(agencyAmountModel.getA3013003())) {
            twoNetVehiNumTextView.setText(agencyAmountModel.getA3013003());
        }
    }

    /*
     * 进入经销商列表
     */
    private void _putIntoAgencyListViewAction() {
        // The agency list tile opens CJ_AgencyListActivity with no extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_AgencyListActivity.class);
        startActivity(intent);
    }

    /*
     * 进入仓库列表
     */
    private void _putIntoWarehouseListViewAction() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_WarehouseListActivity.class);
        Bundle bundle = new Bundle();
        // AgencyId is always sent, as an empty string.
        bundle.putString("AgencyId", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
     * 进入车辆列表
     */
    private void _putIntoVehicleListViewAction() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_VehicleListActivity.class);
        Bundle bundle = new Bundle();
        // All three keys, AgencyId, WarehouseId and DraftNumber, are sent as empty strings.
        bundle.putString("AgencyId", "");
        bundle.putString("WarehouseId", "");
        bundle.putString("DraftNumber", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
     * 进入汇票列表
     */
    private void _putIntoDraftListViewAction() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_DraftListActivity.class);
        Bundle bundle = new Bundle();
        // As with the warehouse list, the draft list receives AgencyId as an empty string.
        bundle.putString("AgencyId", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
     * 客服电话
     */
    private void homePage_telServiceButtonClick() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    /*
     * 进入经销商预警
     */
    private void _putIntoAgencyWarnViewAction() {
        Intent intent = new Intent();
        // The agency warning tile opens CJ_AgencyWarnActivity with no extras.
        intent.setClass(getActivity(), CJ_AgencyWarnActivity.class);
        startActivity(intent);
    }

    /***
     * 进入汇票预警
     */
    private void _putIntoDraftWarnViewAction() {
        Intent intent = new Intent();
        // The draft warning tile opens CJ_DraftWarnActivity with no extras.
        intent.setClass(getActivity(), CJ_DraftWarnActivity.class);
        startActivity(intent);
    }

    /*
     * 进入车辆预警
     */
    private void _putIntoVehicleWarnViewAction() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CJ_VehicleWarnActivity.class);
        Bundle bundle = new Bundle();
        // The vehicle warning screen receives AgencyId as an empty string, like the list screens.
        bundle.putString("AgencyId", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /***
     * 进入OBD经销商预警
     */
    private void _putIntoOBDDealerViewAction() {
        Intent intent = new Intent();
        // The OBD warning tile opens DealerOBDActivity, as its click handler in
        // _initWithConfigHomePageView shows.
        intent.setClass(getActivity(), DealerOBDActivity.class);
        startActivity(intent);
    }


    /*
     * 进入OBD预警
     */
    private void _putIntoOBDWarnViewAction() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("AgencyId", "");
        intent.putExtras(bundle);
        // The bundle is attached before the target class is set; the order of these calls has no
        // effect on the intent that is sent.
        intent.setClass(getActivity(), CJ_OBDWarnActity.class);
        startActivity(intent);
    }

    /*
     * 进入OBD设备
     */
    private void _putIntoOBDDeviceViewAction() {
        Intent intent = new Intent();
        // The OBD device tile opens CJ_ObdDeviceActivity with no extras.
        intent.setClass(getActivity(), CJ_ObdDeviceActivity.class);
        startActivity(intent);
    }

    /*
     * 审批中心
     */
    private void homePage_checkApproveButtonAction() {
        Intent intent = new Intent();
        // The approval tile opens CJ_WaitTaskActivity.
        intent.setClass(getActivity(), CJ_WaitTaskActivity.class);
        startActivity(intent);
    }

    /*
     * 查库记录
     */
    private void _putIntoCheckLibRecordViewAction() {
        Intent intent = new Intent();
        // Reachable only after _reloadMenu has made checkLibRecordButton visible.
        intent.setClass(getActivity(), CJ_CheckLibRecordActivity.class);
        startActivity(intent);
    }

    /*
     * 申请查库任务
     */
    private void homePage_getCheckLibTaskButtonAction() {
        Intent intent = new Intent();
        // The check-lib task tile opens CJ_CreateCheckLibTaskActivity with no extras.
        intent.setClass(getActivity(), CJ_CreateCheckLibTaskActivity.class);
        startActivity(intent);
    }
}
