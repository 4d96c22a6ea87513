/*
 * Renders the home list with two row types: type 0 headers that show a day countdown from
 * lastDays, and type 1 task rows that show the task's fields. Each case checks the bean class
 * first and draws nothing when the item does not match.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import android.text.TextUtils;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;

public class HomeTaskAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {

    HomeTaskAdapter() {
        // Starts with no data, and setNewData supplies it later. The type ids given to addItemType
        // must match the item types the beans report.
        super(null);
        addItemType(0, R.layout.item_home_task_header);
        addItemType(1, R.layout.item_home_task);
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                if (!(item instanceof OutVisitModel.OutVisitListBeanX)) return;
                // The header text is a fixed prefix, then lastDays, then a day suffix; for
                // example, lastDays 5 puts 5 between them.
                helper.setText(R.id.tv_last_days, "#倒计时    "
                        + ((OutVisitModel.OutVisitListBeanX) item).lastDays + "天");

                break;

            case 1:
                if (!(item instanceof OutVisitModel.OutVisitListBeanX.OutVisitListBean)) return;
                OutVisitModel.OutVisitListBeanX.OutVisitListBean visit =
                        (OutVisitModel.OutVisitListBeanX.OutVisitListBean) item;

                helper.setText(R.id.tv_customer_name, visit.customerNAME);
                helper.setText(R.id.tv_fininst_name, visit.fininstNAME);
                helper.setText(R.id.tv_due_terms, visit.dueTerms);
                helper.setText(R.id.tv_overdue_days, visit.overDueDays);
                helper.setText(R.id.tv_due_amount, visit.dueAmount);
                helper.setText(R.id.tv_apply_code, visit.applyCD);
                helper.setText(R.id.tv_license_plate_no, visit.licensePlateNO);
                helper.setText(R.id.tv_distance, visit.distance);
                helper.setText(R.id.tv_task_status, visit.taskStatus);
                // setText above runs even when the status is empty. setGone receives whether a
                // status exists, so the status view's visibility follows it.
                helper.setGone(R.id.tv_task_status, !TextUtils.isEmpty(visit.taskStatus));
                break;

        }
    }
}
