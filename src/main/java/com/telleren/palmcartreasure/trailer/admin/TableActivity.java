/*
 * Shows monthly agency statistics. A year-and-month picker opens on creation. Choosing a month
 * sends a stats request for that month and retitles the screen. AgencyStatSubscriber handles the
 * reply. Tapping tvPick reopens the picker, and each new pick cancels the request before it.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bin.david.form.core.SmartTable;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.AgencyStat;
import com.telleren.palmcartreasure.net.NetManager;
import com.wang.avi.AVLoadingIndicatorView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableActivity extends BaseActivity {
    Toolbar mToolbar;
    TextView tvPick;
    SmartTable table;

    AdminService adminService;
    TimePickerView timePicker;
    List<AgencyStat.DataBean.RateListBean> rateList;
    AVLoadingIndicatorView av;
    LinearLayout llNoData;
    LinearLayout llSorry;
    Subscription subscription;
    TextView tvTitle;


    public void onClick(View v){
        if (v.getId() == R.id.tvPick ){
            // The isShowing check keeps a repeated tap from showing the picker again while it is
            // already open.
            if (!timePicker.isShowing()){
                timePicker.show();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        adminService = NetManager.getInstance().create(AdminService.class);
            // This is a generic heading shown until a month has been picked.
            tvTitle.setText("查询统计");
        // The loading indicator stays hidden until a request is actually subscribed.
        av.smoothToHide();
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            // The request date is the year and a zero-padded month, so month 3 becomes "-03" after
            // the year.
            String itemDate = new SimpleDateFormat("yyyy-MM")
                    .format(date);
            loadStat(itemDate);
            // The title reuses the picked date with a month heading pattern, so it matches the
            // month that was requested.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy年MM月数据统计");
            tvTitle.setText(fm.format(date));
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // The picker opens right away, so nothing is loaded until the user picks a month.
        timePicker.show();
        rateList = new ArrayList<>();
    }

    private void loadStat(String itemDate) {
        // Both the empty panel and the error panel are hidden before each new request, so a
        // previous outcome is not left showing.
        llNoData.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        Map<String ,Object> map = new HashMap<>();
        map.put("userid",MtApplication.prefs.getString("USERID"));
        map.put("statDate",itemDate);
        // An earlier month's request still in flight is cancelled, so its late answer cannot show
        // over this one; onDestroy cancels the most recent request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // doOnSubscribe sits after subscribeOn, so the indicator is shown on the thread that calls
        // subscribe, here the main thread, not on the io thread.
        subscription = adminService.GetAgencyStat(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(() -> av.smoothToShow())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AgencyStatSubscriber(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
