// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served here): a rounded, stroked solid background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

/**
 * Reads only solid colour, stroke colour, stroke size and one corner radius; it draws no
 * gradients, shadows or per-state colours, all of which the library's builder supports.
 */
public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private int strokeColor;
    private int strokeSize;
    private float radius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeSize = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeSize, 0);
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        boolean styled = a.getIndexCount() > 0;
        a.recycle();
        if (styled) intoBackground();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (strokeSize > 0) drawable.setStroke(strokeSize, strokeColor);
        return drawable;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }
}
