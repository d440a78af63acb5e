package com.evvelix.fingerpaint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvelix.fingerpaint.state.PreferenceStore;

/**
 * The launcher screen: start a new drawing or open the latest saved picture.
 */
public class HomeActivity extends AppCompatActivity {

    PreferenceStore pictureStore;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        pictureStore = new PreferenceStore(this);
        findViewById(R.id.btn_new_drawing).setOnClickListener(new HomeSelectBackgroundClickListener(this));
        findViewById(R.id.btn_open_picture).setOnClickListener(new OpenPictureClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // OpenPictureClickListener reads this count to tell when the system will not ask again.
        if (requestCode == 200) {
            pictureStore.incrementPermissionRequestCount();
        }
    }
}
