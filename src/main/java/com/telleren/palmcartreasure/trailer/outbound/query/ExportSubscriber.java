package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.model.Export;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class ExportSubscriber extends RxSubscriber<Export>
{
    final TaskQueryPresenter owner;

    ExportSubscriber(TaskQueryPresenter owner)
    {

        this.owner = owner;
    }

    @Override
    protected void _onNext(Export data)
    {
        // The loading indicator is hidden here and in _onError before the result is reported. A
        // failed export may carry no Data, and then no file url.
        owner.view.hideLoading();
        owner.view.onExportResult(data.getCode()==0,data.getMsg(),NullChecks.isNull(data.getData()) ? null : data.getData().getFile());
    }

    @Override
    protected void _onError()
    {
        owner.view.hideLoading();
    }

}
