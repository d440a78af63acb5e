/*
 * Screen where the user sets up the drawing line: its type, width, dash length and gap, discrete
 * segment length and deviation, and color. Every setting lives in static AppState fields. The seek
 * bar and color listeners write those fields and then redraw a 550 by 220 preview through
 * PreviewView, which calls back into createPaint. createPaint both builds the Paint for a type and
 * shows or hides the option rows that type uses, so drawing the preview also updates the visible
 * controls. When the screen pauses, onPause turns the current settings into AppState.currentPaint.
 */
package com.evvelix.fingerpaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvelix.fingerpaint.model.AdItem;
import com.evvelix.fingerpaint.state.AppState;
import com.evvelix.fingerpaint.state.AppUtils;
import com.evvelix.fingerpaint.colorpicker.SelectColorView;

import java.util.List;

public class LineActivity extends AppCompatActivity
{

    /**
     * Shows the rendered preview bitmap, which is replaced on every settings change.
     */
    ImageView previewImage;
    ImageView styleButton;
    ImageView colorButton;
    SeekBar widthSeekBar;
    SeekBar dashSeekBar;
    SeekBar dashGapSeekBar;
    SeekBar segmentLengthSeekBar;
    SeekBar deviationSeekBar;
    LinearLayout optionsRow;
    /**
     * dashRow, dashGapRow, discreteRow, discreteGapRow and solidRow are shown or hidden by
     * createPaint, depending on the line type.
     */
    LinearLayout dashRow;
    LinearLayout dashGapRow;
    LinearLayout discreteRow;
    LinearLayout discreteGapRow;
    /**
     * Also hosts the in-house ad view that onCreate adds when a network connection is present.
     */
    LinearLayout solidRow;
    TextView lineTypeLabel;
    View colorView;
    /**
     * Holds the color picker while it is open: ShowColorDialogClickListener adds colorDialog to
     * it, and LineColorDialog empties and hides it again.
     */
    RelativeLayout previewContainer;
    /**
     * Line type names, loaded once in onCreate from AppUtils.getLineTypes.
     */
    List lineTypes;

    /**
     * Created once in onCreate and added to previewContainer again each time the color button is
     * clicked.
     */
    SelectColorView colorDialog;

