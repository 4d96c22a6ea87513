/*
 * Sends a click straight to the hosting activity's back handling; unlike the other listeners here,
 * it has no debouncing.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MineFragment fragment;

    BackClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
