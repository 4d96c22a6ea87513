/*
 * Declares the four callbacks that the allotment presenter calls on its view; showTasks receives a
 * list of employees.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.EmployeeListResponse;

import java.util.List;

/**
 * 分配的视图
 */
public interface AllotView {
    void onRefresh();

    void showTasks(List<EmployeeListResponse.EmployeeListData.Employee> employeeList);

    void showLoading(boolean show);

    void revertPage();

}
