/*
 * Screen for choosing the drawing background: either a plain color through BackgroundColorDialog
 * or an image returned by another app. onActivityResult turns the returned URI into a file path
 * where it can, by document provider, content query or file scheme, and otherwise decodes the
 * image straight from a stream. Either way, the bitmap goes to the preview and to AppState with
 * backgroundType 1. The dialogShown flag is shared with the color dialog and its show listener, so
 * that back first closes an open picker. A separate button moves on to drawing through
 * StartPaintClickListener.
 */
package com.evvelix.fingerpaint;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.state.AppUtils;
import com.evvelix.fingerpaint.colorpicker.SelectColorView;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class SelectBackgroundActivity extends AppCompatActivity
{

    ImageView imageOption;
    ImageView colorOption;
    Button drawingButton;
    ImageView previewImage;
    RelativeLayout dialogContainer;
    /**
     * Created once in onCreate and added to dialogContainer again each time the color option is
     * clicked.
     */
    SelectColorView colorDialog;
    /**
     * Last resolved file path; it is kept across picks and only overwritten when a new path is
     * found.
     */
    String imagePath;
    /**
     * True while colorDialog sits in dialogContainer; ShowBackgroundDialogClickListener sets it,
     * and BackgroundColorDialog and onBackPressed clear it.
     */
    boolean dialogShown;

    public SelectBackgroundActivity()
    {
        imagePath = "";
        dialogShown = false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Shared by the three query branches below, each of which closes it in its own finally
        // block.
        Cursor cursor = null;
        // Only a successful pick with a data URI is handled. Anything else just passes to the
        // superclass.
        if (intent != null && intent.getData() != null && resultCode == RESULT_OK)
        {
            Uri uri = intent.getData();
            // Documents from Google Drive and other providers with no file path are read as a stream
            boolean readFromStream;
            // Document URIs from the system picker need per-provider handling, while older
            // releases and plain content or file URIs go to the branches further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri))
            {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority()))
                {
                    // Ids have the form volume:relative path; for example, primary:Pictures/a.jpg
                    // splits into primary and Pictures/a.jpg, which gives the external storage
                    // directory plus /Pictures/a.jpg.
                    String idParts[] = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(idParts[0]))
                    {
                        imagePath = Environment.getExternalStorageDirectory() + "/" + idParts[1];
                    } else
                    {
                        // Collect the other storage volumes and look for the file on each of them
                        Pattern pattern = Pattern.compile("/");
                        Set<String> storageDirs = new HashSet<>();
                        String externalStorage = System.getenv("EXTERNAL_STORAGE");
                        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
                        String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
                        // With no emulated storage target, the external storage variable is the
                        // only primary candidate, or /storage/sdcard0 when that variable is unset.
                        if (TextUtils.isEmpty(emulatedStorageTarget))
                        {
                            if (TextUtils.isEmpty(externalStorage))
                            {
                                storageDirs.add("/storage/sdcard0");
                            } else
                            {
                                storageDirs.add(externalStorage);
                            }
                        } else
                        {
                            String userId;
                            // From JELLY_BEAN_MR1 on, the last part of the external storage path
                            // counts as a user id when it is numeric. For /storage/emulated/0, the
                            // candidate becomes the emulated target plus /0; a non-numeric last
                            // part leaves the target as it is.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                            {
                                userId = "";
                            } else
                            {
                                String pathParts[] = pattern.split(Environment.getExternalStorageDirectory().getAbsolutePath());
                                userId = pathParts[pathParts.length - 1];
                                boolean isNumber = false;
                                try
                                {
                                    Integer.valueOf(userId);
                                    isNumber = true;
                                }
                                catch (NumberFormatException e)
                                {
                                    // last path part is not a user id
                                }
                                if (!isNumber)
                                {
                                    userId = "";
                                }
                            }
                            if (TextUtils.isEmpty(userId))
                            {
                                storageDirs.add(emulatedStorageTarget);
                            } else
                            {
                                storageDirs.add(emulatedStorageTarget + File.separator + userId);
                            }
                        }
                        if (!TextUtils.isEmpty(secondaryStorage))
                        {
                            // SECONDARY_STORAGE may list several directories joined by the path
                            // separator; each is added as a candidate, and the set drops
                            // duplicates.
                            Collections.addAll(storageDirs, secondaryStorage.split(File.pathSeparator));
                        }
                        String dirs[] = storageDirs.toArray(new String[storageDirs.size()]);
                        // Every candidate is tested. If several hold the file, the one met last in
                        // the set's unordered iteration wins; if none does, imagePath keeps its
                        // earlier value.
                        for (int k = 0; k < dirs.length; k++)
                        {
                            if (new File(dirs[k] + "/" + idParts[1]).exists())
                            {
                                imagePath = dirs[k] + "/" + idParts[1];
                            }
                        }
                    }
                    readFromStream = false;
                } else
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri)))
                {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The downloads document id is parsed as a number and appended to the public
                    // downloads URI, whose _data column holds the file path. Other ids, such as
                    // "raw:" paths or "msf:" ids, are read from the stream below.
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    try
                    {
                        cursor = getContentResolver().query(downloadUri, new String[] {
                            "_data"
                        }, null, null, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    }
                    finally
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                    readFromStream = false;
                } else
                if ("com.android.providers.media.documents".equals(uri.getAuthority()))
                {
                    // Ids have the form type:row id; for example, image:42 queries the image table
                    // for _id 42 and reads its _data path.
                    String as[] = DocumentsContract.getDocumentId(uri).split(":");
                    String type = as[0];
                    Uri contentUri = null;
                    // Only the image, video and audio types choose a table; any other type leaves
                    // contentUri null.
                    if ("image".equals(type))
                    {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else
                    if ("video".equals(type))
                    {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else
                    if ("audio".equals(type))
                    {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    try
                    {
                        cursor = getContentResolver().query(contentUri, new String[] {
                            "_data"
                        }, "_id=?", new String[] {
                            as[1]
                        }, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    }
                    finally
                    {
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                    readFromStream = false;
                } else
                if ("com.google.android.apps.docs.storage".equals(uri.getAuthority()))
                {
                    readFromStream = true;
                } else
                {
                    // Other document providers give no file path either.
                    readFromStream = true;
                }
            } else
            if ("content".equalsIgnoreCase(uri.getScheme()))
            {
                // A plain content URI from outside the document picker is queried directly for its
                // _data column.
                try
                {
                    cursor = getContentResolver().query(uri, new String[] {
                        "_data"
                    }, null, null, null);
                    if (cursor != null && cursor.moveToFirst())
                    {
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
                readFromStream = false;
            } else
            {
                // A file URI's path is used as it is; any other scheme keeps the earlier
                // imagePath.
                if ("file".equalsIgnoreCase(uri.getScheme()))
                {
                    imagePath = uri.getPath();
                }
                readFromStream = false;
            }
            if (readFromStream)
            {
                // try-with-resources closes the stream. An exception while opening or reading is
                // only printed, which leaves the preview and AppState unchanged.
                try (InputStream stream = getContentResolver().openInputStream(uri))
                {
                    Bitmap bitmap1 = BitmapFactory.decodeStream(stream);
                    previewImage.setImageBitmap(bitmap1);
                    // backgroundType is set to 1 together with the bitmap here, and to 0 together
                    // with a color in BackgroundColorDialog.
                    AppState.backgroundType = 1;
                    AppState.backgroundBitmap = bitmap1;
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            {
                File file1 = new File(imagePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile returns null when the file cannot be read, and that null is then
                // shown and stored as backgroundBitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath(), options);
                previewImage.setImageBitmap(bitmap);
                AppState.backgroundType = 1;
                AppState.backgroundBitmap = bitmap;
            }
            // Clears a color left by BackgroundColorDialog, so that transparent parts of the image
            // do not show the earlier color.
            previewImage.setBackgroundColor(Color.TRANSPARENT);
        }
        // The superclass is called for every result, whether it was handled or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open color picker and consumes the press; only when no picker is
        // shown does it leave the screen.
        if (dialogShown)
        {
            dialogContainer.removeAllViews();
            dialogContainer.setVisibility(View.GONE);
            dialogShown = false;
            return;
        } else
        {
            super.onBackPressed();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_background);
        getSupportActionBar().hide();
        NativeExpressAdView nativeexpressadview = findViewById(R.id.adView);
        // The ad view is set up only when AppUtils reports a network connection, and it is hidden
        // otherwise.
        if (AppUtils.isNetworkConnected(this))
        {
            nativeexpressadview.a((new com.google.android.gms.ads.f()).b("YOUR_DEVICE_ID").a(true).a());
        } else
        {
            nativeexpressadview.setVisibility(View.GONE);
        }
        colorOption = findViewById(R.id.iv_color);
        imageOption = findViewById(R.id.iv_image);
        drawingButton = findViewById(R.id.btn_drawing);
        previewImage = findViewById(R.id.iv);
        dialogContainer = findViewById(R.id.rl_dialog_container);
        // The color dialog receives this activity as both its owner and its Context, with no XML
        // attributes.
        colorDialog = new BackgroundColorDialog(this, this, null);
        colorOption.setOnClickListener(new ShowBackgroundDialogClickListener(this));
        imageOption.setOnClickListener(new SelectImageClickListener(this));
        drawingButton.setOnClickListener(new StartPaintClickListener(this));
    }
}
