/*
 * Handles the warehouse list reply. A non-empty list becomes the fragment's data, its first entry
 * is preselected, a popup is built and the map panels are shown before updateWareHouse(true).
 * Errors show llSorry, an empty or failed reply shows llNoData, and nothing runs once the fragment
 * is detached.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.WareHouse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class WareHouseSubscriber extends RxSubscriber<WareHouse> {

    final TrailerMapFragment fragment;

    WareHouseSubscriber(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void _onError() {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            fragment.llSorry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void _onNext(WareHouse wareHouse) {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            // The size check keeps get(0) below from failing; an empty list falls to the no-data
            // branch.
            if (wareHouse.getCode() == 0 && !NullChecks.isNull(wareHouse.getData())
                    && wareHouse.getData().size() != 0) {
                //指定送库点
                fragment.llQrCode.setVisibility(View.VISIBLE);
                fragment.wareHouse = wareHouse;
                // The first warehouse becomes the default selection.
                fragment.selectedWareHouse = fragment.wareHouse.getData().get(0);
                // The marker icon and the chosen warehouse are assigned before
                // updateWareHouse(true), which runs last.
                fragment.wareHousePopup = fragment.createWareHousePopup(fragment.mActivity, R.layout.pop_ware_house);
                //显示中间部分的控件
                fragment.rlMapTop.setVisibility(View.VISIBLE);
                fragment.rlMapBottom.setVisibility(View.VISIBLE);
                fragment.ivLocation.setVisibility(View.VISIBLE);
                fragment.rlFragment.setVisibility(View.VISIBLE);
                fragment.updateWareHouse(true);
            } else {
                //无送库点
                fragment.llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
