/*
 * Binds TaskManageList task rows to the item_task_manage_check layout, each with a checkbox and a
 * read or unread badge. The checkbox state is written back into the bean by TaskCheckListener, and
 * the hosting screen hears about newly checked rows through CheckedListener. The colours for the
 * read and unread badges are resolved once in the constructor and reused for every row. The fee
 * and overdue fields follow the same zero-or-empty hiding rules as the other task adapters.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.TaskManageList;

import java.util.List;

public class TaskManageCheckAdapter
    extends BaseRecyclerAdapter<TaskManageList.DataBean.TaskListBean> {

  CheckedListener listener;
  private int unreadBackgroundColor;
  private int readBackgroundColor;
  private int unreadTextColor;
  private int readTextColor;

  public TaskManageCheckAdapter(Context context,
      List<TaskManageList.DataBean.TaskListBean> datas, boolean isOpenLoadMore, CheckedListener listener) {
    super(context, datas, isOpenLoadMore);
    this.listener = listener;
    // Colours are read from resources here rather than in convert, so binding a row does no
    // resource lookups.
    unreadBackgroundColor = mContext.getResources().getColor(R.color.unread_background);
    readBackgroundColor = mContext.getResources().getColor(R.color.read_background);

    unreadTextColor = mContext.getResources().getColor(R.color.unread_text);
    readTextColor = mContext.getResources().getColor(R.color.read_text);
  }

  @Override
  protected void convert(ViewHolder holder, TaskManageList.DataBean.TaskListBean data) {

    CheckBox checkBox = holder.getView(R.id.checkbox);
    // The listener is swapped before setChecked so restoring a recycled row's state updates this
    // row's bean, not the bean previously bound to the holder.
    checkBox.setOnCheckedChangeListener(new TaskCheckListener(this, data));
    checkBox.setChecked(data.isChecked());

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
    TextView tvReadStatusView = holder.getView(R.id.tv_readStatus);//已读未读状态
    ImageView readStatusImageView = holder.getView(R.id.read_status);//已读未读状态
    String isRead = data.getIsRead();
    // Only the exact value "T" counts as read; null or any other value shows the unread colours
    // and text.
    if ("T".equals(isRead)) {
      readStatusImageView.setBackgroundColor(readBackgroundColor);
      tvReadStatusView.setTextColor(readTextColor);
      tvReadStatusView.setText("已 读");
    } else {
      readStatusImageView.setBackgroundColor(unreadBackgroundColor);
      tvReadStatusView.setTextColor(unreadTextColor);
      tvReadStatusView.setText("未 读");
    }

    taskCodeTextView.setText(data.getApplyCD());
    // The tv_org_name view shows the distance value in this layout.
    orgNameTextView.setText(data.getDistance());
    agencyNameTextView.setText(data.getShortName());
    customerNameTextView.setText(data.getCustomerName());
    carPlateNoTextView.setText(data.getCarPlateNO());

    String feerate = data.getFeerate();
    orgFeeTextView.setText("" + data.getFeerate());
    // A fee rate of "0", empty or null hides the value and its label with INVISIBLE, keeping their
    // space in the row.
    int visibility = "0".equals(feerate) || TextUtils.isEmpty(feerate) ? View.INVISIBLE : View.VISIBLE;
    orgFeeTextView.setVisibility(visibility);
    orgFeeLabelTextView.setVisibility(visibility);

    // Zero overdue days leaves the field blank; for example 3 shows "3天".
    if (data.getRedueDays() == 0) {
      redueDaysView.setText("");
    } else {
      redueDaysView.setText(data.getRedueDays() + "天");
    }

    // An overdue amount of "0", empty or null clears the field; for example "800" shows
    // "逾期金额:800元".
    if ("0".equals(data.getRedueAmount()) || TextUtils.isEmpty(data.getRedueAmount())) {
      redueAmountView.setText("");
    } else {
      redueAmountView.setText("逾期金额:" + data.getRedueAmount() + "元");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_task_manage_check;
  }

  public interface CheckedListener{
    void onChecked();
  }
}
