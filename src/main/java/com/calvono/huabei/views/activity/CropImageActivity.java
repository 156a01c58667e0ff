/*
 * Loads the image named by the image-path extra at a reduced size and shows it. On confirm, it
 * overwrites that file with a centre crop scaled to outputX by outputY. onCreate must decode the
 * bitmap before crop can run. The OK button returns RESULT_OK with the same path only when the
 * write succeeds, and both buttons close the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪页：把"image-path"的图片按aspectX:aspectY居中裁剪，缩放为outputX×outputY后以JPEG写回原文件
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.show_image)
    ImageView showImage;
    @InjectView(R.id.ok_button)
    Button okButton;

    private String imagePath;
    private int outputX;
    private int outputY;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.inject(this);
        imagePath = getIntent().getStringExtra("image-path");
        // Output size defaults to 1×1 pixel when the caller passes none.
        outputX = getIntent().getIntExtra("outputX", 1);
        outputY = getIntent().getIntExtra("outputY", 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the image dimensions in options, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inSampleSize doubles while halving once more would still cover the output size in both
        // directions. For example, a 4000×3000 image for 500×500 output stops at 4, giving about
        // 1000×750, because 8 would give 500×375, short of 500 in height.
        while (options.outWidth / (options.inSampleSize * 2) >= outputX
                && options.outHeight / (options.inSampleSize * 2) >= outputY) {
            options.inSampleSize *= 2;
        }
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A missing or undecodable file closes the screen without setting a result, so the caller
        // sees RESULT_CANCELED.
        if (bitmap == null) {
            finish();
            return;
        }
        showImage.setImageBitmap(bitmap);
        leftBackButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // crop() runs only for the OK button. If it fails, the screen still closes with no result
        // set.
        if (v.getId() == R.id.ok_button && crop()) {
            setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        }
        finish();
    }

    private boolean crop() {
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);
        // Fits the largest aspectX:aspectY rectangle inside the bitmap. For example, 1000×750 at
        // 1:1 gives width min(1000, 750)=750 and height min(750, 750)=750, offset (125, 0).
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
        int height = Math.min(bitmap.getHeight(), width * aspectY / aspectX);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        Bitmap output = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        try {
            // Writes over the source file as JPEG at quality 90, whatever format it had before.
            FileOutputStream out = new FileOutputStream(imagePath);
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
