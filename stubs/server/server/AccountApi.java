/*
 * Part of the working replacement server (see ApiServer): the doctor's account (balance in
 * 筷子币 yuan, integral points), integral rules and rewards, bound withdrawal accounts, card lookup,
 * withdrawals, withdrawal list, trading records and the site's withdrawal settings.
 * The doctor is the raderID or pid the call carries, else the one of the last login.
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.ApiServer.ApiError;
import static server.ApiServer.d;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class AccountApi {

    private AccountApi() {
    }

    private static final String[] WAYS = {"", "支付宝", "微信", "银行卡"};

    static void register(ApiServer api) {
        api.v2("getAccountInformation", r -> {
            JsonObject a = account(api, r.need("pid", "账户"));
            JsonObject doctor = api.doctor(s(a, "pid"));
            int rate = (int) setting(api, doctor, "integral_rate");
            return obj("pid", s(a, "pid"), "doctor_name", s(doctor, "user_name"), "balance", d(a, "balance"),
                    "integral", i(a, "integral"), "integral_rate", rate, "integral_value", i(a, "integral") / rate,
                    "alipay_account", s(a, "alipay_account"), "wechat_account", s(a, "wechat_account"),
                    "bank_card", s(a, "bank_card"), "bank_account", s(a, "bank_account"), "bank_name", s(a, "bank_name"));
        });

        api.v2("getIntegralRuleItems", r -> {
            String scene = r.need("scenetype", "场景类型");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : ApiServer.filter(api.arr("integral_rules"), g -> scene.equals(s(g, "scenetype")))) {
                rows.add(rule(g));
            }
            return ApiServer.paged(rows, r, "items");
        });

        api.v2("moduleGetIntegral", r -> {
            JsonObject a = account(api, s(api.me(), "doctor_id"));
            String code = r.need("scene_code", "积分场景");
            JsonObject g = null;
            for (JsonObject x : ApiServer.filter(api.arr("integral_rules"), x -> code.equals(s(x, "scene_code")) && "2".equals(s(x, "scenetype")))) {
                g = x;
            }
            if (g == null) {
                throw new ApiError("积分场景不存在");
            }
            int today = ApiServer.filter(api.arr("integral_log"), l -> s(a, "pid").equals(s(l, "pid"))
                    && code.equals(s(l, "scene_code")) && ApiServer.date(0).equals(s(l, "date"))).size();
            if (today >= i(g, "daily_limit")) {
                throw new ApiError("今日“" + s(g, "rule_name") + "”积分已达上限");
            }
            api.arr("integral_log").add(obj("pid", s(a, "pid"), "scene_code", i(g, "scene_code"), "integral", i(g, "integral"),
                    "date", ApiServer.date(0)));
            a.addProperty("integral", i(a, "integral") + i(g, "integral"));
            JsonObject out = rule(g);
            out.addProperty("total_integral", i(a, "integral"));
            out.addProperty("today_count", today + 1);
            return out;
        });

        api.v2("getBankDetailed", r -> bank(api, r.need("card", "银行卡号")));

        api.v2("bindDoctorAccount", r -> {
            JsonObject a = account(api, doctorId(api, r));
            int way = r.num("bank_type", 0);
            String number = r.need("account", "账号").replace(" ", "");
            String name = r.need("account_name", "户名");
            if (way == 1) {
                if (!number.matches("1\\d{10}|[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    throw new ApiError("支付宝账号应为手机号或邮箱");
                }
                a.addProperty("alipay_account", number);
            } else if (way == 2) {
                a.addProperty("wechat_account", number);
            } else if (way == 3) {
                a.addProperty("bank_card", number);
                a.addProperty("bank_name", s(bank(api, number), "bank_name"));
            } else {
                throw new ApiError("请选择账户类型");
            }
            a.addProperty("bank_account", name);
            return null;
        });

        api.v2("withDraw", r -> {
            JsonObject a = account(api, doctorId(api, r));
            JsonObject doctor = api.doctor(s(a, "pid"));
            String kind = r.need("transaction_type", "提现类型");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.need("transaction_volume", "提现金额"));
            } catch (NumberFormatException e) {
                throw new ApiError("提现金额格式不正确");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new ApiError("提现金额格式不正确");
            }
            double min = setting(api, doctor, "withdraw_min");
            if (amount.doubleValue() < min) {
                throw new ApiError("单笔提现不能低于" + (int) min + "元");
            }
            int way = r.num("bank_type", 0);
            String[] keys = {"", "alipay_account", "wechat_account", "bank_card"};
            if (way < 1 || way > 3) {
                throw new ApiError("请选择提现方式");
            }
            if (s(a, keys[way]).isEmpty()) {
                throw new ApiError("请先绑定" + WAYS[way] + "账户");
            }
            List<JsonObject> today = ApiServer.filter(api.arr("withdrawals"),
                    w -> s(a, "pid").equals(s(w, "pid")) && ApiServer.date(0).equals(s(w, "date")));
            if (today.size() >= setting(api, doctor, "withdraw_daily_times")) {
                throw new ApiError("今日提现次数已达上限");
            }
            double conversion = 0;
            if ("1".equals(kind)) {
                if (amount.doubleValue() > d(a, "balance")) {
                    throw new ApiError("筷子币余额不足，当前余额" + money(d(a, "balance")) + "元");
                }
                a.addProperty("balance", BigDecimal.valueOf(d(a, "balance")).subtract(amount).doubleValue());
            } else if ("2".equals(kind)) {
                conversion = amount.doubleValue() * setting(api, doctor, "integral_rate");
                if (conversion > i(a, "integral")) {
                    throw new ApiError("积分不足，当前积分" + i(a, "integral"));
                }
                a.addProperty("integral", i(a, "integral") - (int) Math.ceil(conversion));
            } else {
                throw new ApiError("提现类型错误");
            }
            String orgid = r.p("orgid").isEmpty() ? s(doctor.getAsJsonArray("jobs").get(0).getAsJsonObject(), "orgid") : r.p("orgid");
            api.org(orgid);
            String time = ApiServer.now();
            String tradeId = String.format("TR%02d", api.arr("trades").size() + 1);
            api.arr("trades").add(obj("ID", tradeId, "pid", s(a, "pid"), "orgid", orgid, "transaction_type", "2",
                    "transaction_name", "提现", "transaction_volume", money(amount.doubleValue()),
                    "date", time.substring(0, 10), "time", time.substring(11, 16)));
            api.arr("withdrawals").add(obj("ID", String.format("W%02d", api.arr("withdrawals").size() + 1), "pid", s(a, "pid"), "orgid", orgid,
                    "transaction_type", kind, "transaction_volume", money(amount.doubleValue()), "conversion_value", conversion,
                    "bank_type", String.valueOf(way), "bank_card", s(a, "bank_card"), "bank_account", s(a, "bank_account"),
                    "state", 0, "date", time.substring(0, 10), "time", time.substring(11, 16), "audit_name", "",
                    "transfer_time", "", "transaction_id", tradeId));
            return null;
        });

        api.v2("withListDraw", r -> {
            JsonObject a = account(api, r.need("raderID", "医生"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : newest(ApiServer.filter(api.arr("withdrawals"), w -> s(a, "pid").equals(s(w, "pid"))))) {
                JsonObject org = api.org(s(w, "orgid"));
                JsonObject site = api.get("sites", "siteid", s(org, "siteid"), "站点不存在");
                rows.add(obj("ID", s(w, "ID"), "transaction_id", s(w, "transaction_id"), "transaction_type", s(w, "transaction_type"),
                        "transaction_name", "1".equals(s(w, "transaction_type")) ? "筷子币提现" : "积分提现",
                        "transaction_volume", s(w, "transaction_volume"), "conversion_value", d(w, "conversion_value"),
                        "bank_type", s(w, "bank_type"), "bank_card", s(w, "bank_card"), "bank_account", s(w, "bank_account"),
                        "alipay_account", s(a, "alipay_account"), "wechat_account", s(a, "wechat_account"),
                        "org_id", s(org, "orgid"), "org_name", s(org, "orgname"), "siteid", s(site, "siteid"),
                        "siteid_name", s(site, "site_name"), "registr_time", ApiServer.when(w), "state", i(w, "state"),
                        "audit_name", s(w, "audit_name"), "transfer_time", s(w, "transfer_time")));
            }
            return ApiServer.paged(rows, r, "items");
        });

        api.v2("getTradingRecord", r -> {
            String pid = r.p("raderID");
            String orgid = r.p("orgid");
            if (pid.isEmpty() && orgid.isEmpty()) {
                throw new ApiError("请指定医生或机构");
            }
            if (!pid.isEmpty()) {
                account(api, pid);
            }
            if (!orgid.isEmpty()) {
                api.org(orgid);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newest(ApiServer.filter(api.arr("trades"), t -> (pid.isEmpty() || pid.equals(s(t, "pid")))
                    && (orgid.isEmpty() || orgid.equals(s(t, "orgid")))))) {
                boolean income = "1".equals(s(t, "transaction_type"));
                rows.add(obj("ID", s(t, "ID"), "transaction_name", s(t, "transaction_name"), "transaction_type", s(t, "transaction_type"),
                        "transaction_volume", (income ? "+" : "-") + s(t, "transaction_volume"), "registr_time", ApiServer.when(t),
                        "org_id", s(t, "orgid"), "org_name", s(api.org(s(t, "orgid")), "orgname")));
            }
            return ApiServer.paged(rows, r, "items");
        });

        api.on("getSiteFamilySystem", r -> {
            JsonObject site = api.get("sites", "siteid", r.need("id", "站点"), "站点不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : ApiServer.filter(site.getAsJsonArray("system"), p -> true)) {
                JsonObject row = p.deepCopy();
                row.addProperty("siteid", s(site, "siteid"));
                rows.add(row);
            }
            return rows;
        });
    }

    private static JsonObject account(ApiServer api, String pid) {
        return api.get("accounts", "pid", pid, "账户不存在");
    }

    private static String doctorId(ApiServer api, ApiServer.Req r) {
        return r.p("raderID").isEmpty() ? s(api.me(), "doctor_id") : r.p("raderID");
    }

    /** A withdrawal setting of the site of the doctor's first organisation. */
    private static double setting(ApiServer api, JsonObject doctor, String name) {
        JsonObject org = api.org(s(doctor.getAsJsonArray("jobs").get(0).getAsJsonObject(), "orgid"));
        JsonObject site = api.get("sites", "siteid", s(org, "siteid"), "站点不存在");
        JsonObject p = ApiServer.find(site.getAsJsonArray("system"), "parameter_name", name);
        if (p == null) {
            throw new ApiError("站点未设置" + name);
        }
        return d(p, "parameter_values");
    }

    private static JsonObject bank(ApiServer api, String card) {
        if (!card.matches("\\d{12,19}")) {
            throw new ApiError("银行卡号格式不正确");
        }
        for (JsonObject b : ApiServer.filter(api.arr("banks"), b -> true)) {
            if (card.startsWith(s(b, "card_number_field")) && card.length() == i(b, "card_length")) {
                return b;
            }
        }
        throw new ApiError("无法识别该银行卡");
    }

    private static JsonObject rule(JsonObject g) {
        return obj("id", s(g, "id"), "scene_code", i(g, "scene_code"), "scenetype", s(g, "scenetype"), "rule_name", s(g, "rule_name"),
                "integral", i(g, "integral"), "daily_limit", i(g, "daily_limit"), "description", s(g, "description"));
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject m) -> ApiServer.when(m)).reversed());
        return rows;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
