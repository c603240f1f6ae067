/*
 * Lays out a vertical block of a fixed-size image button above a caption, all built in code in the
 * constructor. Tapping the button forwards to a registered UploadPhotoClickListener. Callers then
 * swap the button's image, with a bitmap through uploadSuccessShowPic or a resource through
 * goBackToShowPic, and can replace the caption with setUploadTitleStr.
 */
package com.prisatro.basefoundation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.basefoundation.R;
import com.prisatro.basefoundation.tools.DensityUtil;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

/**
 * upload picture
 */
public class UploadImageView extends LinearLayout {

    private String uploadTitleStr;

    private ImageButton uploadImageButton;
    private TextView uploadTitleTextView;

    private Context mContext;
    private UploadPhotoClickListener uploadPhotoClickListener;

    public UploadImageView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so every
        // inflation path builds the same children.
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        // Runs during construction, so uploadImageButton and uploadTitleTextView exist before any
        // public method can touch them.
        setUploadImageView(context);
    }

    public void setUploadTitleStr(String uploadTitleStr){
        this.uploadTitleStr = uploadTitleStr;
        // Safe to call any time after construction because the text view was created in the
        // constructor; the new text replaces the fixed default caption.
        this.uploadTitleTextView.setText(uploadTitleStr);
    }

    private void setUploadImageView(Context context){
        LayoutParams contentParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout contentLinearLayout = new LinearLayout(context);
        contentLinearLayout.setLayoutParams(contentParams);
        contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLinearLayout);

        // pick photo button
        LayoutParams buttonParams = new LayoutParams(DensityUtil.dip2px(200),DensityUtil.dip2px(100));
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        uploadImageButton = new ImageButton(context);
        uploadImageButton.setLayoutParams(buttonParams);
        uploadImageButton.setImageResource(R.mipmap.btn_addpic);
        // FIT_XY stretches the image to both dimensions independently, so a square picture is
        // drawn twice as wide as tall here.
        uploadImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        uploadImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                uploadImageDataAction();
            }
        });
        contentLinearLayout.addView(uploadImageButton);

        // upload title
        LayoutParams textViewParmas = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParmas.setMargins(0,DensityUtil.dip2px(20),0,0);
        textViewParmas.gravity = Gravity.CENTER_HORIZONTAL;
        uploadTitleTextView = new TextView(context);
        uploadTitleTextView.setLayoutParams(textViewParmas);
        // Fixed default caption, shown until setUploadTitleStr replaces it.
        uploadTitleTextView.setText("上传照片");
        uploadTitleTextView.setTextColor(context.getResources().getColor(R.color.bg_black));
        uploadTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        contentLinearLayout.addView(uploadTitleTextView);
    }

    public void uploadSuccessShowPic(Bitmap bitmap){
        // Replaces the "add picture" resource image with the supplied bitmap; the button keeps its
        // fixed size and stretch scaling.
        this.uploadImageButton.setImageBitmap(bitmap);
    }

    public void goBackToShowPic(int imageResource){
        // Replaces the foreground image, the same one uploadSuccessShowPic sets.
        this.uploadImageButton.setImageResource(imageResource);
    }

    private void uploadImageDataAction(){
        // Reads the listener field without a check, so a listener must be registered through
        // setUploadPhotoClickListener before the button is tapped.
        uploadPhotoClickListener.uploadPhotoButtonClick();
    }

    public interface UploadPhotoClickListener {
        void uploadPhotoButtonClick();
    }

    public UploadPhotoClickListener getUploadPhotoClickListener() {
        return uploadPhotoClickListener;
    }

    public void setUploadPhotoClickListener(UploadPhotoClickListener uploadPhotoClickListener) {
        // Holds a single listener; a later call replaces the previous one.
        this.uploadPhotoClickListener = uploadPhotoClickListener;
    }
}
