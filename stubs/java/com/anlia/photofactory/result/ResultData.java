// Stand-in for the PhotoFactory library's ResultData (not served by any registry): a picked or
// captured image's Uri, decoded on request (optionally scaled down to fit a size).
package com.anlia.photofactory.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class ResultData {

    public interface OnExceptionListener {
        void onCatch(String path, Exception e);
    }

    private final Context context;
    private final Uri uri;
    private int maxWidth;
    private int maxHeight;
    private OnExceptionListener exceptionListener;

    public ResultData(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public ResultData addScaleCompress(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public ResultData setExceptionListener(OnExceptionListener listener) {
        this.exceptionListener = listener;
        return this;
    }

    public Uri GetUri() {
        return uri;
    }

    /** Decodes the image, scaled by a power of two to fit addScaleCompress's size; null on failure. */
    public Bitmap GetBitmap() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxWidth > 0 && maxHeight > 0) {
                options.inJustDecodeBounds = true;
                decode(options);
                int sample = 1;
                while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
            }
            return decode(options);
        } catch (Exception e) {
            if (exceptionListener != null) {
                exceptionListener.onCatch(String.valueOf(uri), e);
            }
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
