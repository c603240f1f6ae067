/*
 * Chooses camera preview and picture sizes whose aspect ratio matches the screen, with every ratio
 * taken as the short side over the long side. Both methods return null when no size qualifies.
 */
package com.minovel.utils;

import android.hardware.Camera.Size;
import android.util.Log;

import java.util.List;

public class CameraManager {
	
	/**
	 * 纠正屏幕预览空间大小
	 */
	public Size getAdapterPreviewSize(List<Size> sizes, int w, int h) {
		Size ratioAdapterSize = null;
		// For example, a 1080x1920 screen gives 0.5625, which a 1280x720 size matches exactly.
		double screenRatio = (w>h)?(double)h/(double)w:(double)w/(double)h;
		double dMinRatio = 1.0;
		for(int i = 0; i < sizes.size(); i++)
		{
			// Sizes with height under 500 are skipped, but every other size lowers dMinRatio. That
			// minimum starts at 1.0 and is used by the fallback pass below.
			double sizeRatio = (double)sizes.get(i).height/(double)sizes.get(i).width;
			
			if(sizes.get(i).height < 500)
			{
				continue;
			}
			
			if(sizeRatio < dMinRatio)
			{
				dMinRatio = sizeRatio;
			}
			
			if (Math.abs(sizeRatio - screenRatio) < 0.037 && (screenRatio-sizeRatio < 0.037))
			{
				// The first match is always kept. A later match returns at once if its height is
				// between 700 and 1200; otherwise it replaces the kept size unless the kept one is
				// at least as large in both dimensions.
				if(ratioAdapterSize != null)
				{
					if(sizes.get(i).height>700 && sizes.get(i).height < 1200)
					{
						Log.e("Adapter", "适配了最佳分辨率");
						return sizes.get(i);
					}
					else
					{
						if(ratioAdapterSize.width >= sizes.get(i).width && ratioAdapterSize.height >= sizes.get(i).height)
						{
							continue;
						}
						Log.e("Adapter", "正在匹配");
						ratioAdapterSize = sizes.get(i);
					}
				}
				else
				{
					ratioAdapterSize = sizes.get(i);
				}
			}	
		}	
		
		if(ratioAdapterSize != null)
		{
			return ratioAdapterSize;
		}
		
		// Fallback when no size is within 0.037 of the screen: pick sizes within 0.005 of the
		// smallest ratio seen, using the same keep-or-return rules.
		for (Size size : sizes) {
			if(size.height < 500)
			{
				continue;
			}
			double sizeRatio = (double)size.height/(double)size.width;
			if (Math.abs(sizeRatio - dMinRatio) < 0.005)
			{
				if(ratioAdapterSize != null)
				{
					if(size.height>700 && size.height < 1200)
					{
						return size;
					}
					else
					{
						if(ratioAdapterSize.width >= size.width && ratioAdapterSize.height >= size.height)
						{
							continue;
						}
						Log.e("Adapter", "正在匹配");
						ratioAdapterSize = size;
					}
				}
				else
				{
					ratioAdapterSize = size;
				}
			}
		}
		return ratioAdapterSize;
	}
	
	/**
	 * 纠正拍照尺寸
	 */
	public Size getAdapterPictureSize(List<Size> sizes, int w, int h) {
		Size ratioAdapterSize = null;
		double ratio = (h>w)?(double)w/(double)h:(double)h/(double)w;
		for(Size size : sizes)
		{
			// The ratio is flipped when it is above 1, so portrait and landscape sizes compare
			// alike. The tolerance is a tighter 0.002, and the largest matching size is kept.
			double sizeRatio = (double)size.height/(double)size.width;
			
			if(sizeRatio>1)
			{
				sizeRatio = (double)size.width/(double)size.height;
			}			
			
			if (Math.abs(sizeRatio - ratio) < 0.002)
			{
				if(ratioAdapterSize != null)
				{
					if(ratioAdapterSize.width >= size.width && ratioAdapterSize.height >= size.height)
					{
						continue;
					}
					ratioAdapterSize = size;
				}
				else
				{
					ratioAdapterSize = size;
				}
			}	
		}		
		
		return ratioAdapterSize;
	}
}
