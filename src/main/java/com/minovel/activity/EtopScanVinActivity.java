/*
 * Runs the VIN scanning screen around a VinCameraView. onCreate reads the IsScanVideoPath flag
 * (default 1) from the extras, passes it to the camera view, registers itself as the camera's
 * listener, measures the display and applies the vertical layout. The right title button switches
 * between vertical and horizontal layouts, which move the flash button, cue text and scan line and
 * swap the looping scan-line animation. When the camera view reports success, a VinScanTimer
 * counts recordTimeInt down and finally calls stopVinVideoRecord(2). onPause calls
 * stopVinVideoRecord(1) instead.
 */
package com.minovel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.utils.ConstantConfig;
import com.minovel.utils.FullHeightUtils;
import com.minovel.utils.ToastUtil;
import com.minovel.utils.VinScanTimer;
import com.minovel.view.VinCameraView;
import com.minovel.view.VinScanRectView;
import com.minovel.vinlibrary.R;

import java.io.File;

/**
 * VIN码扫描界面
 */
public class EtopScanVinActivity extends Activity implements View.OnClickListener, VinCameraView.ScanVinCameraOnListener{
    private VinCameraView mCameraView;
    private ImageButton mTitleIbBack,mTitleIbChange;
    private TextView mTitleTvHead;
    private ImageView mIvhScanLine,mIvvScanLine,mIvFlashLight;
    private VinScanRectView mRectview;
    //竖屏动画
    private TranslateAnimation verticalAnimation;
    //横屏动画
    private TranslateAnimation horizontalAnimation;
    /**
     * isVertical starts true to match the initVerticalView call in onCreate; isOpenFlash changes
     * only when alterFlash reports success.
     */
    private boolean isVertical=true,isOpenFlash=false;
    private LinearLayout mLlFlashLight;
    private TextView mTvCue;
    /**
     * Read once in onCreate; both layout methods take their margins as fractions of heightPixels.
     */
    private int heightPixels,widthPixels;
    /**
     * Name of the SharedPreferences file read by getValue.
     */
    public static final String FILE_NAME = "sp_twilightWealth";
    /**
     * Mode flag from the launching intent; 2 hides the back button, and the value is also passed
     * to the camera view.
     */
    private int IsScanVideoPath;


    private TextView etopScanTimeTextView;

    /**
     * Seconds left in the post-recognition countdown, decremented once per timer tick.
     */
    private int recordTimeInt;

