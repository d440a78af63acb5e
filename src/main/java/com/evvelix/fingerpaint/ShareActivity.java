/*
 * Screen that shows a saved drawing and offers to share it. The image path arrives as the path
 * string extra of the launching intent and is decoded to a bitmap for display. The share button
 * then gets ShareClickListener, which is given this activity.
 */
package com.evvelix.fingerpaint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.evvelix.fingerpaint.state.AppUtils;

import java.io.File;

public class ShareActivity extends AppCompatActivity
{

    ImageView imageView;
    Button shareButton;
    Bundle extras;
    /**
     * Starts as an empty string and is replaced in onCreate by the intent extra.
     */
    String imagePath;

    public ShareActivity()
    {
        imagePath = "";
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        getSupportActionBar().hide();
        NativeExpressAdView nativeexpressadview = findViewById(R.id.adView);
        // The ad view is set up only when a network connection is reported, and it is hidden
        // otherwise.
        if (AppUtils.isNetworkConnected(this))
        {
            nativeexpressadview.a((new com.google.android.gms.ads.f()).b("YOUR_DEVICE_ID").a(true).a());
        } else
        {
            nativeexpressadview.setVisibility(View.GONE);
        }
        imageView = findViewById(R.id.iv);
        shareButton = findViewById(R.id.btn);
        // The launching intent must carry a path string extra, because onCreate builds a File from
        // it directly. If the file cannot be decoded, decodeFile yields null and the image view
        // stays empty.
        extras = getIntent().getExtras();
        imagePath = extras.getString("path");
        File file = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        imageView.setImageBitmap(bitmap);
        shareButton.setOnClickListener(new ShareClickListener(this));
    }
}
