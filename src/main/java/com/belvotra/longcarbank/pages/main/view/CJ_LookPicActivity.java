/*
 * Displays one picture full-screen, choosing the source and the delete option from an int type
 * passed in the intent extras under DishConstant.LookPicType. Type 1 decodes a byte array, types 2
 * and 3 load a network URL through OKHttpUtil, and type 4 decodes a local file path. Any other
 * type shows a placeholder background. Delete is hidden for types 0 and 3; pressing it hands
 * result code 1003 back to the caller before finishing.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.utility.constant.DishConstant;
import com.belvotra.longcarbank.utility.network.OKHttpUtil;
import com.prisatro.basefoundation.tools.GeneralUtils;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_LookPicActivity extends AppCompatActivity {

    private Bundle lookPicBundle;
    private int lookPicType;

    private ImageButton closeImageButton;
    private TextView deletePicButton;
    private ImageView lookPicImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookpic);

        lookPicBundle = getIntent().getExtras();
        // getExtras is used without a null check, so the caller must pass extras. A missing type
        // key defaults to 0, which hides delete and falls through to the placeholder image.
        lookPicType = lookPicBundle.getInt(DishConstant.LookPicType, 0);

        _initWithConfigLookPicView();
    }

    private void _initWithConfigLookPicView(){

        // 关闭
        closeImageButton = (ImageButton) findViewById(R.id.imageBtn_lookPicClose);
        closeImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_LookPicActivity.this.finish();
            }
        });

        // 删除
        deletePicButton = (TextView) findViewById(R.id.button_lookPicDelete);
        // For example, type 3 loads its picture from a URL exactly like type 2, but the user
        // cannot delete it.
        if (lookPicType == 0 || lookPicType == 3){
            deletePicButton.setVisibility(View.GONE);
        }else {
            deletePicButton.setVisibility(View.VISIBLE);
        }
        deletePicButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                // The caller recognises a delete request by this result code. The close button
                // finishes without setting any result.
                setResult(1003);
                CJ_LookPicActivity.this.finish();
            }
        });

        lookPicImageView = (ImageView) findViewById(R.id.imageView_lookPicCheck);
        if (lookPicType == 1){ // 照片格式
            byte[] picBytes = lookPicBundle.getByteArray(DishConstant.LookPicBytes);
            Bitmap picBitmap = GeneralUtils.bytesToBimap(picBytes);
            lookPicImageView.setImageBitmap(picBitmap);
        }else if (lookPicType == 2 || lookPicType == 3){ // 网络地址格式
            String picUrl = lookPicBundle.getString(DishConstant.LookPicPath);
            OKHttpUtil.setImageUrl(picUrl, lookPicImageView);
        }else if (lookPicType == 4){ // 本地路径
            String picPath = lookPicBundle.getString(DishConstant.LookPicPath);
            // decodeFile returns null for a path it cannot read or decode, which leaves the image
            // view blank.
            Bitmap picBitmap = BitmapFactory.decodeFile(picPath);
            lookPicImageView.setImageBitmap(picBitmap);
        }else {
            lookPicImageView.setBackgroundResource(R.mipmap.bg_replace_icon);
        }
    }


}
