package sliderlabel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.yandex.div.internal.widget.slider.SliderTextStyle;

/**
 * A slider label: its text drawn centred in its bounds (moved by the style's offsets), in the
 * style's size, typeface and colour. Its intrinsic size is the size of the text.
 */
public class LabelDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SliderTextStyle style;
    private String text = "";

    /**
     * The paint takes size, typeface and colour from the style once, here; draw reads only the
     * style's offsets.
     */
    public LabelDrawable(SliderTextStyle style) {
        this.style = style;
        paint.setTextSize(style.getFontSize());
        paint.setTypeface(style.getFontWeight());
        paint.setColor(style.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // the baseline that centres the text's ascent to descent on the bounds' centre
        float baseline = bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2;
        // With Align.CENTER the x is the middle of the text, so both offsets move the already
        // centred text.
        canvas.drawText(text, bounds.exactCenterX() + style.getOffsetX(), baseline + style.getOffsetY(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so a fractional width is never cut off: 41.3 px of text gives 42.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // ascent is negative, so this is the full text height: ascent -30.2 and descent 7.9 give
        // 38.1, rounded up to 39.
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Antialiased text leaves most of the bounds transparent, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
