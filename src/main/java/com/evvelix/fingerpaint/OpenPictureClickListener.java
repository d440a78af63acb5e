/*
 * Opens a saved picture from the home screen. When at least one picture is recorded, it makes sure
 * read storage permission is held, takes the first entry listed in the FingerPaint folder on
 * external storage and hands it to SingleFileMediaScanner, which scans it and opens a viewer. When
 * no pictures are recorded it shows a short warning instead.
 */
package com.evvelix.fingerpaint;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class OpenPictureClickListener implements View.OnClickListener{
    final HomeActivity activity;
    OpenPictureClickListener(HomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.pictureStore.getPictureCount() > 0) {
            // Storage permission has to be requested at runtime from API 23 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Read before the request; false together with an earlier counted request is
                // treated as a lasting refusal and leads to the settings dialog below.
                boolean showOptionToAllowFromUser = activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                int checkSelfPermissionFlag = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkSelfPermissionFlag != PackageManager.PERMISSION_GRANTED) {
                    String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    // Request code 200; when permission is missing, this click opens nothing.
                    activity.requestPermissions(perm, 200);
                    if (!showOptionToAllowFromUser && activity.pictureStore.getPermissionRequestCount() > 0) {
                        AlertDialog.Builder pictureNotAvailableDialogBuilder = new AlertDialog.Builder(activity);
                        // Not cancellable, so the user must pick either settings or the negative
                        // button.
                        pictureNotAvailableDialogBuilder.setMessage(activity.getResources().getString(R.string.str_permission_note)).setCancelable(false)
                                .setPositiveButton(activity.getResources().getString(R.string.str_take_me_there), new OpenPictureSettingsClickListener(this))
                                .setNegativeButton(activity.getResources().getString(R.string.str_no), new OpenPictureCancelListener(this));
                        Dialog pictureNotAvailableDialog = pictureNotAvailableDialogBuilder.create();
                        pictureNotAvailableDialog.show();
                    }
                }else{
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "FingerPaint");
                    File[] files = f.listFiles();
                    // Constructing the scanner starts the connection, and its callbacks finish the
                    // job, so no reference is kept.
                    new SingleFileMediaScanner(activity, activity, files[0]);
                }
            } else {
                // Below API 23 the permission is granted at install, so the folder is read at
                // once.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "FingerPaint");
                File[] files = f.listFiles();
                new SingleFileMediaScanner(activity, activity, files[0]);
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.str_no_picture_warning), Toast.LENGTH_SHORT).show();
        }
    }
}
