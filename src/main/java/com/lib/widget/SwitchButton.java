/*
 * Keeps one checked flag that onDraw turns into the track colour and the knob position. A click
 * goes through performClick to toggle and setChecked, which redraws and tells the listener.
 * Colours and the starting state come from the SwitchButton styleable attributes; without them the
 * state starts unchecked and fixed fallback colours are used.
 */
package com.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A switch drawn as a rounded track with a round button; a click toggles it.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int checkedColor;
    private final int uncheckColor;
    private final int buttonColor;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        checkedColor = a.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#51D367"));
        uncheckColor = a.getColor(R.styleable.SwitchButton_sb_background, Color.parseColor("#DDDDDD"));
        buttonColor = a.getColor(R.styleable.SwitchButton_sb_button_color, Color.WHITE);
        checked = a.getBoolean(R.styleable.SwitchButton_sb_checked, false);
        a.recycle();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 × 30 dp; resolveSize lets an exact or smaller size from the parent win.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are semicircles and the knob centre sits r in
        // from the left or right edge.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(checked ? checkedColor : uncheckColor);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(buttonColor);
        // The knob is inset by h/15: at 30 px high, r is 15, the inset is 2 and the knob radius is
        // 13.
        float inset = h / 15;
        canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means a click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again neither redraws nor notifies; programmatic changes
        // notify the listener just as clicks do.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
