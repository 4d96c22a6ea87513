package com.telleren.palmcartreasure.trailer.taskdetail;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

/**
 * Animates the icon and the action button for the two menu callbacks onMenuOpened and onMenuClosed, which mirror each
 * other.
 */
class FabMenuAnimationListener implements FloatingActionMenu.MenuStateChangeListener {
    final TaskDetailFragment fragment;
    final ImageView icon;
    final FloatingActionButton actionButton;

    FabMenuAnimationListener(TaskDetailFragment fragment, ImageView icon, FloatingActionButton actionButton) {
        this.fragment = fragment;
        this.icon = icon;
        this.actionButton = actionButton;
    }

    @Override
    public void onMenuOpened(FloatingActionMenu menu) {
        // Rotation is reset to 0 first, so the icon always turns from 0 to 45 degrees even if an
        // earlier animation stopped partway. The button fades to full opacity.
        icon.setRotation(0);
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
        ObjectAnimator.ofPropertyValuesHolder(icon, p1).start();
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA,
                1.0f);
        ObjectAnimator.ofPropertyValuesHolder(actionButton, alpha).start();
    }

    @Override
    public void onMenuClosed(FloatingActionMenu menu) {
        // Mirror of onMenuOpened: the icon starts at 45 and turns back to 0, and the button fades to half
        // opacity (0.5).
        icon.setRotation(45);
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
        ObjectAnimator.ofPropertyValuesHolder(icon, p1).start();
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA,
                0.5f);
        ObjectAnimator.ofPropertyValuesHolder(actionButton, alpha).start();

    }
}
