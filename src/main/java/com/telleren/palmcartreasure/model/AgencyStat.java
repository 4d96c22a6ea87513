/*
 * Holds a status-wrapped result whose Data carries a list of rows, each with a source and a
 * province plus a nested list of child rows of counts and rates. The row classes carry SmartTable
 * annotations so the table library can build a table straight from these fields. Nothing is
 * computed or checked here: setters store values and getters return them as they are.
 */
package com.telleren.palmcartreasure.model;

import com.bin.david.form.annotation.ColumnType;
import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import java.util.List;

public class AgencyStat {

    /**
     * Code, Msg and Success are stored separately; nothing here ties Success to any Code value, so
     * callers must read each one.
     */
    private int Code;
    /**
     * Stays null until setData runs, so getData().getRateList() needs a null check before
     * iterating.
     */
    private DataBean Data;
    private String Msg;
    private boolean Success;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean {
        /**
         * Each element becomes one row group in the table described by RateListBean; a null or
         * empty list leaves the table without rows.
         */
        private List<RateListBean> rateList;

        public List<RateListBean> getRateList() {
            return rateList;
        }

        public void setRateList(List<RateListBean> rateList) {
            this.rateList = rateList;
        }

        /**
         * The name attribute gives the table its title, and the columns are ordered by their id
         * values: 1 and 2 here, then 3 to 8 in the child class.
         */
        @SmartTable(name = "数据统计")
        public static class RateListBean {

            /**
             * ArrayChild makes SmartTable expand this list and take further columns from the
             * annotated fields of DataListBean, so each list entry adds a child row beside the
             * source and province cells.
             */
            @SmartColumn(type = ColumnType.ArrayChild)
            private List<DataListBean> dataList;
            @SmartColumn(id = 1,name = "数据来源")
            private String datasourceName;
            @SmartColumn(id = 2,name = "省份")
            private String provinceName;

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public String getDatasourceName() {
                return datasourceName;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            public void setDatasourceName(String datasourceName) {
                this.datasourceName = datasourceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public static class DataListBean {
                /**
                 * All six child columns share minHeight 30 and hold Strings, so counts and rates
                 * such as doneRate are shown exactly as received and are never recomputed from
                 * doneNum and arrangeNum.
                 */
                @SmartColumn(id = 3,minHeight = 30,name = "定位")
                private String isGpsOnline;
                @SmartColumn(id = 4,minHeight = 30,name = "派发数")
                private String arrangeNum;
                @SmartColumn(id = 5,minHeight = 30,name = "收回数")
                private String doneNum;
                @SmartColumn(id = 6,minHeight = 30,name = "收回率")
                private String doneRate;
                @SmartColumn(id = 7,minHeight = 30,name = "回馈数")
                private String feedbackNum;
                @SmartColumn(id = 8,minHeight = 30,name = "回馈率")
                private String feedbackRate;

                public String getArrangeNum() {
                    return arrangeNum;
                }

                public String getDoneNum() {
                    return doneNum;
                }

                public String getDoneRate() {
                    return doneRate;
                }

                public String getFeedbackNum() {
                    return feedbackNum;
                }

                public String getFeedbackRate() {
                    return feedbackRate;
                }

                public String getIsGpsOnline() {
                    return isGpsOnline;
                }

                public void setArrangeNum(String arrangeNum) {
                    this.arrangeNum = arrangeNum;
                }

                public void setDoneNum(String doneNum) {
                    this.doneNum = doneNum;
                }

                public void setDoneRate(String doneRate) {
                    this.doneRate = doneRate;
                }

                public void setFeedbackNum(String feedbackNum) {
                    this.feedbackNum = feedbackNum;
                }

                public void setFeedbackRate(String feedbackRate) {
                    this.feedbackRate = feedbackRate;
                }

                public void setIsGpsOnline(String isGpsOnline) {
                    this.isGpsOnline = isGpsOnline;
                }
            }
        }
    }
}
