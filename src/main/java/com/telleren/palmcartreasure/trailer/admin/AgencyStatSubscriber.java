/*
 * Handles the agency statistics response for TableActivity. On error it shows the llSorry panel;
 * on code 0 with a non-empty rate list it hides both panels, appends the rows to
 * activity.rateList, styles the SmartTable and hands it the list. The loading indicator av is
 * hidden in every path.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bin.david.form.data.style.FontStyle;
import com.telleren.palmcartreasure.model.AgencyStat;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class AgencyStatSubscriber extends RxSubscriber<AgencyStat> {

  final TableActivity activity;

  AgencyStatSubscriber(TableActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void _onError() {
    activity.llSorry.setVisibility(View.VISIBLE);
    activity.av.smoothToHide();
  }

  @Override
  protected void _onNext(AgencyStat agencyStat) {
    activity.av.smoothToHide();
    // Any code other than 0 only hides the indicator; no panel or table changes.
    if (agencyStat.getCode() == 0) {

      // A null data object, null list or empty list only hides llSorry; llNoData and the table are
      // left as they were.
      if (NullChecks.isNull(agencyStat.getData()) || NullChecks.isNull(agencyStat.getData().getRateList())
          || agencyStat.getData().getRateList().size() <= 0) {
        activity.llSorry.setVisibility(View.GONE);
      } else {
        activity.llNoData.setVisibility(View.GONE);
        activity.llSorry.setVisibility(View.GONE);

        activity.rateList.addAll(agencyStat.getData().getRateList());

        // Sequence rows and columns and the table title are turned off, so only the styled column
        // titles and the data rows are drawn.
        activity.table.getConfig().setShowXSequence(false);
        activity.table.getConfig().setShowYSequence(false);
        activity.table.getConfig().setShowTableTitle(false);
        //设置表格列标题背景
        activity.table.getConfig().setColumnTitleBackground((canvas, rect, paint) -> {
          paint.setColor(Color.parseColor("#fff9f1"));
          paint.setStyle(Paint.Style.FILL);
          canvas.drawRect(rect, paint);
        });
        activity.table.getConfig().setColumnTitleStyle(new FontStyle(activity, 14, Color.parseColor("#ce9c5e")));
        activity.table.getConfig().setColumnTitleVerticalPadding(20);

        activity.table.setData(agencyStat.getData().getRateList());
      }
    }
  }
}
