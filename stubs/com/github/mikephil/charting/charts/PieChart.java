// Stand-in for MPAndroidChart's PieChart (not served here): draws the slices, the hole, the values and the centre text; no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Unlike the library chart, the description and legend are kept but never drawn, and
 * highlightValue only redraws, so a highlighted slice is never pulled out by the selection shift.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (data != null) {
            PieDataSet set = data.getDataSet();
            radius -= dp(set.getSelectionShift());
            List<PieEntry> entries = set.getEntries();
            float total = 0f;
            for (PieEntry entry : entries) total += entry.getValue();
            if (radius > 0 && total > 0) {
                RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
                List<Integer> colors = set.getColors();
                float angle = rotationAngle;
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < entries.size(); i++) {
                    float sweep = entries.get(i).getValue() / total * 360f;
                    paint.setColor(colors.get(i % colors.size()));
                    canvas.drawArc(oval, angle, sweep, true, paint);
                    angle += sweep;
                }
                // Unlike the library, which cuts the slice space out of the slices so the
                // background shows through, the gaps here are lines drawn from the centre in the
                // hole colour.
                if (set.getSliceSpace() > 0) {
                    paint.setColor(holeColor);
                    paint.setStrokeWidth(dp(set.getSliceSpace()));
                    for (PieEntry entry : entries) {
                        double rad = Math.toRadians(angle);
                        canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(rad), cy + radius * (float) Math.sin(rad), paint);
                        angle += entry.getValue() / total * 360f;
                    }
                }
                if (drawHole) {
                    paint.setColor(transparentCircleColor);
                    paint.setAlpha(transparentCircleAlpha);
                    canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                    paint.setColor(holeColor);
                    canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float ring = drawHole ? (radius + radius * holeRadius / 100f) / 2f : radius * 0.6f;
                    for (PieEntry entry : entries) {
                        float sweep = entry.getValue() / total * 360f;
                        double mid = Math.toRadians(angle + sweep / 2f);
                        String label = set.getValueFormatter() != null
                                ? set.getValueFormatter().getFormattedValue(entry.getValue()) : String.valueOf(entry.getValue());
                        canvas.drawText(label, cx + ring * (float) Math.cos(mid), cy + ring * (float) Math.sin(mid), textPaint);
                        angle += sweep;
                    }
                }
            }
        }
        if (drawCenterText && centerText != null && radius > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) (2 * radius * (drawHole ? holeRadius / 100f : 1f));
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, Math.max(width, 1))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
