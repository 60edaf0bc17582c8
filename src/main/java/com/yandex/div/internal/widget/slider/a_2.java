package com.yandex.div.internal.widget.slider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import sliderlabel.LabelDrawable;

/**
 * Lays out slider drawables inside an area of size a by b, centring each one vertically at b / 2.
 */
public final class a_2 {
   private int a;
   private int b;

   // vertical center of the drawing area
   private final int g() {
      return this.b / 2;
   }

   // top edge of a drawable centered vertically
   private final int b(Drawable icon) {
      // With b = 40 and an icon 10 high, the top is 15 and the bottom is 25. Odd heights lose 1px
      // to integer division.
      return this.g() - icon.getIntrinsicHeight() / 2;
   }

   // bottom edge of a drawable centered vertically
   private final int a(Drawable icon) {
      return this.g() + icon.getIntrinsicHeight() / 2;
   }

   public final void h(int w, int h) {
      this.a = w;
      this.b = h;
   }

   /**
    * The thumb is drawn first, then the label is drawn over it at the same centre and shows the
    * progress as text.
    */
   public final void f(Canvas canvas, int centerX, Drawable icon, int progress, LabelDrawable label) {
      this.e(canvas, icon, centerX);
      if (label != null) {
         label.setText(String.valueOf(progress));
         this.e(canvas, (Drawable)label, centerX);
      }

   }

   public final void d(Canvas canvas, Drawable icon) {
      if (icon != null) {
         // This stretches the drawable across the full width from 0 to a.
         icon.setBounds(0, this.b(icon), this.a, this.a(icon));
         icon.draw(canvas);
      }

   }

   public final void c(Canvas canvas, Drawable icon, int start, int end) {
      if (icon != null) {
         icon.setBounds(start, this.b(icon), end, this.a(icon));
         icon.draw(canvas);
      }

   }

   public final void e(Canvas canvas, Drawable icon, int centeredX) {
      if (icon != null) {
         // Odd widths lose 1px. A 9px icon at x = 50 spans 46 to 54.
         int halfWidth = icon.getIntrinsicWidth() / 2;
         icon.setBounds(centeredX - halfWidth, this.b(icon), centeredX + halfWidth, this.a(icon));
         icon.draw(canvas);
      }

   }
}
