/*
 * Binds GroupTaskQuery task rows to the item_group_task_check layout for a BaseRecyclerAdapter
 * list. Each row has a checkbox whose state is written into its task bean by
 * GroupTaskCheckListener. convert fills the row's text views from the bean and hides or blanks the
 * fee and overdue fields when their values are zero or empty. The CheckedListener passed in is how
 * the hosting screen learns that a row was checked.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.GroupTaskQuery;

import java.util.List;

public class GroupTaskListAdapter
    extends BaseRecyclerAdapter<GroupTaskQuery.DataBean.TaskListBean> {

  CheckedListener listener;

  public GroupTaskListAdapter(Context context,
      List<GroupTaskQuery.DataBean.TaskListBean> datas, boolean isOpenLoadMore, CheckedListener listener) {
    super(context, datas, isOpenLoadMore);
    this.listener = listener;
  }

  @Override
  protected void convert(ViewHolder holder, GroupTaskQuery.DataBean.TaskListBean data) {

    CheckBox checkBox = holder.getView(R.id.checkbox);
    // The listener is replaced before setChecked, so restoring a recycled row's state updates this
    // row's bean; setting the state first would fire the listener of the bean previously bound to
    // this holder.
    checkBox.setOnCheckedChangeListener(new GroupTaskCheckListener(this, data));
    checkBox.setChecked(data.isChecked());

    TextView taskCodeTextView = holder.getView(R.id.west_order_code);//申请号
    TextView orgNameTextView = holder.getView(R.id.tv_group_name);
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
    orgNameTextView.setText(data.getGroupName());
    agencyNameTextView.setText(data.getShortName());
    customerNameTextView.setText(data.getCustomerName());
    carPlateNoTextView.setText(data.getCarPlateNO());

    String feerate = data.getFeerate();
    orgFeeTextView.setText("" + data.getFeerate());
    // A fee rate of "0", empty or null hides both the value and its label with INVISIBLE, which
    // keeps their space in the row layout.
    int visibility = "0".equals(feerate) || TextUtils.isEmpty(feerate) ? View.INVISIBLE : View.VISIBLE;
    orgFeeTextView.setVisibility(visibility);
    orgFeeLabelTextView.setVisibility(visibility);

    // Zero overdue days leaves the field blank; for example 5 shows "5天".
    if (data.getRedueDays() == 0) {
      redueDaysView.setText("");
    } else {
      redueDaysView.setText(data.getRedueDays() + "天");
    }

    // An overdue amount of "0", empty or null clears the field; for example "1200" shows
    // "逾期金额:1200元".
    if ("0".equals(data.getRedueAmount()) || TextUtils.isEmpty(data.getRedueAmount())) {
      redueAmountView.setText("");
    } else {
      redueAmountView.setText("逾期金额:" + data.getRedueAmount() + "元");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_group_task_check;
  }

  public interface CheckedListener{
    void onChecked();
  }
}
