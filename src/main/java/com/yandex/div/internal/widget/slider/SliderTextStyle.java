/*
 * Immutable value that holds how slider text is drawn: font size, typeface, x and y offsets and
 * colour. equals compares all five fields, the floats through Equality.floatsEqual and the
 * typeface through Equality.objectsEqual. hashCode combines the same five fields with multiplier
 * 31, and toString lists them in declaration order.
 */
package com.yandex.div.internal.widget.slider;

import android.graphics.Typeface;

import util.Equality;

public final class SliderTextStyle {
   private final float fontSize;
   private final Typeface fontWeight;
   private final float offsetX;
   private final float offsetY;
   private final int textColor;

   public SliderTextStyle(float fontSize, Typeface fontWeight, float offsetX, float offsetY, int textColor) {
      this.fontSize = fontSize;
      this.fontWeight = fontWeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.textColor = textColor;
   }

   public final float getFontSize() {
      return this.fontSize;
   }

   public final Typeface getFontWeight() {
      return this.fontWeight;
   }

   public final float getOffsetX() {
      return this.offsetX;
   }

   public final float getOffsetY() {
      return this.offsetY;
   }

   public final int getTextColor() {
      return this.textColor;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SliderTextStyle)) {
         return false;
      } else {
         SliderTextStyle style = (SliderTextStyle)other;
         // Stops at the first field that differs, checking in declaration order, and compares the
         // colour ints directly last.
         return !Equality.floatsEqual(this.fontSize, style.fontSize) ? false : (!Equality.objectsEqual(this.fontWeight, style.fontWeight) ? false : (!Equality.floatsEqual(this.offsetX, style.offsetX) ? false : (!Equality.floatsEqual(this.offsetY, style.offsetY) ? false : this.textColor == style.textColor)));
      }
   }

   public int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field's hash; floats
      // contribute their raw bit pattern through floatToIntBits.
      return (((Float.floatToIntBits(this.fontSize) * 31 + this.fontWeight.hashCode()) * 31 + Float.floatToIntBits(this.offsetX)) * 31 + Float.floatToIntBits(this.offsetY)) * 31 + this.textColor;
   }

   public String toString() {
      return "SliderTextStyle(fontSize=" + this.fontSize + ", fontWeight=" + this.fontWeight + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", textColor=" + this.textColor + ')';
   }
}