    // Builds the paint for the given line type and shows only the option rows that apply to it
    public Paint createPaint(int type)
    {
        // A fresh Paint is made on each call, so a cap or path effect never carries over from an
        // earlier type; callers set color, style and width afterwards.
        Paint paint = new Paint();
        // Only types 0 to 8 are handled. Any other value returns a default Paint and leaves the
        // option rows as they were.
        switch (type)
        {
            // Each handled case sets all five rows, so switching types never leaves a row from the
            // previous type showing. Type 0 is a plain line with the default butt caps.
            case 0:
                dashRow.setVisibility(View.GONE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                break;

            // Type 1 differs from type 0 only in its round caps.
            case 1:
                dashRow.setVisibility(View.GONE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;

            case 2:
                dashRow.setVisibility(View.VISIBLE);
                dashGapRow.setVisibility(View.VISIBLE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.GONE);
                // The dash length comes from AppState.dashLength and the gap from
                // AppState.dashGap, with phase 0. For example, 20 and 10 give 20 px on and 10 px
                // off.
                paint.setPathEffect(new DashPathEffect((new float[] {
                    AppState.dashLength, AppState.dashGap
                }), 0.0F));
                break;

            case 3:
                dashRow.setVisibility(View.VISIBLE);
                dashGapRow.setVisibility(View.VISIBLE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.GONE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(new DashPathEffect((new float[] {
                    AppState.dashLength, AppState.dashGap
                }), 0.0F));
                break;

            case 4:
                dashRow.setVisibility(View.GONE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                // The dash and the gap both equal the stroke width, so a strokeWidth of 8 gives 8
                // px on and 8 px off; the dash rows stay hidden because their values are not used
                // here.
                paint.setPathEffect(new DashPathEffect((new float[] {
                    AppState.strokeWidth, AppState.strokeWidth
                }), 0.0F));
                break;

            case 5:
                dashRow.setVisibility(View.GONE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // With round caps, a 1 px dash becomes a dot about one stroke wide, repeated every
                // 1 + 2 × strokeWidth px; a strokeWidth of 6 gives a dot every 13 px.
                paint.setPathEffect(new DashPathEffect((new float[] {
                    1.0F, 2 * AppState.strokeWidth
                }), 0.0F));
                break;

            case 6:
                dashRow.setVisibility(View.GONE);
                dashGapRow.setVisibility(View.GONE);
                // DiscretePathEffect chops the line into segments of segmentLength px and shifts
                // each one randomly by up to deviation px.
                discreteRow.setVisibility(View.VISIBLE);
                discreteGapRow.setVisibility(View.VISIBLE);
                solidRow.setVisibility(View.GONE);
                // Both seek bar listeners store progress plus one, so a value set from a bar is
                // never below 1.
                paint.setPathEffect(new DiscretePathEffect(AppState.segmentLength, AppState.deviation));
                break;

            case 7:
                // The dash row stays visible because AppState.dashLength sets the stamp spacing
                // for this type.
                int size = AppState.strokeWidth;
                dashRow.setVisibility(View.VISIBLE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                // Star shape stamped along the line
                Path path = new Path();
                // The star's points scale with strokeWidth; with a size of 20, the outline spans x
                // 10 to 30 and y 10 to 29.
                path.moveTo((float)size * 0.5F, (float)size * 0.84F);
                path.lineTo((float)size * 1.5F, (float)size * 0.84F);
                path.lineTo((float)size * 0.68F, (float)size * 1.45F);
                path.lineTo((float)size * 1.0F, (float)size * 0.5F);
                path.lineTo((float)size * 1.32F, (float)size * 1.45F);
                path.lineTo((float)size * 0.5F, (float)size * 0.84F);
                path.close();
                // Each stamp advances 10 plus AppState.dashLength pixels. MORPH bends each star to
                // follow the line.
                paint.setPathEffect(new PathDashPathEffect(path, 10 + AppState.dashLength, 0.0F, PathDashPathEffect.Style.MORPH));
                break;

            case 8:
                // x and y put the heart's tip at (strokeWidth, strokeWidth), and half sets the
                // lobe size; with strokeWidth 20, half is 10 and the two lobe rectangles are (5,
                // 10, 15, 20) and (10, 5, 20, 15).
                int x = AppState.strokeWidth;
                int y = AppState.strokeWidth;
                // This is integer division, so a strokeWidth of 1 gives half 0 and collapses both
                // arc rectangles to nothing.
                int half = AppState.strokeWidth / 2;
                dashRow.setVisibility(View.VISIBLE);
                dashGapRow.setVisibility(View.GONE);
                discreteRow.setVisibility(View.GONE);
                discreteGapRow.setVisibility(View.GONE);
                solidRow.setVisibility(View.VISIBLE);
                // Heart shape from two arcs, turned by 45 degrees and stamped along the line
                Path heartPath = new Path();
                heartPath.moveTo(x, y);
                heartPath.lineTo((float)x - (float)half, y);
                heartPath.arcTo(new RectF(x - half - half / 2, y - half, x - half / 2, y), 90F, 180F);
                heartPath.arcTo(new RectF(x - half, y - half - half / 2, x, y - half / 2), 180F, 180F);
                heartPath.lineTo(x, y);
                heartPath.close();
                // Rotating about the bounds center rather than the origin turns the shape while
                // keeping it in the same place.
                Matrix matrix = new Matrix();
                RectF rectf = new RectF();
                heartPath.computeBounds(rectf, true);
                matrix.postRotate(45F, rectf.centerX(), rectf.centerY());
                heartPath.transform(matrix);
                // ROTATE turns each stamp to follow the line's direction without bending it,
                // unlike the MORPH style used for the star.
                paint.setPathEffect(new PathDashPathEffect(heartPath, 10 + AppState.dashLength, 0.0F, PathDashPathEffect.Style.ROTATE));
                break;
        }
        return paint;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_line);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.str_line));
        previewImage = findViewById(R.id.iv);
        styleButton = findViewById(R.id.btn1);
        colorButton = findViewById(R.id.btn2);
        widthSeekBar = findViewById(R.id.sb1);
        dashSeekBar = findViewById(R.id.sb2);
        dashGapSeekBar = findViewById(R.id.sb3);
        segmentLengthSeekBar = findViewById(R.id.sb4);
        deviationSeekBar = findViewById(R.id.sb5);
        optionsRow = findViewById(R.id.ll1);
        dashRow = findViewById(R.id.ll2);
        dashGapRow = findViewById(R.id.ll3);
        discreteRow = findViewById(R.id.ll4);
        discreteGapRow = findViewById(R.id.ll5);
        solidRow = findViewById(R.id.ll);
        lineTypeLabel = findViewById(R.id.tv_line_type);
        colorView = findViewById(R.id.v_color);
        previewContainer = findViewById(R.id.rl_dialog_container);
        lineTypes = AppUtils.getLineTypes(this);
        // The first preview is drawn from the values already in AppState, before any listener is
        // attached.
        PreviewView previewview = new PreviewView(this, getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(550, 220, Bitmap.Config.ARGB_8888);
        previewview.draw(new Canvas(bitmap));
        previewImage.setImageBitmap(bitmap);
        // Progress is set before the listeners are attached, so these calls do not trigger
        // onProgressChanged or rewrite AppState.
        widthSeekBar.setProgress(AppState.strokeWidth);
        dashSeekBar.setProgress(AppState.dashLength);
        dashGapSeekBar.setProgress(AppState.dashGap);
        segmentLengthSeekBar.setProgress(AppState.segmentLength);
        deviationSeekBar.setProgress(AppState.deviation);
        styleButton.setOnClickListener(new LineTypeClickListener(this));
        widthSeekBar.setOnSeekBarChangeListener(new LineWidthChangeListener(this));
        dashSeekBar.setOnSeekBarChangeListener(new DashLengthChangeListener(this));
        dashGapSeekBar.setOnSeekBarChangeListener(new DashGapChangeListener(this));
        segmentLengthSeekBar.setOnSeekBarChangeListener(new SegmentLengthListener(this));
        deviationSeekBar.setOnSeekBarChangeListener(new DeviationListener(this));
        // LineColorDialog gets this activity twice, once as the owner it updates and once as the
        // Context for the view; the null AttributeSet means it has no XML attributes.
        colorDialog = new LineColorDialog(this, this, null);
        colorView.setBackgroundColor(AppState.currentColor);
        colorButton.setOnClickListener(new ShowColorDialogClickListener(this));
        // The in-house ad is built only when AppUtils reports a network connection. It is added to
        // solidRow, so it shows only while createPaint keeps that row visible.
        if (AppUtils.isNetworkConnected(this))
        {
            View view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_in_house_ad, null);
            TextView nameView = view.findViewById(R.id.tv_name);
            TextView descriptionView = view.findViewById(R.id.tv_description);
            ImageView imageview = view.findViewById(R.id.iv_icon);
            Button button = view.findViewById(R.id.btn_install);
            AdItem additem = AppUtils.getRandomAd(this);
            button.setTag(Integer.valueOf(additem.getId()));
            nameView.setText(additem.getName());
            descriptionView.setText(additem.getDescription());
            imageview.setImageResource(additem.getIconResId());
            solidRow.addView(view);
            button.setOnClickListener(new InstallAdClickListener(this, additem));
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The close icon in the action bar leaves the screen like back does.
        finish();
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // createPaint supplies the cap and path effect, and also adjusts the row visibility as a
        // side effect here. Color, STROKE style, round joins and width are added on top, whereas
        // the preview uses FILL_AND_STROKE.
        Paint paint = createPaint(AppState.lineType);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(AppState.currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(AppState.strokeWidth);
        AppState.currentPaint = paint;
        // Set on every pause, whether or not any setting changed.
        AppState.lineSelected = true;
    }
}
