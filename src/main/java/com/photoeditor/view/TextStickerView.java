package com.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker: a full-size overlay of the edit layer that draws its bitmap at its own centre,
 * scale, rotation and mirror. Focusable is the selection flag; a selected sticker draws its frame
 * and the corner controls delete (top left), edit (top right, editable stickers only), scale
 * (bottom right) and flip (bottom left). Coordinates are the edit layer's, which this view fills.
 */
public class TextStickerView extends View {
    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    private final boolean editable;
    private Bitmap bitmap;
    private float centerX, centerY, scale = 1, rotation;
    private boolean flipped;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    /**
     * Set when the editor selects the sticker at the start of a touch, so that this touch does
     * not yet reach the controls.
     */
    private boolean justSelected;
    private int mode = NONE;
    private float lastX, lastY, startScale, startRotation, startDistance, startAngle;

    private String text = "", color = "", font = "";
    private int align = 1, circle = 0;
    private boolean editing;

    public TextStickerView(Context context, boolean editable) {
        super(context);
        this.editable = editable;
        radius = 14 * context.getResources().getDisplayMetrics().density;
        framePaint.setStrokeWidth(2);
        framePaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setTextSize(radius);
    }

    /**
     * Whether the sticker has the edit control.
     */
    public boolean isActive() {
        return editable;
    }

    /**
     * A new bitmap is centred in the edit layer at scale 1; otherwise it takes the old one's place.
     */
    public void setBitmap(Bitmap bitmap, boolean centre) {
        this.bitmap = bitmap;
        if (centre) {
            View parent = (View) getParent();
            centerX = parent.getWidth() / 2f;
            centerY = parent.getHeight() / 2f;
            scale = 1;
            rotation = 0;
        }
        invalidate();
    }

    /**
     * Tints every opaque pixel of the bitmap with the colour.
     */
    public void changeColor(int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    @Override
    public void setFocusable(boolean focusable) {
        justSelected = focusable && !isFocusable();
        super.setFocusable(focusable);
        invalidate();
    }

    private Matrix matrix(boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(mirror ? -scale : scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * The content corners, top left, top right, bottom right, bottom left, as x, y pairs.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix(false).mapPoints(points);
        return points;
    }

    private boolean isOnCorner(int corner, int x, int y) {
        float[] points = corners();
        return Math.hypot(x - points[2 * corner], y - points[2 * corner + 1]) <= radius;
    }

    public boolean isOnDeleteButton(int x, int y) {
        return isOnCorner(0, x, y);
    }

    public boolean isOnEditButton(int x, int y) {
        return editable && isOnCorner(1, x, y);
    }

    public boolean isOnScaleButton(int x, int y) {
        return isOnCorner(2, x, y);
    }

    public boolean isOnFlipButton(int x, int y) {
        return isOnCorner(3, x, y);
    }

    /**
     * The bounding box of the content as it is drawn.
     */
    public Rect getContentRect() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix(false).mapRect(bounds);
        Rect rect = new Rect();
        bounds.round(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix(flipped), paint);
        if (isFocusable()) {
            float[] points = corners();
            framePaint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], framePaint);
            }
            drawControl(canvas, points, 0, Color.RED, "X");
            if (editable) {
                drawControl(canvas, points, 1, Color.rgb(0, 160, 0), "E");
            }
            drawControl(canvas, points, 2, Color.BLUE, "S");
            drawControl(canvas, points, 3, Color.rgb(230, 120, 0), "F");
        }
    }

    private void drawControl(Canvas canvas, float[] points, int corner, int color, String label) {
        float x = points[2 * corner], y = points[2 * corner + 1];
        framePaint.setColor(color);
        canvas.drawCircle(x, y, radius, framePaint);
        framePaint.setColor(Color.WHITE);
        canvas.drawText(label, x, y + radius / 3, framePaint);
    }

    /**
     * On a sticker selected before this touch the controls delete, flip or start scaling; a touch
     * on the content starts a move. Any other touch is left to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean selected = isFocusable() && !justSelected;
                justSelected = false;
                if (selected && isOnDeleteButton((int) x, (int) y)) {
                    ((ViewGroup) getParent()).removeView(this);
                } else if (selected && isOnScaleButton((int) x, (int) y)) {
                    mode = SCALE;
                    startScale = scale;
                    startRotation = rotation;
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                } else if (selected && isOnEditButton((int) x, (int) y)) {
                    // The editor opens the text or colour tools for it.
                } else if (selected && isOnFlipButton((int) x, (int) y)) {
                    flipped = !flipped;
                } else if (getContentRect().contains((int) x, (int) y)) {
                    mode = MOVE;
                    lastX = x;
                    lastY = y;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                } else if (mode == SCALE) {
                    scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    rotation = startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                }
                break;
            default:
                mode = NONE;
        }
        invalidate();
        return true;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getAlign() {
        return align;
    }

    /**
     * The text shadow: 0 none, 1 shadow.
     */
    public void setCircle(int circle) {
        this.circle = circle;
    }

    public int getCircle() {
        return circle;
    }

    public void setEdit(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }
}
