/*
 * Shows the attachment list of one approval and, when allowed, lets the user add a photo. onCreate
 * reads the approval ID, business type, shop ID and add flag from the launching Intent, builds the
 * list view, then requests the files for apprId and fills the adapter through setApprFileDataArr.
 * The add button opens an action sheet that leads either straight to the camera or to the gallery
 * followed by a square crop. Both paths scale the image, turn it into bytes and hand them to
 * apprFile_uploadPhotoAction. Tapping a row asks the system to open that file's path through a
 * chooser, and the loading dialog and the isApprFileProgress flag are shared by every request
 * callback and reset in onPause and onDestroy.
 */
package com.belvotra.longcarbank.pages.waittask.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.anlia.photofactory.factory.PhotoFactory;
import com.anlia.photofactory.permission.PermissionAlwaysDenied;
import com.anlia.photofactory.result.ResultData;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.controller.ApprFileAdapter;
import com.belvotra.longcarbank.pages.waittask.model.ApprFileModel;
import com.belvotra.longcarbank.utility.constant.ApprTaskReqObject;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.ITRequestResult;
import com.prisatro.basefoundation.tools.BitmapUtil;
import com.prisatro.basefoundation.tools.FastJsonHelper;
import com.prisatro.basefoundation.utility.ButtonClickListener;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;
import com.prisatro.basefoundation.view.ActionSheetDialog;
import com.mivelix.dialogtiplib.ProgressHUD;
import com.mivelix.dialogtiplib.dialog_tip.TipLoadDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class ApprFileActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ApprFileAdapter fileAdapter;
    /**
     * True only between onResume and onPause, and passed to every ProgressHUD call in this class;
     * it is still false while onCreate starts the first load, because onResume runs after
     * onCreate.
     */
    boolean isApprFileProgress;
    /**
     * Holds the last list given to setApprFileDataArr; onItemClick looks rows up in it, so it
     * stays null until the first successful load.
     */
    private List<ApprFileModel> apprFileDataArr;

    private View apprFileEmptyView;
    private ListView apprFileListView;
    private TipLoadDialog apprFileTipLoadDialog;

    private String apprId;  //审批ID
    private String busiType; //业务类型
    private String ptlShopId; //商家ID
    private String isShowAddTag; //显示添加按钮

    // 拍照的图片缓存路径
    private PhotoFactory photoFactory;
    /**
     * Folder under the app's base path that each new PhotoFactory receives; the file name inside
     * it is chosen per capture.
     */
    private String photoPath = DishConstant.LongCarBank_path + File.separator + "photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprfile);

        ((TextView) findViewById(R.id.textView_navTitle)).setText("附件");
        View navButton = findViewById(R.id.button_navBack);
        navButton.setVisibility(View.VISIBLE);
        navButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        apprId = intent.getStringExtra(DishConstant.FileApprId);
        busiType = intent.getStringExtra(DishConstant.FileBusiType);
        ptlShopId = intent.getStringExtra(DishConstant.FilePtlShopId);
        isShowAddTag = intent.getStringExtra(DishConstant.FileIsShowAddTag);
        Button rightButton = (Button) findViewById(R.id.button_navRight);
        rightButton.setText("添加");
        rightButton.setTextColor(getResources().getColor(R.color.bg_blue_1));
        // Only the exact string "1" shows the add button and any other value hides it; the same
        // test in _initWithConfigApprFileView decides whether the permission-denied handler is
        // installed.
        if (isShowAddTag.equals("1")) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        rightButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                apprFile_addButtonClick();
            }
        });
        // Created before the view setup and the first load, since _reloadWithApprFileData shows it
        // at once and onPause and onDestroy call isShowing on it.
        apprFileTipLoadDialog = new TipLoadDialog(this);
        _initWithConfigApprFileView();
        _reloadWithApprFileData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isApprFileProgress = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (apprFileTipLoadDialog.isShowing()) {
            apprFileTipLoadDialog.dismiss();
        }
        isApprFileProgress = false;
    }

    private void apprFile_addButtonClick() {
        // Labels are listed camera first, then album; the listener acts only on tags 1000 and 1001
        // and ignores any other tag.
        ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"照相机", "相册"}, new ButtonClickListener() {
            @Override
            public void buttonSelectClick( int tag) {
                if (tag == 1000) {
                    apprFile_addCameraAction(); // 照相机
                } else if (tag == 1001) {
                    apprFile_addAlbumAction(); // 相册
                }
            }

        });
        dialog.showActionSheetDialog();
    }

    private void _initWithConfigApprFileView() {
        if (isShowAddTag.equals("1")) {
            // Registers on PhotoFactory as a whole, not on one instance, what happens when a
            // permission stays denied: a dialog explains it and offers the settings screen.
            PhotoFactory.setPermissionAlwaysDeniedAction(new PermissionAlwaysDenied.Action() {
                @Override
                public void onAction(final Context context, List<String> deniedPermissionList, final PermissionAlwaysDenied.Executor executor) {
                    PhotoFactory.transformPermissionText(context, deniedPermissionList);
                    // Joining puts 权限 plus a newline between names, and the message appends the
                    // last 权限 itself, so for names A and B the text reads A权限, newline, B权限.
                    String deniedPermissionString = TextUtils.join("权限\n", deniedPermissionList);

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setTitle("权限说明");
                    builder.setMessage("您禁止了以下权限的动态申请" + ":\n\n" + deniedPermissionString + "权限\n\n" + "是否去应用权限管理中手动授权呢？");
                    // Only the positive button calls the executor; the negative button does
                    // nothing beyond the dialog closing.
                    builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.toSetting();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });
        }
        this.apprFileEmptyView = findViewById(R.id.emptyView_apprFile);
        apprFileListView = (ListView) findViewById(R.id.listview_apprFile);
        // The activity itself handles row taps, see onItemClick.
        apprFileListView.setOnItemClickListener(this);

        fileAdapter = new ApprFileAdapter(this, R.layout.item_apprfile);
        apprFileListView.setAdapter(fileAdapter);
    }

    private void _reloadWithApprFileData() {
        // Shows the loading tip, then fetches the attachments of apprId; success dismisses it and
        // parses the data string into ApprFileModel items, while a server error or a transport
        // failure replaces it with the returned message.
        ProgressHUD.showLoadingWithStatus(apprFileTipLoadDialog, "数据正在加载，请稍候...", isApprFileProgress);
        ApprTaskReqObject.reloadGetApprFilesReqUrl(this, new ITRequestResult() {
            @Override
            public void onSuccessful(String dataArr, String bodyResult) {
                ProgressHUD.dismiss(apprFileTipLoadDialog, isApprFileProgress);
                setApprFileDataArr(FastJsonHelper.getJsonToList(dataArr, ApprFileModel.class));
            }

            @Override
            public void onError(int errorNo, String strMessage, String bodyResult) {
                ProgressHUD.showErrorWithStatus(apprFileTipLoadDialog, strMessage, isApprFileProgress);
            }

            @Override
            public void onFailure(String message) {
                ProgressHUD.showErrorWithStatus(apprFileTipLoadDialog, message, isApprFileProgress);
            }
        }, apprId);
    }

    public void setApprFileDataArr(List<ApprFileModel> dataArr) {
        this.apprFileDataArr = dataArr;

        // A non-empty list shows the ListView and replaces the adapter's data; an empty list only
        // swaps in the empty view and leaves the adapter's previous rows untouched, hidden behind
        // it.
        if ((apprFileDataArr.size()) > 0) {
            apprFileEmptyView.setVisibility(View.GONE);
            apprFileListView.setVisibility(View.VISIBLE);

            fileAdapter.setApprFileList(dataArr);
            fileAdapter.notifyDataSetChanged();
        } else {
            apprFileEmptyView.setVisibility(View.VISIBLE);
            apprFileListView.setVisibility(View.GONE);
        }
    }

    private void apprFile_addCameraAction() {
        // Millisecond timestamps keep capture names apart: a clock reading of 1234 ms gives
        // 1234.png.
        final String photoName = Calendar.getInstance().getTimeInMillis() + ".png";
        // Stored in the field like the album flow's; only the album's crop step reads the field.
        photoFactory = new PhotoFactory(this, photoPath, photoName);
        photoFactory.FromCamera().AddOutPutExtra().StartForResult(new PhotoFactory.OnResultListener() {
            @Override
            public void onSuccess(ResultData resultData) {
                // Same scale, byte conversion and upload steps as the crop result in
                // apprFile_dealPhotoAction, so a change to one needs mirroring in the other.
                Bitmap bitmap = resultData.addScaleCompress(400, 400).GetBitmap();
                byte[] data = BitmapUtil.bitmapToByteWithDocuFlow(bitmap, 80);
                apprFile_uploadPhotoAction(data);
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast, and onError below does nothing.
                Toast.makeText(ApprFileActivity.this, "取消相机拍照", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void apprFile_addAlbumAction() {
        final String photoName = Calendar.getInstance().getTimeInMillis() + ".png";
        // Kept in the field because apprFile_dealPhotoAction reuses this instance for the crop
        // step after the gallery returns.
        photoFactory = new PhotoFactory(this, photoPath, photoName);
        photoFactory.FromGallery().StartForResult(new PhotoFactory.OnResultListener() {
            @Override
            public void onSuccess(ResultData resultData) {
                apprFile_dealPhotoAction(resultData);
            }

            @Override
            public void onCancel() {
                Toast.makeText(ApprFileActivity.this, "取消相册", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void apprFile_dealPhotoAction(ResultData resultData) {
        // Reads the picked image's Uri; if that step throws, the listener shows the reported path
        // in a long toast.
        Uri uri = resultData.setExceptionListener(new ResultData.OnExceptionListener() {
            @Override
            public void onCatch(String path, Exception e) {
                Toast.makeText(ApprFileActivity.this, path, Toast.LENGTH_LONG).show();
            }
        }).GetUri();

        // Crops at a 1:1 aspect ratio before the same 400 by 400 scale and upload as the camera
        // path; cancelling or failing the crop does nothing. Relies on photoFactory having been
        // set by apprFile_addAlbumAction.
        photoFactory.FromCrop(uri).AddAspectX(1).AddAspectY(1).StartForResult(new PhotoFactory.OnResultListener() {
            @Override
            public void onSuccess(ResultData resultData) {
                Bitmap bitmap = resultData.addScaleCompress(400, 400).GetBitmap();
                byte[] data = BitmapUtil.bitmapToByteWithDocuFlow(bitmap, 80);
                apprFile_uploadPhotoAction(data);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void apprFile_uploadPhotoAction(byte[] data) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, is the index into apprFileDataArr, and the model's path is
        // parsed as the Uri to view.
        ApprFileModel dataObject = apprFileDataArr.get((int) id);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(dataObject.getPath()));
        // Wrapping in a chooser lets the user pick the viewer; if no activity can handle it, the
        // catch below shows a toast instead of letting ActivityNotFoundException propagate.
        Intent destIntent = Intent.createChooser(intent, "选择用于打开文件的应用程序");
        try {
            startActivity(destIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "未找到可以打开此文件的应用", Toast.LENGTH_LONG).show();
        }
    }

    @Override //手机触控板返回键
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    @Override //手机实体键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here and returns false without calling super; every
        // other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键  onKeyDown()");
            this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("执行 onDestroy()");
        if (apprFileTipLoadDialog.isShowing()) apprFileTipLoadDialog.dismiss();
        isApprFileProgress = false;
        apprFileTipLoadDialog = null;
    }
}
