/*
 * Part of the working replacement server (see ApiServer): the doctor's to-do tasks (reservations,
 * follow-ups, prescriptions, sign applications, report tasks), reservations, sign applications and
 * the resident lookup by ID card.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.ApiServer.ApiError;
import static server.ApiServer.daysLeft;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class MemosApi {

    private MemosApi() {
    }

    static void register(ApiServer api) {
        api.on("getDoTasksList", r -> {
            int type = r.num("type", 0);
            int dostate = r.num("dostate", 0);
            if (type < 1 || type > 5 || dostate < 0 || dostate > 3) {
                throw new ApiError("任务类型或状态错误");
            }
            String orgid = s(api.org(r.need("orgid", "机构")), "orgid");
            List<JsonObject> rows = ApiServer.filter(api.arr("tasks"), t -> i(t, "type") == type
                    && orgid.equals(s(t, "orgid")) && matches(dostate, state(t), type > 2 ? 0 : daysLeft(t)));
            rows.sort(Comparator.comparing(t -> ApiServer.when(t)));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : rows) {
                items.add(item(api, r, t));
            }
            return ApiServer.paged(items, r, "items");
        });

        api.on("getReservationItem", r -> {
            JsonObject t = reservation(api, r.need("reservation_id", "预约"));
            JsonObject res = t.getAsJsonObject("reservation");
            JsonObject person = api.resident(s(t, "empi"));
            JsonObject project = api.get("projects", "project_id", s(res, "project_id"), "服务项目不存在");
            JsonObject detail = obj("item_name", s(project, "item_name"), "isff", i(project, "isff"),
                    "price", s(project, "price"), "priceremark", s(project, "priceremark"));
            JsonObject item = obj("reservation_id", s(res, "reservation_id"), "r_username", s(person, "name"),
                    "r_userimg", "", "r_mobile", s(person, "phone"), "r_time", ApiServer.when(t),
                    "endday", daysLeft(t) >= 0 ? "距离就诊还有 " + daysLeft(t) + " 天" : "已过期",
                    // the reservation's own scale: 2 预约中, 3 受理中, 4 已完成, 5 受理失败 (refused or expired)
                    "state", new int[]{2, 3, 4, 5, 5}[state(t)], "address", s(res, "address"),
                    "t_mobile", s(api.org(s(t, "orgid")), "phone"), "remark", s(res, "remark"), "detailitems", detail);
            for (String k : detail.keySet()) {
                item.add(k, detail.get(k));
            }
            return obj("task_item", obj("task_id", s(t, "task_id"), "type", 1, "title", s(t, "title"), "state", state(t)),
                    "reservate_item", item);
        });

        api.on("acceptTasksAgendaReservate", r -> {
            JsonObject t = reservation(api, r.need("reservation_id", "预约"));
            if (state(t) != 0) {
                throw new ApiError("该预约" + stateName(api, t) + "，不能接受");
            }
            t.addProperty("state", 1);
            t.getAsJsonObject("reservation").addProperty("doctor_note", r.p("task_id"));
            return null;
        });

        api.on("cancelTasksAgendaReservate", r -> {
            JsonObject t = reservation(api, r.need("reservation_id", "预约"));
            if (state(t) > 1) {
                throw new ApiError("该预约" + stateName(api, t) + "，不能拒绝");
            }
            t.addProperty("state", 3);
            t.getAsJsonObject("reservation").addProperty("cancel_reason", r.p("task_id"));
            return null;
        });

        api.v2("getUserDetailByIdcard", r -> {
            String idcard = r.need("id_card", "身份证号").toUpperCase();
            if (!idcard.matches("\\d{17}[\\dX]")) {
                throw new ApiError("身份证号格式不正确");
            }
            JsonObject person = api.get("residents", "idcard", idcard, "未查询到该居民的档案");
            JsonObject task = ApiServer.find(api.arr("tasks"), "task_id", r.p("task_id"));
            if (task != null && !s(task, "empi").equals(s(person, "empi"))) {
                throw new ApiError("身份证号与任务中的居民不符");
            }
            JsonObject org = api.org(s(person, "orgid"));
            JsonObject contract = contractOf(api, s(person, "empi"));
            int cs = contract == null ? -1 : i(contract, "state");
            // the division codes, province to neighbourhood ("" when the neighbourhood is unknown)
            String[] place = new String[5];
            String code = PersonApi.code(api, person);
            for (int k = 4; k >= 0; k--, code = code.isEmpty() ? "" : PersonApi.parent(code)) {
                place[k] = code;
            }
            String full = PersonApi.place(api, person) + s(person, "address");
            return obj("empi", s(person, "empi"), "name", s(person, "name"), "gender", PersonApi.gender(person),
                    "phone", s(person, "phone"), "idcard", idcard, "is_sign", cs == 1 ? "1" : "0",
                    "state_name", cs == 1 ? "已签约" : cs == 0 ? "签约审核中" : "未签约", "isvalid_name", "已实名",
                    "p_orgid", s(org, "orgid"), "b_orgid", s(org, "org_bid"), "orgname", s(org, "orgname"),
                    "province", place[0], "city", place[1], "district", place[2], "township", place[3], "hj_neigh", place[4],
                    "province_address", full, "address", full, "current_address", s(person, "address"),
                    "live_province", place[0], "live_city", place[1], "live_district", place[2],
                    "live_township", place[3], "live_neigh", place[4]);
        });

        api.v2("doctorReturnedContract", r -> {
            JsonObject c = api.get("contracts", "contract_id", r.need("contract_id", "签约"), "签约不存在");
            if (i(c, "state") != 0) {
                throw new ApiError("该签约不在审核中，不能退回");
            }
            c.addProperty("state", 3);
            for (JsonObject t : ApiServer.filter(api.arr("tasks"), t -> s(c, "contract_id").equals(s(t, "contract_id")))) {
                t.addProperty("state", 3);
            }
            return null;
        });

        api.v2("needQuerySigning", r -> {
            JsonObject t = signTask(api, r.need("task_id", "任务"));
            JsonObject c = api.get("contracts", "contract_id", s(t, "contract_id"), "签约不存在");
            JsonObject person = api.resident(s(c, "empi"));
            JsonObject doctor = api.doctor(s(c, "doctor_id"));
            JsonObject org = api.org(s(c, "orgid"));
            JsonObject team = api.get("teams", "team_id", s(c, "team_id"), "团队不存在");
            List<String> packs = new ArrayList<>();
            for (JsonElement p : c.getAsJsonArray("packages")) {
                packs.add(p.getAsString());
            }
            return obj("applica_status", s(c, "state"), "pid", s(person, "empi"), "name", s(person, "name"),
                    "idcard", s(person, "idcard"), "idcard_type", "1", "phone", s(person, "phone"),
                    "doctor_id", s(doctor, "doctor_id"), "doctor_pid", s(doctor, "doctor_id"), "doctor_name", s(doctor, "user_name"),
                    "doctor_phone", s(doctor, "phone"), "org_id", s(org, "orgid"), "org_pid", s(org, "org_bid"),
                    "org_name", s(org, "orgname"), "siteid", s(org, "siteid"), "team_id", s(team, "team_id"),
                    "team_pid", s(team, "team_id"), "team_name", s(team, "team_name"), "service_pack_id", String.join(",", packs));
        });

        api.on("doctorAssessmentInfor", r -> {
            String empi = r.p("empi");
            JsonObject person = empi.isEmpty()
                    ? api.get("residents", "idcard", r.need("id_card", "身份证号").toUpperCase(), "居民不存在")
                    : api.resident(empi);
            if (!r.p("id_card").isEmpty() && !r.p("id_card").equalsIgnoreCase(s(person, "idcard"))) {
                throw new ApiError("身份证号与居民不符");
            }
            JsonObject t = null;
            for (JsonObject x : ApiServer.filter(api.arr("tasks"), x -> i(x, "type") == 4 && s(x, "empi").equals(s(person, "empi")))) {
                t = x;
            }
            if (t == null) {
                throw new ApiError("该居民没有签约申请");
            }
            JsonObject c = api.get("contracts", "contract_id", s(t, "contract_id"), "签约不存在");
            JsonObject doctor = api.doctor(s(c, "doctor_id"));
            List<String> packs = new ArrayList<>();
            for (JsonElement p : c.getAsJsonArray("packages")) {
                packs.add(s(api.get("packages", "package_id", p.getAsString(), "服务包不存在"), "package_name"));
            }
            return obj("person_name", s(person, "name"), "phone", s(person, "phone"), "idcard", s(person, "idcard"),
                    "im_account", s(person, "im_account"), "questionnaire", ApiServer.GSON.toJson(answers(api, t)),
                    "doctor_assessment_infor", s(t, "assessment"), "servicepack", String.join(",", packs),
                    "sign_doctor_name", s(doctor, "user_name"), "doctor_phone", s(doctor, "phone"),
                    "sign_org_name", s(api.org(s(c, "orgid")), "orgname"), "sign_location", s(t, "sign_location"),
                    "sign_time", ApiServer.when(t), "state", state(t));
        });
    }

    /** The stored state, except that a reservation still waiting when its day has passed is expired (4). */
    static int state(JsonObject t) {
        int st = i(t, "state");
        return i(t, "type") == 1 && st == 0 && daysLeft(t) < 0 ? 4 : st;
    }

    static String stateName(ApiServer api, JsonObject t) {
        return api.db.getAsJsonObject("state_names").getAsJsonArray(s(t, "type")).get(state(t)).getAsString();
    }

    /**
     * dostate: 0 all, 1 to do (waiting or accepted, not past), 2 expired, 3 done (finished, refused, returned).
     * Reservations and follow-ups are due on their day; the other tasks have no due day (daysLeft 0).
     */
    private static boolean matches(int dostate, int state, int daysLeft) {
        boolean open = state <= 1;
        switch (dostate) {
            case 1:
                return open && daysLeft >= 0;
            case 2:
                return state == 4 || open && daysLeft < 0;
            case 3:
                return state == 2 || state == 3;
            default:
                return true;
        }
    }

    private static JsonObject item(ApiServer api, ApiServer.Req r, JsonObject t) {
        JsonObject person = api.resident(s(t, "empi"));
        JsonObject res = t.getAsJsonObject("reservation");
        String title = s(t, "title");
        String remark = s(t, "remark");
        if (res != null) {
            JsonObject p = api.get("projects", "project_id", s(res, "project_id"), "服务项目不存在");
            title = s(p, "item_name") + (i(p, "isff") == 1 ? "（免费）" : "  ￥" + s(p, "price"));
            remark = s(res, "address");
        }
        String link = i(t, "type") != 2 ? "" : r.base + "page/taskItems?empi=" + s(person, "empi")
                + "&siteid=" + s(api.org(s(t, "orgid")), "siteid");
        return obj("task_id", s(t, "task_id"), "type", i(t, "type"), "empi", s(person, "empi"),
                "username", s(person, "name"), "userimgurl", "", "idcard", s(person, "idcard"), "phone", s(person, "phone"),
                "state", state(t), "statename", stateName(api, t), "endday", daysLeft(t), "reservetime", ApiServer.when(t),
                "title", title, "remark", remark, "linkurl", link,
                "reservetype", res == null ? 0 : i(res, "reservetype"), "reservation_id", s(res, "reservation_id"),
                "contract_id", s(t, "contract_id"), "row_id", s(t, "row_id"));
    }

    private static JsonObject reservation(ApiServer api, String id) {
        for (JsonObject t : ApiServer.filter(api.arr("tasks"), t -> t.has("reservation"))) {
            if (id.equals(s(t.getAsJsonObject("reservation"), "reservation_id"))) {
                return t;
            }
        }
        throw new ApiError("预约不存在");
    }

    private static JsonObject signTask(ApiServer api, String taskId) {
        JsonObject t = api.get("tasks", "task_id", taskId, "任务不存在");
        if (i(t, "type") != 4) {
            throw new ApiError("该任务不是签约申请");
        }
        return t;
    }

    /** The resident's latest contract, or null. */
    static JsonObject contractOf(ApiServer api, String empi) {
        JsonObject last = null;
        for (JsonObject c : ApiServer.filter(api.arr("contracts"), c -> empi.equals(s(c, "empi")) && i(c, "state") <= 1)) {
            last = c;
        }
        return last;
    }

    /** The task's questionnaire with only the options the resident chose: {questions:[{title, options:[{title}]}]}. */
    private static JsonObject answers(ApiServer api, JsonObject t) {
        JsonObject q = api.get("questionnaires", "id", s(t, "questionnaire_id"), "问卷不存在");
        JsonArray chosen = t.getAsJsonArray("symptoms");
        JsonArray questions = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonArray options = new JsonArray();
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                if (chosen.contains(o)) {
                    options.add(obj("title", o.getAsString()));
                }
            }
            if (options.size() > 0) {
                questions.add(obj("title", s(e.getAsJsonObject(), "title"), "options", options));
            }
        }
        return obj("title", s(q, "title"), "questions", questions);
    }
}
