package com.telleren.palmcartreasure.trailer.outbound.home;

import android.text.TextUtils;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;

/**
 * Two row kinds, type 0 with item_home_task_header and type 1 with item_home_task. The type
 * decides which branch binds the row.
 */
public class HomeTaskAdapter extends com.chad.library.a.a.a_2<com.chad.library.a.a.b.c_2, com.chad.library.a.a.i> {

    HomeTaskAdapter() {
        super(null);
        c(0, R.layout.item_home_task_header);
        c(1, R.layout.item_home_task);
    }


    @Override
    protected void a(com.chad.library.a.a.i helper, com.chad.library.a.a.b.c_2 item) {
        // An item of the wrong class for its type returns without binding anything.
        switch (helper.h()) {
            case 0:
                if (!(item instanceof OutVisitModel.OutVisitListBeanX)) return;
                // For example, lastDays 5 gives "#倒计时    5天".
                helper.a(R.id.tv_last_days, "#倒计时    "
                        + ((OutVisitModel.OutVisitListBeanX) item).lastDays + "天");

                break;

            case 1:
                if (!(item instanceof OutVisitModel.OutVisitListBeanX.OutVisitListBean)) return;
                OutVisitModel.OutVisitListBeanX.OutVisitListBean trailerBean =
                        (OutVisitModel.OutVisitListBeanX.OutVisitListBean) item;

                helper.a(R.id.tv_customer_name, trailerBean.customerNAME);
                helper.a(R.id.tv_fininst_name, trailerBean.fininstNAME);
                helper.a(R.id.tv_due_terms, trailerBean.dueTerms);
                helper.a(R.id.tv_overdue_days, trailerBean.overDueDays);
                helper.a(R.id.tv_due_amount, trailerBean.dueAmount);
                helper.a(R.id.tv_apply_code, trailerBean.applyCD);
                helper.a(R.id.tv_license_plate_no, trailerBean.licensePlateNO);
                helper.a(R.id.tv_distance, trailerBean.distance);
                helper.a(R.id.tv_task_status, trailerBean.taskStatus);
                // The flag is true only for a non-empty taskStatus.
                helper.c(R.id.tv_task_status, !TextUtils.isEmpty(trailerBean.taskStatus));
                break;

        }
    }
}
