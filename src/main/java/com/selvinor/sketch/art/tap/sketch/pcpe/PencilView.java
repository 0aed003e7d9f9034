/*
 * Animates a pencil that uncovers the finished sketch. Each frame paints
 * PhotoApplication.sharedBitmap, then covers it with strokeBitmap, a copy of drawingBitmap with a
 * transparent disc punched at the pencil position. drawingBitmap starts white and is rebuilt every
 * frame as the sketch under that overlay, so uncovered areas stay uncovered. onDraw moves the
 * pencil and invalidates itself until the sweep passes the bottom, which sets sketchFinished and
 * hands display back to the preview.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class PencilView extends View
{

    /**
     * Counts drawn frames; the first 400 wander randomly, and later frames run the row sweep.
     */
    int frameCount;
    PointF pencilPos;
    PointF prevPos;
    PointF targetPos;
    /**
     * Because lastTime starts at 0, the first call picks a target at once, and the pencil moves
     * there from prevPos at (0, 0).
     */
    long lastTime;

    Canvas strokeCanvas;

    int touchX;
    int touchY;
    @SuppressLint("NewApi")
    public PencilView(PCPE_ACT_SKETCH_1 act, Context c)
    {
        super(c);
        this.frameCount = 0;
        this.pencilPos = new PointF();
        this.prevPos = new PointF();
        this.targetPos = new PointF();
        this.unusedIndex = 0;
        this.touchX = 0;
        this.touchY = 0;
        this.context = c;
        this.setFocusable(true);
        this.sketch = act;
        this.setBackgroundColor(Color.TRANSPARENT);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_OUT scales the source by one minus the destination alpha, so a transparent source
        // leaves zero alpha and each circle clears its disc.
        this.paint.setColor(Color.TRANSPARENT);

        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.paint.setAntiAlias(true);

        Point p = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(p);

        this.strokeBitmap = Bitmap.createBitmap(PCPE_ACT_SKETCH_1.drawingBitmap.getWidth(), PCPE_ACT_SKETCH_1.drawingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.strokeCanvas = new Canvas(this.strokeBitmap);
        // SketchTask has already computed the sketch from drawingBitmap, so whitening it here only
        // blanks the overlay base.
        PCPE_ACT_SKETCH_1.drawingBitmap.eraseColor(Color.WHITE);
    }

    private Paint paint;
    Context context;
    Bitmap strokeBitmap;
    final PCPE_ACT_SKETCH_1 sketch;

    // First 400 frames: wander between random targets with smoothstep easing;
    // afterwards sweep the image row by row from side to side.
    public void updatePosition()
    {
        if(this.frameCount < 400)
        {
            long now = SystemClock.uptimeMillis();
            if(now - this.lastTime > 200)
            {
                this.prevPos.set(this.targetPos);
                this.targetPos.x = (float)(Math.random() * PCPE_ACT_SKETCH_1.drawingBitmap.getWidth());
                this.targetPos.y = (float)(Math.random() * PCPE_ACT_SKETCH_1.drawingBitmap.getHeight());
                this.lastTime = now;
            }

            // t is the elapsed fraction of the 200 ms hop, eased by smoothstep. At 50 ms, t is
            // 0.25 and tt is 0.15625; at 100 ms, both are 0.5.
            float t = (float)(now - this.lastTime) / 200;
            float tt = t * t * (3 - 2 * t);

            this.pencilPos.x = this.prevPos.x + (this.targetPos.x - this.prevPos.x) * tt;
            this.pencilPos.y = this.prevPos.y + (this.targetPos.y - this.prevPos.y) * tt;

            this.frameCount += 1;
        }
        else
        {
            if(sketch.restartSweep)
            {
                this.pencilPos.y = 0;
                sketch.restartSweep = false;
            }

            if(this.pencilPos.y <= PCPE_ACT_SKETCH_1.drawingBitmap.getHeight())
            {
                // At an edge the direction flips and the pencil drops one twentieth of the height;
                // for example, a height of 800 gives a 40-pixel drop.
                if(this.pencilPos.x <= 0)
                {
                    sketch.movingRight = true;
                    sketch.movingLeft = false;
                    this.pencilPos.y = this.pencilPos.y + (PhotoApplication.sharedBitmap.getHeight()/20);
                }
                else if(this.pencilPos.x >= PCPE_ACT_SKETCH_1.drawingBitmap.getWidth())
                {
                    sketch.movingRight = false;
                    sketch.movingLeft = true;
                    this.pencilPos.y = this.pencilPos.y + (PhotoApplication.sharedBitmap.getHeight()/20);
                }

                if(sketch.movingRight)
                {
                    // Each step moves an integer twentieth of the width, so a width of 600 gives
                    // 30-pixel steps and about 20 steps per row.
                    this.pencilPos.x = this.pencilPos.x + (PCPE_ACT_SKETCH_1.drawingBitmap.getWidth()/20);
                }
                else if(sketch.movingLeft)
                {
                    this.pencilPos.x = this.pencilPos.x - (PhotoApplication.sharedBitmap.getWidth()/20);
                }
            }
            else
            {
                // Past the bottom this branch repeats on every frame. sketchFinished lets
                // ToolClickListener apply effects, and the preview replaces the animation layout.
                sketch.sketchFinished = true;
                sketch.sketchLayout.setVisibility(INVISIBLE);
                sketch.previewImage.setVisibility(VISIBLE);

               sketch.previewImage.setImageBitmap(PhotoApplication.sharedBitmap);
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawBitmap(PhotoApplication.sharedBitmap, 0,0, null);
        // Copying drawingBitmap in first restores all earlier reveals before this frame's disc is
        // cleared.
        this.strokeCanvas.drawBitmap(PCPE_ACT_SKETCH_1.drawingBitmap, 0, 0, null);
        // The radius equals the row drop, so each row's discs overlap those of the row above.
        this.strokeCanvas.drawCircle(this.pencilPos.x, this.pencilPos.y, PhotoApplication.sharedBitmap.getHeight()/20, this.paint);
        this.updatePosition();
        // Invalidating from inside onDraw schedules the next frame, which drives the animation
        // without a timer.
        this.invalidate();
        canvas.drawBitmap(this.strokeBitmap, 0, 0, null);

        // Writing the sketch plus the overlay back into drawingBitmap makes the cleared disc
        // permanent, so the next copy shows sketch there instead of white.
        this.sketch.resultCanvas = new Canvas(PCPE_ACT_SKETCH_1.drawingBitmap);
        this.sketch.resultCanvas.drawBitmap(PhotoApplication.sharedBitmap, 0, 0, null);
        this.sketch.resultCanvas.drawBitmap(this.strokeBitmap, 0, 0, null);
        canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_sketch_pencil), pencilPos.x,
                pencilPos.y, null);
        this.sketch.stepCount = 20;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        this.setMeasuredDimension(PhotoApplication.sharedBitmap.getWidth(), PhotoApplication.sharedBitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    int unusedIndex;

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = (int) event.getX();
                this.touchY = (int) event.getY();
                this.invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                this.touchX = (int) event.getX();
                this.touchY = (int) event.getY();
                this.invalidate();
                break;
        }
        return true;
    }
}
