/*
 * Part of the working replacement server (see ApiServer): login, the organisations a doctor works
 * in, and the site personalization (function switches) read at login.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.ApiServer.ApiError;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class LoginApi {

    private LoginApi() {
    }

    static void register(ApiServer api) {
        api.on("getDoctorJobOrg", r -> {
            JsonObject doctor = byPhone(api, r.need("phone", "手机号"));
            JsonArray orgs = new JsonArray();
            for (JsonElement job : doctor.getAsJsonArray("jobs")) {
                JsonObject org = api.org(s(job.getAsJsonObject(), "orgid"));
                orgs.add(obj("orgid", s(org, "orgid"), "orgname", s(org, "orgname"), "siteid", s(org, "siteid")));
            }
            return orgs;
        });

        api.on("login", r -> {
            JsonObject doctor = byPhone(api, r.need("phone", "手机号"));
            if (!s(doctor, "pwd").equals(r.need("pwd", "密码"))) {
                throw new ApiError("密码错误");
            }
            if (!"2".equals(r.p("apptype"))) {
                throw new ApiError("请使用医生端登录");
            }
            JsonObject job = ApiServer.find(doctor.getAsJsonArray("jobs"), "orgid", r.need("orgid", "机构"));
            if (job == null) {
                throw new ApiError("您不在该机构执业");
            }
            JsonObject org = api.org(s(job, "orgid"));
            JsonObject site = api.get("sites", "siteid", s(org, "siteid"), "站点不存在");
            api.session = doctor;
            return obj("doctor_id", s(doctor, "doctor_id"), "user_name", s(doctor, "user_name"), "name", s(doctor, "user_name"),
                    "phone", s(doctor, "phone"), "img_url", s(doctor, "img_url"), "token", s(doctor, "token"),
                    "im_account", s(doctor, "im_account"), "im_password", s(doctor, "im_password"),
                    "org_id", s(org, "orgid"), "org_bid", s(org, "org_bid"), "org_name", s(org, "orgname"),
                    "team_id", s(job, "team_id"), "register_site", s(site, "siteid"),
                    "siteInfoBean", obj("app_name", s(site, "app_name"), "serverurl", r.base.substring(0, r.base.length() - 1)));
        });

        api.on("getSitePersonalization", r -> {
            JsonObject site = api.get("sites", "siteid", r.need("siteid", "站点"), "站点不存在");
            JsonArray rows = site.getAsJsonArray("rows");
            return obj("total", rows.size(), "rows", rows, "offline_parameter_confi", site.get("offline_parameter_confi"));
        });
    }

    private static JsonObject byPhone(ApiServer api, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        return api.get("doctors", "phone", phone, "该手机号未注册");
    }
}
