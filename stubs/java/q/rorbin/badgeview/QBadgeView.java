/*
 * Working replacement for QBadgeView (q.rorbin.badgeview, not served by any registry): written from its
 * callers. A red number badge drawn over a corner of its target view: bindTarget puts the target and the badge
 * together in a FrameLayout that takes the target's place and layout params.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private boolean exact;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /** The target must stand in a ViewGroup. */
    public Badge bindTarget(View target) {
        // Each call wraps the target in a new FrameLayout, which takes the target's index and
        // layout params. QBadgeView instead reuses its container when the target is already
        // wrapped, and throws IllegalStateException when the target has no ViewGroup parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean exact) {
        this.exact = exact;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    /** The label drawn, or null for no badge; "" is a dot. */
    private String badgeText() {
        if (number == 0) {
            return null;
        }
        if (number < 0) {
            return "";
        }
        return !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = badgeText();
        if (label == null) {
            return;
        }
        float height = label.isEmpty() ? text.getTextSize() / 2 : text.getTextSize() * 1.4f;
        float width = Math.max(height, text.measureText(label) + height / 2);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? getWidth() - width : (getWidth() - width) / 2;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? getHeight() - height : (getHeight() - height) / 2;
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), height / 2, height / 2, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        canvas.drawText(label, left + width / 2, top + height / 2 - (metrics.ascent + metrics.descent) / 2, text);
    }
}
