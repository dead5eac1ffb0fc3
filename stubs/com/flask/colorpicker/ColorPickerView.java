// Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker, not served): a colour
// wheel of `density` rings of dots (hue by angle, saturation by ring); a touch picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * (1 - 1f / density);
    }

    /** Dots in ring i: one in the centre, then 6 more per ring. */
    private static int dots(int ring) {
        return Math.max(1, ring * 6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), step = r / (density - 1), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < density; i++) {
            float dot = wheelType == WHEEL_TYPE.FLOWER ? step * (0.2f + 0.4f * i / density) : step * 0.4f;
            for (int j = 0; j < dots(i); j++) {
                double a = 2 * Math.PI * j / dots(i);
                // Brightness is fixed at full here, while the library's view scales each dot's
                // colour by the lightness its lightness slider sets.
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(a), i / (density - 1f), 1f}));
                canvas.drawCircle(cx + (float) (Math.cos(a) * i * step), cy + (float) (Math.sin(a) * i * step), dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        if (r <= 0) return false;
        double dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = (int) Math.round(Math.min(1, Math.hypot(dx, dy) / r) * (density - 1));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360, slot = 360.0 / dots(ring);
        float hue = (float) ((Math.round(angle / slot) * slot) % 360);
        selectedColor = Color.HSVToColor(Color.alpha(selectedColor), new float[]{hue, ring / (density - 1f), 1f});
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
