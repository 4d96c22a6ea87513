package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;

import e.L;

import g.b_2;
import g.c.a_2;
import g.c.e_2;
import g.c.m;
import g.c.r;

import h.h_2;

import java.util.Map;

public interface OutVisitService {
    String BASE_URL="http://gps.api.example:83/tcapi/api/";

    //GetOutVisitList
    @m("outvisit/getempoutvisittaskquery")
    h_2<NetData<OutVisitModel>> getOutVisitList(@a_2 Map<String,Object> map);

    //GetWithdrawTaskList
    @m("outvisit/getempoutvisittaskquery")
    h_2<NetData<WithdrawTaskModel>> getWithdrawTaskList(@a_2 Map<String,Object> map);

    //WithdrawTask
    @m("outvisit/outvisittaskdraw")
    h_2<NetData> withdrawTask(@a_2 Map<String,Object> map);

    //GetStaffTaskList
    @e_2("outvisit/getempoutvisittaskcount")
    h_2<NetData<StaffTaskModel>> getStaffTaskList(@r("userid") int userid);

    // 下载文档
    @e_2("outvisit/docdownload")
    b_2<L> docDownLoad(@r("userid") String userId,
                           @r("avID") String avID,
                           @r("datasource") String datasource,
                           @r("actionID") String actionID,
                           @r("customerType") String customerType);
}
