/*
 * Delivers the staff-list response to the query view: Code 0 with Data shows Data.empList, and any
 * other response toasts its Msg. Both paths and errors end in finishRefresh, which stops the
 * refresh indicator and sets the empty view.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

class StaffListSubscriber extends RxSubscriber<NetData<StaffTaskModel>>
{
    final TaskQueryPresenter owner;

    StaffListSubscriber(TaskQueryPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    protected void _onError()
    {
        owner.view.finishRefresh();
    }

    @Override
    protected void _onNext(NetData<StaffTaskModel> data)
    {
        if (data.Code == 0 && data.Data != null)
        {
            owner.view.showStaffList(data.Data.empList);
        }
        else
        {
            ToastUtils.showLong(data.Msg);
        }
        owner.view.finishRefresh();
    }
}
