package com.telleren.palmcartreasure.trailer.outbound.home;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.trailer.outbound.RefreshView;

import java.util.List;

/**
 * Gets its presenter through onResult and shows a list of header groups, each with its own
 * task rows.
 */
public interface HomeView extends ResultCallback<HomePresenter>, RefreshView {

    void showTasks(List<OutVisitModel.OutVisitListBeanX> dataList);

}
