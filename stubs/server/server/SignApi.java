/*
 * Part of the working replacement server (see ApiServer): service packages and their projects,
 * sign protocols, SMS codes for signing, signing, a resident's signings and the renewal reminder,
 * renewal, the default team doctors, and the first check after signing (a web page and its
 * completion). A signing's signstate: 0 under review, 1 signed, 2 ended, 3 returned, 4 renewed,
 * 5 not yet in force, 20 renewable (ends within RENEW_DAYS days).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.ApiServer.ApiError;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class SignApi {

    private SignApi() {
    }

    static final int RENEW_DAYS = 60;

    static void register(ApiServer api) {
        api.on("getPersonSignInfo", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            List<JsonObject> mine = ApiServer.filter(api.arr("contracts"), c -> s(p, "empi").equals(s(c, "empi")));
            JsonArray list = new JsonArray();
            for (int k = mine.size() - 1; k >= 0; k--) {
                JsonObject c = mine.get(k);
                JsonObject doctor = api.doctor(s(c, "doctor_id"));
                list.add(obj("signno", s(c, "contract_id"), "signbid", s(c, "contract_id"), "signstate", state(c),
                        "team_name", s(team(api, c), "team_name"), "doctor_name", s(doctor, "user_name"), "doctor_id", s(doctor, "doctor_id"),
                        "team_id", s(c, "team_id"), "org_id", s(c, "orgid"), "signtime", s(c, "date"), "begintime", s(c, "date") + " 00:00:00",
                        "endtime", s(c, "end") + " 23:59:59", "empi", s(p, "empi"), "cardno", s(p, "idcard"), "cardtype", "C1",
                        "siteid", s(api.org(s(c, "orgid")), "siteid"), "username", s(p, "name"),
                        "pro_url", r.base + "page/signAgreement?contract_id=" + s(c, "contract_id")));
            }
            JsonObject c = PersonApi.current(api, s(p, "empi"));
            JsonObject doctor = c == null ? null : api.doctor(s(c, "doctor_id"));
            JsonArray packages = new JsonArray();
            for (JsonElement id : c == null ? new JsonArray() : c.getAsJsonArray("packages")) {
                packages.add(obj("package_name", s(api.get("packages", "package_id", id.getAsString(), "服务包不存在"), "package_name"),
                        "qgre_expi_time", s(c, "end"), "is_inval", "0"));
            }
            return obj("resi_avatar", "", "resi_name", s(p, "name"), "doctor_avatar", s(doctor, "img_url"),
                    "doctor_name", s(doctor, "user_name"), "signing_start_time", s(c, "date"), "signing_end_time", s(c, "end"),
                    "remaining_days", c == null ? "0" : String.valueOf(left(c)), "signInfo", list, "packages", packages);
        });

        api.on("remindResidentSign", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            api.doctor(r.need("doctor_id", "医生"));
            JsonObject c = PersonApi.current(api, s(p, "empi"));
            if (c == null || state(c) != 20) {
                throw new ApiError("该居民的签约未到续签期，无需提醒");
            }
            if (ApiServer.date(0).equals(s(c, "reminded"))) {
                throw new ApiError("今天已提醒过该居民");
            }
            c.addProperty("reminded", ApiServer.date(0));
            return null;
        });

        api.on("getPersonSignNoPackage", r -> {
            JsonObject c = api.get("contracts", "contract_id", r.need("signno", "签约编号"), "签约不存在");
            if (!s(c, "empi").equals(r.p("empi"))) {
                throw new ApiError("签约与居民不符");
            }
            JsonArray packs = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("packages")) {
                packs.add(pack(api, r, id.getAsString(), s(c, "date"), s(c, "end")));
            }
            if (c.has("custom")) {
                c.getAsJsonArray("custom").forEach(packs::add);
            }
            return obj("packages", packs);
        });

        api.on("personOrgAllPackage", r -> {
            api.org(r.need("orgid", "机构"));
            int crowd = r.num("is_srowd", 0);
            if (crowd != 0 && crowd != 1) {
                throw new ApiError("参数错误：is_srowd");
            }
            List<String> held = new ArrayList<>();
            if (!r.p("empi").isEmpty()) {
                JsonObject c = PersonApi.current(api, s(api.resident(r.p("empi")), "empi"));
                if (c != null) {
                    c.getAsJsonArray("packages").forEach(id -> held.add(id.getAsString()));
                }
            }
            JsonArray packs = new JsonArray();
            for (JsonObject x : ApiServer.filter(api.arr("packages"), x -> !held.contains(s(x, "package_id")) && (crowd == 0 || x.has("crowd")))) {
                packs.add(pack(api, r, s(x, "package_id"), ApiServer.date(0), ApiServer.date(365)));
            }
            return obj("packages", packs);
        });

        api.on("getServicePackProject", r -> {
            api.org(r.need("orgid", "机构"));
            JsonArray items = new JsonArray();
            for (JsonObject x : ApiServer.filter(api.arr("projects"), x -> i(x, "isff") == 0)) {
                items.add(item(x));
            }
            return obj("packagesDetail", items);
        });

        api.on("getDefaultServicePack", r -> {
            JsonObject job = PersonApi.job(api, r.need("doctor_id", "医生"), r.need("orgid", "机构"));
            if (!s(api.org(s(job, "orgid")), "org_bid").equals(r.p("org_bid"))) {
                throw new ApiError("机构编码不符");
            }
            JsonArray packs = new JsonArray();
            for (JsonObject x : ApiServer.filter(api.arr("packages"), x -> i(x, "default") == 1)) {
                packs.add(pack(api, r, s(x, "package_id"), ApiServer.date(0), ApiServer.date(365)));
            }
            return packs;
        });

        api.on("getIdcarInformation", r -> {
            JsonObject p = ApiServer.find(api.arr("residents"), "idcard", PersonApi.idcard(r.need("id_card", "户主证件号码")));
            if (p == null || !"0".equals(s(p, "relation"))) {
                throw new ApiError("未找到该户主的家庭");
            }
            return obj("family_id", s(p, "family_id"), "name", s(p, "name"));
        });

        api.on("sendSMS", r -> {
            api.sendCode(r.need("phone", "手机号"));
            return null;
        });

        api.on("verifyCodeIsValid", r -> {
            api.checkCode(r.need("phone", "手机号"), r.need("code", "验证码"));
            return null;
        });

        api.on("sign", r -> {
            JsonObject team = api.get("teams", "team_id", r.need("team_id", "签约团队"), "团队不存在");
            JsonObject doctor = member(api, team, r.need("doctor_id", "签约医生"));
            JsonObject org = r.p("org_id").isEmpty() ? api.org(s(team, "orgid")) : api.org(r.p("org_id"));
            String idcard = PersonApi.idcard(r.need("id_card", "身份证号"));
            String phone = r.need("user_phone", "联系电话");
            String rel = PersonApi.relation(api, r.need("social_relationship", "家庭关系"));
            JsonArray packs = packages(api, r);
            String report = protocol(api, r.p("report_id"));
            String crowds = r.p("crowd_project_id");
            for (String id : crowds.isEmpty() ? new String[0] : crowds.split(",")) {
                api.get("crowds", "id", id, "人群不存在：" + id);
            }
            JsonObject p = ApiServer.find(api.arr("residents"), "idcard", idcard);
            if (p != null && PersonApi.current(api, s(p, "empi")) != null) {
                throw new ApiError("该居民已签约，不能重复签约");
            }
            if (p == null) {
                String family = r.p("family_id");
                if (family.isEmpty() && !"0".equals(rel)) {
                    JsonObject head = ApiServer.find(api.arr("residents"), "idcard", PersonApi.idcard(r.need("householder_id_card", "户主证件号码")));
                    if (head == null || !"0".equals(s(head, "relation"))) {
                        throw new ApiError("未找到该户主的家庭");
                    }
                    family = s(head, "family_id");
                } else if (family.isEmpty()) {
                    family = PersonApi.newId(api, "residents", "family_id", "F");
                }
                String[] live = PersonApi.neigh(api, r.need("neigh", "现住地址"));
                p = obj("empi", PersonApi.newId(api, "residents", "empi", "E"), "name", r.need("name", "姓名"),
                        "gender", "1".equals(r.p("gender")) ? "男" : "女", "idcard", idcard, "phone", phone, "family_id", family,
                        "relation", rel, "orgid", s(org, "orgid"), "team_id", s(team, "team_id"), "township", live[0], "neigh", live[1],
                        "address", r.p("detai_address"), "im_account", "", "labels", new JsonArray(), "records", new JsonArray());
                api.arr("residents").add(p);
            }
            p.addProperty("phone", phone);
            JsonObject c = contract(api, p, doctor, team, org, packs, report, ApiServer.date(0), ApiServer.date(365));
            c.addProperty("crowds", crowds);
            for (String k : new String[]{"photo_url", "agreement_url", "person_sign_name", "id_card_url", "is_face_sign", "roleInfo"}) {
                c.addProperty(k, r.p(k));
            }
            return obj("status", "1", "signno", s(c, "contract_id"));
        });

        api.v2("protocolSelection", r -> {
            JsonArray out = new JsonArray();
            api.arr("protocols").forEach(x -> out.add(obj("isChecked", false, "report_id", s(x.getAsJsonObject(), "report_id"),
                    "report_name", s(x.getAsJsonObject(), "report_name"))));
            return out;
        });

        api.v2("getTheDefaultDoctor", r -> {
            String idcard = PersonApi.idcard(r.need("idcard", "身份证号"));
            JsonObject org = api.org(r.need("orgid", "机构"));
            JsonObject p = ApiServer.find(api.arr("residents"), "idcard", idcard);
            JsonObject c = p == null ? null : PersonApi.current(api, s(p, "empi"));
            String teamId = c != null ? s(c, "team_id") : p != null && s(p, "orgid").equals(s(org, "orgid")) ? s(p, "team_id")
                    : s(ApiServer.find(api.arr("teams"), "orgid", s(org, "orgid")), "team_id");
            JsonObject team = api.get("teams", "team_id", teamId, "该机构没有家庭医生团队");
            JsonArray doctors = new JsonArray();
            JsonArray roles = new JsonArray();
            for (JsonObject[] m : members(api, team)) {
                String role = s(m[1], "role");
                doctors.add(obj("doctor_bid", teamId + "-" + s(m[0], "doctor_id"), "doctor_id", s(m[0], "doctor_id"),
                        "doctor_name", s(m[0], "user_name"), "roles_id", role));
                JsonObject named = obj("id", role, "roles_name", s(api.db.getAsJsonObject("roles"), role));
                if (!roles.contains(named)) {
                    roles.add(named);
                }
            }
            return obj("default_doctor", doctors, "roles", roles,
                    "teams", obj("team_bid", teamId, "team_id", teamId, "team_name", s(team, "team_name")));
        });

        api.v2("renewSign", r -> {
            JsonObject old = api.get("contracts", "contract_id", r.need("snigid", "原签约"), "签约不存在");
            JsonObject p = api.resident(s(old, "empi"));
            if (!s(p, "idcard").equalsIgnoreCase(r.p("id_card"))) {
                throw new ApiError("证件号与签约居民不符");
            }
            if (old.has("renewed")) {
                throw new ApiError("该签约已续签");
            }
            if (i(old, "state") != 1 || ApiServer.date(RENEW_DAYS).compareTo(s(old, "end")) < 0) {
                throw new ApiError("该签约未到续签时间");
            }
            JsonObject team = api.get("teams", "team_id", r.need("team_id", "签约团队"), "团队不存在");
            JsonObject doctor = member(api, team, r.need("doctor_id", "签约医生"));
            String start = day(r.need("effective_time_agreement", "生效时间"));
            String end = day(r.need("protocol_expiration_time", "到期时间"));
            if (start.compareTo(s(old, "end")) <= 0 || end.compareTo(start) <= 0) {
                throw new ApiError("续签期限错误");
            }
            JsonObject c = contract(api, p, doctor, team, api.org(s(team, "orgid")), packages(api, r), protocol(api, r.p("report_id")), start, end);
            c.addProperty("roleInfo", r.p("roleInfo"));
            old.addProperty("renewed", s(c, "contract_id"));
            return null;
        });

        api.on("getFirstCheckURL", r -> {
            String idcard = PersonApi.idcard(r.need("idcard", "身份证号"));
            signed(api, idcard, r.p("signid"));
            return r.base + "FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + idcard + "&idtype=" + r.p("idtype")
                    + "&username=" + r.p("username") + "&orgid=" + r.p("orgid") + "&sources=2&snigid=" + r.p("signid");
        });

        api.on("firstCheckSign", r -> {
            JsonObject c = signed(api, PersonApi.idcard(r.need("idcard", "身份证号")), r.p("signid"));
            member(api, team(api, c), r.need("doctor_id", "医生"));
            c.addProperty("first_check", 1);
            return obj("status", "1", "signno", s(c, "contract_id"));
        });

        api.page("FamilyCM/ResidentHealthManagement/FirstExamination.aspx", r -> {
            JsonObject c = signed(api, PersonApi.idcard(r.need("idcard", "身份证号")), r.p("snigid"));
            JsonObject p = api.resident(s(c, "empi"));
            StringBuilder b = new StringBuilder("<p>" + Pages.esc(s(p, "name") + "　" + PersonApi.age(p) + "岁　签约团队："
                    + s(team(api, c), "team_name")) + "</p><p>" + (i(c, "first_check") == 1 ? "已完成首检，本次为复检" : "尚未首检")
                    + "</p><h3>首检项目</h3><ul>");
            for (JsonElement id : c.getAsJsonArray("packages")) {
                for (JsonElement j : api.get("packages", "package_id", id.getAsString(), "服务包不存在").getAsJsonArray("projects")) {
                    b.append("<li>").append(Pages.esc(s(api.get("projects", "project_id", j.getAsString(), "服务项目不存在"), "item_name"))).append("</li>");
                }
            }
            return Pages.html("签约首检", b.append("</ul>").toString());
        });

        api.page("signAgreement", r -> {
            JsonObject c = api.get("contracts", "contract_id", r.need("contract_id", "签约"), "签约不存在");
            JsonObject p = api.resident(s(c, "empi"));
            StringBuilder b = new StringBuilder("<p>" + Pages.esc("甲方：" + s(team(api, c), "team_name") + "（" + s(api.org(s(c, "orgid")), "orgname")
                    + "）　乙方：" + s(p, "name") + "　服务期：" + s(c, "date") + "至" + s(c, "end")) + "</p><ul>");
            for (JsonElement id : c.getAsJsonArray("packages")) {
                b.append("<li>").append(Pages.esc(s(api.get("packages", "package_id", id.getAsString(), "服务包不存在"), "package_name"))).append("</li>");
            }
            JsonObject protocol = ApiServer.find(api.arr("protocols"), "report_id", s(c, "report_id"));
            return Pages.html(protocol == null ? "家庭医生签约服务协议" : s(protocol, "report_name"), b.append("</ul>").toString());
        });

        api.page("packageDetail", r -> {
            JsonObject x = api.get("packages", "package_id", r.need("package_id", "服务包"), "服务包不存在");
            StringBuilder b = new StringBuilder("<p>价格：" + s(x, "price") + "元</p><ul>");
            for (JsonElement j : x.getAsJsonArray("projects")) {
                JsonObject pr = api.get("projects", "project_id", j.getAsString(), "服务项目不存在");
                b.append("<li>").append(Pages.esc(s(pr, "item_name") + " " + s(pr, "times") + "次 " + s(pr, "priceremark"))).append("</li>");
            }
            return Pages.html(s(x, "package_name"), b.append("</ul>").toString());
        });
    }

    /** The signstate of a signing (see the top of this file). */
    static int state(JsonObject c) {
        int st = i(c, "state");
        String today = ApiServer.date(0);
        if (st != 1) {
            return st;
        }
        if (c.has("renewed")) {
            return 4;
        }
        if (s(c, "end").compareTo(today) < 0) {
            return 2;
        }
        if (s(c, "date").compareTo(today) > 0) {
            return 5;
        }
        return ApiServer.date(RENEW_DAYS).compareTo(s(c, "end")) >= 0 ? 20 : 1;
    }

    private static int left(JsonObject c) {
        JsonObject end = obj("date", s(c, "end"));
        return ApiServer.daysLeft(end);
    }

    private static JsonObject team(ApiServer api, JsonObject c) {
        return api.get("teams", "team_id", s(c, "team_id"), "团队不存在");
    }

    /** Each member of the team as {doctor, job}. */
    static List<JsonObject[]> members(ApiServer api, JsonObject team) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement d : api.arr("doctors")) {
            JsonObject job = ApiServer.find(d.getAsJsonObject().getAsJsonArray("jobs"), "team_id", s(team, "team_id"));
            if (job != null) {
                out.add(new JsonObject[]{d.getAsJsonObject(), job});
            }
        }
        return out;
    }

    private static JsonObject member(ApiServer api, JsonObject team, String doctorId) {
        JsonObject doctor = api.doctor(doctorId);
        if (ApiServer.find(doctor.getAsJsonArray("jobs"), "team_id", s(team, "team_id")) == null) {
            throw new ApiError("该医生不是" + s(team, "team_name") + "的成员");
        }
        return doctor;
    }

    /** The signing in force of the resident (the one named, when signid is given). */
    private static JsonObject signed(ApiServer api, String idcard, String signId) {
        JsonObject p = api.get("residents", "idcard", idcard, "居民不存在");
        JsonObject c = signId.isEmpty() ? PersonApi.current(api, s(p, "empi")) : ApiServer.find(api.arr("contracts"), "contract_id", signId);
        if (c == null || !s(c, "empi").equals(s(p, "empi")) || state(c) != 1 && state(c) != 20) {
            throw new ApiError("该居民没有生效的签约");
        }
        return c;
    }

    /** The packages of service_pack_json: known ids, or "-1" for a free composite package (kept whole). */
    private static JsonArray packages(ApiServer api, ApiServer.Req r) {
        JsonArray packs;
        try {
            packs = ApiServer.GSON.fromJson(r.need("service_pack_json", "服务包"), JsonArray.class);
        } catch (RuntimeException e) {
            throw new ApiError("服务包格式错误");
        }
        if (packs == null || packs.size() == 0) {
            throw new ApiError("请选择服务包");
        }
        for (JsonElement e : packs) {
            JsonObject x = e.getAsJsonObject();
            if ("-1".equals(s(x, "package_id"))) {
                if (s(x, "package_name").isEmpty() || !x.has("items") || x.getAsJsonArray("items").size() == 0) {
                    throw new ApiError("自由组合包没有服务项目");
                }
            } else {
                api.get("packages", "package_id", s(x, "package_id"), "服务包不存在：" + s(x, "package_id"));
            }
        }
        return packs;
    }

    private static String protocol(ApiServer api, String reportId) {
        return reportId.isEmpty() ? "" : s(api.get("protocols", "report_id", reportId, "签约协议不存在"), "report_id");
    }

    private static JsonObject contract(ApiServer api, JsonObject p, JsonObject doctor, JsonObject team, JsonObject org,
                                       JsonArray packs, String report, String start, String end) {
        JsonArray ids = new JsonArray();
        JsonArray custom = new JsonArray();
        for (JsonElement e : packs) {
            String id = s(e.getAsJsonObject(), "package_id");
            if ("-1".equals(id)) {
                custom.add(e);
            } else if (!ids.contains(e.getAsJsonObject().get("package_id"))) {
                ids.add(id);
            }
        }
        JsonObject c = obj("contract_id", PersonApi.newId(api, "contracts", "contract_id", "C"), "empi", s(p, "empi"),
                "doctor_id", s(doctor, "doctor_id"), "team_id", s(team, "team_id"), "orgid", s(org, "orgid"), "packages", ids,
                "custom", custom, "report_id", report, "date", start, "end", end, "state", 1, "first_check", 0);
        api.arr("contracts").add(c);
        return c;
    }

    /** A PackagesBean of the package, valid from start to end. */
    private static JsonObject pack(ApiServer api, ApiServer.Req r, String id, String start, String end) {
        JsonObject x = api.get("packages", "package_id", id, "服务包不存在");
        JsonArray items = new JsonArray();
        for (JsonElement j : x.getAsJsonArray("projects")) {
            items.add(item(api.get("projects", "project_id", j.getAsString(), "服务项目不存在")));
        }
        return obj("package_id", id, "package_bid", id, "package_name", s(x, "package_name"), "price", ApiServer.d(x, "price"),
                "package_level_shortcode", s(x, "level"), "package_level", s(api.db.getAsJsonObject("package_levels"), s(x, "level")),
                "sing_pack_type", 1, "type", "1", "agre_effe_time", start, "qgre_expi_time", end, "items", items,
                "contains_service_packs", new JsonArray(), "linkurl", r.base + "page/packageDetail?package_id=" + id);
    }

    /** A PackageProjetBean of a project: its times at its unit price. */
    private static JsonObject item(JsonObject x) {
        double unit = ApiServer.d(x, "price");
        return obj("item_name", s(x, "item_name"), "item_limit_use", i(x, "times"), "item_use_count", 0,
                "unit_price", unit, "offer_value", 0, "price", unit * i(x, "times"));
    }

    /** The yyyy-MM-dd of a "yyyy-MM-dd HH:mm:ss" time. */
    private static String day(String time) {
        if (!time.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?")) {
            throw new ApiError("时间格式错误：" + time);
        }
        return time.substring(0, 10);
    }
}
