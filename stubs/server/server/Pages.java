/*
 * Part of the working replacement server (see ApiServer): the web pages FactoryInters names
 * (agreements, help, a resident's service items and health record) as plain HTML built from the
 * store, with the links the app's screen and JS bridge answer (http://save, readcard, CallPhone,
 * AppSlectDate), and the app-version check UpdateManager posts (its raw answer carries code and data).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

import static server.ApiServer.ApiError;
import static server.ApiServer.i;
import static server.ApiServer.s;

final class Pages {

    private Pages() {
    }

    static void register(ApiServer api) {
        for (String name : new String[]{"registerAgreement", "helpIndex", "authAgreement"}) {
            api.page(name, r -> {
                JsonArray text = api.db.getAsJsonObject("page_texts").getAsJsonArray(name);
                StringBuilder b = new StringBuilder();
                for (int k = 1; k < text.size(); k++) {
                    b.append("<p>").append(esc(text.get(k).getAsString())).append("</p>");
                }
                if (name.equals("authAgreement")) {
                    b.append("<p><a href=\"javascript:myInterfaceName.readcard()\">读取身份证</a></p>");
                }
                return html(text.get(0).getAsString(), b.toString());
            });
        }

        api.page("taskItems", r -> {
            JsonObject person = resident(api, r);
            StringBuilder b = new StringBuilder(header(api, person));
            JsonObject c = MemosApi.contractOf(api, s(person, "empi"));
            if (c == null) {
                b.append("<p>暂无签约服务</p>");
            } else {
                b.append("<h3>签约服务项目（").append(esc(s(c, "date"))).append("起）</h3><table border=1>")
                        .append("<tr><th>服务包</th><th>项目</th><th>次数</th><th>费用</th></tr>");
                for (JsonElement id : c.getAsJsonArray("packages")) {
                    JsonObject pack = api.get("packages", "package_id", id.getAsString(), "服务包不存在");
                    for (JsonElement pid : pack.getAsJsonArray("projects")) {
                        JsonObject p = api.get("projects", "project_id", pid.getAsString(), "服务项目不存在");
                        b.append(row(s(pack, "package_name"), s(p, "item_name"), s(p, "times") + "次",
                                i(p, "isff") == 1 ? "免费" : s(p, "price") + "元（" + s(p, "priceremark") + "）"));
                    }
                }
                b.append("</table>");
            }
            b.append("<h3>待办任务</h3><table border=1><tr><th>时间</th><th>事项</th><th>状态</th></tr>");
            for (JsonObject t : ApiServer.filter(api.arr("tasks"), t -> s(person, "empi").equals(s(t, "empi")))) {
                b.append(row(ApiServer.when(t), s(t, "title"), MemosApi.stateName(api, t)));
            }
            b.append("</table><p><a href=\"http://save\">保存</a></p>");
            return html(s(person, "name") + "的服务项目", b.toString());
        });

        api.page("healthViewer", r -> {
            JsonObject person = resident(api, r);
            StringBuilder b = new StringBuilder(header(api, person));
            b.append("<p>身份证号：").append(esc(s(person, "idcard"))).append("　电话：").append(esc(s(person, "phone")))
                    .append(" <a href=\"javascript:healthView.CallPhone('").append(esc(s(person, "phone"))).append("')\">拨打</a>")
                    .append("</p><p>住址：").append(esc(s(person, "neigh") + s(person, "address"))).append("</p><p>标签：");
            person.getAsJsonArray("labels").forEach(l -> b.append("【").append(esc(l.getAsString())).append("】"));
            b.append("</p><h3>家庭成员</h3><ul>");
            for (JsonObject m : ApiServer.filter(api.arr("residents"), m -> s(m, "family_id").equals(s(person, "family_id")))) {
                b.append("<li>").append(esc(s(m, "name") + "（" + s(api.db.getAsJsonObject("relations"), s(m, "relation")) + "）")).append("</li>");
            }
            b.append("</ul><h3>健康记录</h3><table border=1><tr><th>日期</th><th>类别</th><th>内容</th></tr>");
            for (JsonObject rec : ApiServer.filter(person.getAsJsonArray("records"), x -> true)) {
                b.append(row(s(rec, "date"), s(rec, "title"), s(rec, "content")).replace("<tr>", "<tr data-date=\"" + esc(s(rec, "date")) + "\">"));
            }
            // The title bar's 筛选 calls AppSlectDate: the records from a date on.
            b.append("</table><script>function AppSlectDate(){var d=prompt('显示此日期以后的记录（如 2026-01-01）','');"
                    + "var rows=document.querySelectorAll('tr[data-date]');for(var k=0;k<rows.length;k++){"
                    + "rows[k].style.display=!d||rows[k].getAttribute('data-date')>=d?'':'none';}}</script>");
            return html("健康视图", "<h3>" + esc(s(person, "name")) + "的健康档案</h3>" + b);
        });

        api.on("appVersion", r -> {
            r.need("app_access_key", "应用密钥");
            JsonObject v = api.get("app_versions", "apptype", r.need("apptype", "应用类型"), "没有该应用的版本");
            JsonObject out = v.deepCopy();
            out.addProperty("download_url", "");
            return out;
        });
    }

    /** The resident of empi, who must be registered on siteid. */
    private static JsonObject resident(ApiServer api, ApiServer.Req r) {
        JsonObject person = api.resident(r.need("empi", "居民"));
        if (!s(api.org(s(person, "orgid")), "siteid").equals(r.need("siteid", "站点"))) {
            throw new ApiError("该居民不在此站点");
        }
        return person;
    }

    private static String header(ApiServer api, JsonObject person) {
        String id = s(person, "idcard");
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10));
        JsonObject c = MemosApi.contractOf(api, s(person, "empi"));
        String team = c == null ? "未签约" : s(api.get("teams", "team_id", s(c, "team_id"), "团队不存在"), "team_name")
                + (i(c, "state") == 1 ? "（已签约）" : "（审核中）");
        return "<p>" + esc(s(person, "name") + "　" + s(person, "gender") + "　" + age + "岁　" + team) + "</p>";
    }

    private static String row(String... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (String c : cells) {
            b.append("<td>").append(esc(c)).append("</td>");
        }
        return b.append("</tr>").toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
