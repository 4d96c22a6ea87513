/*
 * Operations the trailer-completion screen can request: submitting the collected answers with
 * location and parking details, and loading a page of warehouses for given coordinates and
 * province.
 */
package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.base.BasePresenter;

import java.util.List;

public interface TrailerCompletePresenter extends BasePresenter {

    void submitTrailerAnswers(int taskId, double lat, double lng, int warehouse, int parkSpace, String parkDetail, List<String> answers, int updateType, String report, int problemType);

    void loadWareHouses(boolean show, int pageNo, int pageSize, double lat, double lng, String province, int taskEnd);
}
