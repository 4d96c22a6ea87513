/*
 * Callbacks that drive the query screen: showStaffList delivers staff rows, and onExportResult
 * reports an export's success, message and file url. The parent interfaces add the rest, including
 * onResult.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.telleren.palmcartreasure.trailer.outbound.OutBoundCallback;
import com.telleren.palmcartreasure.trailer.outbound.RefreshView;

import java.util.List;

public interface QueryView extends ResultCallback<StaffTaskPresenter> , RefreshView,OutBoundCallback
{
    void showStaffList(List<StaffTaskModel.EmpListBean> empList);
    void onExportResult(boolean result,String message,String fileUrl);

}
