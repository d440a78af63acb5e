package com.evvelix.fingerpaint;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvelix.fingerpaint.canvas.DrawingView;
import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.state.PreferenceStore;

/**
 * The painting screen: the canvas over the chosen background, the tool buttons and the menu.
 */
public class FingerPaintActivity extends AppCompatActivity {

    DrawingView canvasView;
    View menuAnchor;
    PreferenceStore musicSettings;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_finger_paint);
        musicSettings = new PreferenceStore(this);
        // The background lies behind the canvas, so strokes cleared by the eraser show it again.
        ImageView background = findViewById(R.id.iv_background);
        if (AppState.backgroundType == 0) {
            background.setBackgroundColor(AppState.backgroundColor);
        } else {
            background.setImageBitmap(AppState.backgroundBitmap);
        }
        canvasView = new DrawingView(this);
        RelativeLayout canvasContainer = findViewById(R.id.rl_canvas);
        canvasContainer.addView(canvasView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        menuAnchor = findViewById(R.id.btn_menu);
        menuAnchor.setOnClickListener(new FingerPaintMenuClickListener(this));
        findViewById(R.id.btn_line).setOnClickListener(new FingerPaintToLineClickListener(this));
        findViewById(R.id.btn_eraser).setOnClickListener(new FingerPaintToEraserClickListener(this));
        findViewById(R.id.btn_undo).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.btn_redo).setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.btn_reset).setOnClickListener(new ResetClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the song picked from the menu; it loops while a finger is down.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            musicSettings.setMusicPath(intent.getData().toString());
            loadSong(intent.getData());
        }
    }

    /** Replaces the song player with a looping one for the song; none when it does not open. */
    void loadSong(Uri song) {
        if (AppState.songPlayer != null) {
            AppState.songPlayer.release();
        }
        AppState.songPlayer = MediaPlayer.create(this, song);
        if (AppState.songPlayer != null) {
            AppState.songPlayer.setLooping(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FingerPaintMenuItemListener reads this count to tell when the system will not ask again.
        if (requestCode == 200) {
            musicSettings.incrementPermissionRequestCount();
        }
    }
}
