/*
 * Shows the camera preview on a surface and passes preview frames one at a time to the VIN
 * recognition kernel. On a hit it saves a thumbnail and a cropped region image, then either
 * returns the result to the hosting Activity or starts video recording. Creating the view
 * initializes the kernel and registers the surface callback. surfaceCreated opens the camera on a
 * helper thread and calls startPreview, which picks the preview size, the recording profile and
 * the recognition region. onPreviewFrame and the single-thread pool share the isStopRecog flag,
 * and the worker reads activity, mIsScanVideoPath and, in recording mode, mListener, so those must
 * be set before a frame is recognized.
 */
package com.minovel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.minovel.utils.CameraManager;
import com.minovel.utils.ConstantConfig;
import com.minovel.utils.NV21ToARGBUtil;
import com.minovel.utils.StreamUtil;
import com.minovel.vin.VINAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Vin识别相机类
 * 相机操作类，对相机进行各种设置，比如设置相机的分辩率，是否闪光灯，开启视频录制等。
 */
public class VinCameraView extends SurfaceView implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    private static final String TAG = "VinRecordVideo";
    /**
     * Preview frame size in pixels, set by startPreview and used both for the recognition region
     * and for decoding every frame; both stay 0 until a preview size has been applied.
     */
    public int preWidth = 0;
    public int preHeight = 0;
    private int fullHeight;
    private int screenWidth;
    /**
     * 1 for vertical recognition and 0 for horizontal; it is passed to the kernel with each frame
     * and decides how borders is read when cropping the region image.
     */
    private int orientation;
    /**
     * When this is 2, a successful recognition starts recording and notifies the listener instead
     * of finishing the Activity at once.
     */
    private int mIsScanVideoPath;
    /**
     * Recognition region in preview pixels, ordered {top, left, bottom, right} in vertical mode
     * and {left, top, right, bottom} in horizontal mode.
     */
    private int[] borders;
    private int stateCode;
    private String mRecogResult; // 识别到的Vin码结果
    private String mVinThumbPath;// 识别结果缩略图的保存路径
    private String mVinAreaPath; // 识别结果区域图的保存路径
    private String imagePath;
    private boolean isVertical = true;
    /**
     * Gate for onPreviewFrame: set when a frame is submitted, cleared after a miss, and left set
     * after a hit so no further frames are queued.
     */
    private boolean isStopRecog = false;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private MediaRecorder vinMediaRecorder;
    private File vinVideoFile;//文件夹
    private File vinVideoTempFile;//最终视频
    private Activity activity;
    private ProcessWithThreadPool processFrameThreadPool;

    private VINAPI vinapi = VINAPI.getVinInstance();
    private ScanVinCameraOnListener mListener;
    private CamcorderProfile mProfile;

    public VinCameraView(Context context) {
        this(context, null);
    }

    public VinCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VinCameraView(Context paramContext, AttributeSet attrs,
                         int defStyleAttr) {
        super(paramContext, attrs, defStyleAttr);
        // 初始化并加载识别内核
        this.stateCode = this.vinapi.initVinKernal(paramContext);
        Log.e("stateCode", stateCode + "");
        // Recognition parameters are only applied when the kernel reports 0, meaning a successful
        // initialization.
        if (stateCode == 0) {
            this.vinapi.VinSetRecogParam(1);
        }
        this.mHolder = getHolder();
        this.mHolder.addCallback(this);
        // The video folder is created with any missing parents so that startVinVideoRecord can
        // write into it.
        vinVideoFile = new File(ConstantConfig.saveVideoPath);
        if (!vinVideoFile.exists() || !vinVideoFile.isDirectory()) {
            vinVideoFile.mkdirs();
        }
        processFrameThreadPool = new ProcessWithThreadPool();

    }

    /**
     * 设置扫描成功点击的监听
     *
     * @param mListener
     */
    public void setmListener(ScanVinCameraOnListener mListener) {
        this.mListener = mListener;
    }

    public void setmIsScanVideoPath(int mIsScanVideoPath) {
        this.mIsScanVideoPath = mIsScanVideoPath;
    }

    /**
     * 返回识别内核初始化的状态码，0表示成功
     */
    public int getInitKernalCode() {
        return this.stateCode;
    }

    /**
     * Camera.open() opens the first back-facing camera. Writing its own parameters back makes a
     * parameter failure land in the catch, which releases the camera and leaves mCamera null.
     */
    private void openCameraOriginal() {

        try {
            this.mCamera = Camera.open();
            this.mCamera.setParameters(this.mCamera.getParameters());
            return;
        } catch (Exception localException) {
            if (this.mCamera != null) {
                this.mCamera.release();
                this.mCamera = null;
            }
        }
    }

    /**
     * Opens the camera on a HandlerThread and blocks until the open has run, so camera callbacks
     * are tied to that thread's looper; it returns null when the open failed.
     */
    public Camera getCameraInstance() {
        if (this.mCamera == null) {
            CameraHandlerThread cameraThread = new CameraHandlerThread(
                    "camera thread");
            // wait() inside openCamera requires this monitor. Because notifyCameraOpened is
            // synchronized on the same object, the notify cannot run until wait has released the
            // monitor.
            synchronized (cameraThread) {
                cameraThread.openCamera();
            }
        }
        return this.mCamera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        getCameraInstance();
        if (this.mCamera != null)
            startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released here and reopened by the next surfaceCreated.
        release();
    }

    /**
     * 是否打来闪光灯
     *
     * @param flashOn
     * @return 设备支持闪光灯时返回true
     */
    public boolean alterFlash(boolean flashOn) {
        // Needs an open camera; torch mode keeps the flash lit continuously, and the return value
        // only reports whether the device has a flash.
        boolean status;
        Camera.Parameters parameter = mCamera.getParameters();
        if (getContext().getPackageManager().hasSystemFeature(
                "android.hardware.camera.flash")) {
            parameter
                    .setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH
                            : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameter);
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * The first attempt fully configures the camera. Example: with a 960x540 adapted size and a
     * 1280x720 profile, the profile shrinks to 960x540 and its bit rate becomes 2*960*540 =
     * 1,036,800. A 1280x720 size keeps the profile and gives 1,843,200.
     */
    public void startPreview(SurfaceHolder holder) {
        try {
            this.mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameter = mCamera.getParameters();
            List<Camera.Size> supportedPreviewSizes = parameter
                    .getSupportedPreviewSizes();
            Camera.Size size = new CameraManager().getAdapterPreviewSize(
                    supportedPreviewSizes, screenWidth, fullHeight);


            mProfile = CamcorderProfile.get(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_HIGH);

            // The profile is only shrunk, never enlarged. It takes the preview size when the
            // preview is smaller in either dimension.
            if (size != null && (size.width < mProfile.videoFrameWidth || size.height < mProfile.videoFrameHeight)) {
                mProfile.videoFrameWidth = size.width;
                mProfile.videoFrameHeight = size.height;
            }
            mProfile.videoBitRate = 2 * mProfile.videoFrameWidth * mProfile.videoFrameHeight;

            // When no adapted size is found, preWidth and preHeight keep their previous values and
            // the region is not recomputed.
            if (size != null) {
                this.preWidth = size.width;
                this.preHeight = size.height;
                // Recomputes the recognition region for the new preview size in the current mode.
                if (isVertical) {
                    setIsVerticalRecog(true);
                } else {
                    setIsVerticalRecog(false);
                }
            }


            parameter.setPictureFormat(ImageFormat.JPEG);
            parameter.setPreviewSize(this.preWidth, this.preHeight);
            parameter.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);

            List<String> focusModes = parameter.getSupportedFocusModes();
            if (focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameter.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                parameter.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            Configuration localConfiguration = getResources().getConfiguration();
            // In portrait the preview is turned 90 degrees to stand upright.
            if (localConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.mCamera.setDisplayOrientation(90);
            } else {
                this.mCamera.setDisplayOrientation(0);
            }
            // Every preview frame is delivered to onPreviewFrame.
            this.mCamera.setPreviewCallback(this);
            this.mCamera.setParameters(parameter);
            this.mCamera.startPreview();
        } catch (Exception localException) {

            // The second attempt keeps the camera's current parameters and only sets orientation
            // and starts preview. If that fails too, the camera is released, mCamera becomes null
            // and later calls see no camera.
            try {
                // The fallback takes whatever preview size the camera already has, so preWidth,
                // preHeight and the region match the frames actually delivered.
                Camera.Parameters parameter = mCamera.getParameters();
                Camera.Size previewSize = parameter.getPreviewSize();
                this.preWidth = previewSize.width;
                this.preHeight = previewSize.height;
                setIsVerticalRecog(isVertical);
                Configuration localConfiguration = getResources().getConfiguration();
                if (localConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.mCamera.setDisplayOrientation(90);
                } else {
                    this.mCamera.setDisplayOrientation(0);
                }
                this.mCamera.setPreviewCallback(this);
                this.mCamera.setParameters(parameter);
                this.mCamera.startPreview();
                focus();
            } catch (Exception e) {
                localException.printStackTrace();
                this.mCamera.release();
                this.mCamera = null;
            }
        }
    }

    /**
     * The preview callback is cleared before stopping so that no frame reaches onPreviewFrame
     * after release.
     */
    private void release() {
        if (this.mCamera != null) {
            this.mCamera.setPreviewCallback(null);
            this.mCamera.stopPreview();
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    /**
     * 触发重新对焦
     */
    public void focus() {
        if (mCamera != null) {
            // A null callback means the focus result is ignored.
            mCamera.autoFocus(null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] nv21Data, Camera camera) {
        if (!isStopRecog) {
            isStopRecog = true;
            processFrameThreadPool.post(nv21Data);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIsStopRecog(boolean isStopRecog) {
        this.isStopRecog = isStopRecog;
    }

    /**
     * Worked example for 1280x720. Vertical gives left 384, right 768, top 0, bottom 720, so
     * borders is {0,384,720,768}. Horizontal gives left 153, top 180, right 1049, bottom 540, so
     * borders is {153,180,1049,540}.
     */
    public void setIsVerticalRecog(boolean isVertical) {
        this.isVertical = isVertical;
        if (isVertical) {
            orientation = 1;
            int left = (int) (this.preWidth * 0.3);            // 左边界 x 坐标
            int top = 0;
            int bottom = this.preHeight;
            int right = (int) (this.preWidth * 0.6);    // 右边界 x 坐标
            int[] border = new int[]{top, left, bottom, right};
            borders = border;
            this.vinapi.VinSetROI(border, this.preWidth, this.preHeight);
        } else {
            orientation = 0;
            int left = (int) (this.preWidth * 0.12);
            int top = (int) (this.preHeight * 0.25);
            int bottom = this.preHeight - top;
            int right = (int) (this.preWidth * 0.82);
            int[] border = new int[]{left, top, right, bottom};
            borders = border;
            this.vinapi.VinSetROI(border, this.preWidth, this.preHeight);
        }
    }

    /**
     * Vin开始录像
     */
    public void startVinVideoRecord() {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.US).format(new Date());
        vinVideoTempFile = new File(vinVideoFile + File.separator
                + "VIN_VID_" + timeStamp + ".mp4");


        vinMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before the recorder can take it; releaseMediaRecorder locks
        // it again.
        mCamera.unlock();
        vinMediaRecorder.setCamera(mCamera);
        //这两项需要放在setOutputFormat之前
        vinMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        vinMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        vinMediaRecorder.setProfile(mProfile);
        // Marks the file to be played rotated by 90 degrees, whatever the current screen
        // orientation.
        vinMediaRecorder.setOrientationHint(90);

        if (vinVideoTempFile == null) {
            return;
        }
        vinMediaRecorder.setOutputFile(vinVideoTempFile.getPath());


        // If prepare fails, the recorder is released and the camera is relocked, so the view keeps
        // control of the camera.
        try {
            vinMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG,
                    "IllegalStateException preparing MediaRecorder: "
                            + e.getMessage());
            releaseMediaRecorder();
            return;
        } catch (IOException e) {
            Log.d(TAG,
                    "IOException preparing MediaRecorder: "
                            + e.getMessage());
            releaseMediaRecorder();
            return;
        }
        vinMediaRecorder.start();
    }


    /**
     * 释放资源
     */
    private void releaseMediaRecorder() {
        if (vinMediaRecorder != null) {
            vinMediaRecorder.reset();
            vinMediaRecorder.release();
            vinMediaRecorder = null;
            mCamera.lock();
        }
    }

    /**
     * 结束Vin录像,并且清除录像资源
     *
     * @param scanVideoPathCode 为2时返回识别结果并结束页面
     */
    public void stopVinVideoRecord(int scanVideoPathCode) {

        if (vinMediaRecorder != null) {
            try {
                // stop() throws RuntimeException when called right after start(); the exception is
                // logged and the recorder is still released.
                vinMediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.d(TAG, "RuntimeException: stop() is called immediately after start()");
            }
            releaseMediaRecorder();
        }

        if (scanVideoPathCode == 2) {
            //结束返回数据
            Intent intent = new Intent();
            intent.putExtra("vinResult", mRecogResult.toUpperCase());
            intent.putExtra("vinThumbPath", mVinThumbPath);
            intent.putExtra("vinAreaPath", mVinAreaPath);
            intent.putExtra("vinVideoPath", vinVideoTempFile.getPath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

    }


    // 多线程处理
    private class ProcessWithThreadPool {
        private static final String TAG = "ThreadPool";

        private ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1, 1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        public ProcessWithThreadPool() {
        }

        public synchronized void post(final byte[] data) {

            mThreadPool.execute(new Runnable() {
                public void run() {
                    processFrame(data);
                }
            });
        }

        /**
         * The kernel writes up to 30 result characters and a 400x80 crop into rgbimg; return code
         * 0 marks a hit.
         */
        private void processFrame(byte[] frame) {
            char[] result = new char[30];

            int[] rgbimg = new int[200 * 80 * 2];                       //截取区域的图像数据(400*80)
            int code = vinapi.VinRecognizeNV21Android(frame, preWidth,
                    preHeight, result, 30, rgbimg, orientation);

            //状态码为0 表示识别到Vin码，则停止摄像头捕捉,
            //状态码为其他 表示没识别到Vin码，则继续循环摄像头捕捉
            if (code == 0) {
                // Keeps the gate closed so no frames are submitted while the result is saved and
                // handed on.
                isStopRecog = true;
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);

                //获取识别结果
                mRecogResult = vinapi.VinGetResult();
                Log.e("recogResult", mRecogResult);

                //缩略图
                File file = new File(ConstantConfig.saveImgPath);
                // Images are only written when the image folder already exists; it is not created
                // here, and otherwise the paths keep their earlier values.
                if (file.exists() && file.isDirectory()) {
                    Bitmap vinBitmap = Bitmap.createBitmap(rgbimg, 400, 80, Bitmap.Config.RGB_565);
                    mVinThumbPath = new StreamUtil().saveBitmapFile(vinBitmap, ConstantConfig.saveImgPath, "VIN");
                    vinBitmap.recycle();

                }

                //区域图
                if (file.exists() && file.isDirectory()) {
                    Bitmap bitmap = Bitmap.createBitmap(new NV21ToARGBUtil()
                            .convertYUV420_NV21toARGB8888(frame, preWidth, preHeight), preWidth, preHeight, Bitmap.Config.RGB_565);
                    // In horizontal mode borders is {left, top, right, bottom}. Example:
                    // {153,180,1049,540} crops a 896x360 area at (153,180).
                    if (orientation == 0) {
                        Bitmap areaBitmap = Bitmap.createBitmap(bitmap, borders[0], borders[1],
                                borders[2] - borders[0], borders[3] - borders[1]);
                        bitmap.recycle();
                        mVinAreaPath = new StreamUtil().saveBitmapFile(areaBitmap, ConstantConfig.saveImgPath, "VIN_Y");
                    } else {
                        // In vertical mode borders is {top, left, bottom, right}. Example:
                        // {0,384,720,768} crops a 384x720 area at (384,0).
                        Bitmap areaBitmap = Bitmap.createBitmap(bitmap, borders[1], borders[0],
                                borders[3] - borders[1], borders[2] - borders[0]);
                        bitmap.recycle();
                        mVinAreaPath = new StreamUtil().saveBitmapFile2(areaBitmap, ConstantConfig.saveImgPath, "VIN_Y");
                    }
                }

                //是否录像
                if (mIsScanVideoPath == 2) {
                    startVinVideoRecord();
                    mListener.scanVinWithSuccessClick();
                } else {
                    //结束返回数据
                    Intent intent = new Intent();
                    intent.putExtra("vinResult", mRecogResult.toUpperCase());
                    intent.putExtra("vinThumbPath", mVinThumbPath);
                    intent.putExtra("vinAreaPath", mVinAreaPath);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else {
                // A miss reopens the gate so the next preview frame is submitted.
                isStopRecog = false;
            }
        }
    }

    /**
     * Starts itself and builds a Handler on its own looper in the constructor, so the posted
     * camera open runs on this thread.
     */
    private class CameraHandlerThread extends HandlerThread {
        Handler mHandler;

        public CameraHandlerThread(String name) {
            super(name);
            start();
            this.mHandler = new Handler(getLooper());
        }

        /**
         * Wakes the thread blocked in openCamera's wait().
         */
        synchronized void notifyCameraOpened() {
            notify();
        }

        /**
         * The caller must already hold this object's monitor, as getCameraInstance does, because
         * the method posts the open and then waits for notifyCameraOpened.
         */
        void openCamera() {
            this.mHandler.post(new Runnable() {
                public void run() {
                    openCameraOriginal();
                    notifyCameraOpened();
                }
            });
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Vin识别成功后的监听回调方法
     */
    public interface ScanVinCameraOnListener {
        /**
         * Called on the recognition worker thread after recording has started in mode 2.
         */
        void scanVinWithSuccessClick();

    }

}
