/*
 * Draws a progress picture for a block count in one of two styles, chosen by which constructor
 * built the view. The context constructor sets variant 0, a potted plant whose stem and leaves
 * grow with the count. The HomeActivity constructor sets variant 1, a six-column grid of rounded
 * squares with a content description. onDraw switches on the variant and paints every shape with
 * the single shared Paint, using colors from the ThemeColors palette. drawBlock builds each plant
 * leaf into one reused Path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.still.launcher.ui.HomeActivity;

public final class TowerView extends View {
    // 0 draws a potted plant that grows with the count, 1 draws a grid of blocks
    public final byte variant;
    public final ThemeColors palette;
    public final Paint paint;
    /**
     * Number of blocks to show. The plant clamps it to 0..8, while the grid uses it as given.
     */
    public int blockCount;

    /**
     * Plant-style constructor. The starting count of -1 clamps to 0 in onDraw, so the plant shows
     * only a bare stem with its two tip leaves until the count is set.
     */
    public TowerView(Context context, ThemeColors themeColors) {
        super(context);
        this.variant = 0;
        this.palette = themeColors;
        this.paint = new Paint(1);
        this.blockCount = -1;
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * The count is written into the content description here, so a later change to blockCount
     * leaves that text as it was.
     */
    public TowerView(HomeActivity homeActivity, ThemeColors themeColors, int i) {
        super(homeActivity);
        this.variant = 1;
        this.palette = themeColors;
        this.blockCount = i;
        this.paint = new Paint(1);
        setContentDescription("Tower of " + i + " blocks");
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        switch (this.variant) {
            case 0: {
                // Calling getClass() makes a null canvas fail at once with a NullPointerException.
                canvas.getClass();
                float width = getWidth();
                Context context = getContext();
                context.getClass();
                // Fits the 100 by 120 design box into the view, at no more than 2dp per unit. For
                // a 300 by 360 px view at density 3, all three terms equal 3, so scale is 3.
                float scale = Math.min(width / 100.0f, Math.min(getHeight() / 120.0f, UtilsKt.dpToPx(context, 2)));
                Context context3 = getContext();
                context3.getClass();
                // Below 0.6dp per unit nothing is drawn. At density 3 that cutoff is 1.8 px per
                // unit.
                if (scale < UtilsKt.dpToPx(context3, 1) * 0.6f) {
                    return;
                }
                // Moves the design-box centre (50, 60) onto the view centre before scaling, so the
                // plant stays centred at any scale.
                canvas.translate((getWidth() / 2.0f) - (50.0f * scale), (getHeight() / 2.0f) - (60.0f * scale));
                canvas.scale(scale, scale);
                Paint paint = this.paint;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.6f);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                Path path = new Path();
                ThemeColors themeColors = this.palette;
                paint.setColor(themeColors.accent);
                // Pot body: a trapezoid 40 units wide at y 86, narrowing to 28 units at y 114. The
                // three lines after it draw the wider rim at y 80.
                path.moveTo(30.0f, 86.0f);
                path.lineTo(70.0f, 86.0f);
                path.lineTo(64.0f, 114.0f);
                path.lineTo(36.0f, 114.0f);
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawLine(27.0f, 80.0f, 73.0f, 80.0f, paint);
                canvas.drawLine(27.0f, 80.0f, 30.0f, 86.0f, paint);
                canvas.drawLine(73.0f, 80.0f, 70.0f, 86.0f, paint);
                paint.setColor(themeColors.text);
                // The stem top rises 6 units per block from y 58. A count of 0 ends at 58, a count
                // of 8 ends at 10, and larger counts also stop at 10.
                float stemTop = 58.0f - UtilsKt.coerceInInt(this.blockCount, 0, 8) * 6.0f;
                canvas.drawLine(50.0f, 80.0f, 50.0f, stemTop, paint);
                float tipY = stemTop + 2.0f;
                drawBlock(path, canvas, this, tipY, -1.0f, 12.0f);
                drawBlock(path, canvas, this, tipY, 1.0f, 12.0f);
                int leafCount = UtilsKt.coerceInInt(this.blockCount, 0, 8);
                // Adds one leaf per block, starting at y 74 and climbing 6 units each time. The
                // leaves alternate left and right and shrink by one unit each, so the eighth leaf
                // (leaf = 7) sits at y 32 with size 15.
                for (int leaf = 0; leaf < leafCount; leaf++) {
                    drawBlock(path, canvas, this, 74.0f - (leaf * 6.0f), leaf % 2 == 0 ? -1.0f : 1.0f, 22.0f - leaf);
                }
                return;
            }
            default: {
                canvas.getClass();
                Context context4 = getContext();
                context4.getClass();
                float gap = UtilsKt.dpToPx(context4, 4);
                // Six square cells span the width, separated by five 4dp gaps. At density 3 on a
                // 330 px wide view, each cell is (330 - 60) / 6 = 45 px and the row pitch is 57
                // px.
                float cellSize = (getWidth() - (5 * gap)) / 6;
                float height = getHeight();
                float pitch = cellSize + gap;
                // Only whole rows are drawn, so a 200 px tall view at that pitch gets 3 rows.
                int rows = (int) (height / pitch);
                ThemeColors themeColors2 = this.palette;
                int count = this.blockCount;
                // skip the oldest rows when not all blocks fit
                int max = Math.max(0, ((count + 5) / 6) - rows);
                // Rows go bottom-up and block indexes rise up the grid. With 20 blocks and 3 rows,
                // max is 1, so the rows hold indexes 6-11, 12-17 and 18-23. Index 19 gets the
                // accent color, and indexes 20-23 are skipped.
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < 6; column++) {
                        int rowStart = (max + row) * 6;
                        int index = column + rowStart;
                        int color;
                        if (index == count - 1) {
                            color = themeColors2.accent;
                        } else if (index < count) {
                            color = themeColors2.text;
                        } else {
                            // Empty slots are outlined only in the bottom row, so the higher rows
                            // stop where the count ends.
                            if (row != 0) {
                                continue;
                            }
                            color = themeColors2.stroke;
                        }
                        this.paint.setColor(color);
                        // Each cell's bottom lands at height - row * pitch, so the bottom row
                        // touches the view's lower edge and each gap lies above its row.
                        float top = (getHeight() - ((row + 1) * pitch)) + gap;
                        float left = column * pitch;
                        canvas.drawRoundRect(left, top, left + cellSize, top + cellSize, gap, gap, this.paint);
                    }
                }
                return;
            }
        }
    }

    // Leaf-shaped curve growing sideways (side = -1 left, 1 right) from the stem at height y
    public static final void drawBlock(Path path, Canvas canvas, TowerView towerView, float y, float side, float size) {
        // Resets the caller's Path so one Path serves every leaf. The leaf is drawn with whatever
        // color and stroke the paint currently holds.
        path.reset();
        path.moveTo(50.0f, y);
        // length is the signed leaf length. Size 12 to the right puts the tip at (62, y - 6.6), and
        // the second curve returns to the stem point (50, y).
        float length = size * side;
        path.quadTo((0.3f * length) + 50.0f, y - (0.75f * size), (length * 1.0f) + 50.0f, y - (0.55f * size));
        path.quadTo((length * 0.7f) + 50.0f, (0.1f * size) + y, 50.0f, y);
        canvas.drawPath(path, towerView.paint);
    }
}
