/*
 * Part of the working replacement server (see ApiServer): residents and their families, labels,
 * indicators and crowds, administrative divisions, access records, referral, pushes to residents
 * and image uploads. Gender goes out as the app's code (1 男, 2 女), relations as codes of
 * "relations" in data.json, divisions by their area codes (12 digits for a neighbourhood).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.ApiServer.ApiError;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class PersonApi {

    private PersonApi() {
    }

    static void register(ApiServer api) {
        for (JsonElement c : api.arr("contracts")) {
            JsonObject o = c.getAsJsonObject();
            if (!o.has("end")) {
                o.addProperty("end", ApiServer.date(i(o, "end_day")));
            }
        }

        api.on("getPersonHome", r -> {
            JsonObject job = job(api, r.need("doctor_id", "医生"), r.need("orgid", "机构"));
            String team = s(job, "team_id");
            int[] n = new int[3];
            for (JsonObject p : ApiServer.filter(api.arr("residents"), p -> s(job, "orgid").equals(s(p, "orgid")))) {
                JsonObject c = current(api, s(p, "empi"));
                if (c == null) {
                    n[2]++;
                } else if (team.equals(s(c, "team_id"))) {
                    n[i(c, "state") == 1 ? 0 : 1]++;
                }
            }
            return obj("sing_number", String.valueOf(n[0]), "dj_total", String.valueOf(n[1]), "unsigned", String.valueOf(n[2]));
        });

        api.on("searchResidents", r -> {
            String doctor = s(api.doctor(r.need("doctor_id", "医生")), "doctor_id");
            List<JsonObject> rows = residents(api, r, p -> {
                JsonObject c = current(api, s(p, "empi"));
                return c != null && i(c, "state") == 1 && doctor.equals(s(c, "doctor_id"));
            });
            rows.sort(Comparator.comparing((JsonObject p) -> s(current(api, s(p, "empi")), "date")).reversed());
            return page(api, r, rows);
        });

        api.on("searchOrgReside", r -> {
            String org = s(api.org(r.need("orgid", "机构")), "orgid");
            return page(api, r, residents(api, r, p -> org.equals(s(p, "orgid"))));
        });

        api.on("getPersonList", r -> {
            Predicate<JsonObject> kind = population(api, r);
            String tag = r.p("tag_id");
            if (!tag.isEmpty()) {
                JsonObject label = api.get("labels", "label_id", tag, "标签不存在");
                if (!r.p("label_type").isEmpty() && !r.p("label_type").equals(s(label, "type"))) {
                    throw new ApiError("标签类型不符");
                }
                kind = kind.and(p -> has(p, "labels", s(label, "tag_name")));
            }
            return page(api, r, residents(api, r, kind));
        });

        api.on("getPersonLable", r -> {
            if (r.num("type", 0) == 0) {
                return ApiServer.filter(api.arr("labels"), l -> i(l, "type") != 0);
            }
            List<JsonObject> people = ApiServer.filter(api.arr("residents"), population(api, r));
            return ApiServer.filter(api.arr("labels"), l -> people.stream().anyMatch(p -> has(p, "labels", s(l, "tag_name"))));
        });

        api.on("getIndicatordictionary", r -> api.arr("indicators"));

        api.on("getCrowdIdInformation", r -> api.arr("crowds"));

        api.on("modifyPersonLabel", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            int type = r.num("type", 0);
            List<String> names = r.p("names").isEmpty() ? new ArrayList<>() : Arrays.asList(r.p("names").split(","));
            JsonArray out = new JsonArray();
            if (type == 1) {
                for (JsonElement l : p.getAsJsonArray("labels")) {
                    if (i(ApiServer.find(api.arr("labels"), "tag_name", l.getAsString()), "type") == 0) {
                        out.add(l);
                    }
                }
                for (String name : names) {
                    JsonObject l = api.get("labels", "tag_name", name, "标签不存在：" + name);
                    if (i(l, "type") == 0) {
                        throw new ApiError("系统标签不能手动设置：" + name);
                    }
                    out.add(name);
                }
                p.add("labels", out);
            } else if (type == 2) {
                for (String name : names) {
                    out.add(s(api.get("indicators", "name", name, "指标不存在：" + name), "id"));
                }
                p.add("indicators", out);
            } else {
                throw new ApiError("类型错误");
            }
            return null;
        });

        api.on("getPerson", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            JsonObject c = current(api, s(p, "empi"));
            JsonArray labels = new JsonArray();
            p.getAsJsonArray("labels").forEach(l -> labels.add(obj("label_name", l.getAsString())));
            JsonArray packs = new JsonArray();
            if (c != null && i(c, "state") == 1) {
                for (JsonElement id : c.getAsJsonArray("packages")) {
                    packs.add(obj("service_pack_name", s(api.get("packages", "package_id", id.getAsString(), "服务包不存在"), "package_name"),
                            "agre_effe_time", s(c, "date"), "qgre_expi_time", s(c, "end")));
                }
            }
            String site = s(api.org(s(p, "orgid")), "siteid");
            return obj("avatar", "", "empi", s(p, "empi"), "name", s(p, "name"), "is_sign", packs.size() > 0 ? "1" : "0",
                    "personal_id", s(p, "idcard"), "site", site, "family_id", s(p, "family_id"), "id_card", s(p, "idcard"),
                    "id_card_type", "C1", "im_account", s(p, "im_account"),
                    "record_url", r.base + "page/healthViewer?empi=" + s(p, "empi") + "&siteid=" + site,
                    "age", age(p), "gender", gender(p), "phone", s(p, "phone"), "address", place(api, p) + s(p, "address"),
                    "label", labels, "service_pack", packs);
        });

        api.on("getPersonInfo", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            JsonArray labels = new JsonArray();
            for (JsonElement l : p.getAsJsonArray("labels")) {
                JsonObject d = ApiServer.find(api.arr("labels"), "tag_name", l.getAsString());
                labels.add(obj("label_type", i(d, "type"), "label_name", l.getAsString()));
            }
            JsonArray indicators = new JsonArray();
            if (p.has("indicators")) {
                p.getAsJsonArray("indicators").forEach(id -> indicators.add(obj("label_type", 1,
                        "label_name", s(ApiServer.find(api.arr("indicators"), "id", id.getAsString()), "name"))));
            }
            String contact = "";
            for (JsonObject m : family(api, p)) {
                if (contact.isEmpty() && m != p && !s(m, "phone").equals(s(p, "phone"))) {
                    contact = s(m, "phone");
                }
            }
            return obj("empi", s(p, "empi"), "index_para", indicators, "label", labels, "avatar", "", "name", s(p, "name"), "age", age(p),
                    "gender", gender(p), "phone", s(p, "phone"), "address", place(api, p), "current_address", s(p, "address"),
                    "resid_address", place(api, p), "province_address", s(p, "address"), "id_card", s(p, "idcard"),
                    "neighborhood", s(p, "neigh"), "orgname", s(api.org(s(p, "orgid")), "orgname"), "contact_number", contact);
        });

        api.on("myFamilyMember", r -> {
            JsonArray members = new JsonArray();
            for (JsonObject m : family(api, api.resident(r.need("empi", "居民")))) {
                JsonObject c = current(api, s(m, "empi"));
                members.add(obj("member_empi", s(m, "empi"), "member_name", s(m, "name"), "member_sex", gender(m),
                        "member_relation_id", s(m, "relation"), "member_relation", relationName(api, s(m, "relation")),
                        "is_sign", c != null && i(c, "state") == 1 ? "1" : "0"));
            }
            return obj("member_family", members);
        });

        api.on("getPersonAccess", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            String site = s(api.org(s(p, "orgid")), "siteid");
            if (!site.equals(s(api.org(r.need("orgid", "机构")), "siteid"))) {
                throw new ApiError("无权查看其他站点居民的履约记录");
            }
            List<JsonObject> records = ApiServer.filter(p.getAsJsonArray("records"), x -> true);
            records.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject x : records) {
                items.add(obj("title", s(x, "title"), "content", s(x, "content"), "create_time", s(x, "date"),
                        "linkurl", r.base + "page/healthViewer?empi=" + s(p, "empi") + "&siteid=" + site));
            }
            return obj("items", items);
        });

        api.on("independentNewFamily", r -> {
            JsonObject p = api.resident(r.need("member_empi", "家庭成员"));
            if (family(api, p).size() == 1) {
                throw new ApiError("该居民已是独立家庭");
            }
            if ("0".equals(s(p, "relation"))) {
                throw new ApiError("户主不能移出家庭，请先变更户主");
            }
            p.addProperty("family_id", newId(api, "residents", "family_id", "F"));
            p.addProperty("relation", "0");
            return null;
        });

        api.on("modifyRelationship", r -> {
            String familyId = r.need("family_id", "家庭");
            List<JsonObject> members = ApiServer.filter(api.arr("residents"), m -> familyId.equals(s(m, "family_id")));
            if (members.isEmpty()) {
                throw new ApiError("家庭不存在");
            }
            JsonArray changes;
            try {
                changes = ApiServer.GSON.fromJson(r.need("members", "家庭成员"), JsonArray.class);
            } catch (RuntimeException e) {
                throw new ApiError("家庭成员格式错误");
            }
            String[] codes = new String[members.size()];
            for (int k = 0; k < codes.length; k++) {
                codes[k] = s(members.get(k), "relation");
            }
            for (JsonElement e : changes) {
                JsonObject change = e.getAsJsonObject();
                int k = members.indexOf(ApiServer.find(api.arr("residents"), "empi", s(change, "empi")));
                if (k < 0) {
                    throw new ApiError("该居民不是本家庭成员");
                }
                codes[k] = relation(api, s(change, "socialRelations"));
            }
            if (Arrays.stream(codes).filter("0"::equals).count() != 1) {
                throw new ApiError("本人或户主只能有一个");
            }
            for (int k = 0; k < codes.length; k++) {
                members.get(k).addProperty("relation", codes[k]);
            }
            return null;
        });

        api.on("queryFamilyMember", r -> {
            String familyId = r.need("family_id", "家庭");
            if (ApiServer.find(api.arr("residents"), "family_id", familyId) == null) {
                throw new ApiError("家庭不存在");
            }
            String idcard = idcard(r.need("id_card", "证件号码"));
            JsonObject p = ApiServer.find(api.arr("residents"), "idcard", idcard);
            if (p == null) {
                return obj("empi", "", "idcard", idcard, "gender", (idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2", "is_sign", "0");
            }
            if (familyId.equals(s(p, "family_id"))) {
                throw new ApiError("该居民已是本家庭成员");
            }
            JsonObject org = api.org(s(p, "orgid"));
            JsonObject c = current(api, s(p, "empi"));
            return obj("empi", s(p, "empi"), "name", s(p, "name"), "gender", gender(p), "phone", s(p, "phone"),
                    "idcard", idcard, "relation", s(p, "relation"), "adcode", code(api, p), "is_sign", c != null && i(c, "state") == 1 ? "1" : "0",
                    "p_orgid", s(org, "orgid"), "b_orgid", s(org, "org_bid"), "orgname", s(org, "orgname"),
                    "current_address", s(p, "address"), "address", place(api, p) + s(p, "address"));
        });

        api.on("addFamilyMember", r -> {
            String familyId = r.need("family_id", "家庭");
            List<JsonObject> members = ApiServer.filter(api.arr("residents"), m -> familyId.equals(s(m, "family_id")));
            if (members.isEmpty()) {
                throw new ApiError("家庭不存在");
            }
            String rel = relation(api, r.need("relation", "与户主关系"));
            if ("0".equals(rel)) {
                throw new ApiError("家庭已有户主");
            }
            JsonObject p;
            if (!r.p("member_empi").isEmpty()) {
                p = api.resident(r.p("member_empi"));
                if (familyId.equals(s(p, "family_id"))) {
                    throw new ApiError("该居民已是本家庭成员");
                }
                if ("0".equals(s(p, "relation")) && family(api, p).size() > 1) {
                    throw new ApiError("该居民是其他家庭的户主，请先变更户主");
                }
            } else {
                String idcard = idcard(r.need("id_card", "证件号码"));
                if (ApiServer.find(api.arr("residents"), "idcard", idcard) != null) {
                    throw new ApiError("该证件号已登记，请先查询");
                }
                String phone = r.p("phone");
                if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                    throw new ApiError("手机号格式不正确");
                }
                String[] live = neigh(api, r.need("neigh", "现住地址"));
                String gender = r.need("gender", "性别");
                if (!gender.matches("[12]")) {
                    throw new ApiError("性别错误");
                }
                p = obj("empi", newId(api, "residents", "empi", "E"), "name", r.need("name", "姓名"), "gender", gender.equals("1") ? "男" : "女",
                        "idcard", idcard, "phone", phone, "orgid", s(members.get(0), "orgid"), "team_id", s(members.get(0), "team_id"),
                        "township", live[0], "neigh", live[1], "address", r.need("address", "详细住址"), "im_account", "",
                        "labels", new JsonArray(), "records", new JsonArray());
                api.arr("residents").add(p);
            }
            p.addProperty("family_id", familyId);
            p.addProperty("relation", rel);
            return null;
        });

        api.on("getDicisions", r -> {
            String parent = r.p("parent_coding_id");
            if (!parent.isEmpty() && (!divisions(api).has(parent) || level(parent) == 4)) {
                throw new ApiError("行政区划不存在或没有下级");
            }
            JsonArray out = new JsonArray();
            for (String code : divisions(api).keySet()) {
                if (parent.equals(parent(code))) {
                    out.add(division(api, code));
                }
            }
            return out;
        });

        api.on("getAdInfosByAdcode", r -> {
            String code = r.need("adcode", "行政区划编码");
            if (!divisions(api).has(code)) {
                throw new ApiError("行政区划编码不存在");
            }
            JsonArray items = new JsonArray();
            for (String c = code; !c.isEmpty(); c = parent(c)) {
                items.add(division(api, c));
            }
            JsonArray chain = new JsonArray();
            for (int k = items.size() - 1; k >= 0; k--) {
                chain.add(items.get(k));
            }
            return obj("items", chain);
        });

        api.on("getOrg", r -> {
            String own = s(api.org(r.need("orgid", "机构")), "orgid");
            JsonArray out = new JsonArray();
            for (JsonObject o : ApiServer.filter(api.arr("orgs"), o -> !own.equals(s(o, "orgid")))) {
                out.add(obj("org_id", s(o, "orgid"), "org_name", s(o, "orgname")));
            }
            return out;
        });

        api.on("referral", r -> {
            JsonObject p = api.resident(r.need("empi", "居民"));
            JsonObject into = api.org(r.need("into_org_id", "转入机构"));
            JsonObject out = api.org(r.need("out_org_id", "转出机构"));
            if (into == out) {
                throw new ApiError("转入机构不能是本机构");
            }
            JsonObject referral = obj("empi", s(p, "empi"), "into_org_id", s(into, "orgid"), "out_org_id", s(out, "orgid"),
                    "impression", r.need("impression", "初步印象"), "cause", r.need("cause", "转诊原因"), "old_sick", r.p("old_sick"),
                    "treatment_of", r.p("treatment_of"), "doctor_name", r.p("doctor_name"), "doctor_phone", r.p("doctor_phone"),
                    "date", ApiServer.date(0));
            api.arr("referrals").add(referral);
            p.getAsJsonArray("records").add(obj("date", ApiServer.date(0), "title", "转诊至" + s(into, "orgname"),
                    "content", "初步印象：" + s(referral, "impression") + "；转诊原因：" + s(referral, "cause")));
            return null;
        });

        api.on("addPush", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            JsonArray persons;
            try {
                persons = ApiServer.GSON.fromJson(r.need("persons", "推送人群"), JsonArray.class);
            } catch (RuntimeException e) {
                throw new ApiError("推送人群格式错误");
            }
            if (persons == null || persons.size() == 0) {
                throw new ApiError("请选择推送人群");
            }
            for (JsonElement e : persons) {
                api.resident(s(e.getAsJsonObject(), "empi"));
            }
            JsonObject push = obj("id", newId(api, "pushes", "id", "PU"), "doctor_id", s(doctor, "doctor_id"),
                    "title", r.need("title", "推送标题"), "desc", r.need("desc", "推送描述"), "images", uploaded(api, r.p("images")),
                    "persons", persons, "date", ApiServer.date(0), "time", ApiServer.now().substring(11, 16));
            api.arr("pushes").add(push);
            return null;
        });

        api.on("uploadImage", r -> {
            int type = r.num("type", 0);
            int n = r.files.size();
            if (!Arrays.asList(1, 2, 3, 4, 12, 13, 14).contains(type)) {
                throw new ApiError("图片类型错误");
            }
            if (type == 1 ? n != 2 : type >= 12 && type != 13 ? n < 1 || n > 9 : n != 1) {
                throw new ApiError(type == 1 ? "请上传身份证正反两面" : "图片数量不符");
            }
            List<String> urls = new ArrayList<>();
            for (byte[] file : r.files) {
                if (file.length == 0) {
                    throw new ApiError("图片为空");
                }
                urls.add(api.store(r, type + "_" + (api.files.size() + 1) + ".jpg", file));
            }
            return String.join(",", urls);
        });
    }

    // ---- residents ----

    /** The resident's signing in force or under review (state 0, or 1 not yet ended), or null. */
    static JsonObject current(ApiServer api, String empi) {
        String today = ApiServer.date(0);
        JsonObject last = null;
        for (JsonObject c : ApiServer.filter(api.arr("contracts"), c -> empi.equals(s(c, "empi")) && (i(c, "state") == 0
                || i(c, "state") == 1 && s(c, "date").compareTo(today) <= 0 && s(c, "end").compareTo(today) >= 0))) {
            last = c;
        }
        return last;
    }

    /** The residents the request's kind keeps, filtered by its keyword (name, ID number or phone). */
    private static List<JsonObject> residents(ApiServer api, ApiServer.Req r, Predicate<JsonObject> kind) {
        String key = r.p("keyword");
        return ApiServer.filter(api.arr("residents"), p -> kind.test(p)
                && (s(p, "name").contains(key) || s(p, "idcard").contains(key.toUpperCase()) || s(p, "phone").contains(key)));
    }

    /**
     * type 1: the org's residents with no signing; 2: those signed with the team or registered
     * with it (under review), as getPersonHome counts them.
     */
    private static Predicate<JsonObject> population(ApiServer api, ApiServer.Req r) {
        String org = s(api.org(r.need("orgid", "机构")), "orgid");
        int type = r.num("type", 0);
        String team = type == 2 ? s(api.get("teams", "team_id", r.need("team_id", "团队"), "团队不存在"), "team_id") : "";
        if (type != 1 && type != 2) {
            throw new ApiError("居民类型错误");
        }
        return p -> {
            JsonObject c = current(api, s(p, "empi"));
            return org.equals(s(p, "orgid")) && (type == 1 ? c == null : c != null && team.equals(s(c, "team_id")));
        };
    }

    /** A page of PersonBean rows. */
    private static JsonObject page(ApiServer api, ApiServer.Req r, List<JsonObject> people) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : people) {
            JsonObject c = current(api, s(p, "empi"));
            JsonObject org = api.org(s(p, "orgid"));
            rows.add(obj("imgurl", "", "name", s(p, "name"), "sex", gender(p), "age", age(p), "phone", s(p, "phone"),
                    "person_live_address", place(api, p) + s(p, "address"), "orgname", s(org, "orgname"), "orgid", s(org, "orgid"),
                    "signtime", s(c, "date"), "isfirstcheck", String.valueOf(i(c, "first_check")), "empi", s(p, "empi"),
                    "idcard", s(p, "idcard"), "idtype", "C1", "snigid", s(c, "contract_id"), "imaccount", s(p, "im_account"),
                    "signstate", c == null ? "" : s(c, "state")));
        }
        return ApiServer.paged(rows, r, "items");
    }

    static List<JsonObject> family(ApiServer api, JsonObject p) {
        return ApiServer.filter(api.arr("residents"), m -> s(p, "family_id").equals(s(m, "family_id")));
    }

    static String gender(JsonObject p) {
        return "男".equals(s(p, "gender")) ? "1" : "女".equals(s(p, "gender")) ? "2" : "0";
    }

    static String age(JsonObject p) {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(s(p, "idcard").substring(6, 10)));
    }

    static String idcard(String v) {
        String id = v.toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new ApiError("身份证号格式不正确");
        }
        return id;
    }

    private static boolean has(JsonObject p, String key, String value) {
        return p.has(key) && p.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(value));
    }

    /** The relation code, which must be one of data.json's relations. */
    static String relation(ApiServer api, String code) {
        if (!api.db.getAsJsonObject("relations").has(code)) {
            throw new ApiError("家庭关系错误");
        }
        return code;
    }

    static String relationName(ApiServer api, String code) {
        return s(api.db.getAsJsonObject("relations"), code);
    }

    /** An id one past the highest of the array's ids with that prefix, e.g. E1010 or F07. */
    static String newId(ApiServer api, String array, String key, String prefix) {
        int max = 0;
        int width = 2;
        for (JsonElement e : api.arr(array)) {
            String id = s(e.getAsJsonObject(), key);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
                width = id.length() - prefix.length();
            }
        }
        return prefix + String.format("%0" + width + "d", max + 1);
    }

    /** The URLs, comma-joined, each of which must be a file uploaded to this server. */
    static String uploaded(ApiServer api, String urls) {
        for (String url : urls.isEmpty() ? new String[0] : urls.split(",")) {
            if (!api.files.containsKey(url.substring(url.lastIndexOf('/') + 1)) || !url.contains("/files/")) {
                throw new ApiError("图片未上传：" + url);
            }
        }
        return urls;
    }

    // ---- divisions: 330000 province, 330100 city, 330106 district, 330106001 township, 330106001001 neighbourhood ----

    static JsonObject divisions(ApiServer api) {
        return api.db.getAsJsonObject("divisions");
    }

    static int level(String code) {
        return code.length() == 12 ? 4 : code.length() == 9 ? 3 : code.endsWith("0000") ? 0 : code.endsWith("00") ? 1 : 2;
    }

    static String parent(String code) {
        switch (level(code)) {
            case 4:
                return code.substring(0, 9);
            case 3:
                return code.substring(0, 6);
            case 2:
                return code.substring(0, 4) + "00";
            case 1:
                return code.substring(0, 2) + "0000";
            default:
                return "";
        }
    }

    /** A CodingBean; a district and what lies under it carry the site serving it. */
    private static JsonObject division(ApiServer api, String code) {
        String site = "";
        for (JsonObject x : ApiServer.filter(api.arr("sites"), x -> code.length() >= 6 && code.startsWith(s(x, "adcode")))) {
            site = s(x, "siteid");
        }
        return obj("coding_id", code, "coding_name", s(divisions(api), code), "adlevel", level(code), "siteid", site);
    }

    /** {township, neighbourhood} names of a neighbourhood code. */
    static String[] neigh(ApiServer api, String code) {
        if (!divisions(api).has(code) || level(code) != 4) {
            throw new ApiError("请选择到社区一级的地址");
        }
        return new String[]{s(divisions(api), parent(code)), s(divisions(api), code)};
    }

    /** The resident's neighbourhood code, or "". */
    static String code(ApiServer api, JsonObject p) {
        String district = s(api.get("sites", "siteid", s(api.org(s(p, "orgid")), "siteid"), "站点不存在"), "adcode");
        for (String code : divisions(api).keySet()) {
            if (code.startsWith(district) && level(code) == 4 && s(p, "neigh").equals(s(divisions(api), code))
                    && s(p, "township").equals(s(divisions(api), parent(code)))) {
                return code;
            }
        }
        return "";
    }

    /** Province to neighbourhood names of where the resident lives. */
    static String place(ApiServer api, JsonObject p) {
        JsonObject site = api.get("sites", "siteid", s(api.org(s(p, "orgid")), "siteid"), "站点不存在");
        return s(site, "province") + s(site, "city") + s(site, "district") + s(p, "township") + s(p, "neigh");
    }

    /** The doctor's job in the org. */
    static JsonObject job(ApiServer api, String doctorId, String orgId) {
        JsonObject job = ApiServer.find(api.doctor(doctorId).getAsJsonArray("jobs"), "orgid", s(api.org(orgId), "orgid"));
        if (job == null) {
            throw new ApiError("您不在该机构执业");
        }
        return job;
    }
}