    private VinScanTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etop_activity_scan_vin);
        Bundle mBundle = getIntent().getExtras();
        // The launching intent must carry extras, since getExtras returns null otherwise and
        // getInt would throw; a missing key falls back to 1.
        IsScanVideoPath = mBundle.getInt("IsScanVideoPath", 1);
        recordTimeInt = 2;

        etopScanTimeTextView = findViewById(R.id.textView_etopScan_timeTag);
        mCameraView = (VinCameraView) findViewById(R.id.aevs_vin_cameraview);
        mCameraView.setmIsScanVideoPath(IsScanVideoPath);
        mCameraView.setmListener(this);
        mTitleIbBack = (ImageButton) findViewById(R.id.etop_title_ib_left);
        if (IsScanVideoPath == 2) {//值为2时隐藏返回按钮
            mTitleIbBack.setVisibility(View.GONE);
        } else {
            mTitleIbBack.setVisibility(View.VISIBLE);
        }
        mTitleTvHead = (TextView) findViewById(R.id.etop_title_tv_head);
        mTitleIbChange = (ImageButton) findViewById(R.id.etop_title_ib_right);
        mRectview = (VinScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        mIvvScanLine = (ImageView) findViewById(R.id.aevs_ivv_scanline);
        mIvhScanLine = (ImageView) findViewById(R.id.aevs_ivh_scanline);
        mLlFlashLight = (LinearLayout) findViewById(R.id.aevs_ll_flashlight);
        mIvFlashLight = (ImageView) findViewById(R.id.aevs_iv_flashlight);
        mTvCue = (TextView) findViewById(R.id.aevs_tv_cue);
        // fh goes only to the camera view, while heightPixels from the display metrics drives the
        // layout margins.
        int fh= FullHeightUtils.getHeightDpi(EtopScanVinActivity.this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heightPixels = displayMetrics.heightPixels;
        widthPixels = displayMetrics.widthPixels;
        mTitleTvHead.setText("车架号VIN码识别");
        mCameraView.setFullHeight(fh);
        mCameraView.setScreenWidth(widthPixels);
        mCameraView.setActivity(EtopScanVinActivity.this);
        // Must come after the views and heightPixels are set, because it reads both.
        initVerticalView();
        // Creates the image save folder when it is missing; the result of mkdirs is not checked.
        File file = new File(ConstantConfig.saveImgPath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        mTitleIbBack.setOnClickListener(this);
        mTitleIbChange.setOnClickListener(this);
        mLlFlashLight.setOnClickListener(this);


    }


    /**
     * 从SharedPreferences中读取支持任意基本类型数据
     *
     * @param context      上下文环境
     * @param key          存储节点名称
     * @param defaultvalue 存储节点默认值（这个值也决定读取值的返回类型）
     * @return defaultvalue的类型和存储节点的值
     */
    public Object getValue(Context context, String key, Object defaultvalue) {
        // The runtime type of defaultvalue picks the getter: 0 selects getInt, "" selects
        // getString. Any other type, or null, returns null. SharedPreferences throws
        // ClassCastException if the stored value has a different type.
        SharedPreferences settings = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        if (defaultvalue instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultvalue);
        } else if (defaultvalue instanceof Float) {
            return settings.getFloat(key, (Float) defaultvalue);
        } else if (defaultvalue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultvalue);
        } else if (defaultvalue instanceof Long) {
            return settings.getLong(key, (Long) defaultvalue);
        } else if (defaultvalue instanceof String) {
            return settings.getString(key, (String) defaultvalue);
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is re-enabled on every start, and a non-zero kernel init code is shown in
        // the cue text.
        mCameraView.setIsStopRecog(false);
        int initkernal = mCameraView.getInitKernalCode();
        if (initkernal != 0){
            mTvCue.setText("OCR核心激活失败，ErrorCode:"+initkernal);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    } 

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops recording with argument 1, while the end of the countdown uses 2.
        mCameraView.stopVinVideoRecord(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.etop_title_ib_left) {
            EtopScanVinActivity.this.finish();
        } else if (id == R.id.etop_title_ib_right) {
            // The on-screen layout is switched first, then the camera view is told the new
            // orientation, and the flag flips last.
            if (isVertical){
                initHorizontalView();
                mCameraView.setIsVerticalRecog(false);
                isVertical=false;
            }else {
                initVerticalView();
                mCameraView.setIsVerticalRecog(true);
                isVertical=true;
            }
        } else if (id == R.id.aevs_ll_flashlight) {
            // The flash state and icon change only if alterFlash returns true; otherwise a toast
            // says the device has no flash.
            if (mCameraView.alterFlash(!isOpenFlash)){
                isOpenFlash=!isOpenFlash;
                mIvFlashLight.setBackgroundResource(isOpenFlash?R.mipmap.etop_vin_flash_light_on:R.mipmap.etop_vin_flash_light);
            }else {
                ToastUtil.show(EtopScanVinActivity.this,"当前设备不支持闪光灯");
            }
        }
    }

    private void initHorizontalView() {
         //闪光灯
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlFlashLight.getLayoutParams();
        // Margins are fractions of screen height: with heightPixels 1920, 0.83 gives (int)1593.6 =
        // 1593 px.
        params.topMargin=(int)(heightPixels*0.83);
        mLlFlashLight.setLayoutParams(params);
         //提示文字
        RelativeLayout.LayoutParams Cueparams = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
        Cueparams.topMargin=(int)(heightPixels*0.435);
        mTvCue.setLayoutParams(Cueparams);
        // The cue text is turned 90 degrees to read along the horizontal scan layout.
        mTvCue.setRotation(90);
         //扫描线
        RelativeLayout.LayoutParams imageparams = (RelativeLayout.LayoutParams) mIvhScanLine.getLayoutParams();
        imageparams.topMargin=(int)(heightPixels*0.45);
        mIvhScanLine.setLayoutParams(imageparams);


        // The vertical line's animation is cancelled and the line hidden, so only one scan line
        // moves at a time.
        if (verticalAnimation != null) {
            verticalAnimation.cancel();
            mIvvScanLine.clearAnimation();
            mIvvScanLine.invalidate();
            mIvvScanLine.setVisibility(View.GONE);//隐藏
        }
        // Slides the line sideways from -12.5% to +12.5% of the parent width, 950 ms each way,
        // reversing forever.
        horizontalAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.125F, Animation.RELATIVE_TO_PARENT, 0.125F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F);
        horizontalAnimation.setDuration(950);
        horizontalAnimation.setRepeatMode(Animation.REVERSE);
        horizontalAnimation.setRepeatCount(Animation.INFINITE);
        mIvhScanLine.startAnimation(horizontalAnimation);
        mIvhScanLine.setVisibility(View.VISIBLE);
        mRectview.setIsVertical(false);
    }

    private void initVerticalView() {
        //闪光灯
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlFlashLight.getLayoutParams();
        // Example: with heightPixels 1920, 0.52 gives (int)998.4 = 998 px.
        params.topMargin=(int)(heightPixels*0.52);
        mLlFlashLight.setLayoutParams(params);
        //提示文字
        RelativeLayout.LayoutParams Cueparams = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
        Cueparams.topMargin=(int)(heightPixels*0.41);
        mTvCue.setLayoutParams(Cueparams);
        mTvCue.setRotation(0);
        mRectview.setIsVertical(true);
        //扫描线
        RelativeLayout.LayoutParams imageparams = (RelativeLayout.LayoutParams) mIvvScanLine.getLayoutParams();
        imageparams.topMargin=(int)(heightPixels*0.417);
        mIvvScanLine.setLayoutParams(imageparams);

        // On the first call from onCreate, horizontalAnimation is still null, so this step is
        // skipped.
        if (horizontalAnimation != null) {
            horizontalAnimation.cancel();
            mIvhScanLine.clearAnimation();
            mIvhScanLine.invalidate();
            mIvhScanLine.setVisibility(View.GONE);//隐藏
        }
        // Slides the line up and down between -7% and +7% of the parent height, 1000 ms each way,
        // reversing forever.
        verticalAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, -0.07F, Animation.RELATIVE_TO_PARENT, 0.07F);
        verticalAnimation.setDuration(1000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        mIvvScanLine.startAnimation(verticalAnimation);
        mIvvScanLine.setVisibility(View.VISIBLE);
    }


    @Override
    public void scanVinWithSuccessClick() {

        // runOnUiThread makes the label update and the timer setup run on the main thread,
        // whichever thread calls this.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                etopScanTimeTextView.setText("识别成功，请录制车辆环境2s");
                // Trace from 2: ticks give 1 and 0, matching none of the branches, so the label
                // keeps the success text; the next tick gives -1, which stops the timer and the
                // recording. The >= 6 and >= 3 messages only appear with a larger start value.
                recordTimeInt = 2;
                //识别成功的定时器
                mTimer = new VinScanTimer(new VinScanTimer.CustomScanVinTimerListener() {
                    @Override
                    public void startCustomScanvinTimerAction() {

                        recordTimeInt -= 1;

                        if (recordTimeInt >= 6) {

                            etopScanTimeTextView.setText("请移至车辆正面拍摄周边环境: "+recordTimeInt + "s");

                        }else if (recordTimeInt >= 3) {

                            etopScanTimeTextView.setText("请移至车辆左前方45°拍摄周边环境: "+recordTimeInt + "s");

                        }else if (recordTimeInt < 0) {

                                // mTimer is read when the tick runs, so it refers to the timer
                                // created by the most recent success callback.
                                mTimer.removeScanVinRunnableCallBack();//关闭定时器
                                 //停止录像
                                 mCameraView.stopVinVideoRecord(2);

                        }
                    }
                });

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, this returns false without calling super, so Activity's own back-key
        // handling in onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
