/*
 * Click handler for the first entry of a warehouse popup. It selects the fragment's first
 * warehouse, refreshes with updateWareHouse(false), then closes the popup.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class FirstWareHouseClickListener implements View.OnClickListener  {
    final TrailerMapFragment fragment;
    final PopupWindow window;

    FirstWareHouseClickListener(TrailerMapFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Needs wareHouse data to hold at least one entry, or get(0) throws.
        fragment.selectedWareHouse=fragment.wareHouse.getData().get(0);
        fragment.updateWareHouse(false);
        window.dismiss();
    }
}
