/*
 * Carries a list of visit entries, each a flat set of public mutable fields read and written
 * directly without accessors; the list itself stays null until assigned.
 */
package com.telleren.palmcartreasure.model;

import java.util.List;

/**
 * 描述:收车任务
 */

public class WithdrawTaskModel {

    public List<OutVisitListBean> outVisitList;

    public static class OutVisitListBean  {
        /**
         * IDs here are int and lat/lon are String, while the response classes hold IDs as String
         * and coordinates as double, so copying values between them needs conversion.
         */
        public int agencyID;
        public String applyCD;
        public int applyID;
        public String assignUserName;
        public int avID;
        public String bankType;
        public String carLocation;
        public int caseID;
        public String customerNAME;
        public String datasource;
        public String distance;
        public String dueAmount;
        public String dueTerms;
        public String fininstNAME;
        public String flowStatusNam;
        public String isCheckPoint;
        public String isDone;
        public String isRead;
        public String isStart;
        public String lastDays;
        public String lat;
        public String licensePlateNO;
        public String lon;
        public String overDueDays;
        public String taskStatus;
        /**
         * The only boolean field, false until something sets it.
         */
        public boolean isSelect;
    }
}
