package com.evvelix.fingerpaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvelix.fingerpaint.state.AppState;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for choosing the eraser type and size. The type is kept in AppState.eraserType and
 * the size in AppState.strokeWidth.
 */
public class EraserActivity extends AppCompatActivity {

    ImageView previewImage;
    TextView eraserTypeLabel;
    List<String> eraserTypes;

    /** The eraser paint for the given type: it clears what it is drawn over. */
    public Paint createPaint(int type) {
        Paint paint = new Paint();
        // Type 0 erases with round ends, type 1 with square ones.
        paint.setStrokeCap(type == 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeJoin(type == 1 ? Paint.Join.MITER : Paint.Join.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eraser);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.str_eraser));
        previewImage = findViewById(R.id.iv);
        eraserTypeLabel = findViewById(R.id.tv_eraser_type);
        SeekBar sizeSeekBar = findViewById(R.id.sb1);
        eraserTypes = Arrays.asList(getResources().getStringArray(R.array.eraser_types));
        eraserTypeLabel.setText(getResources().getString(R.string.str_eraser_type, eraserTypes.get(AppState.eraserType)));
        EraserPreviewView previewView = new EraserPreviewView(this, getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        previewView.draw(new Canvas(bitmap));
        previewImage.setImageBitmap(bitmap);
        // As on the line screen, progress is set before the listener is attached.
        sizeSeekBar.setProgress(AppState.strokeWidth);
        findViewById(R.id.btn1).setOnClickListener(new EraserTypeClickListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new EraserSizeChangeListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Strokes drawn from now on erase. lineSelected false marks them as eraser strokes.
        Paint paint = createPaint(AppState.eraserType);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppState.strokeWidth);
        AppState.currentPaint = paint;
        AppState.lineSelected = false;
    }
}
