/*
 * Shows network images in an ImageView through the Universal Image Loader singleton. The
 * constructor fixes the loading, empty-URI and failure drawables, the memory and disk caching
 * flags, and the corner radius. Each startReloadImage call builds display options from those
 * settings. onDestroyImage empties the singleton's memory cache.
 */
package com.belvotra.longcarbank.utility.network;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * desc: 图片加载监听工具类
 */

public class LoadingImageTool {

    /**
     * Process-wide singleton, so clearing its cache here also affects every other user of
     * ImageLoader.
     */
    private ImageLoader imageLoader;
    private boolean isOnDisk;
    private boolean isInMemory;
    private int imageForEmptyUri;
    private int imageOnFail;
    private int imageOnLoading;
    private int imageRadius;

    /**
     * Argument order (loading, empty, fail, memory, disk, radius) differs from field order, and
     * the first three are all ints, so swapped drawables compile silently.
     */
    public LoadingImageTool(int imageOnLoading, int imageForEmptyUri, int imageOnFail,
                             boolean isInMemory, boolean isOnDisk, int imageRadius) {
        imageLoader = ImageLoader.getInstance();
        this.imageOnLoading = imageOnLoading;
        this.imageForEmptyUri = imageForEmptyUri;
        this.imageOnFail = imageOnFail;
        this.isInMemory = isInMemory;
        this.isOnDisk = isOnDisk;
        this.imageRadius = imageRadius;
    }

    /**
     * 加载网络图片
     * @param imageUrl
     * @param imageView
     */
    public void startReloadImage(String imageUrl, ImageView imageView) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showImageOnLoading(imageOnLoading)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(imageForEmptyUri)
                //设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(imageOnFail)
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(isInMemory)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(isOnDisk)
                // 设置成圆角图片
                .displayer(new RoundedBitmapDisplayer(imageRadius))
                //创建配置过的DisplayImageOptions对象
                .build();
        // Asynchronous: the loading drawable shows until the bitmap arrives, and then the bitmap
        // is drawn with rounded corners.
        imageLoader.displayImage(imageUrl, imageView, options);
    }

    /**
     * 使用完ImageLoader后，需要清理内存等相关操作
     */
    public void onDestroyImage() {
        // Clears only the memory cache; the disk cache enabled by isOnDisk is kept.
        imageLoader.clearMemoryCache();
    }
}
