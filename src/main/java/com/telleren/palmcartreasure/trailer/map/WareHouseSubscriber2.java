/*
 * Handles the warehouse-list response for FCTrailerMapFragment. An error shows llSorry, and a
 * non-zero code or a null or empty list shows llNoData and stops. Otherwise it stores the list,
 * preselects the first warehouse and builds the selection popup from pop_ware_house. It then
 * reveals the QR-code entry and map panels and calls showWareHouse(true).
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.WareHouse;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class WareHouseSubscriber2 extends RxSubscriber<WareHouse> {
  final FCTrailerMapFragment fragment;

  WareHouseSubscriber2(FCTrailerMapFragment fragment) {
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
  protected void _onNext(WareHouse mHouse) {
    if (fragment.isAdded()) {
      fragment.mLoadView.smoothToHide();
      if (mHouse.getCode() != 0 || NullChecks.isNull(mHouse.getData()) || mHouse.getData().size() == 0) {
        fragment.llNoData.setVisibility(View.VISIBLE);
        return;
      }
      fragment.llQrCode.setVisibility(View.VISIBLE);

      fragment.mWareHouse = mHouse;
      // Index 0 is present because the empty-list case returned above; the popup item handlers
      // later read indices 0 to 2 of this same list.
      fragment.mSelectedWareHouse = fragment.mWareHouse.getData().get(0);
      fragment.mWareHousePopup = fragment.createWareHousePopup(fragment.mActivity, R.layout.pop_ware_house);

      fragment.rlMapTop.setVisibility(View.VISIBLE);
      fragment.rlMapBottom.setVisibility(View.VISIBLE);
      fragment.ivLocation.setVisibility(View.VISIBLE);
      fragment.rlFragment.setVisibility(View.VISIBLE);
      fragment.showWareHouse(true);
    }
  }
}
