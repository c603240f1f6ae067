/*
 * Shows a bottom tab bar whose three radio buttons switch between three fragments in one content
 * container. onCreate loads the layout, registers the activity with AppManager and then wires the
 * tab bar; checking the home button there fires onCheckedChanged, which builds the first fragment
 * transaction. Each selection hides every fragment created so far and then either adds the chosen
 * one on first use or shows it again, so fragments are kept alive rather than recreated on each
 * switch. The three fragment fields are shared state: null means "not added yet", and the tags let
 * restored fragments be found again after recreation.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.datacenter.view.CJ_DataCenterFragment;
import com.belvotra.longcarbank.pages.homepage.view.CJ_HomePageFragment;
import com.belvotra.longcarbank.pages.mine.view.CJ_MineFragment;
import com.prisatro.basefoundation.tools.AppManager;
import com.prisatro.basefoundation.tools.StatusBarUtils;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    //定义FragmentManager对象管理器
    private FragmentManager fragmentManager = null;

    //定义RadioGroup对象
    private RadioGroup mainTabBarRadioGroup;
    //定义RadioButton对象
    private RadioButton homePageRadioButton;

    // Tags under which the fragment manager keeps the three fragments across recreation
    private static final String HOME_PAGE_TAG = "homepage";
    private static final String DATA_CENTER_TAG = "datacenter";
    private static final String MINE_TAG = "mine";

    //定义三个Fragment对象
    private CJ_HomePageFragment homePageFragment; //首页
    /**
     * Like homePageFragment, these stay null until found by tag or created on first selection, and
     * a null field tells both onCheckedChanged and hiddenAllFragment that the fragment is not in
     * the container.
     */
    private CJ_DataCenterFragment dataCenterFragment; //数据中心
    private CJ_MineFragment mineFragment; //我的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //加入 状态栏、导航栏兼容透明状态
        StatusBarUtils.setActivityTranslucent(this);

        // Registering here lets the back-key handler close this and every other registered
        // activity through AppManager.finishAllActivity().
        AppManager.getInstance().addActivity(this);
        _initWithConfigMainView();
    }

    /**
     * 初始化配置 SuperVC容器
     */
    void _initWithConfigMainView() {
        fragmentManager = getSupportFragmentManager(); //获得FragmentManager 实例
        // Pick up fragments the fragment manager restored after recreation so they are reused.
        homePageFragment = (CJ_HomePageFragment) fragmentManager.findFragmentByTag(HOME_PAGE_TAG);
        dataCenterFragment = (CJ_DataCenterFragment) fragmentManager.findFragmentByTag(DATA_CENTER_TAG);
        mineFragment = (CJ_MineFragment) fragmentManager.findFragmentByTag(MINE_TAG);

        //初始化并设置主页面TabBar条
        mainTabBarRadioGroup = (RadioGroup) findViewById(R.id.tabBar_main);
        // The listener is set before the home button is checked below, otherwise that check would
        // not reach onCheckedChanged and no fragment would be added at start.
        mainTabBarRadioGroup.setOnCheckedChangeListener(this);

        homePageRadioButton = (RadioButton) findViewById(R.id.radioButton_homepage);
        // Checking a button inside the group fires onCheckedChanged with radioButton_homepage,
        // which adds or shows the home fragment.
        homePageRadioButton.setChecked(true); //默认勾选该RadioButton
    }

    /**
     * 设置 RadioButton 的状态选中改变事件代理方法
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction per tab change, so hiding the others and adding or showing the chosen
        // one take effect together at commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding runs before the switch, while a fragment about to be created is still null, so
        // only existing fragments are hidden and the new one stays visible.
        hiddenAllFragment(transaction);
        switch (checkedId) {
            case R.id.radioButton_homepage: { //首页
                if (homePageFragment ==null) {
                    homePageFragment = new CJ_HomePageFragment();
                    // Adding with a tag is what lets findFragmentByTag in _initWithConfigMainView
                    // reuse this instance after the activity is recreated.
                    transaction.add(R.id.contentView_main, homePageFragment, HOME_PAGE_TAG);
                } else {
                    transaction.show(homePageFragment);
                }
            }
            break;

            case R.id.radioButton_datacenter: { // 数据中心
                if (dataCenterFragment == null) {
                    dataCenterFragment = new CJ_DataCenterFragment();
                    transaction.add(R.id.contentView_main, dataCenterFragment, DATA_CENTER_TAG);
                } else {
                    transaction.show(dataCenterFragment);
                }
            }
            break;

            case R.id.radioButton_mine: { // 我 的
                if (mineFragment ==null) {
                    mineFragment = new CJ_MineFragment();
                    transaction.add(R.id.contentView_main, mineFragment, MINE_TAG);
                } else {
                    transaction.show(mineFragment);
                }
            }
            break;
        }

        //将装载好的控制器控制器提交，完成切换
        // 这里需要注意，commit()方法要在完成Fragment的切换后再执行
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hiddenAllFragment(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (dataCenterFragment != null) {
            transaction.hide(dataCenterFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /*** 按Back键的响应 ***/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    /*** 重写onKeyDown方法 监听手机中用户按键操作**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling the superclass: every activity registered with
        // AppManager is finished, and false is returned.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            System.out.println("按下了back键  onKeyDown()");
            AppManager.getInstance().finishAllActivity();// 结束所有activity
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
