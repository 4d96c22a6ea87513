/*
 * Click handler for the third entry of a warehouse popup. It selects the fragment's third
 * warehouse, refreshes with updateWareHouse(false), then closes the popup.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class ThirdWareHouseClickListener implements View.OnClickListener  {
    final TrailerMapFragment fragment;
    final PopupWindow window;

    ThirdWareHouseClickListener(TrailerMapFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Needs wareHouse data to hold at least three entries, or get(2) throws.
        fragment.selectedWareHouse=fragment.wareHouse.getData().get(2);
        fragment.updateWareHouse(false);
        window.dismiss();
    }
}
