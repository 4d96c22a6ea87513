// Stand-in for QBadgeView 1.1 (q.rorbin.badgeview): a badge that bindTarget() lays over a target
// view (target and badge are wrapped in one FrameLayout) and that draws its number in a pill at the
// badge gravity's corner, inset by the gravity offset. A number of 0 draws nothing; above 99 it
// shows "99+". hide() takes the badge off the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int badgeNumber;
    private boolean showShadow = true;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float gravityOffset;

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        gravityOffset = density;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        gravityOffset = isDpValue ? offset * density : offset;
        invalidate();
        return this;
    }

    /**
     * Puts the target and this badge in one FrameLayout at the target's place in its parent (or
     * joins the badges already laid over it).
     */
    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            parent.addView(this);
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        BadgeContainer container = new BadgeContainer(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored: the badge is taken off at once, whereas the library can
        // play a dismiss animation when animate is true.
        badgeNumber = 0;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A number of 0 draws nothing here, whereas the library draws a plain dot for 0 and hides
        // the badge only for negative numbers.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float padding = 5 * density;
        int height = (int) (metrics.descent - metrics.ascent + 2 * padding);
        int width = (int) Math.max(height, textPaint.measureText(text) + 2 * padding);
        Rect container = new Rect(0, 0, getWidth(), getHeight());
        Rect bounds = new Rect();
        int gravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        Gravity.apply(gravity, width, height, container, (int) gravityOffset, (int) gravityOffset, bounds);
        if (showShadow) {
            backgroundPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(new RectF(bounds), height / 2f, height / 2f, backgroundPaint);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2,
                textPaint);
    }

    /**
     * Holds a target view and the badges laid over it.
     */
    private static class BadgeContainer extends FrameLayout {

        BadgeContainer(Context context) {
            super(context);
        }
    }
}
