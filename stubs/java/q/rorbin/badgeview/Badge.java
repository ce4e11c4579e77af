/*
 * Working replacement for BadgeView's Badge (q.rorbin.badgeview, not served by any registry): written from its
 * callers. Every setter returns the badge so calls chain.
 */
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge; a negative number shows a plain dot. */
    Badge setBadgeNumber(int number);

    /** false: numbers over 99 show as "99+". */
    Badge setExactMode(boolean exact);

    /** A Gravity corner of the target, such as Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);
}
