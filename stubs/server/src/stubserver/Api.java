// Stand-in for the app's REST server (tcapi): the handlers of every path the app's api/*Service
// interfaces declare, plus the URLs the app builds itself (pictures, documents, the export file,
// the update APK, the H5 task page). Each answer is computed from the request and the data, with
// the JSON keys and types of the app's model beans; actions change the data later calls show.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Store.array;
import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

final class Api {

    // Bean keys, in the beans' order; ":i" int, ":d" double, ":b" boolean, else String.
    /** TypeTaskData.DataBean.TaskListBean */
    static final String TRAILER_TASK = "agencyID:i applyID applyCD caseID:i datasource:i customerName carPlateNO"
            + " shortName distance address agencyStatus flowStauts isStart isCheckPoint isDone";
    /** OutVisitModel.OutVisitListBeanX.OutVisitListBean */
    static final String HOME_VISIT = "agencyID applyCD applyID avID bankType caseID customerNAME datasource:i"
            + " distance dueAmount dueTerms fininstNAME isCheckPoint isDone isRead isStart lastDays lat:d"
            + " licensePlateNO lon:d overDueDays taskStatus";
    /** TaskManageList.DataBean.TaskListBean */
    static final String MANAGED_TASK = "agencyID:i caseID:i applyID applyCD customerName carPlateNO shortName distance"
            + " agencyStatus flowStauts feerate redueDays:i redueAmount address isRead datasource:i";
    /** GroupTaskQuery.DataBean.TaskListBean */
    static final String GROUP_TASK = "applyCD groupName shortName customerName carPlateNO feerate redueDays:i redueAmount"
            + " flowStauts address agencyID:i caseID:i applyID datasource:i";
    /** WithdrawTaskModel.OutVisitListBean */
    static final String WITHDRAW_VISIT = "agencyID:i applyCD applyID:i assignUserName avID:i bankType carLocation"
            + " caseID:i customerNAME datasource distance dueAmount dueTerms fininstNAME flowStatusNam isCheckPoint"
            + " isDone isRead isStart lastDays lat licensePlateNO lon overDueDays taskStatus";
    /** WithdrawTaskResponse.WithdrawTaskData.OutVisitItem */
    static final String RETURNED_VISIT = "agencyID applyCD applyID avID bankType caseID customerNAME datasource:i"
            + " distance dueAmount dueTerms fininstNAME lastDays lat:d licensePlateNO lon:d overDueDays taskStatus";
    /** WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem */
    static final String SELECTABLE_VISIT = RETURNED_VISIT + " isRead";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    /** Uploaded pictures by id: file name and bytes (kept in memory, like the data). */
    private final Map<Integer, Object[]> uploads = new HashMap<>();
    /** Excel exports by id: their rows. */
    private final Map<Integer, List<List<String>>> exports = new HashMap<>();
    private int tokens;

    Api(Store store) {
        this.store = store;
    }

    void add(String list, JsonObject record) {
        store.add(list, record);
    }

    void routes(Map<String, StubServer.Handler> routes) {
        // LoginService
        routes.put("POST api/user/login", this::login);
        routes.put("GET api/user/personalinfo", this::personalInfo);
        routes.put("GET api/user/personmain", this::personMain);
        routes.put("POST api/user/logout", this::logout);
        routes.put("GET api/user/messagelist", this::messageList);
        routes.put("POST api/user/messageread", this::messageRead);
        // TrailerTaskService
        routes.put("POST api/trailer/agencysave", this::agencySave);
        routes.put("POST api/trailer/starttask", this::startTask);
        routes.put("GET api/trailer/newtasklist", r -> taskList(r, "new"));
        routes.put("GET api/trailer/inprogresstasklist", r -> taskList(r, "progress"));
        routes.put("GET api/trailer/donetasklist", r -> taskList(r, "done"));
        routes.put("GET api/trailer/taskquery", this::taskQuery);
        routes.put("GET api/trailer/checkorder", this::checkOrder);
        routes.put("GET api/trailer/warehouse", this::wareHouse);
        routes.put("POST api/trailer/checkpointsubmit", this::checkPointSubmit);
        routes.put("GET api/trailer/navigationcar", this::navigationCar);
        routes.put("GET api/trailer/hometasklist", this::homeTaskList);
        routes.put("GET api/trailer/callrecord", this::callRecord);
        routes.put("GET api/trailer/homevisitrecord", this::homeVisitRecord);
        routes.put("GET api/trailer/docdownload", this::taskDocument);
        // FcDetailService
        routes.put("POST api/trailer/agencyfeedback", this::agencyFeedback);
        routes.put("POST api/user/commonsaveimage", this::saveImage);
        routes.put("GET content/image", this::uploadedImage);
        // GPSService
        routes.put("GET api/trailer/cartrackquery", this::carTrack);
        routes.put("GET api/outvisit/imeiquery", this::imeiQuery);
        // OutVisitService
        routes.put("POST api/outvisit/getempoutvisittaskquery", this::employeeVisits);
        routes.put("POST api/outvisit/outvisittaskdraw", this::withdrawVisits);
        routes.put("GET api/outvisit/getempoutvisittaskcount", this::staffCounts);
        routes.put("GET api/outvisit/docdownload", this::document);
        // ParkService
        routes.put("GET api/trailer/getdeviceparkingstat", this::parking);
        // TaskPicturesService
        routes.put("GET api/trailer/erpimageinfo", this::pictureList);
        routes.put("GET api/trailer/erpimage", this::picture);
        // AdminService
        routes.put("GET api/admin/grouplist", this::groupList);
        routes.put("POST api/admin/taskarrange", this::taskArrange);
        routes.put("POST api/admin/groupmodify", this::groupModify);
        routes.put("POST api/admin/agencystat", this::agencyStat);
        routes.put("GET api/admin/tocowingemp", this::towingEmployees);
        routes.put("POST api/outvisit/taskarrange", this::visitArrange);
        routes.put("GET api/outvisit/taskmanagerlist", this::visitManagerList);
        routes.put("POST api/outvisit/taskread", this::visitRead);
        routes.put("POST api/outvisit/taskabandon", this::visitAbandon);
        routes.put("GET api/outvisit/returnlist", this::visitReturnList);
        routes.put("POST api/outvisit/taskqueryexport", this::visitExport);
        routes.put("GET content/export.xlsx", this::exportFile);
        routes.put("GET api/admin/taskmanagelist", this::taskManageList);
        routes.put("GET api/admin/grouptaskcount", this::groupTaskCount);
        routes.put("POST api/admin/grouptaskquery", this::groupTaskQuery);
        routes.put("POST api/admin/taskabandon", this::taskAbandon);
        routes.put("GET api/admin/taskinfo", this::taskInfo);
        // DownLoadService and the H5 page of OutVisitFragment
        routes.put("GET content/kingkong.apk", r -> new StubServer.File("application/vnd.android.package-archive",
                Files.apk(s(store.root, "version"), 48), "kingkong.apk"));
        routes.put("GET InnerWeb/views/taskDetail.html", this::taskDetailPage);
    }

    // ---- user ----

