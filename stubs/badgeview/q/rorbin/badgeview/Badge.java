// Stand-in for QBadgeView 1.1 (q.rorbin.badgeview): the badge interface, with the members the app
// chains (each setter returns the Badge).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge bindTarget(View view);

    void hide(boolean animate);
}
