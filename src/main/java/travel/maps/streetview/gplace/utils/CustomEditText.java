/*
 * Turns a finger lift over one of the four compound drawables into a callback naming that side,
 * and hands every other event to normal EditText handling. With no listener set, every touch falls
 * through. Sides are tried in the order left, right, top, bottom; the first hit wins and consumes
 * the event.
 */
package travel.maps.streetview.gplace.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import travel.maps.streetview.gplace.interfaces.DrawableClickListener;
import travel.maps.streetview.gplace.interfaces.DrawableClickListener.DrawablePosition;

/**
 * An EditText that reports a tap on one of its compound drawables, by side.
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so the down and move events of the same tap still reach the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            // left, top, right, bottom
            Drawable[] drawables = getCompoundDrawables();
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Each drawable sits inside the padding on its side; its bounds give its size.
            if (drawables[0] != null) {
                Rect bounds = drawables[0].getBounds();
                // Example: paddingLeft 16 and a 24-pixel-wide icon make x <= 40 a hit, over the
                // full height of the view, not only the icon's rows.
                if (x <= getPaddingLeft() + bounds.width()) {
                    clickListener.onClick(DrawablePosition.LEFT);
                    return true;
                }
            }
            if (drawables[2] != null) {
                Rect bounds = drawables[2].getBounds();
                // Mirrors the left test from the right edge: width 300, paddingRight 16 and a
                // 24-pixel icon make x >= 260 a hit.
                if (x >= getWidth() - getPaddingRight() - bounds.width()) {
                    clickListener.onClick(DrawablePosition.RIGHT);
                    return true;
                }
            }
            // Left and right are tested first, so a corner tap that falls in both a side zone and
            // the top zone is reported as that side.
            if (drawables[1] != null) {
                Rect bounds = drawables[1].getBounds();
                if (y <= getPaddingTop() + bounds.height()) {
                    clickListener.onClick(DrawablePosition.TOP);
                    return true;
                }
            }
            if (drawables[3] != null) {
                Rect bounds = drawables[3].getBounds();
                if (y >= getHeight() - getPaddingBottom() - bounds.height()) {
                    clickListener.onClick(DrawablePosition.BOTTOM);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
