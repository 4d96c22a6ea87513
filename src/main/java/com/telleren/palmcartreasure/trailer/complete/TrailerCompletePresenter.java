package com.telleren.palmcartreasure.trailer.complete;

import com.telleren.palmcartreasure.base.BasePresenter;

import java.util.List;

/**
 * Actions the completion screen requests: submitting the answers and loading warehouses for a
 * location and province.
 */
public interface TrailerCompletePresenter extends BasePresenter {

    void submitTrailerAnswers(int id, double lat, double lon, int wareId, int taskId, String imageName, List<String> checkAnswer, int extraId, String extraContent, int taskType);

    void loadWareHouses(boolean isFirst, int truckTaskId, int wareId, double lat, double lon, String province, int taskType);
}
