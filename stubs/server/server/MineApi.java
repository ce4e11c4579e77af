/*
 * Part of the working replacement server (see ApiServer): the doctor's profile and avatar, the
 * business card (its QR image, made with zxing, names the doctor as {"type":"2","id":...}), teams
 * and their introduction, feedback, dynamics, the pushes sent, and password and phone changes.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static server.ApiServer.ApiError;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class MineApi {

    private MineApi() {
    }

    static void register(ApiServer api) {
        api.on("getUserInfo", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            JsonObject job = PersonApi.job(api, s(doctor, "doctor_id"), r.need("orgid", "机构"));
            int[] n = new int[2];
            for (JsonObject c : ApiServer.filter(api.arr("contracts"), c -> s(doctor, "doctor_id").equals(s(c, "doctor_id")))) {
                if (c == PersonApi.current(api, s(c, "empi"))) {
                    n[i(c, "state") == 1 ? 0 : 1]++;
                }
            }
            List<JsonObject> tasks = ApiServer.filter(api.arr("tasks"), t -> s(job, "team_id").equals(s(t, "team_id")) && MemosApi.state(t) != 4);
            long handled = tasks.stream().filter(t -> MemosApi.state(t) >= 1).count();
            List<JsonObject> mine = dynamics(api, doctor);
            return obj("img_url", s(doctor, "img_url"), "name", s(doctor, "user_name"), "phone", s(doctor, "phone"),
                    "dynamic_title", mine.isEmpty() ? "" : s(mine.get(0), "content"), "number_signing", String.valueOf(n[0]),
                    "djtotal", String.valueOf(n[1]), "response_rate", String.valueOf(tasks.isEmpty() ? 100 : handled * 100 / tasks.size()));
        });

        api.on("editPersonInfo", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            doctor.addProperty("img_url", PersonApi.uploaded(api, r.need("img_url", "头像")));
            return null;
        });

        api.on("feedBack", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            String content = r.need("content", "反馈内容");
            if (content.length() > 500) {
                throw new ApiError("反馈内容不能超过500字");
            }
            api.arr("feedbacks").add(obj("doctor_id", s(doctor, "doctor_id"), "phone", r.p("phone"), "content", content, "date", ApiServer.now()));
            return null;
        });

        api.on("getBusiness", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            JsonObject org = api.org(s(PersonApi.job(api, s(doctor, "doctor_id"), r.need("orgid", "机构")), "orgid"));
            String name = "qr_" + s(doctor, "doctor_id") + ".png";
            return obj("member_relation", s(doctor, "img_url"), "member_name", s(doctor, "user_name"), "member_sex", s(doctor, "gender"),
                    "address", s(org, "orgname"), "qr_code", api.store(r, name, qr("{\"type\":\"2\",\"id\":\"" + s(doctor, "doctor_id") + "\"}")));
        });

        api.on("getTeamIntroduction", r -> {
            JsonObject team = api.get("teams", "team_id", r.need("team_id", "团队"), "团队不存在");
            if (!s(team, "orgid").equals(s(api.org(r.need("orgid", "机构")), "orgid"))) {
                throw new ApiError("该团队不属于本机构");
            }
            return obj("teamIntrInfo", obj("team_name", s(team, "team_name"), "jurisdiction", s(team, "area"), "team_intr", s(team, "intro")),
                    "teammember", teamMembers(api, team));
        });

        api.on("getDoctorTeamItems", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            String org = s(PersonApi.job(api, s(doctor, "doctor_id"), r.need("orgid", "机构")), "orgid");
            int type = r.num("type", 0);
            JsonArray items = new JsonArray();
            for (JsonObject team : ApiServer.filter(api.arr("teams"), t -> org.equals(s(t, "orgid"))
                    && (type == 1 || ApiServer.find(doctor.getAsJsonArray("jobs"), "team_id", s(t, "team_id")) != null))) {
                items.add(obj("team_id", s(team, "team_id"), "team_name", s(team, "team_name"), "member_items", teamMembers(api, team)));
            }
            return obj("team_items", items);
        });

        api.on("getDynamicsList", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : dynamics(api, doctor)) {
                rows.add(obj("id", s(x, "id"), "content", s(x, "content"), "images", s(x, "images"), "create_time", ApiServer.when(x),
                        "doctor_name", s(doctor, "user_name"), "img_url", s(doctor, "img_url")));
            }
            return ApiServer.paged(rows, r, "items");
        });

        api.on("addDynamics", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            String content = r.need("content", "动态内容");
            if (content.length() > 500) {
                throw new ApiError("动态内容不能超过500字");
            }
            api.arr("dynamics").add(obj("id", PersonApi.newId(api, "dynamics", "id", "DY"), "doctor_id", s(doctor, "doctor_id"),
                    "content", content, "images", PersonApi.uploaded(api, r.p("images")), "date", ApiServer.date(0),
                    "time", ApiServer.now().substring(11, 19)));
            return null;
        });

        api.on("getPushList", r -> {
            String doctor = s(api.doctor(r.need("doctor_id", "医生")), "doctor_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : ApiServer.filter(api.arr("pushes"), x -> doctor.equals(s(x, "doctor_id")))) {
                rows.add(0, obj("id", s(x, "id"), "title", s(x, "title"), "create_time", ApiServer.when(x), "message_intro", s(x, "desc"),
                        "details", people(x)));
            }
            return ApiServer.paged(rows, r, "item");
        });

        api.on("getPushDetails", r -> {
            JsonObject x = api.get("pushes", "id", r.need("id", "推送"), "推送不存在");
            return obj("title", s(x, "title"), "message_intro", s(x, "desc"), "images", s(x, "images"),
                    "create_time", ApiServer.when(x), "pushListDoctors", obj("item", people(x)));
        });

        api.on("updatePassword", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            if (!s(doctor, "pwd").equals(r.need("pwd", "原密码"))) {
                throw new ApiError("原密码错误");
            }
            String pwd = r.need("new_pwd", "新密码");
            if (pwd.length() < 6 || pwd.equals(s(doctor, "pwd"))) {
                throw new ApiError(pwd.length() < 6 ? "新密码不能少于6位" : "新密码不能与原密码相同");
            }
            doctor.addProperty("pwd", pwd);
            return null;
        });

        api.on("sendVerifyCode", r -> {
            String phone = unused(api, r.need("phone", "手机号"));
            api.sendCode(phone);
            return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
        });

        api.on("updatePhone", r -> {
            JsonObject doctor = api.doctor(r.need("doctor_id", "医生"));
            String phone = unused(api, r.need("phone", "手机号"));
            api.checkCode(phone, r.need("code", "验证码"));
            doctor.addProperty("phone", phone);
            return null;
        });
    }

    private static String unused(ApiServer api, String phone) {
        if (ApiServer.find(api.arr("doctors"), "phone", phone) != null) {
            throw new ApiError("该手机号已被注册");
        }
        return phone;
    }

    /** The doctor's dynamics, newest first. */
    private static List<JsonObject> dynamics(ApiServer api, JsonObject doctor) {
        List<JsonObject> out = ApiServer.filter(api.arr("dynamics"), x -> s(doctor, "doctor_id").equals(s(x, "doctor_id")));
        Collections.reverse(out);
        return out;
    }

    private static JsonArray people(JsonObject push) {
        JsonArray out = new JsonArray();
        for (JsonElement e : push.getAsJsonArray("persons")) {
            out.add(obj("name", s(e.getAsJsonObject(), "name"), "img", s(e.getAsJsonObject(), "img")));
        }
        return out;
    }

    /** MemberItemsBean rows; doctor_code is the role, doctor_bid the member's place in the team (as getTheDefaultDoctor names it). */
    private static JsonArray teamMembers(ApiServer api, JsonObject team) {
        JsonArray out = new JsonArray();
        for (JsonObject[] m : SignApi.members(api, team)) {
            out.add(obj("doctor_id", s(m[0], "doctor_id"), "doctor_name", s(m[0], "user_name"), "team_name", s(team, "team_name"),
                    "team_id", s(team, "team_id"), "doctor_bid", s(team, "team_id") + "-" + s(m[0], "doctor_id"),
                    "doctor_code", i(m[1], "role"), "doctor_role", s(api.db.getAsJsonObject("roles"), s(m[1], "role")), "img", s(m[0], "img_url")));
        }
        return out;
    }

    /** A PNG of the text's QR code. */
    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new ApiError("二维码生成失败");
        }
    }
}