    /** LoginData: the user name and the MD5 hex of the password must match a user. */
    private JsonElement login(Request r) {
        JsonObject user = store.find("users", "username", r.param("username"));
        String password = r.param("password");
        JsonObject answer = new JsonObject();
        if (user == null || password == null || !password.equalsIgnoreCase(s(user, "password"))) {
            answer.addProperty("Code", 1);
            answer.addProperty("Msg", user == null ? "用户不存在" : "密码错误");
            answer.addProperty("Success", false);
            return answer;
        }
        String token = "tk" + s(user, "userid") + "-" + (++tokens);
        user.addProperty("token", token);
        user.addProperty("imei", r.param("imei"));
        user.addProperty("deviceToken", r.param("deviceToken"));
        JsonObject data = new JsonObject();
        data.addProperty("result", s(user, "name"));
        data.addProperty("role", s(user, "role"));
        data.addProperty("token", token);
        data.addProperty("userid", s(user, "userid"));
        answer.addProperty("Code", 0);
        answer.add("Data", data);
        answer.addProperty("Msg", "登录成功");
        answer.addProperty("Success", true);
        return answer;
    }

    /** PersonalInfo: Code -905 for a user flagged to update the app, else the user's details. */
    private JsonElement personalInfo(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return result(1, "用户不存在");
        }
        if (b(user, "needUpdate")) {
            return result(-905, "请更新到最新版本 " + s(store.root, "version"));
        }
        return data(result(0, ""), bean(user, "name gender mobile"));
    }

    /** PersonMain: the user's name and the counts of the user's trailer tasks (all, not done, done). */
    private JsonElement personMain(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return result(1, "用户不存在");
        }
        List<JsonObject> tasks = filter(store.all("tasks"), t -> same(t, "userid", user));
        int done = tasksOf(user, "done").size();
        JsonObject data = new JsonObject();
        data.addProperty("nickName", s(user, "name"));
        data.addProperty("allTaskCount", tasks.size());
        data.addProperty("unDoneTaskCount", tasks.size() - done);
        data.addProperty("doneTaskCount", done);
        return data(code(0), data);
    }

    /** TaskAbandon: ends the user's session (clears the token the login gave). */
    private JsonElement logout(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return result(1, "用户不存在");
        }
        user.addProperty("token", "");
        return result(0, "退出成功");
    }

    /** MessageList: the user's messages, newest first; taskId -1 lists those of every task. */
    private JsonElement messageList(Request r) {
        JsonObject user = user(r);
        int taskId = r.intParam("taskId", -1);
        List<JsonObject> messages = filter(store.all("messages"),
                m -> user != null && same(m, "userid", user) && (taskId == -1 || i(m, "taskId") == taskId));
        messages.sort(Comparator.comparing((JsonObject m) -> s(m, "sendTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : page(messages, r, "pageIndex", "pageSize")) {
            list.add(bean(m, "messageID:i sendTime messageContent status"));
        }
        return data(code(0), object("messageList", list));
    }

    /** TaskAbandon: marks one of the user's messages read (status "2"). */
    private JsonElement messageRead(Request r) {
        JsonObject user = user(r);
        JsonObject message = store.find("messages", "messageID", r.param("messageID"));
        if (user == null || message == null || !same(message, "userid", user)) {
            return result(1, "消息不存在");
        }
        message.addProperty("status", "2");
        return result(0, "已读");
    }

    // ---- trailer tasks ----

    /** TaskAbandon: keeps the comment on the task (it counts as feedback in the statistics). */
    private JsonElement agencySave(Request r) {
        JsonObject task = task(r.param("agencyID"));
        if (task == null) {
            return result(1, "任务不存在");
        }
        task.addProperty("comment", r.param("comment"));
        return result(0, "保存成功");
    }

    /**
     * TaskAbandon: a task of the user that is still to start (a new trailer task, or an outbound
     * visit not visited yet) starts, with its planned end time.
     */
    private JsonElement startTask(Request r) {
        JsonObject user = user(r);
        JsonObject task = task(r.param("agencyID"));
        if (task == null || user == null || !same(task, isVisit(task) ? "assignee" : "userid", user)) {
            return result(1, "任务不存在");
        }
        if (!(isVisit(task) ? "1".equals(s(task, "visitStatus")) : "new".equals(s(task, "state")))) {
            return result(2, "任务已开始");
        }
        if (isVisit(task)) {
            task.addProperty("visitStatus", "3");
        } else {
            task.addProperty("state", "progress");
            task.addProperty("flowStauts", "拖车中");
            task.addProperty("isRead", "T");
        }
        task.addProperty("planDonetime", r.param("planDonetime"));
        task.addProperty("startLAT", r.doubleParam("LAT"));
        task.addProperty("startLON", r.doubleParam("LON"));
        return result(0, "操作成功");
    }

    /** TypeTaskData: the user's tasks in one state. */
    private JsonElement taskList(Request r, String state) {
        JsonObject user = user(r);
        return taskData(r, user, user == null ? new ArrayList<>() : tasksOf(user, state));
    }

    /**
     * TypeTaskData: the user's tasks by task number (applyCD) and plate (both "contains"), taskStatus
     * 0 all, 1 in progress, 2 done, and pTaskStatus (the task's pTaskStatus, "" for all).
     */
    private JsonElement taskQuery(Request r) {
        JsonObject user = user(r);
        String taskNo = r.param("taskNo");
        String license = r.param("license");
        int status = r.intParam("taskStatus", 0);
        String pTaskStatus = r.param("pTaskStatus");
        List<JsonObject> tasks = filter(store.all("tasks"), t -> user != null && same(t, "userid", user)
                && contains(s(t, "applyCD"), taskNo) && contains(s(t, "carPlateNO"), license)
                && (status == 1 ? "progress".equals(s(t, "state")) : status != 2 || "done".equals(s(t, "state")))
                && (empty(pTaskStatus) || pTaskStatus.equals(s(t, "pTaskStatus"))));
        return taskData(r, user, tasks);
    }

    /**
     * TypeTaskData for the trailer home: the tasks in progress, or the new ones when none is;
     * totalCount counts those in progress.
     */
    private JsonElement homeTaskList(Request r) {
        JsonObject user = user(r);
        List<JsonObject> tasks = user == null ? new ArrayList<>() : tasksOf(user, "progress");
        JsonObject answer = taskData(r, user, tasks.isEmpty() && user != null ? tasksOf(user, "new") : tasks);
        answer.getAsJsonObject("Data").addProperty("totalCount", tasks.size());
        return answer;
    }

    /** CallRecord: the task's collection calls and overdue instalments (a list without rows is left out). */
    private JsonElement callRecord(Request r) {
        String agencyID = r.param("agencyID");
        JsonArray calls = new JsonArray();
        for (JsonObject call : filter(store.all("callRecords"), c -> s(c, "agencyID").equals(agencyID))) {
            calls.add(bean(call, "callTime callPhone callResult"));
        }
        JsonArray overdue = new JsonArray();
        for (JsonObject due : filter(store.all("overdue"), o -> s(o, "agencyID").equals(agencyID))) {
            overdue.add(bean(due, "dueDate dueAmount overDueDays"));
        }
        JsonObject data = new JsonObject();
        if (calls.size() > 0) {
            data.add("callRecordData", calls);
        }
        if (overdue.size() > 0) {
            data.add("overdueData", overdue);
        }
        return data(code(0), data);
    }

    /** HomeVisitRecord: the task's home visits, latest first. */
    private JsonElement homeVisitRecord(Request r) {
        List<JsonObject> visits = filter(store.all("homeVisits"), v -> s(v, "agencyID").equals(r.param("agencyID")));
        visits.sort(Comparator.comparing((JsonObject v) -> s(v, "visitTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject visit : visits) {
            list.add(bean(visit, "visitTime visitUser visitAddress visitResult"));
        }
        return data(code(0), list);
    }

    /** A task's paper as a PDF (trailer task or outbound visit): type "1" the entrust letter, "2" the task book. */
    private Object taskDocument(Request r) {
        JsonObject task = task(r.param("agencyID"));
        String type = r.param("type");
        if (task == null || !"1".equals(type) && !"2".equals(type)) {
            return null;
        }
        byte[] pdf = Files.pdf(Arrays.asList(("1".equals(type) ? "Entrust letter" : "Task book") + " of task " + s(task, "applyCD"),
                "Plate: " + s(task, isVisit(task) ? "licensePlateNO" : "carPlateNO"),
                "Overdue amount: " + s(task, isVisit(task) ? "dueAmount" : "redueAmount"),
                "Issued by the stand-in server"));
        return new StubServer.File("application/pdf", pdf, ("1".equals(type) ? "委托函" : "拖车任务书") + "_" + s(task, "applyCD") + ".pdf");
    }

    private JsonObject taskData(Request r, JsonObject user, List<JsonObject> tasks) {
        JsonArray list = new JsonArray();
        for (JsonObject task : page(tasks, r, "pageIndex", "pageSize")) {
            list.add(bean(taskView(task, r), TRAILER_TASK));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", tasks.size());
        data.addProperty("newTaskCount", user == null ? 0 : tasksOf(user, "new").size());
        data.add("taskList", list);
        return data(code(0), data);
    }

    /** CheckOrderData: the check-order questions with their answers and preset values. */
    private JsonElement checkOrder(Request r) {
        JsonArray questions = new JsonArray();
        for (JsonObject q : store.all("checkOrder")) {
            JsonObject question = new JsonObject();
            question.add("answerList", array(q, "answerList"));
            question.addProperty("index", i(q, "index"));
            question.addProperty("value", i(q, "value"));
            questions.add(question);
        }
        JsonObject data = object("questionList", questions);
        JsonObject answer = code(0);
        answer.add("Data", data);
        answer.addProperty("Msg", "");
        answer.addProperty("Success", true);
        return answer;
    }

    /** WareHouse: the places in the province ("favorites"; all when none is there), nearest first. */
    private JsonElement wareHouse(Request r) {
        String province = r.param("favorites");
        List<JsonObject> places = store.all("warehouses");
        if (!filter(places, w -> s(w, "province").equals(province)).isEmpty()) {
            places = filter(places, w -> s(w, "province").equals(province));
        }
        double lat = r.doubleParam("LAT");
        double lon = r.doubleParam("LON");
        places.sort(Comparator.comparingDouble(w -> km(lat, lon, d(w, "lat"), d(w, "lon"))));
        JsonArray list = new JsonArray();
        for (JsonObject place : page(places, r, "pageNo", "pageSize")) {
            list.add(bean(place, "spid:i temp:b wareId:i name address lat:d lon:d stationPeople stationNum"));
        }
        return data(code(0), list);
    }

    /**
     * TaskAbandon: the report that ends a task in progress (a trailer task, or an outbound visit
     * being visited; multipart text parts). On success Msg is the address the car went to.
     */
    private JsonElement checkPointSubmit(Request r) {
        JsonObject task = task(r.param("taskId"));
        if (task == null) {
            return result(1, "任务不存在");
        }
        if (!(isVisit(task) ? "3".equals(s(task, "visitStatus")) : "progress".equals(s(task, "state")))) {
            return result(2, "任务未开始或已完成");
        }
        JsonObject place = store.find("warehouses", "spid", r.param("spid"));
        String address = place != null ? s(place, "address") : r.param("address");
        if (isVisit(task)) {
            task.addProperty("visitStatus", "2");
        } else {
            task.addProperty("state", "done");
            task.addProperty("flowStauts", "已入库");
        }
        task.addProperty("doneDate", LocalDate.now().toString());
        task.addProperty("spid", r.param("spid"));
        task.addProperty("warehouse", r.param("warehouse"));
        task.addProperty("doneAddress", address);
        task.addProperty("remark", r.param("remark"));
        task.addProperty("editType", r.param("editType"));
        task.addProperty("divisionEndCase", r.param("divisionEndCase"));
        task.add("answerList", parseArray(r.param("answerList")));
        return result(0, address);
    }

    /** NavigationCar: the last point of the task's device; 0.0, 0.0 when it has none. */
    private JsonElement navigationCar(Request r) {
        JsonObject task = task(r.param("agencyID"));
        if (task == null) {
            return result(1, "任务不存在");
        }
        String imei = s(task, isVisit(task) ? "imei" : "deviceId");
        JsonObject point = lastPoint(imei);
        JsonObject device = store.find("devices", "imei", imei);
        boolean online = device != null && b(device, "online");
        JsonObject data = new JsonObject();
        data.addProperty("ResultLAT", point == null ? 0.0 : d(point, "lat"));
        data.addProperty("ResultLON", point == null ? 0.0 : d(point, "lon"));
        data.addProperty("ResultDeviceId", point == null ? "" : imei);
        data.addProperty("ResultAddress", point == null ? "" : s(point, "address"));
        data.addProperty("CACHETIME", point == null ? "" : s(point, "gpsTime"));
        data.addProperty("Connectflag", online ? "在线" : "离线");
        data.addProperty("ServerTime", online && point != null ? LocalDateTime.now().format(TIME) : "");
        return data(code(0), data);
    }

    // ---- feedback and uploads ----

    /**
     * TaskAbandon: the feedback (answerList) of a trailer task or an outbound visit; a visit counts
     * as visited.
     */
    private JsonElement agencyFeedback(Request r) {
        JsonObject task = task(r.param("agencyID"));
        if (task == null) {
            task = store.find("visits", "applyCD", r.param("applyCD"));
        }
        if (task == null) {
            return result(1, "任务不存在");
        }
        JsonArray answers = new JsonArray();
        for (Object answer : r.list("answerList")) {
            answers.add(String.valueOf(answer));
        }
        task.add("feedback", answers);
        task.addProperty("isFeedback", "1");
        if (isVisit(task)) {
            task.addProperty("visitStatus", "2");
        }
        return result(0, "提交成功");
    }

    /** VideoUploadResult: keeps the uploaded picture; ImageUrl serves it back. */
    private JsonElement saveImage(Request r) {
        JsonObject answer = new JsonObject();
        if (r.fileBytes.isEmpty()) {
            answer.addProperty("Code", "1");
            answer.addProperty("Msg", "没有上传图片");
            return answer;
        }
        String part = r.files.keySet().iterator().next();
        int id = uploads.size() + 1;
        uploads.put(id, new Object[] {r.files.get(part), r.fileBytes.get(part)});
        JsonObject data = new JsonObject();
        data.addProperty("ImageTmpPath", "/upload/tmp/" + id + "_" + r.files.get(part));
        data.addProperty("ImageUrl", absolute(r, "content/image?id=" + id));
        answer.addProperty("Code", "0");
        answer.add("Data", data);
        answer.addProperty("Msg", "上传成功");
        return answer;
    }

    private Object uploadedImage(Request r) {
        Object[] upload = uploads.get(r.intParam("id", 0));
        if (upload == null) {
            return null;
        }
        String name = ((String) upload[0]).toLowerCase();
        return new StubServer.File(name.endsWith(".png") ? "image/png" : "image/jpeg", (byte[]) upload[1], null);
    }

    // ---- device positions ----

    /** CarTrackQuery: the device's points between startTime and endTime ("yyyy-MM-dd HH:mm:ss"). */
    private JsonElement carTrack(Request r) {
        String imei = r.param("deviceId");
        String from = r.param("startTime");
        String to = r.param("endTime");
        JsonArray list = new JsonArray();
        for (JsonObject point : store.all("track")) {
            String time = s(point, "gpsTime");
            if (s(point, "imei").equals(imei) && (empty(from) || time.compareTo(from) >= 0)
                    && (empty(to) || time.compareTo(to) <= 0)) {
                list.add(bean(point, "lat:d lon:d gpsTime"));
            }
        }
        return data(code(0), object("trackList", list));
    }

    /**
     * LocationQuery: Code "0" with the device's last point (named by the plate of the car that
     * carries it) when it has one, else "1" with a message.
     */
    private JsonElement imeiQuery(Request r) {
        String imei = r.param("imei");
        JsonObject point = lastPoint(imei);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", point == null ? "1" : "0");
        answer.addProperty("Msg", point == null ? "未找到设备 " + imei + " 的定位" : "");
        if (point != null) {
            JsonObject visit = store.find("visits", "imei", imei);
            JsonObject task = store.find("tasks", "deviceId", imei);
            JsonObject data = new JsonObject();
            data.addProperty("name", visit != null ? s(visit, "licensePlateNO") : task != null ? s(task, "carPlateNO") : imei);
            data.addProperty("address", s(point, "address"));
            data.addProperty("lat", d(point, "lat"));
            data.addProperty("lon", d(point, "lon"));
            answer.add("Data", data);
        }
        return answer;
    }

    /** ParkData: the device's parking places, latest first. */
    private JsonElement parking(Request r) {
        String imei = r.param("IMEI");
        List<JsonObject> parks = filter(store.all("parks"), p -> s(p, "imei").equals(imei));
        parks.sort(Comparator.comparing((JsonObject p) -> s(p, "EndDate")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject park : parks) {
            list.add(bean(park, "AddressName Total EndDate LAT LON"));
        }
        JsonObject data = object("AddressList", list);
        JsonObject answer = code(0);
        answer.add("Data", data);
        answer.addProperty("Msg", "");
        answer.addProperty("Success", "true");
        return answer;
    }

    // ---- pictures and documents ----

    /** TackPictureInfo: the task's pictures; imageQuery is relative to TaskPicturesService.BASE_URL. */
    private JsonElement pictureList(Request r) {
        JsonArray files = new JsonArray();
        for (JsonObject picture : filter(store.all("pictures"), p -> s(p, "applyCD").equals(r.param("applyCd")))) {
            JsonObject file = new JsonObject();
            file.addProperty("fileName", s(picture, "fileName"));
            file.addProperty("imageQuery", "trailer/erpimage?fileId=" + s(picture, "id"));
            files.add(file);
        }
        JsonObject data = object("fileList", files);
        JsonObject answer = new JsonObject();
        answer.add("Data", data);
        return answer;
    }

    /** TaskPicInfo: the picture as Base64 of a small PNG in its colour. */
    private JsonElement picture(Request r) {
        JsonObject picture = store.find("pictures", "id", r.param("fileId"));
        if (picture == null) {
            return null;
        }
        byte[] png = Files.png(64, 48, Integer.parseInt(s(picture, "color").substring(1), 16));
        JsonObject answer = new JsonObject();
        answer.addProperty("base64Content", Base64.getEncoder().encodeToString(png));
        return answer;
    }

    /**
     * A document of an outbound task as a PDF. OutVisitFragment sends the document id in avID (its
     * name, suffix and type fill datasource, actionID and customerType).
     */
    private Object document(Request r) {
        JsonObject document = store.find("documents", "id", r.param("avID"));
        if (document == null) {
            return null;
        }
        JsonObject visit = store.find("visits", "avID", s(document, "avID"));
        String applyCD = visit == null ? "" : s(visit, "applyCD");
        byte[] pdf = Files.pdf(Arrays.asList("Document " + s(document, "id") + " of task " + applyCD,
                "Plate: " + (visit == null ? "" : s(visit, "licensePlateNO")),
                "Due amount: " + (visit == null ? "" : s(visit, "dueAmount")),
                "Issued by the stand-in server"));
        return new StubServer.File("application/pdf", pdf,
                s(document, "name") + "_" + applyCD + "." + s(document, "suffix"));
    }

    // ---- outbound visits ----

    /**
     * The outbound visit tasks of staff. mode 2: NetData of OutVisitModel, the caller's own tasks
     * grouped under their countdown (lastDays); mode 1: NetData of WithdrawTaskModel, the tasks of
     * assignUserIDList (of all staff when it is empty).
     */
    private JsonElement employeeVisits(Request r) {
        int mode = r.intParam("mode", 2);
        if (mode != 1 && mode != 2) {
            return netData(1, "不支持的查询方式 mode=" + mode, null);
        }
        JsonObject user = user(r);
        List<String> staffIds = new ArrayList<>();
        for (Object id : r.list("assignUserIDList")) {
            staffIds.add(Request.text(id));
        }
        List<JsonObject> visits = filter(store.all("visits"), v -> !b(v, "abandoned") && matches(v, r)
                && (mode == 2 ? user != null && same(v, "assignee", user)
                : i(v, "assignee") != 0 && (staffIds.isEmpty() || staffIds.contains(s(v, "assignee")))));
        visits.sort(Comparator.comparingInt((JsonObject v) -> i(v, "lastDays")).thenComparingInt(v -> i(v, "avID")));
        List<JsonObject> page = page(visits, r, "pageIndex", "pageSize");
        JsonObject data = new JsonObject();
        if (mode == 1) {
            JsonArray list = new JsonArray();
            for (JsonObject visit : page) {
                list.add(bean(visitView(visit, r), WITHDRAW_VISIT));
            }
            data.add("outVisitList", list);
            return netData(0, "", data);
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject visit : page) {
            groups.computeIfAbsent(s(visit, "lastDays"), k -> new JsonArray()).add(bean(visitView(visit, r), HOME_VISIT));
        }
        JsonArray headers = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject header = new JsonObject();
            header.addProperty("lastDays", group.getKey());
            header.add("outVisitList", group.getValue());
            headers.add(header);
        }
        data.addProperty("nextPage", r.intParam("pageIndex", 1) * Math.max(1, r.intParam("pageSize", 20)) < visits.size());
        data.add("outVisitList", headers);
        return netData(0, "", data);
    }

    /** NetData: takes the listed tasks back from their staff; they go to the returned list. */
    private JsonElement withdrawVisits(Request r) {
        List<JsonObject> visits = visitsOf(r);
        if (visits.isEmpty()) {
            return netData(1, "请选择任务", null);
        }
        for (JsonObject visit : visits) {
            visit.addProperty("assignee", 0);
            visit.addProperty("returned", true);
        }
        return netData(0, "抽回成功", null);
    }

    /** NetData of StaffTaskModel: each outbound worker with the counts of open and visited tasks. */
    private JsonElement staffCounts(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject worker : filter(store.all("users"), u -> "1020".equals(s(u, "role")))) {
            List<JsonObject> visits = filter(store.all("visits"), v -> !b(v, "abandoned") && same(v, "assignee", worker));
            JsonObject row = new JsonObject();
            row.addProperty("userid", i(worker, "userid"));
            row.addProperty("username", s(worker, "name"));
            row.addProperty("taskInProgressCount", String.valueOf(filter(visits, v -> !"2".equals(s(v, "visitStatus"))).size()));
            row.addProperty("taskDoneCount", String.valueOf(filter(visits, v -> "2".equals(s(v, "visitStatus"))).size()));
            list.add(row);
        }
        JsonObject data = object("empList", list);
        return netData(0, "", data);
    }

    /** CodeMsgResponse (Code as text): assigns the listed tasks to assignUserID, who gets a message. */
    private JsonElement visitArrange(Request r) {
        JsonObject assignee = store.find("users", "userid", r.param("assignUserID"));
        List<JsonObject> visits = visitsOf(r);
        JsonObject answer = new JsonObject();
        if (assignee == null || visits.isEmpty()) {
            answer.addProperty("Code", "1");
            answer.addProperty("Msg", assignee == null ? "请选择员工" : "请选择要分配的任务");
            return answer;
        }
        for (JsonObject visit : visits) {
            visit.addProperty("assignee", i(assignee, "userid"));
            visit.addProperty("returned", false);
            visit.addProperty("isRead", "0");
            JsonObject message = new JsonObject();
            message.addProperty("messageID", store.nextId("messages", "messageID"));
            message.addProperty("userid", i(assignee, "userid"));
            message.addProperty("taskId", i(visit, "agencyID"));
            message.addProperty("sendTime", LocalDateTime.now().format(TIME));
            message.addProperty("messageContent", "外访任务 " + s(visit, "applyCD") + " 已分配给您");
            message.addProperty("status", "1");
            store.add("messages", message);
        }
        answer.addProperty("Code", "0");
        answer.addProperty("Msg", "分配成功");
        return answer;
    }

    /**
     * WithdrawTaskSelectResponse: the tasks an admin can assign, by plate, mobile, apply code and
     * taskStatus ("" all, 1 not visited, 3 visiting, 2 visited), nearest first.
     */
    private JsonElement visitManagerList(Request r) {
        String status = r.param("taskStatus");
        List<JsonObject> visits = filter(store.all("visits"), v -> !b(v, "abandoned") && matches(v, r)
                && (empty(status) || status.equals(s(v, "visitStatus"))));
        return visitPage(r, visits, SELECTABLE_VISIT);
    }

    /** CodeResponse: marks the listed tasks read. */
    private JsonElement visitRead(Request r) {
        List<JsonObject> visits = visitsOf(r);
        for (JsonObject visit : visits) {
            visit.addProperty("isRead", "1");
        }
        return code(visits.isEmpty() ? 1 : 0);
    }

    /** MsgCodeResponse: gives the listed tasks up; they leave every list. */
    private JsonElement visitAbandon(Request r) {
        List<JsonObject> visits = visitsOf(r);
        if (visits.isEmpty()) {
            return result(1, "请选择要放弃的任务");
        }
        for (JsonObject visit : visits) {
            visit.addProperty("abandoned", true);
            visit.addProperty("assignee", 0);
        }
        return result(0, "放弃成功");
    }

    /** WithdrawTaskResponse: the tasks taken back from staff. */
    private JsonElement visitReturnList(Request r) {
        return visitPage(r, filter(store.all("visits"), v -> b(v, "returned") && !b(v, "abandoned") && matches(v, r)),
                RETURNED_VISIT);
    }

    private JsonElement visitPage(Request r, List<JsonObject> visits, String keys) {
        double lat = r.doubleParam("LAT");
        double lon = r.doubleParam("LON");
        if (lat != 0 || lon != 0) {
            visits.sort(Comparator.comparingDouble(v -> km(lat, lon, d(v, "lat"), d(v, "lon"))));
        }
        JsonArray list = new JsonArray();
        for (JsonObject visit : page(visits, r, "pageIndex", "pageSize")) {
            list.add(bean(visitView(visit, r), keys));
        }
        return data(result(0, ""), object("outVisitList", list));
    }

    /**
     * Export: keeps the matching tasks as an Excel file; Data.File is its URL on this server. With
     * groupIds (the admin's query) the trailer tasks of those groups, else the outbound visits.
     * A start date after the end date is refused with a message and no Data.
     */
    private JsonElement visitExport(Request r) {
        String from = param(r, "entrustDateBG", "entrustdatebg");
        String to = param(r, "entrustDateED", "entrustdateed");
        if (!empty(from) && !empty(to) && from.compareTo(to) > 0) {
            return result(1, "委托开始日期晚于结束日期");
        }
        List<List<String>> rows = new ArrayList<>();
        if (r.body != null && r.body.containsKey("groupIds")) {
            rows.add(Arrays.asList("委托单号", "分组", "客户", "手机", "车牌", "金融机构", "逾期天数", "逾期金额", "委托日期", "状态"));
            for (JsonObject task : groupTasks(r)) {
                JsonObject group = store.find("groups", "groupID", s(task, "groupID"));
                rows.add(Arrays.asList(s(task, "applyCD"), group == null ? "" : s(group, "groupName"), s(task, "customerName"),
                        s(task, "mobile"), s(task, "carPlateNO"), s(task, "shortName"), s(task, "redueDays"),
                        s(task, "redueAmount"), s(task, "arrangeDate"), s(task, "flowStauts")));
            }
        } else {
            rows.add(Arrays.asList("委托单号", "客户", "手机", "车牌", "金融机构", "逾期天数", "逾期金额", "委托日期", "状态", "外访员"));
            for (JsonObject visit : filter(store.all("visits"), v -> !b(v, "abandoned") && matches(v, r))) {
                Map<String, String> view = visitView(visit, r);
                rows.add(Arrays.asList(view.get("applyCD"), view.get("customerNAME"), view.get("mobile"),
                        view.get("licensePlateNO"), view.get("fininstNAME"), view.get("overDueDays"), view.get("dueAmount"),
                        view.get("entrustDate"), view.get("taskStatus"), view.get("assignUserName")));
            }
        }
        int id = exports.size() + 1;
        exports.put(id, rows);
        JsonObject data = new JsonObject();
        data.addProperty("File", absolute(r, "content/export.xlsx?id=" + id));
        JsonObject answer = code(0);
        answer.add("Data", data);
        answer.addProperty("Msg", "导出 " + (rows.size() - 1) + " 条");
        answer.addProperty("Success", true);
        return answer;
    }

    private Object exportFile(Request r) {
        List<List<String>> rows = exports.get(r.intParam("id", 0));
        return rows == null ? null : new StubServer.File(
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", Files.xlsx(rows), "任务导出.xlsx");
    }

    // ---- admin ----

    /**
     * GroupList: flag "T" gives the admin's groups (leader and members); "F" gives one entry whose
     * users are all staff (the members a group can take).
     */
    private JsonElement groupList(Request r) {
        JsonObject admin = user(r);
        JsonArray groups = new JsonArray();
        if ("F".equals(r.param("flag"))) {
            JsonObject all = new JsonObject();
            all.addProperty("groupName", "全部员工");
            all.addProperty("groupLeader", "");
            all.add("userList", members(staff()));
            all.addProperty("groupId", 0);
            all.addProperty("groupLeaderId", 0);
            groups.add(all);
        } else {
            for (JsonObject group : groupsOf(admin)) {
                List<JsonObject> users = new ArrayList<>();
                for (JsonElement id : array(group, "members")) {
                    JsonObject member = store.find("users", "userid", id.getAsString());
                    if (member != null) {
                        users.add(member);
                    }
                }
                JsonObject leader = store.find("users", "userid", s(group, "groupLeaderId"));
                JsonObject bean = new JsonObject();
                bean.addProperty("groupName", s(group, "groupName"));
                bean.addProperty("groupLeader", leader == null ? "" : s(leader, "name"));
                bean.add("userList", members(users));
                bean.addProperty("groupId", i(group, "groupID"));
                bean.addProperty("groupLeaderId", i(group, "groupLeaderId"));
                groups.add(bean);
            }
        }
        JsonObject data = object("groupList", groups);
        return data(code(admin == null ? -1 : 0), data);
    }

    /**
     * TaskAbandon: each posted group is added, updated or deleted as its operateType says ("add",
     * "update", "delete"; groupId names the group to change).
     */
    @SuppressWarnings("unchecked")
    private JsonElement groupModify(Request r) {
        JsonObject admin = user(r);
        if (admin == null) {
            return result(1, "用户不存在");
        }
        for (Object item : r.list("groupList")) {
            Map<String, Object> posted = (Map<String, Object>) item;
            String operation = Request.text(posted.get("operateType"));
            JsonObject group = null;
            for (JsonObject g : groupsOf(admin)) {
                if (s(g, "groupID").equals(Request.text(posted.get("groupId")))) {
                    group = g;
                }
            }
            if ("delete".equals(operation)) {
                if (group == null) {
                    return result(2, "分组不存在");
                }
                store.remove("groups", group);
                String id = s(group, "groupID");
                for (JsonObject task : filter(store.all("tasks"), t -> s(t, "groupID").equals(id))) {
                    task.addProperty("groupID", 0);
                }
                continue;
            }
            String name = Request.text(posted.get("groupName"));
            if (empty(name)) {
                return result(3, "分组名称不能为空");
            }
            if (group == null) {
                if ("update".equals(operation)) {
                    return result(2, "分组不存在");
                }
                group = new JsonObject();
                group.addProperty("groupID", store.nextId("groups", "groupID"));
                group.addProperty("owner", i(admin, "userid"));
                store.add("groups", group);
            }
            group.addProperty("groupName", name);
            group.addProperty("groupLeaderId", (int) Double.parseDouble(String.valueOf(posted.getOrDefault("groupLeaderId", 0))));
            JsonArray members = new JsonArray();
            Object users = posted.get("userList");
            for (Object user : users instanceof List ? (List<Object>) users : new ArrayList<>()) {
                members.add(new JsonPrimitive(Integer.parseInt(Request.text(((Map<String, Object>) user).get("userid")))));
            }
            group.add("members", members);
        }
        return result(0, "保存成功");
    }

    /** TaskAbandon: the listed trailer tasks go to the group; those nobody holds go to its leader. */
    private JsonElement taskArrange(Request r) {
        JsonObject group = store.find("groups", "groupID", r.param("groupid"));
        if (group == null) {
            return result(1, "分组不存在");
        }
        List<JsonObject> tasks = tasksOf(r, "taskList");
        if (tasks.isEmpty()) {
            return result(2, "请选择任务");
        }
        for (JsonObject task : tasks) {
            task.addProperty("groupID", i(group, "groupID"));
            task.addProperty("back", false);
            if (i(task, "userid") == 0) {
                task.addProperty("userid", i(group, "groupLeaderId"));
                task.addProperty("flowStauts", "待拖车");
            }
        }
        return result(0, "分配成功");
    }

    /**
     * TaskManageList: the admin's trailer tasks of taskType "unabsorbed" (in no group) or "back"
     * (returned by the groups), filtered by applycd, mobile and plate, nearest first.
     */
    private JsonElement taskManageList(Request r) {
        String type = r.param("taskType");
        if (!"unabsorbed".equals(type) && !"back".equals(type)) {
            return result(1, "未知的任务类型 " + type);
        }
        List<JsonObject> tasks = filter(store.all("tasks"), t -> !b(t, "abandoned") && matchesTask(t, r)
                && ("back".equals(type) ? b(t, "back") : !b(t, "back") && i(t, "groupID") == 0));
        double lat = r.doubleParam("LAT");
        double lon = r.doubleParam("LON");
        if (lat != 0 || lon != 0) {
            tasks.sort(Comparator.comparingDouble(t -> km(lat, lon, d(t, "lat"), d(t, "lon"))));
        }
        JsonArray list = new JsonArray();
        for (JsonObject task : page(tasks, r, "pageIndex", "pageSize")) {
            list.add(bean(taskView(task, r), MANAGED_TASK));
        }
        return data(code(0), object("taskList", list));
    }

    /** GroupTaskCount: the admin's groups with the number of open trailer tasks each holds. */
    private JsonElement groupTaskCount(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject group : groupsOf(user(r))) {
            JsonObject count = new JsonObject();
            count.addProperty("groupId", i(group, "groupID"));
            count.addProperty("groupName", s(group, "groupName"));
            count.addProperty("taskCount", filter(store.all("tasks"), t -> !b(t, "abandoned")
                    && !"done".equals(s(t, "state")) && s(t, "groupID").equals(s(group, "groupID"))).size());
            list.add(count);
        }
        return data(code(0), object("taskCountList", list));
    }

    /** GroupTaskQuery: the trailer tasks of the groups in groupIds (all the admin's when empty), filtered. */
    private JsonElement groupTaskQuery(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject task : groupTasks(r)) {
            Map<String, String> view = taskView(task, r);
            JsonObject group = store.find("groups", "groupID", s(task, "groupID"));
            view.put("groupName", group == null ? "" : s(group, "groupName"));
            list.add(bean(view, GROUP_TASK));
        }
        return data(code(0), object("taskList", list));
    }

    /** TaskAbandon: the admin gives the listed trailer tasks up; they leave every list. */
    private JsonElement taskAbandon(Request r) {
        List<JsonObject> tasks = tasksOf(r, "taskList");
        if (tasks.isEmpty()) {
            return result(1, "请选择要放弃的任务");
        }
        for (JsonObject task : tasks) {
            task.addProperty("abandoned", true);
        }
        return result(0, "放弃成功");
    }

    /** TypeTaskData: the one trailer task named by agencyID (and caseID); it is read from now on. */
    private JsonElement taskInfo(Request r) {
        JsonObject task = store.find("tasks", "agencyID", r.param("agencyID"));
        if (task == null || !s(task, "caseID").equals(r.param("caseID"))) {
            return code(1);
        }
        task.addProperty("isRead", "T");
        return taskData(r, store.find("users", "userid", s(task, "userid")), Arrays.asList(task));
    }

    /**
     * AgencyStat: the trailer tasks arranged in statDate ("yyyy-MM"), by data source and province,
     * then by GPS state: arranged, done and commented (feedback) counts and rates.
     */
    private JsonElement agencyStat(Request r) {
        String month = r.param("statDate");
        if (empty(month)) {
            return result(1, "请选择统计月份");
        }
        Map<String, Map<String, List<JsonObject>>> sources = new LinkedHashMap<>();
        for (JsonObject task : store.all("tasks")) {
            if (s(task, "arrangeDate").startsWith(month)) {
                JsonObject device = store.find("devices", "imei", s(task, "deviceId"));
                String gps = device == null ? "无设备" : b(device, "online") ? "在线" : "离线";
                sources.computeIfAbsent(s(task, "datasource") + "\n" + s(task, "province"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(gps, k -> new ArrayList<>()).add(task);
            }
        }
        JsonArray rates = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> source : sources.entrySet()) {
            String[] key = source.getKey().split("\n");
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> gps : source.getValue().entrySet()) {
                int arranged = gps.getValue().size();
                int done = filter(gps.getValue(), t -> "done".equals(s(t, "state"))).size();
                int feedback = filter(gps.getValue(), t -> !s(t, "comment").isEmpty()).size();
                JsonObject row = new JsonObject();
                row.addProperty("isGpsOnline", gps.getKey());
                row.addProperty("arrangeNum", String.valueOf(arranged));
                row.addProperty("doneNum", String.valueOf(done));
                row.addProperty("doneRate", String.format(Locale.ROOT, "%.1f%%", done * 100.0 / arranged));
                row.addProperty("feedbackNum", String.valueOf(feedback));
                row.addProperty("feedbackRate", String.format(Locale.ROOT, "%.1f%%", feedback * 100.0 / arranged));
                rows.add(row);
            }
            JsonObject rate = new JsonObject();
            rate.add("dataList", rows);
            rate.addProperty("datasourceName", s(store.root.getAsJsonObject("datasources"), key[0]));
            rate.addProperty("provinceName", key.length > 1 ? key[1] : "");
            rates.add(rate);
        }
        JsonObject data = object("rateList", rates);
        JsonObject answer = code(0);
        answer.add("Data", data);
        answer.addProperty("Msg", "");
        answer.addProperty("Success", true);
        return answer;
    }

    /**
     * EmployeeListResponse: staff whose name contains empName and, with licensePlateNo, who hold a
     * task (trailer or visit) whose plate contains it.
     */
    private JsonElement towingEmployees(Request r) {
        String name = r.param("empName");
        String plate = r.param("licensePlateNo");
        JsonArray list = new JsonArray();
        for (JsonObject staff : staff()) {
            boolean holdsPlate = empty(plate)
                    || !filter(store.all("tasks"), t -> same(t, "userid", staff) && contains(s(t, "carPlateNO"), plate)).isEmpty()
                    || !filter(store.all("visits"), v -> same(v, "assignee", staff) && contains(s(v, "licensePlateNO"), plate)).isEmpty();
            if (contains(s(staff, "name"), name) && holdsPlate) {
                JsonObject employee = new JsonObject();
                employee.addProperty("userid", s(staff, "userid"));
                employee.addProperty("username", s(staff, "name"));
                list.add(employee);
            }
        }
        return data(result(0, ""), object("empList", list));
    }

    // ---- H5 page ----

    /**
     * The outbound task page OutVisitFragment shows: it reads the task from android.getWebHeadInfo()
     * and lists the task's documents (android.downloadFile) and its device (android.startLocationUI).
     */
    private Object taskDetailPage(Request r) {
        JsonObject tasks = new JsonObject();
        for (JsonObject visit : store.all("visits")) {
            JsonArray docs = new JsonArray();
            for (JsonObject doc : filter(store.all("documents"), x -> s(x, "avID").equals(s(visit, "avID")))) {
                docs.add(bean(doc, "id name suffix"));
            }
            JsonObject task = new JsonObject();
            task.addProperty("imei", s(visit, "imei"));
            task.addProperty("mobile", s(visit, "mobile"));
            task.addProperty("carLocation", s(visit, "carLocation"));
            task.add("docs", docs);
            tasks.add(s(visit, "avID"), task);
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>外访任务详情</title></head><body>\n"
                + "<button id=\"back\" onclick=\"android.back()\">返回</button>\n"
                + "<h3 id=\"title\"></h3>\n<table id=\"info\"></table>\n<h4>文档</h4><ul id=\"docs\"></ul>\n"
                + "<button id=\"location\">车辆位置</button>\n"
                + "<script>\nvar tasks = " + tasks + ";\n"
                + "var head = {};\ntry { head = JSON.parse(android.getWebHeadInfo()); } catch (e) {}\n"
                + "var task = tasks[head.avID] || {imei: '', mobile: '', carLocation: '', docs: []};\n"
                + "document.getElementById('title').textContent = (head.customerNAME || '') + ' ' + (head.applyCD || '');\n"
                + "[['车牌', head.licensePlateNO], ['金融机构', head.fininstNAME], ['逾期天数', head.overDueDays],\n"
                + " ['逾期金额', head.dueAmount], ['状态', head.taskStatus], ['电话', task.mobile], ['车辆位置', task.carLocation]]"
                + ".forEach(function (row) {\n"
                + "  var tr = document.createElement('tr');\n"
                + "  tr.innerHTML = '<td>' + row[0] + '</td><td>' + (row[1] || '') + '</td>';\n"
                + "  document.getElementById('info').appendChild(tr);\n});\n"
                + "task.docs.forEach(function (doc) {\n"
                + "  var li = document.createElement('li');\n  li.textContent = doc.name + '.' + doc.suffix;\n"
                + "  li.onclick = function () { android.downloadFile(String(doc.id), doc.name, doc.suffix, '1'); };\n"
                + "  document.getElementById('docs').appendChild(li);\n});\n"
                + "document.getElementById('location').onclick = function () { android.startLocationUI(task.imei); };\n"
                + "</script>\n</body></html>\n";
        return new StubServer.File("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    // ---- views of records ----

    /** A trailer task as text values, with its computed keys (distance, states, flags). */
    private Map<String, String> taskView(JsonObject task, Request r) {
        Map<String, String> view = texts(task);
        String state = s(task, "state");
        view.put("distance", distance(r, task));
        view.put("agencyStatus", "new".equals(state) ? "新任务" : "progress".equals(state) ? "进行中" : "已完成");
        view.put("isStart", "new".equals(state) ? "T" : "F");
        view.put("isCheckPoint", "progress".equals(state) ? "T" : "F");
        view.put("isDone", "done".equals(state) ? "T" : "F");
        return view;
    }

    /** A visit task as text values, with its computed keys (distance, status, flags, staff name). */
    private Map<String, String> visitView(JsonObject visit, Request r) {
        Map<String, String> view = texts(visit);
        String status = s(visit, "visitStatus");
        String text = "1".equals(status) ? "未外访" : "3".equals(status) ? "外访中" : "已外访";
        JsonObject assignee = store.find("users", "userid", s(visit, "assignee"));
        view.put("distance", distance(r, visit));
        view.put("taskStatus", text);
        view.put("flowStatusNam", text);
        view.put("isStart", "1".equals(status) ? "T" : "F");
        view.put("isCheckPoint", "3".equals(status) ? "T" : "F");
        view.put("isDone", "2".equals(status) ? "T" : "F");
        view.put("assignUserName", assignee == null ? "" : s(assignee, "name"));
        return view;
    }

    /** The visit filters the outbound calls share (keys in either case as the callers send them). */
    private static boolean matches(JsonObject v, Request r) {
        String applyCd = param(r, "applycd", "applyCd");
        String feedback = param(r, "isFeedback", "isfeedback");
        String gps = r.param("gpsStatus");
        String timeFlag = r.param("timeFlag");
        return contains(s(v, "licensePlateNO"), param(r, "licensePlateNo", "licenseplateno"))
                && contains(s(v, "mobile"), r.param("mobile"))
                // the home screen sends its plate keyword as applycd
                && (contains(s(v, "applyCD"), applyCd) || contains(s(v, "licensePlateNO"), applyCd))
                && contains(s(v, "customerNAME"), r.param("customerNAME"))
                && between(s(v, "entrustDate"), param(r, "entrustDateBG", "entrustdatebg"), param(r, "entrustDateED", "entrustdateed"))
                && amount(d(v, "dueAmount"), param(r, "missionAmountBG", "missionamountbg"), param(r, "missionAmountED", "missionamounted"))
                && amount(d(v, "overDueDays"), param(r, "overDueDaysBG", "overduedaysbg"), param(r, "overDueDaysED", "overduedaysed"))
                && (!"0".equals(feedback) && !"1".equals(feedback) || feedback.equals(s(v, "isFeedback")))
                && (empty(gps) || gps.equals(s(v, "gpsStatus")))
                && (empty(timeFlag) || ("0".equals(timeFlag) ? "1" : "1".equals(timeFlag) ? "2" : "3").equals(s(v, "visitStatus")));
    }

    /** The visits named by the body's outVisitList (items with avID, or agencyID). */
    private List<JsonObject> visitsOf(Request r) {
        List<JsonObject> visits = new ArrayList<>();
        for (Object item : r.list("outVisitList")) {
            Map<?, ?> map = item instanceof Map ? (Map<?, ?>) item : new HashMap<>();
            JsonObject visit = map.get("avID") != null ? store.find("visits", "avID", map.get("avID"))
                    : store.find("visits", "agencyID", map.get("agencyID"));
            if (visit != null) {
                visits.add(visit);
            }
        }
        return visits;
    }

    // ---- small helpers ----

    /** The trailer task or, failing that, the outbound visit with this agencyID. */
    private JsonObject task(String agencyID) {
        JsonObject task = store.find("tasks", "agencyID", agencyID);
        return task != null ? task : store.find("visits", "agencyID", agencyID);
    }

    private static boolean isVisit(JsonObject task) {
        return task.has("avID");
    }

    /** The user named by "userid" (or "UserID"). */
    private JsonObject user(Request r) {
        String id = r.param("userid") != null ? r.param("userid") : r.param("UserID");
        return id == null ? null : store.find("users", "userid", id);
    }

    private List<JsonObject> staff() {
        return filter(store.all("users"), u -> !"1030".equals(s(u, "role")) && !"1031".equals(s(u, "role")));
    }

    private List<JsonObject> tasksOf(JsonObject user, String state) {
        return filter(store.all("tasks"), t -> same(t, "userid", user) && state.equals(s(t, "state")));
    }

    private JsonObject lastPoint(String imei) {
        JsonObject last = null;
        for (JsonObject point : store.all("track")) {
            if (!empty(imei) && s(point, "imei").equals(imei) && (last == null || s(point, "gpsTime").compareTo(s(last, "gpsTime")) > 0)) {
                last = point;
            }
        }
        return last;
    }

    /** GroupList.DataBean.GroupListBean.UserListBean of each user. */
    private static JsonArray members(List<JsonObject> users) {
        JsonArray members = new JsonArray();
        for (JsonObject user : users) {
            JsonObject member = new JsonObject();
            member.addProperty("userid", i(user, "userid"));
            member.addProperty("userName", s(user, "name"));
            members.add(member);
        }
        return members;
    }

    private List<JsonObject> groupsOf(JsonObject admin) {
        return filter(store.all("groups"), g -> admin != null && same(g, "owner", admin));
    }

    /** The trailer tasks named by the body's list (items with agencyID, e.g. TaskManageList beans). */
    private List<JsonObject> tasksOf(Request r, String key) {
        List<JsonObject> tasks = new ArrayList<>();
        for (Object item : r.list(key)) {
            JsonObject task = store.find("tasks", "agencyID", item instanceof Map ? ((Map<?, ?>) item).get("agencyID") : item);
            if (task != null) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** The open trailer tasks of the body's groupIds (all the admin's groups when none), filtered. */
    private List<JsonObject> groupTasks(Request r) {
        List<String> ids = new ArrayList<>();
        for (Object id : r.list("groupIds")) {
            ids.add(Request.text(id));
        }
        if (ids.isEmpty()) {
            for (JsonObject group : groupsOf(user(r))) {
                ids.add(s(group, "groupID"));
            }
        }
        return filter(store.all("tasks"), t -> !b(t, "abandoned") && !"done".equals(s(t, "state")) && ids.contains(s(t, "groupID")) && matchesTask(t, r));
    }

    /** The admin's trailer-task filters (the keys of AdminTasksFragment's query). */
    private static boolean matchesTask(JsonObject t, Request r) {
        String feedback = param(r, "isFeedback", "isfeedback");
        return contains(s(t, "applyCD"), param(r, "applycd", "applyCd"))
                && contains(s(t, "mobile"), r.param("mobile"))
                && contains(s(t, "carPlateNO"), param(r, "licensePlateNo", "licenseplateno"))
                && between(s(t, "arrangeDate"), r.param("entrustDateBG"), r.param("entrustDateED"))
                && amount(d(t, "redueAmount"), r.param("missionAmountBG"), r.param("missionAmountED"))
                && amount(d(t, "redueDays"), r.param("overDueDaysBG"), r.param("overDueDaysED"))
                && (!"0".equals(feedback) && !"1".equals(feedback) || feedback.equals(s(t, "comment").isEmpty() ? "0" : "1"));
    }

    /** The bean of the keys ("name", "name:i", "name:d", "name:b") from the record or view. */
    private static JsonObject bean(Object source, String keys) {
        Map<String, String> values = source instanceof JsonObject ? texts((JsonObject) source) : castView(source);
        JsonObject bean = new JsonObject();
        for (String spec : keys.split(" ")) {
            String[] parts = spec.split(":");
            String value = values.get(parts[0]);
            if (value == null) {
                continue;
            }
            String type = parts.length > 1 ? parts[1] : "";
            if ("i".equals(type)) {
                bean.addProperty(parts[0], value.isEmpty() ? 0 : (int) Double.parseDouble(value));
            } else if ("d".equals(type)) {
                bean.addProperty(parts[0], value.isEmpty() ? 0.0 : Double.parseDouble(value));
            } else if ("b".equals(type)) {
                bean.addProperty(parts[0], Boolean.parseBoolean(value));
            } else {
                bean.addProperty(parts[0], value);
            }
        }
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> castView(Object view) {
        return (Map<String, String>) view;
    }

    private static Map<String, String> texts(JsonObject record) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String key : record.keySet()) {
            values.put(key, s(record, key));
        }
        return values;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** The answer with its Data. */
    private static JsonObject data(JsonObject answer, JsonElement data) {
        answer.add("Data", data);
        return answer;
    }

    private static JsonObject code(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        return answer;
    }

    /** {Code, Msg}: TaskAbandon, MsgCodeResponse and the envelopes of failures. */
    private static JsonObject result(int code, String msg) {
        JsonObject answer = code(code);
        answer.addProperty("Msg", msg);
        return answer;
    }

    /** NetData: Success is text there. */
    private static JsonObject netData(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", code == 0 ? "true" : "false");
        answer.addProperty("Code", code);
        answer.addProperty("Msg", msg);
        if (data != null) {
            answer.add("Data", data);
        }
        return answer;
    }

    private static String absolute(Request r, String path) {
        return "http://" + r.host + StubServer.ROOT + path;
    }

    private static List<JsonObject> page(List<JsonObject> list, Request r, String indexKey, String sizeKey) {
        int size = r.intParam(sizeKey, 0);
        if (size <= 0) {
            return list;
        }
        int from = (Math.max(1, r.intParam(indexKey, 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : list) {
            if (test.test(record)) {
                kept.add(record);
            }
        }
        return kept;
    }

    private static boolean same(JsonObject record, String key, JsonObject user) {
        return s(record, key).equals(s(user, "userid"));
    }

    private static String param(Request r, String name, String otherCase) {
        return r.param(name) != null ? r.param(name) : r.param(otherCase);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean contains(String value, String filter) {
        return empty(filter) || value.contains(filter.trim());
    }

    private static boolean between(String date, String from, String to) {
        return (empty(from) || date.compareTo(from.trim()) >= 0) && (empty(to) || date.compareTo(to.trim()) <= 0);
    }

    private static boolean amount(double value, String from, String to) {
        try {
            return (empty(from) || value >= Double.parseDouble(from.trim())) && (empty(to) || value <= Double.parseDouble(to.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** The distance from the request's LAT/LON to the record, e.g. "1.2km"; "" without a position. */
    private static String distance(Request r, JsonObject record) {
        double lat = r.doubleParam("LAT");
        double lon = r.doubleParam("LON");
        if (lat == 0 && lon == 0) {
            return "";
        }
        return String.format(Locale.ROOT, "%.1fkm", km(lat, lon, d(record, "lat"), d(record, "lon")));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray parseArray(String text) {
        try {
            JsonElement parsed = new JsonParser().parse(text == null ? "[]" : text);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            JsonArray single = new JsonArray();
            single.add(text);
            return single;
        }
    }
}
