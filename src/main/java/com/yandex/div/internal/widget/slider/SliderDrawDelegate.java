package com.yandex.div.internal.widget.slider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import sliderlabel.LabelDrawable;

/**
 * Lays out slider drawables inside an area of size width by height, centring each one vertically
 * at height / 2.
 */
public final class SliderDrawDelegate {
   /**
    * Both are 0 until setSize runs. Drawing before then centres everything at y = 0 and gives the
    * track zero width.
    */
   private int width;
   private int height;

   // vertical center of the drawing area
   private final int centerY() {
      return this.height / 2;
   }

   // top edge of a drawable centered vertically
   private final int top(Drawable icon) {
      // With height = 40 and an icon 10 high, the top is 15 and the bottom is 25. Odd heights lose
      // 1px to integer division.
      return this.centerY() - icon.getIntrinsicHeight() / 2;
   }

   // bottom edge of a drawable centered vertically
   private final int bottom(Drawable icon) {
      // This truncates like top: a 9px-high icon at height 40 spans 16 to 24.
      return this.centerY() + icon.getIntrinsicHeight() / 2;
   }

   public final void setSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * The thumb is drawn first, then the label is drawn over it at the same centre and shows the
    * progress as text.
    */
   public final void drawThumb(Canvas canvas, int centerX, Drawable icon, int progress, LabelDrawable label) {
      this.drawCentered(canvas, icon, centerX);
      if (label != null) {
         // The text is set before the label is drawn, so its size and content match the current
         // progress.
         label.setText(String.valueOf(progress));
         this.drawCentered(canvas, label, centerX);
      }

   }

   public final void drawTrack(Canvas canvas, Drawable icon) {
      if (icon != null) {
         // This stretches the drawable across the full width from 0 to width.
         icon.setBounds(0, this.top(icon), this.width, this.bottom(icon));
         icon.draw(canvas);
      }

   }

   public final void drawRange(Canvas canvas, Drawable icon, int start, int end) {
      if (icon != null) {
         // start and end are x pixels. The range keeps the drawable's own height and is centred
         // like the track.
         icon.setBounds(start, this.top(icon), end, this.bottom(icon));
         icon.draw(canvas);
      }

   }

   public final void drawCentered(Canvas canvas, Drawable icon, int centeredX) {
      if (icon != null) {
         // Odd widths lose 1px. A 9px icon at x = 50 spans 46 to 54.
         int halfWidth = icon.getIntrinsicWidth() / 2;
         icon.setBounds(centeredX - halfWidth, this.top(icon), centeredX + halfWidth, this.bottom(icon));
         icon.draw(canvas);
      }

   }
}
