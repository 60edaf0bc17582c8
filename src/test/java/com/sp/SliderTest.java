/*
 * Checks the slider drawing code on Robolectric's Android classes: drawThumb must centre a 10×10
 * thumb and a text label on the given x and on the view's vertical middle, and SliderTextStyle
 * must compare and hash by its constructor values.
 */
package com.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.yandex.div.internal.widget.slider.SliderDrawDelegate;
import com.yandex.div.internal.widget.slider.SliderTextStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sliderlabel.LabelDrawable;

@RunWith(RobolectricTestRunner.class)
public class SliderTest extends AppTest {

    @Test
    public void thumbAndLabelAreDrawnCentredOnTheProgress() {
        ShapeDrawable thumb = new ShapeDrawable(new OvalShape());
        thumb.setIntrinsicWidth(10);
        thumb.setIntrinsicHeight(10);
        LabelDrawable label = new LabelDrawable(new SliderTextStyle(14f, Typeface.DEFAULT, 0f, 0f, Color.BLACK));
        SliderDrawDelegate layout = new SliderDrawDelegate();
        layout.setSize(100, 40);

        // Drawing value 7 at x 50 into a 100×40 canvas gives a centre of (50, 20); with the
        // thumb's half-size 5 that yields the rect 45,15,55,25 checked below.
        layout.drawThumb(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)), 50, thumb, 7, label);

        assertEquals("7", label.getText());
        assertEquals(new Rect(45, 15, 55, 25), thumb.getBounds());
        assertEquals(50, label.getBounds().centerX());
        assertEquals(20, label.getBounds().centerY());
        // The label spans half its intrinsic width, rounded down, on each side of the centre, so
        // an odd width such as 13 gives bounds 12 wide.
        assertEquals(label.getIntrinsicWidth() / 2 * 2, label.getBounds().width());
    }

    @Test
    public void textStylesAreEqualByValue() {
        SliderTextStyle style = new SliderTextStyle(14f, Typeface.DEFAULT, 1f, 2f, Color.BLACK);
        SliderTextStyle same = new SliderTextStyle(14f, Typeface.DEFAULT, 1f, 2f, Color.BLACK);
        assertEquals(style, same);
        assertEquals(style.hashCode(), same.hashCode());
        assertNotEquals(style, new SliderTextStyle(14f, Typeface.DEFAULT, 1f, 2f, Color.RED));
    }
}
