/*
 * Lets the user pick one employee from a three-column grid and assign to them the visit items
 * passed in the intent extra "visitList". onCreate builds the views, then loadData creates the
 * AllotPresenter and runs an unfiltered employee search. The filter popup reruns that search by
 * surname and license number. The presenter calls back through the AllotView methods: showTasks
 * fills the grid, revertPage restores the empty layout and onRefresh returns RESULT_OK and closes
 * the screen. The assign button sends the selected employee's userid together with the visit list.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.response.EmployeeListResponse;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class StaffActivity extends BaseActivity implements View.OnClickListener, AllotView {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingView;
    private PopupWindow popupWindow;
    private LinearLayout filterLayout;
    private LinearLayout bottomBar;
    private FrameLayout maskLayout;
    private TextView assignButton;

    /**
     * Handed to the adapter at construction. After each non-empty showTasks it is reassigned to
     * the adapter's data list, so click positions index the rows on screen.
     */
    private List<EmployeeListResponse.EmployeeListData.Employee> employees = new ArrayList<>();
    private TaskAdapter adapter;

    /**
     * Empty until an employee is clicked; while it stays empty, the assign button does nothing.
     */
    private String selectedId = "";
    private TextView pickerButton;
    /**
     * Stays null if the activity starts without extras; it is passed as is to arrangeTasks.
     */
    private List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> visitList;
    private AllotPresenter presenter;

    @Override
    public void showLoading(boolean isShow) {
        if (isShow)
            loadingView.smoothToShow();
        else loadingView.smoothToHide();
    }

    @Override
    public void showTasks(List<EmployeeListResponse.EmployeeListData.Employee> empList) {
        loadingView.smoothToHide();
        // The empty layout is attached only once a response arrives, never in initViews.
        adapter.setEmptyView(R.layout.allot_empty_view);
        // A null or empty list leaves the rows that are already shown in place.
        if (empList != null && empList.size() > 0) {
            adapter.setNewData(empList);
            employees = adapter.getData();
        }
    }

    @Override
    public void revertPage() {
        loadingView.smoothToHide();
        adapter.setEmptyView(R.layout.allot_empty_view);

    }

    @Override
    public void onRefresh() {
        // Returns the launching intent with RESULT_OK so the caller can react before this screen
        // is popped.
        setResult(RESULT_OK, getIntent());
        swipeBackLayout.swipeBackward();
        MtApplication.popActivity();
    }

    private void initViews() {
        Bundle extras = getIntent().getExtras();
        // The list arrives as a Serializable extra, so the cast below is unchecked.
        if (null != extras) {
            //noinspection unchecked
            visitList = (List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem>) extras.getSerializable("visitList");
        }


        pickerButton = findViewById(R.id.picker);
        pickerButton.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.loading_view);
        // Starts hidden; search shows it again before each request.
        loadingView.smoothToHide();

        filterLayout = findViewById(R.id.filter_layout);
        bottomBar = findViewById(R.id.bottom_bar);
        maskLayout = findViewById(R.id.mask);

        assignButton = findViewById(R.id.assign);
        assignButton.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new TaskAdapter(R.layout.item_task, employees);
        recyclerView.setAdapter(adapter);

        adapter.bindToRecyclerView(recyclerView);
        // single selection: only the clicked employee stays marked
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // For example, clicking position 2 after position 0 unmarks 0, marks 2 and redraws
            // every row, so TaskAdapter paints only row 2 as selected.
            for (EmployeeListResponse.EmployeeListData.Employee item : employees) {
                item.selected = false;
            }
            employees.get(position).selected = true;
            adapter.notifyDataSetChanged();
            // The userid is kept for the assign button; the selection is not cleared by a later
            // search.
            selectedId = employees.get(position).userid;
        });

        // Built once here and reused on each picker click; its callbacks read the same surname and
        // license fields every time.
        popupWindow = createPopup(this, R.layout.popup_filter);
    }

    /**
     * The user id comes from prefs under "USERID". loadData calls this with two empty strings to
     * get the first list.
     */
    private void search(String surname, String licenseNumber) {
        loadingView.smoothToShow();
        presenter.loadTocowingEmployees(
                MtApplication.prefs.getInt("USERID"),
                surname, licenseNumber);
    }

    private void loadData() {
        adapter.notifyDataSetChanged();
        // The presenter must exist before search runs, since search calls into it.
        presenter = new AllotPresenter(this);
        search("", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picker:
                // The mask dims the screen behind the popup, and the popup's dismiss listener
                // hides it again.
                maskLayout.setVisibility(View.VISIBLE);
                popupWindow.update();
                popupWindow.showAsDropDown(toolbar);
                break;

            case R.id.assign:
                // Clicks before an employee is picked are ignored.
                if(!TextUtils.isEmpty(selectedId)) {
                    presenter.arrangeTasks(
                            MtApplication.prefs.getInt("USERID"),
                            selectedId,
                            visitList
                    );
                }
                break;
        }
    }

    public PopupWindow createPopup(Context context, int resId) {
        // Full width and content height; onClick shows it under the toolbar.
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View popupView = LayoutInflater.from(context).inflate(resId, null);

        // Only the filter layout gets search controls; any other resId yields a popup with just
        // the inflated content.
        if (resId == R.layout.popup_filter) {

            EditText surnameEditText = popupView.findViewById(R.id.surname);
            EditText licenseEditText = popupView.findViewById(R.id.license_number_edit);

            // Clear empties both fields without running a search.
            popupView.findViewById(R.id.search_clear).setOnClickListener(view -> {
                surnameEditText.setText(null);
                licenseEditText.setText(null);
            });

            popupView.findViewById(R.id.search_refresh).setOnClickListener(view -> {
                // Trimmed, so fields holding only spaces search with empty strings, the same as
                // the first load.
                search(surnameEditText.getText().toString().trim(),
                        licenseEditText.getText().toString().trim());
                popupWindow.dismiss();
            });
        }

        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        // Focusable lets the EditTexts take keyboard input; outside-touchable lets a tap outside
        // dismiss the popup, which also hides the mask.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            maskLayout.setVisibility(View.GONE);
        });
        popupWindow.update();
        return popupWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);

        // Must run before loadData, which uses the adapter and loading view created here.
        initViews();
        loadData();
    }
}
