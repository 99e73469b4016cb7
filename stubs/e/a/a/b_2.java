package e.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the scratch view library (shrunk names). It draws the scratch drawable over the
 * whole view; a finger moving on it clears a round spot along its way. The cleared area is kept
 * on a grid of cells, so the fraction reported after each move does not depend on reading pixels
 * back.
 */
public class b_2 extends View {

    public interface a_2 {
        void a(b_2 view, float clearedFraction);
    }

    private static final int CELL = 4;
    private final float radius;
    private final Path path = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable scratchDrawable;
    private a_2 listener;
    private boolean[] cleared = new boolean[0];
    private int columns, rows, clearedCount;
    private float lastX, lastY;

    public b_2(Context context) {
        super(context);
        radius = 20 * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeWidth(2 * radius);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    public void setOnScratchListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        columns = (w + CELL - 1) / CELL;
        rows = (h + CELL - 1) / CELL;
        cleared = new boolean[columns * rows];
        clearedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scratchDrawable == null) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            clear(x, y, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
            clear(lastX, lastY, x, y);
            invalidate();
            if (listener != null && cleared.length > 0) {
                listener.a(this, clearedCount / (float) cleared.length);
            }
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Marks every cell whose centre lies within the radius of the segment from (x0, y0) to (x1, y1). */
    private void clear(float x0, float y0, float x1, float y1) {
        float dx = x1 - x0, dy = y1 - y0, length2 = dx * dx + dy * dy;
        int firstColumn = Math.max(0, (int) ((Math.min(x0, x1) - radius) / CELL));
        int lastColumn = Math.min(columns - 1, (int) ((Math.max(x0, x1) + radius) / CELL));
        int firstRow = Math.max(0, (int) ((Math.min(y0, y1) - radius) / CELL));
        int lastRow = Math.min(rows - 1, (int) ((Math.max(y0, y1) + radius) / CELL));
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                float cx = column * CELL + CELL / 2f, cy = row * CELL + CELL / 2f;
                float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((cx - x0) * dx + (cy - y0) * dy) / length2));
                float ex = x0 + t * dx - cx, ey = y0 + t * dy - cy;
                int index = row * columns + column;
                if (ex * ex + ey * ey <= radius * radius && !cleared[index]) {
                    cleared[index] = true;
                    clearedCount++;
                }
            }
        }
    }
}
