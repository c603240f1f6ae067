package com.minovel.utils;

import android.os.Environment;

import java.io.File;

/**
 * VIN 模块的存储路径配置
 */
public class ConstantConfig {

    /** 识别结果图片（缩略图、区域图）保存目录 */
    public static String saveImgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "VinImages" + File.separator;

    /** 识别成功后录制的视频保存目录 */
    public static String saveVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "VinVideos" + File.separator;
}
