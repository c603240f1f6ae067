// Stand-in for the PhotoFactory library's PhotoFactory (not served by any registry): starts the
// system camera, album and crop intents with startActivityForResult. It has no result delivery
// path (the only caller's add-photo flow is unreachable); a failure to start reaches onError.
package com.anlia.photofactory.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.anlia.photofactory.permission.PermissionAlwaysDenied;
import com.anlia.photofactory.result.ResultData;

import java.io.File;
import java.util.List;

public class PhotoFactory {

    private static final int REQUEST_CAMERA = 0x5301;
    private static final int REQUEST_GALLERY = 0x5302;
    private static final int REQUEST_CROP = 0x5303;

    public interface OnResultListener {
        void onSuccess(ResultData resultData);

        void onCancel();

        void onError(String error);
    }

    /**
     * Nothing in this stub ever calls the stored action, and StartForResult asks for no
     * permission; in the PhotoFactory library this action runs when camera or storage permission
     * has been permanently denied.
     */
    private static PermissionAlwaysDenied.Action permissionAlwaysDeniedAction;

    private final Activity activity;
    private final File outputFile;

    public PhotoFactory(Activity activity, String dir, String fileName) {
        this.activity = activity;
        this.outputFile = new File(dir, fileName);
    }

    public static void setPermissionAlwaysDeniedAction(PermissionAlwaysDenied.Action action) {
        permissionAlwaysDeniedAction = action;
    }

    /** Replaces, in place, the camera and storage permission names with readable text. */
    public static List<String> transformPermissionText(Context context, List<String> permissions) {
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            if ("android.permission.CAMERA".equals(permission)) {
                permissions.set(i, "相机");
            } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)
                    || "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                permissions.set(i, "存储");
            }
        }
        return permissions;
    }

    public Builder FromCamera() {
        return new Builder(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public Builder FromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return new Builder(intent, REQUEST_GALLERY);
    }

    public Builder FromCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        return new Builder(intent, REQUEST_CROP);
    }

    public class Builder {

        private final Intent intent;
        private final int requestCode;
        private boolean withOutput;

        Builder(Intent intent, int requestCode) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.withOutput = requestCode == REQUEST_CROP;
        }

        public Builder AddOutPutExtra() {
            withOutput = true;
            return this;
        }

        public Builder AddAspectX(int aspectX) {
            intent.putExtra("aspectX", aspectX);
            return this;
        }

        public Builder AddAspectY(int aspectY) {
            intent.putExtra("aspectY", aspectY);
            return this;
        }

        public void StartForResult(OnResultListener listener) {
            try {
                if (withOutput) {
                    File dir = outputFile.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                }
                activity.startActivityForResult(intent, requestCode);
            } catch (RuntimeException e) {
                // No app for the intent, or file:// output refused on newer systems.
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        }
    }
}
