/*
 * Animates the floating action menu's icon and the fragment's fadeView when the menu changes
 * state. Opening turns the icon from 0 to 45 degrees and brings fadeView to full opacity. Closing
 * turns the icon back to 0 and fades fadeView to half opacity.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

class FabMenuAlphaListener implements FloatingActionMenu.MenuStateChangeListener {

    final TrailerWebFragment fragment;
    final ImageView fabIcon;

    FabMenuAlphaListener(TrailerWebFragment fragment, ImageView fabIcon) {
        this.fragment = fragment;
        this.fabIcon = fabIcon;
    }

    @Override
    public void onMenuOpened(FloatingActionMenu menu) {
        // Setting the closed angle first means every open animation starts from 0 degrees, even if
        // an earlier animation stopped partway. An animator given a single value starts from the
        // property's current value.
        fabIcon.setRotation(0.0f);

        PropertyValuesHolder holderOpen = PropertyValuesHolder.ofFloat(View.ROTATION, 45f);
        ObjectAnimator animOpen = ObjectAnimator.ofPropertyValuesHolder(fabIcon, holderOpen);
        animOpen.start();

        PropertyValuesHolder holderDim1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
        ObjectAnimator animDim1 = ObjectAnimator.ofPropertyValuesHolder(fragment.fadeView,
                holderDim1);
        animDim1.start();
    }

    @Override
    public void onMenuClosed(FloatingActionMenu menu) {
        fabIcon.setRotation(45.0f);

        PropertyValuesHolder holderClose = PropertyValuesHolder.ofFloat(View.ROTATION, 0f);
        ObjectAnimator animClose = ObjectAnimator.ofPropertyValuesHolder(fabIcon, holderClose);
        animClose.start();

        // Half opacity is the resting closed state, and the open path raises it back to 1.
        PropertyValuesHolder holderDim0 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f);
        ObjectAnimator animDim0 = ObjectAnimator.ofPropertyValuesHolder(fragment.fadeView,
                holderDim0);
        animDim0.start();
    }

}
