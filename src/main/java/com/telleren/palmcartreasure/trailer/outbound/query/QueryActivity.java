/*
 * Lists staff with their in-progress and done task counts, and sends staff to WithdrawActivity in
 * three ways: by tapping a row, by checking rows and pressing add, or by filling the filter popup.
 * Pull-to-refresh asks the presenter for the staff list, which comes back through showStaffList
 * and finishRefresh. Selection lives in each row's isSelect, and each checkbox change posts an
 * EventBus string that makes eventBus recompute the select-all flag. The presenter is stored only
 * when onResult runs. The filter popup exists only after the post queued in initView has run.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.telleren.palmcartreasure.trailer.outbound.location.BaseLocationActivity;
import com.telleren.palmcartreasure.trailer.outbound.withdraw.WithdrawActivity;
import com.telleren.palmcartreasure.util.KeyboardUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryActivity extends BaseLocationActivity implements OnRefreshListener, QueryView,
        BaseQuickAdapter.OnItemClickListener
{

    /**
     * Set only by onResult. It must be set before onRefresh, onExportResult or queryFromFilter
     * run, since each of them calls it.
     */
    private StaffTaskPresenter presenter;
    /**
     * True when every row was last seen checked. It decides whether the toolbar text reads 取消 or
     * 全选, and which way toggleSelectAll flips the rows next.
     */
    private   boolean allSelected=false;

    Toolbar mToolbar;
    RecyclerView mRv;
    SmartRefreshLayout mSrl;
    TextView mTvToolbarRight;
    AVLoadingIndicatorView mAvlLoginIndicator;
    /**
     * One picker serves both date fields, and pickerType tells its callback which field gets the
     * date.
     */
    TimePickerView timePicker;
    private StaffAdapter adapter;
    private  PopupWindow popupWindow;
    /**
     * 0 means the start-date field and 1 the end-date field. With the initial -1, a picked date is
     * written nowhere.
     */
    private  int pickerType=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
        // Binding must come before initView, which uses mToolbar, mRv, mSrl and the loading
        // indicator.
        ButterKnife.bind(this);
        // The instance is not kept from this expression; the presenter field is filled only
        // through onResult.
        new TaskQueryPresenter(this);
        initView();
        // Registered here and unregistered in onDestroy, so eventBus receives strings only while
        // the activity lives.
        EventBus.getDefault().register(this);

        // finishLoadMore calls mSrl.autoRefresh(), which shows the refresh header and invokes
        // onRefresh, so this starts the first staff load.
        finishLoadMore();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // presenter stays null if onResult was never called.
        if (presenter != null) presenter.stop();

    }


    public void onViewClicked(View view)
    {
        //不重复点击触发按钮
        if (isFastDoubleClick()) return;
        switch (view.getId())
        {
            case R.id.tv_toolbar_right:
                toggleSelectAll();
                break;

            case R.id.iv_add://添加
                // Collects the userid of every checked row in list order. With rows 1 (checked), 2
                // and 3 (checked), the list is [1, 3].
                List<Integer> ids = new ArrayList<>();
                for (StaffTaskModel.EmpListBean item :
                        adapter.getData())
                {
                    if (item.isSelect)
                    {
                        ids.add(item.userid);
                    }
                }

                // With nothing checked, the user gets a toast and no screen is opened.
                if (ids.size() == 0)
                {
                    ToastUtils.showLong("请选择员工");
                    return;
                }

                Intent intent = new Intent(this, WithdrawActivity.class);
                // The cast holds because ids was created as an ArrayList.
                intent.putIntegerArrayListExtra("assignUserIDList", (ArrayList<Integer>) ids);
                swipeBackLayout.forward(intent);
                break;
            case R.id.iv_menu://菜单
                // popupWindow is assigned by the post queued in initView, so this branch relies on
                // that post having run.
                popupWindow.update();
                popupWindow.showAsDropDown(mToolbar);
                break;
        }
    }

    private  void initView()
    {
        // The loading indicator starts hidden; showLoading and hideLoading switch it later.
        hideLoading();
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StaffAdapter(R.layout.item_staff);
        adapter.bindToRecyclerView(mRv);
        mRv.setAdapter(adapter);
        mSrl.setOnRefreshListener(this);
        // Load-more is off, so pull-to-refresh is the only way the list reloads.
        mSrl.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);

        // Posting to mSrl runs this after the current pass, by which time mSrl has normally been
        // laid out, so createFilterPopup can use mSrl.getHeight() as the popup height.
        mSrl.post(() -> popupWindow = createFilterPopup(QueryActivity.this, R.layout.v_filter_world));

    }

    /**
     * Clears every filter field and closes the popup. It also puts the feedback spinner back on
     * position 2, the third entry added in createFilterPopup, which the query paths send as an
     * empty isfeedback.
     */
    static void resetFilter(EditText et_applycode, EditText et_tel, EditText et_platno, TextView et_entrustdatebg,
                            TextView et_entrustdateed, EditText et_missionamountbg, EditText et_missionamounted,
                            EditText et_overduedaysbg, EditText et_overduedaysed, Spinner sp_isfeedback,
                            PopupWindow popupWindow, View v)
    {
        et_applycode.setText(null);
        et_tel.setText(null);
        et_platno.setText(null);
        et_entrustdatebg.setText(null);
        et_entrustdateed.setText(null);
        et_missionamountbg.setText(null);
        et_missionamounted.setText(null);
        et_overduedaysbg.setText(null);
        et_overduedaysed.setText(null);
        sp_isfeedback.setSelection(2);
        popupWindow.dismiss();
    }

    private  void  toggleSelectAll()
    {
        // With no rows, neither the flags nor the label change.
        if (adapter.getData().size() <1)
            return;
        for (StaffTaskModel.EmpListBean item:adapter.getData()) {

            // Every row takes the opposite of the current flag, and then the flag flips. With
            // allSelected false and three rows, all three become checked, allSelected turns true
            // and the label reads 取消.
            item.isSelect=!allSelected;
        }
        adapter.notifyDataSetChanged();
        allSelected=!allSelected;
        mTvToolbarRight.setText(allSelected?"取消":"全选");
    }

    /**
     * Builds a popup as wide as its parent and as tall as mSrl. Only R.layout.v_filter_world gets
     * its fields, date picker and buttons wired; any other layout is shown just as inflated.
     */
    public PopupWindow createFilterPopup(Context context, int layoutId)
    {

        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, mSrl.getHeight());
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);

        if (layoutId == R.layout.v_filter_world)
        {
            EditText et_applycode = contentView.findViewById(R.id.et_applycode);
            EditText et_tel = contentView.findViewById(R.id.et_tel);
            EditText et_platno = contentView.findViewById(R.id.et_platno);

            TextView et_entrustdatebg = contentView.findViewById(R.id.et_entrustdatebg);
            TextView et_entrustdateed = contentView.findViewById(R.id.et_entrustdateed);

            EditText et_missionamountbg = contentView.findViewById(R.id.et_missionamountbg);
            EditText et_missionamounted = contentView.findViewById(R.id.et_missionamounted);

            EditText et_overduedaysbg = contentView.findViewById(R.id.et_overduedaysbg);
            EditText et_overduedaysed = contentView.findViewById(R.id.et_overduedaysed);

            Spinner sp_isfeedback = contentView.findViewById(R.id.sp_isfeedback);
            // Entry order is the contract: positions 0 and 1 are later sent as isfeedback "0" and
            // "1", and position 2 as an empty string.
            List dataList = new ArrayList();
            dataList.add("否");
            dataList.add("是");
            dataList.add("是否反馈");
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.item_spinner, dataList);
            arrayAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

            sp_isfeedback.setAdapter(arrayAdapter);
            sp_isfeedback.setSelection(2);


            // The callback formats the chosen day as yyyy-MM-dd in the default locale and writes
            // it to the field that pickerType names.
            timePicker = new TimePickerBuilder(context, (date, view) ->
            {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String strDate = format.format(date);

                switch (pickerType)
                {
                    case 0:
                        et_entrustdatebg.setText(strDate);
                        break;
                    case 1:
                        et_entrustdateed.setText(strDate);
                        break;
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDecorView((ViewGroup) contentView)
                    .build();

            // Each date field hides the keyboard, shows the shared picker and records which field
            // asked. The picker's callback runs only when the user confirms a date, so pickerType
            // is set by then.
            et_entrustdatebg.setOnClickListener(v ->
            {
                KeyboardUtils.hideKeyboard(context,v);
                timePicker.show();
                pickerType = 0;
            });
            et_entrustdateed.setOnClickListener(v ->
            {
                KeyboardUtils.hideKeyboard(context,v);
                timePicker.show();
                pickerType = 1;

            });


            // Reset, query and search each receive the same field views and this popup, so all
            // three work on the values entered here.
            contentView.findViewById(R.id.btn_reset)
                    .setOnClickListener(new FilterResetListener(et_applycode, et_tel, et_platno, et_entrustdatebg,
                    et_entrustdateed, et_missionamountbg, et_missionamounted, et_overduedaysbg,et_overduedaysed,
                            sp_isfeedback, popupWindow));

            contentView.findViewById(R.id.btn_query)
                    .setOnClickListener(new FilterQueryListener(this, et_applycode, et_tel, et_platno, et_entrustdatebg,
                    et_entrustdateed, et_missionamountbg, et_missionamounted, et_overduedaysbg,et_overduedaysed,
                            sp_isfeedback, context, popupWindow));

            View vsearch = contentView.findViewById(R.id.v_search);
            vsearch.setOnClickListener(new FilterSearchListener(this, et_applycode, et_tel, et_platno, et_entrustdatebg,
                    et_entrustdateed, et_missionamountbg, et_missionamounted, et_overduedaysbg,et_overduedaysed,
                            sp_isfeedback, popupWindow));
        }


        popupWindow.setContentView(contentView);
        // Focusable lets the popup's EditTexts take keyboard input, and outside-touchable lets a
        // tap outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Sends the filter values to WithdrawActivity as Intent extras instead of querying on this
     * screen. Only the three typed text fields are trimmed; dates, amounts and overdue days go as
     * entered, possibly empty.
     */
    public void startWithdrawWithFilter(EditText et_applycode, EditText et_tel, EditText et_platno, TextView et_entrustdatebg,
                                        TextView et_entrustdateed, EditText et_missionamountbg, EditText et_missionamounted,
                                        EditText et_overduedaysbg, EditText et_overduedaysed, Spinner sp_isfeedback,
                                        Context context, PopupWindow popupWindow, View v)
    {

        String applycd = et_applycode.getText().toString().trim();
        String mobile = et_tel.getText().toString().trim();
        String licensePlateNo = et_platno.getText().toString().trim();
        String entrustdatebg = et_entrustdatebg.getText().toString();
        String entrustdateed = et_entrustdateed.getText().toString();
        String missionamountbg = et_missionamountbg.getText().toString();
        String missionamounted = et_missionamounted.getText().toString();
        String overDueDaysBG = et_overduedaysbg.getText().toString();
        String overDueDaysED = et_overduedaysed.getText().toString();
        int spinnerPosition = sp_isfeedback.getSelectedItemPosition();

        Intent intent = new Intent(context, WithdrawActivity.class);

        intent.putExtra("applycd", applycd);
        intent.putExtra("mobile", mobile);
        intent.putExtra("licensePlateNo", licensePlateNo);
        intent.putExtra("entrustdatebg", entrustdatebg);
        intent.putExtra("entrustdateed", entrustdateed);
        intent.putExtra("missionamountbg", missionamountbg);
        intent.putExtra("missionamounted", missionamounted);
        intent.putExtra("overDueDaysBG", overDueDaysBG);
        intent.putExtra("overDueDaysED", overDueDaysED);

        // Position 2 (no filter) is sent as "". Positions 0 and 1 are sent as "0" and "1", the
        // same values queryFromFilter sends.
        if (sp_isfeedback.getSelectedItemPosition() == 2)
        {

            intent.putExtra("isfeedback", "");
        }
        else
        {

            intent.putExtra("isfeedback", "" + spinnerPosition);
        }

        swipeBackLayout.forward(intent);

        popupWindow.dismiss();
    }

    @Override
    public void onResult(StaffTaskPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Tapping a row opens WithdrawActivity for that one staff member, whatever the checkboxes
        // say.
        StaffTaskModel.EmpListBean item = (StaffTaskModel.EmpListBean) this.adapter.getData().get(position);
        Intent intent = new Intent(this, WithdrawActivity.class);
        List<Integer> ids = new ArrayList<>();
        ids.add(item.userid);
        intent.putIntegerArrayListExtra("assignUserIDList", (ArrayList<Integer>) ids);
        swipeBackLayout.forward(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {

        // The user id comes from the stored USERID preference. The result returns through
        // showStaffList and finishRefresh.
        presenter.getStaffTaskList(MtApplication.prefs.getInt("USERID"));

    }

    @Override
    public void showStaffList(List<StaffTaskModel.EmpListBean> empList)
    {
        // A null list leaves the current rows in place.
        if (empList == null)
            return;

        adapter.setNewData(empList);
    }

    @Override
    public void onExportResult(boolean result, String message, String fileUrl)
    {
        // On success the presenter downloads fileUrl, and ExportDownloadListener toasts the
        // outcome. On failure the message is toasted, or nothing shows when the message is null.
        if (result)
        {

            presenter.exportTasks(fileUrl,new ExportDownloadListener(this));
        }
        else if (message != null) ToastUtils.showLong(message);

    }

    @Override
    public void hideLoading()
    {
        mAvlLoginIndicator.smoothToHide();
    }



    /**
     * Applies the filter on this screen through presenter.queryTasks with the location fields from
     * the base class. It reads the fields the same way startWithdrawWithFilter does.
     */
    public void  queryFromFilter(EditText et_applycode, EditText et_tel, EditText et_platno, TextView et_entrustdatebg,
                                 TextView et_entrustdateed, EditText et_missionamountbg, EditText et_missionamounted,
                                 EditText et_overduedaysbg, EditText et_overduedaysed, Spinner sp_isfeedback, PopupWindow pw,
                                 View v)
    {


        String applycd = et_applycode.getText().toString().trim();
        String mobile = et_tel.getText().toString().trim();
        String licensePlateNo = et_platno.getText().toString().trim();
        String entrustdatebg = et_entrustdatebg.getText().toString();
        String entrustdateed = et_entrustdateed.getText().toString();
        String missionamountbg = et_missionamountbg.getText().toString();
        String missionamounted = et_missionamounted.getText().toString();
        String overDueDaysBG = et_overduedaysbg.getText().toString();
        String overDueDaysED = et_overduedaysed.getText().toString();
        String isfeedback = "";

        // Position 2 maps to an empty isfeedback. Otherwise the position is appended to "", so
        // position 0 gives "0".
        if (sp_isfeedback.getSelectedItemPosition() == 2)
            isfeedback = "";
        else
        isfeedback = isfeedback + sp_isfeedback.getSelectedItemPosition();

        // The query goes out only when checkLocation() returns true. The popup closes either way.
        if (checkLocation())
            presenter.queryTasks(latitude, longitude, true, 1, 10, applycd,
                    mobile, licensePlateNo, entrustdatebg, entrustdateed, missionamountbg, missionamounted,
                    overDueDaysBG, overDueDaysED, isfeedback);
        pw.dismiss();
    }

    @Override
    public void finishLoadMore()
    {
        // Starts a refresh: autoRefresh shows the header and calls onRefresh.
        mSrl.autoRefresh();
    }

    @Override
    public void finishRefresh()
    {
        mSrl.finishRefresh();
        // The empty layout is set only once a load finishes, so it does not show while the first
        // load is still running.
        adapter.setEmptyView(R.layout.empty);
    }

    /**
     * Both tags are handled on the main thread. QueryAdapter_CheckBox comes from StaffAdapter on
     * each checkbox change, QueryActivity_refresh reloads the list, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String tag)
    {
        switch (tag)
        {

            case "QueryAdapter_CheckBox":
                List<StaffTaskModel.EmpListBean> datas = adapter.getData();
                int i=0;
                for (StaffTaskModel.EmpListBean item :
                        datas) {

                    if (item.isSelect)
                        i++;
                }
                // The flag is true only when every row is checked: 4 of 4 gives true and 取消, while
                // 3 of 4 gives false and 全选.
                allSelected=i==datas.size();
                mTvToolbarRight.setText(allSelected?"取消":"全选");
                break;
            case "QueryActivity_refresh":
                finishLoadMore();

                break;
        }

    }

    @Override
    public void showLoading()
    {
        mAvlLoginIndicator.smoothToShow();
    }
}
