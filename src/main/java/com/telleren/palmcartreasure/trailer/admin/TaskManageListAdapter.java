/*
 * Binds TaskManageList task rows to the read-only item_task_manage layout for a
 * BaseRecyclerAdapter list, with no checkbox or read status. convert copies the bean's text fields
 * into the row and blanks or hides the fee and overdue fields when their values are zero or empty.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.TaskManageList;

import java.util.List;

public class TaskManageListAdapter
    extends BaseRecyclerAdapter<TaskManageList.DataBean.TaskListBean> {

  public TaskManageListAdapter(Context context,
      List<TaskManageList.DataBean.TaskListBean> datas, boolean isOpenLoadMore) {
    super(context, datas, isOpenLoadMore);
  }

  @Override
  protected void convert(ViewHolder holder, TaskManageList.DataBean.TaskListBean data) {

    TextView taskCodeTextView = holder.getView(R.id.west_order_code);//申请号

    TextView orgNameTextView = holder.getView(R.id.tv_org_name);
    TextView agencyNameTextView = holder.getView(R.id.tv_agency_name);
    TextView customerNameTextView = holder.getView(R.id.tv_customer_name);//客户名称
    TextView carPlateNoTextView = holder.getView(R.id.tv_west_car_plate_no);//车牌号

    TextView orgFeeTextView = holder.getView(R.id.tv_org_payed);
    TextView orgFeeLabelTextView = holder.getView(R.id.tv_label_org_payed);

    TextView redueDaysView = holder.getView(R.id.tv_redue_days);//逾期天数
    TextView redueAmountView = holder.getView(R.id.tv_advance_payment);//逾期金额

    TextView tvStatusView = holder.getView(R.id.tv_status);//状态
    tvStatusView.setText(data.getFlowStauts());
    TextView tvDealerView = holder.getView(R.id.tv_order_code);
    tvDealerView.setText(data.getAddress());

    taskCodeTextView.setText(data.getApplyCD());
    // The tv_org_name view shows the distance value in this layout.
    orgNameTextView.setText(data.getDistance());
    agencyNameTextView.setText(data.getShortName());
    customerNameTextView.setText(data.getCustomerName());
    carPlateNoTextView.setText(data.getCarPlateNO());

    String feerate = data.getFeerate();
    orgFeeTextView.setText("" + data.getFeerate());
    // A fee rate of "0", empty or null makes both the fee value and its label INVISIBLE, so the
    // row keeps its spacing; any other value shows both.
    int visibility = "0".equals(feerate) || TextUtils.isEmpty(feerate) ? View.INVISIBLE : View.VISIBLE;
    orgFeeTextView.setVisibility(visibility);
    orgFeeLabelTextView.setVisibility(visibility);

    // Zero overdue days leaves the field empty; for example 12 shows "12天".
    if (data.getRedueDays() == 0) {
      redueDaysView.setText("");
    } else {
      redueDaysView.setText(data.getRedueDays() + "天");
    }

    // An overdue amount of "0", empty or null clears the field; for example "2500" becomes
    // "逾期金额:2500元".
    if ("0".equals(data.getRedueAmount()) || TextUtils.isEmpty(data.getRedueAmount())) {
      redueAmountView.setText("");
    } else {
      redueAmountView.setText("逾期金额:" + data.getRedueAmount() + "元");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_task_manage;
  }
}
