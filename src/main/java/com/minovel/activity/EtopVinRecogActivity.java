/*
 * Receives an image file path through the intent and runs VIN recognition on it in a background
 * thread, then hands the recognized text and the path of a saved 400x80 crop back to the caller as
 * the activity result. The worker thread and the main thread share the kernel, and kernelLock
 * guards the recognizing and kernelReleased flags, so the kernel is released only once and never
 * while recognition is running.
 */
package com.minovel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.minovel.utils.ConstantConfig;
import com.minovel.utils.StreamUtil;
import com.minovel.utils.ToastUtil;
import com.minovel.vin.VINAPI;

import java.io.File;

public class EtopVinRecogActivity extends Activity {
	private VINAPI vinApi;
	private ProgressDialog progress;
	private String vinThumbPath = "";
	private String vinResult = "识别失败";
	private final Object kernelLock = new Object();
	/**
	 * True from just before the worker starts until it has finished using the kernel;
	 * releaseKernelOnce skips the release while this is set.
	 */
	private boolean recognizing = false;
	private boolean kernelReleased = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String imageFilePath = getIntent().getStringExtra("imageFilePath");
		File fileTemp = new File(ConstantConfig.saveImgPath);
		if(!fileTemp.exists()&&!fileTemp.isDirectory()){
			fileTemp.mkdirs();
		}
		vinApi = VINAPI.getVinInstance();
		int errorcode = vinApi.initVinKernal(EtopVinRecogActivity.this);
		// A nonzero code only shows a toast: no recognition runs, no result is set, and the
		// activity is not finished here.
		if (errorcode!=0) {
			ToastUtil.show(this, "激活失败：ErrorCode:"+errorcode);
		}else{
			//识别图片文件
			vinApi.VinSetRecogParam(1);
			progress = ProgressDialog.show(this, "", "正在识别...");
			// The flag is set before the thread starts, so an onDestroy that arrives
			// mid-recognition cannot release the kernel under the worker.
			synchronized (kernelLock) {
				recognizing = true;
			}
			new Thread(new Runnable() {		
				@Override
				public void run() {
					int ret = vinApi.VinRecognizeImageFile(imageFilePath);
					if (ret==0) {
						vinResult = vinApi.VinGetResult();
						
						File fileTemp = new File(ConstantConfig.saveImgPath);
						if(fileTemp.exists()&&fileTemp.isDirectory()){
							// One ARGB int per pixel, and the 400 by 80 size has to match the
							// createBitmap call below.
							int[] imgData = new int[400*80];
							vinApi.VinGetRecogImgData(imgData);
							Bitmap bmpTemp = Bitmap.createBitmap(imgData, 400, 80, Bitmap.Config.ARGB_8888);
							vinThumbPath = new StreamUtil().saveBitmapFile(bmpTemp,ConstantConfig.saveImgPath, "VIN");
						}
						
					}else{
						vinThumbPath = "";
						vinResult = "识别失败！ErrorCode："+ret;
					}
					// The flag is cleared before posting to the UI thread, so the
					// releaseKernelOnce call there can run.
					synchronized (kernelLock) {
						recognizing = false;
					}
					runOnUiThread(new Runnable() {			
						@Override
						public void run() {
							if (progress!=null) {
								progress.dismiss();
							}					
							// If onDestroy ran during recognition, its release was skipped, so
							// this call is the one that frees the kernel.
							releaseKernelOnce();
							Intent vinRecogResult = new Intent();
							Log.e("RecogActivity",vinThumbPath);
							vinRecogResult.putExtra("vinResult", vinResult);
							vinRecogResult.putExtra("vinThumbPath", vinThumbPath);
							EtopVinRecogActivity.this.setResult(RESULT_OK, vinRecogResult);
							finish();
						}
					});
					
				}
			}).start();
		}
	}

	@Override
	protected void onDestroy() {
		releaseKernelOnce();
		if (progress!=null) {
			progress.dismiss();
			progress = null;
		}
		super.onDestroy();
	}

	private void releaseKernelOnce() {
		synchronized (kernelLock) {
			if (!recognizing && !kernelReleased) {
				kernelReleased = true;
				vinApi.releaseKernal();
			}
		}
	}

}
