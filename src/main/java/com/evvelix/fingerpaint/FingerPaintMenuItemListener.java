/*
 * Acts on a popup menu choice by testing the clicked title against each label in turn: music opens
 * an audio picker, sound toggles muting, and save writes the canvas to an image and opens
 * ShareActivity with its path. On API 23 and up saving needs read storage permission; without it
 * the click only requests it and may offer a way to the app's settings.
 */
package com.evvelix.fingerpaint;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class FingerPaintMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final FingerPaintMenuClickListener owner;
    FingerPaintMenuItemListener(FingerPaintMenuClickListener owner) {
        this.owner = owner;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String title = item.getTitle().toString();
        // Each label is formatted with an empty argument so the test uses its fixed text, not the
        // current file name or sound state.
        if (title.contains(owner.activity.getResources().getString(R.string.str_music, ""))) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 1; the settings screen opened from the permission dialog uses 105, so
            // the two results carry different codes.
            owner.activity.startActivityForResult(intent, 1);
        } else if (title.contains(owner.activity.getResources().getString(R.string.str_sound, ""))) {
            owner.activity.musicSettings.setMuted((!owner.activity.musicSettings.isMuted()));
            // Retitles the clicked item in place so the shown on/off word follows the new mute
            // state.
            item.setTitle(owner.activity.getResources().getString(R.string.str_sound, (owner.activity.musicSettings.isMuted()) ? owner.activity.getResources().getString(R.string.str_off) : owner.activity.getResources().getString(R.string.str_on)));
        } else if (title.contains(owner.activity.getResources().getString(R.string.str_save))) {
            // Storage permission has to be requested at runtime from API 23 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Read before requestPermissions; it is false both before any request and after a
                // refusal with do not ask again.
                boolean showOptionToAllowFromUser = owner.activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                int checkSelfPermissionFlag = ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkSelfPermissionFlag != PackageManager.PERMISSION_GRANTED) {
                    String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    owner.activity.requestPermissions(perm, 200);
                    // A false rationale after an earlier recorded request is taken as a lasting
                    // refusal, so a non-cancellable dialog offers the settings screen.
                    if (!showOptionToAllowFromUser && owner.activity.musicSettings.getPermissionRequestCount() > 0) {
                        AlertDialog.Builder pictureNotAvailableDialogBuilder = new AlertDialog.Builder(owner.activity);
                        pictureNotAvailableDialogBuilder.setMessage(owner.activity.getResources().getString(R.string.str_permission_note)).setCancelable(false)
                                .setPositiveButton(owner.activity.getResources().getString(R.string.str_take_me_there), new PermissionSettingsClickListener(this))
                                .setNegativeButton(owner.activity.getResources().getString(R.string.str_no), new MenuPermissionCancelListener(this));
                        Dialog pictureNotAvailableDialog = pictureNotAvailableDialogBuilder.create();
                        pictureNotAvailableDialog.show();
                    }
                } else {
                    // Reached only with permission granted; the saved path goes to ShareActivity
                    // under the key "path".
                    String imagePath = owner.activity.canvasView.saveImage();
                    Intent storeScreeshotIntent = new Intent(owner.activity, ShareActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("path", imagePath);
                    storeScreeshotIntent.putExtras(bundle);
                    owner.activity.startActivity(storeScreeshotIntent);
                }
            } else {
                // Below API 23 storage permission comes with the install, so the image is saved at
                // once.
                String imagePath = owner.activity.canvasView.saveImage();
                Intent storeScreeshotIntent = new Intent(owner.activity, ShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("path", imagePath);
                storeScreeshotIntent.putExtras(bundle);
                owner.activity.startActivity(storeScreeshotIntent);
            }
        }
        return true;
    }
}
