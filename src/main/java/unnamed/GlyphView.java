/*
 * A custom View that draws a string of digits and colons, centred, in one of three styles picked
 * by the ClockStyle ordinal: block cells, a dot matrix or a bold tabular font. Under the glyphs
 * it can draw a row of indicator squares; those whose index falls in range use activeColor.
 * setText stores the text, updates the content description and requests a redraw only when the
 * text changes. setColor only stores the value, so the new color shows at the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class GlyphView extends View {
    public final ViewStyler theme;
    public final ClockStyle clockStyle;
    public int color;
    public final int textSizeDp;
    public final Paint paint;
    public String text;
    public Range range;
    /**
     * Number of indicator squares. At zero, no indicator row is drawn and no space is reserved for
     * it.
     */
    public byte indicatorCount;
    /**
     * Starts as the theme's accent color. Indicators outside the range use the palette's muted
     * color.
     */
    public int activeColor;

    public GlyphView(Context context, ViewStyler theme, ClockStyle clockStyle, int color, int textSizeDp) {
      super(context);
      this.theme = theme;
      this.clockStyle = clockStyle;
      this.color = color;
      this.textSizeDp = textSizeDp;
      // 1 = Paint.ANTI_ALIAS_FLAG
      this.paint = new Paint(1);
      this.text = "";
      this.range = UtilsKt.untilIntRange(0, 0);
      this.activeColor = theme.palette.accent;
   }

   public final int getColor() {
      return this.color;
   }

   public final void setColor(int color) {
      this.color = color;
   }

   public final String getText() {
      return this.text;
   }

   public final void setText(String value) {
      if (UtilsKt.areEqual(this.text, value)) {
         return;
      }
      this.text = value;
      this.setContentDescription(value);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // Empty text draws only the indicators, centred vertically. The 4dp offset is half of the
      // largest square size.
      int length = this.text.length();
      byte count = this.indicatorCount;
      if (length == 0) {
         if (count > 0) {
            float center = this.getHeight() / 2.0F;
            this.drawIndicators(canvas, center - UtilsKt.dpToPx(this.getContext(), 4));
            return;
         }
      } else {
         // Space kept free for the indicator row below the glyphs.
         float reservedTopPadding;
         if (count > 0) {
            reservedTopPadding = UtilsKt.dpToPx(this.getContext(), 18);
         } else {
            reservedTopPadding = 0.0F;
         }
         float availableHeight = this.getHeight() - reservedTopPadding;
         // The glyph height budget is the configured dp size, capped at 76% of the height that
         // remains after the indicator reserve.
         float cellWidth = Math.min(UtilsKt.dpToPx(this.getContext(), this.textSizeDp), availableHeight * 0.76F);
         Paint paint = this.paint;
         float baseline;
         switch (this.clockStyle.ordinal()) {
            case 0: {
               // Block font: each glyph is a list of rows where '#' marks a filled cell.
               String text = this.text;
               // Each character maps to its glyph: ':' to the colon glyph, any other character
               // through digitToInt into BLOCK_GLYPHS.
               ArrayList glyphs = new ArrayList<>(text.length());
               for (int i = 0; i < text.length(); i++) {
                  char character = text.charAt(i);
                  glyphs.add(character == ':' ? DotPatterns.COLON_GLYPH : (List) DotPatterns.BLOCK_GLYPHS.get(UtilsKt.digitToInt(character)));
               }
               int totalColumns = 0;
               int glyphCount = glyphs.size();
               int index = 0;
               while (index < glyphCount) {
                  Object glyph = glyphs.get(index);
                  index++;
                  totalColumns += ((String) ((List) glyph).get(0)).length();
               }
               // The width is in cell units: the column count of each glyph's first row, plus a
               // 0.7-cell gap between neighbouring glyphs. For example, four 3-column digits and a
               // 1-column colon give 13 + 4 × 0.7 = 15.8 cells.
               float patternWidth = (glyphs.size() - 1) * 0.7F + totalColumns;
               // The cell size is whichever is smaller: the size that fits the view width, or
               // 1/6.75 of the height budget. Each row is 1.35 cells tall.
               float cell = Math.min(this.getWidth() / patternWidth, cellWidth / 6.75F);
               float rowHeight = cell * 1.35F;
               float startX = (this.getWidth() - patternWidth * cell) / 2.0F;
               float patternHeight = rowHeight * 5.0F;
               // The pattern is taken as five rows and centred in the height above the indicator
               // reserve.
               float top = (this.getHeight() - reservedTopPadding - patternHeight) / 2.0F;
               int glyphIndex = 0;
               for (Object item : glyphs) {
                  List glyph = (List) item;
                  // Colons are drawn dimmer than digits.
                  int alpha = this.text.charAt(glyphIndex) == ':' ? 153 : 255;
                  paint.setColor(this.color);
                  paint.setAlpha(alpha);
                  int row = 0;
                  for (Object line : glyph) {
                     String rowPattern = (String) line;
                     int rowLength = rowPattern.length();
                     for (int col = 0; col < rowLength; col++) {
                        if (rowPattern.charAt(col) == '#') {
                           // Each rectangle extends half a pixel right and down, so neighbouring
                           // filled cells meet without visible seams.
                           canvas.drawRect(col * cell + startX, row * rowHeight + top, (col + 1) * cell + startX + 0.5F,
                                 (row + 1) * rowHeight + top + 0.5F, paint);
                        }
                     }
                     row++;
                  }
                  // Advances by this glyph's width plus the 0.7-cell gap, matching the width
                  // computed above.
                  startX += (((String) glyph.get(0)).length() + 0.7F) * cell;
                  glyphIndex++;
               }
               baseline = top + patternHeight;
               break;
            }
            case 1: {
               // Dot matrix: each row is a bit mask, 5 columns per digit and 1 per colon.
               String text = this.text;
               // A digit takes 5 columns and a colon 1, with one blank column between characters.
               // For example, "12:30" gives 21 + 4 = 25 columns.
               int columns = 0;
               for (int i = 0; i < text.length(); i++) {
                  char character = text.charAt(i);
                  columns += character == ':' ? 1 : 5;
               }
               int gaps = text.length() - 1;
               int totalColumns = columns + (gaps < 0 ? 0 : gaps);
               float patternWidth = this.getWidth();
               float columnCount = totalColumns;
               // The dot size is the smaller of the width per column and 1/7 of the height budget,
               // because every glyph is 7 dots tall.
               float dotSize = Math.min(patternWidth / columnCount, cellWidth / 7.0F);
               float startX = (this.getWidth() - columnCount * dotSize) / 2.0F;
               float patternHeight = 7.0F * dotSize;
               float top = (this.getHeight() - reservedTopPadding - patternHeight) / 2.0F;
               paint.setColor(this.color);
               String glyphText = this.text;
               int glyphTextLength = glyphText.length();
               for (int i = 0; i < glyphTextLength; i++) {
                  char character = glyphText.charAt(i);
                  int[] grid;
                  if (character == ':') {
                     grid = DotPatterns.COLON_BITMAP;
                  } else {
                     grid = DotPatterns.DOT_BITMAPS.get(UtilsKt.digitToInt(character));
                  }
                  for (int row = 0; row < grid.length; row++) {
                     int width = character == ':' ? 1 : 5;
                     for (int col = 0; col < width; col++) {
                        // Bit (width - 1 - col) is tested, so the highest of the low bits is the
                        // leftmost column. For example, 0b10001 in a 5-wide digit lights columns 0
                        // and 4.
                        if ((grid[row] & (1 << ((width - 1) - col))) != 0) {
                           // A radius of 0.44 of the dot size leaves a small gap between
                           // neighbouring dots.
                           canvas.drawCircle((col + 0.5F) * dotSize + startX, (row + 0.5F) * dotSize + top, dotSize * 0.44F, paint);
                        }
                     }
                  }
                  // The advance adds the one blank column that was counted in totalColumns.
                  int advance = (character == ':' ? 1 : 5) + 1;
                  startX += advance * dotSize;
               }
               baseline = top + patternHeight;
               break;
            }
            case 2: {
               paint.setColor(this.color);
               paint.setTypeface(this.theme.boldTypeface);
               paint.setTextAlign(Paint.Align.CENTER);
               // Tabular figures give every digit the same width, so the text does not shift as
               // digits change.
               paint.setFontFeatureSettings("tnum");
               paint.setTextSize(cellWidth * 1.2F);
               float measured = paint.measureText(this.text);
               // Text wider than the view is scaled down in proportion. For example, a width of
               // 600 measured in a 480-pixel view scales the size by 0.8.
               if (measured > this.getWidth()) {
                  float textSize = paint.getTextSize();
                  paint.setTextSize(this.getWidth() / measured * textSize);
               }
               float textHeight = this.getHeight() - reservedTopPadding;
               // Places the baseline so that a digit height of about 0.72 of the text size sits
               // centred in the height above the indicators.
               baseline = (paint.getTextSize() * 0.72F + textHeight) / 2.0F;
               canvas.drawText(this.text, this.getWidth() / 2.0F, baseline, paint);
               break;
            }
            default:
               // Any ordinal other than 0, 1 or 2 ends the draw with an exception.
               throw new LauncherException();
         }

         // With glyphs present, the indicators are drawn 10dp below the bottom of the pattern, or
         // below the text baseline in the font style.
         if (this.indicatorCount > 0) {
            this.drawIndicators(canvas, baseline + UtilsKt.dpToPx(this.getContext(), 10));
         }
      }
   }

   // Row of squares; those whose index lies in the range use the active color.
   public final void drawIndicators(Canvas canvas, float y) {
      float spacing = UtilsKt.dpToPx(this.getContext(), 2);
      float width = this.getWidth();
      byte count = this.indicatorCount;
      // Squares are at most 8dp and shrink so that all of them, with 2dp gaps, fit the width.
      // onDraw calls this only when indicatorCount is above zero, so the division never sees zero.
      float size = Math.min((width - (count - 1) * spacing) / count, UtilsKt.dpToPx(this.getContext(), 8));
      byte total = this.indicatorCount;
      // Centres the row. For example, with a width of 100, 5 squares of 8 and gaps of 2, the row
      // starts at (100 − 40 − 8) / 2 = 26.
      float startX = (this.getWidth() - total * size - (total - 1) * spacing) / 2.0F;
      for (int i = 0; i < total; i++) {
         Range range = this.range;
         int first = range.first;
         // The range is inclusive at both ends: index i is active when first ≤ i ≤ last.
         int indicatorColor = i <= range.last && first <= i ? this.activeColor : this.theme.palette.pressedFill;
         this.paint.setColor(indicatorColor);
         canvas.drawRect(startX, y, startX + size, y + size, this.paint);
         startX += size + spacing;
      }
   }
}
