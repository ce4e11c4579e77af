/*
 * Part of the working replacement server (see ApiServer): messages (home, lists by type, details,
 * read, delete), report-analysis tasks (reminders, paged list, details, taking one, analysing it)
 * and the site questionnaires.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.ApiServer.ApiError;
import static server.ApiServer.i;
import static server.ApiServer.obj;
import static server.ApiServer.s;

final class MessageApi {

    private MessageApi() {
    }

    static void register(ApiServer api) {
        // The seeded reports' pictures, kept like uploads: a plain sheet each.
        for (JsonObject rp : ApiServer.filter(api.arr("reports"), rp -> rp.has("images"))) {
            rp.getAsJsonArray("images").forEach(name -> api.files.put(name.getAsString(), sheet()));
        }
        api.on("getReIndexPush", r -> {
            JsonArray items = new JsonArray();
            int unread = 0;
            for (JsonObject type : ApiServer.filter(api.arr("message_types"), x -> true)) {
                List<JsonObject> list = messages(api, i(type, "sendtype"), 3);
                int n = (int) list.stream().filter(m -> i(m, "status") == 0).count();
                unread += n;
                JsonObject last = list.isEmpty() ? new JsonObject() : list.get(0);
                items.add(obj("sendtype", i(type, "sendtype"), "name", s(type, "name"), "unread", n, "total", list.size(),
                        "title", s(last, "title"), "content", s(last, "content"), "time", ApiServer.when(last)));
            }
            return obj("items", items, "unread", unread);
        });

        api.on("getPushListByType", r -> {
            int status = r.num("status", 3);
            if (status != 0 && status != 1 && status != 3) {
                throw new ApiError("消息状态错误");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : messages(api, sendtype(api, r.num("sendtype", 0)), status)) {
                items.add(message(api, m));
            }
            return ApiServer.paged(items, r, "items");
        });

        api.on("getPushListById", r -> message(api, api.get("messages", "id", r.need("item_id", "消息"), "消息不存在")));

        api.on("readNotification", r -> {
            JsonObject m = api.get("messages", "id", r.need("id", "消息"), "消息不存在");
            int status = r.num("status", 1);
            if (r.num("type", i(m, "sendtype")) != i(m, "sendtype") || status < 0 || status > 1) {
                throw new ApiError("消息类型或状态错误");
            }
            m.addProperty("status", status);
            return null;
        });

        api.on("updateMessageStatus", r -> {
            api.doctor(r.need("doctor_id", "医生"));
            for (JsonObject m : messages(api, sendtype(api, r.num("type", 0)), 0)) {
                m.addProperty("status", 1);
            }
            return null;
        });

        api.on("deleteMessage", r -> {
            JsonObject m = api.get("messages", "id", r.need("id", "消息"), "消息不存在");
            api.arr("messages").remove(m);
            return null;
        });

        api.on("analysisReminder", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject rp : reports(api, r)) {
                if (i(rp, "task_status") < 2) {
                    JsonObject row = report(api, rp);
                    row.addProperty("content", s(row, "name") + "的" + s(rp, "report_name")
                            + (i(rp, "task_status") == 1 ? "待领取解析" : "已领取，待解析"));
                    items.add(row);
                }
            }
            return obj("item", items, "total", items.size());
        });

        api.on("taskParsingList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rp : reports(api, r)) {
                rows.add(report(api, rp));
            }
            return ApiServer.paged(rows, r, "parsingList");
        });

        api.on("taskParsingDetailed", r -> {
            JsonObject rp = reportByTask(api, r.need("task_id", "任务"));
            JsonObject row = report(api, rp);
            JsonObject person = api.resident(s(rp, "empi"));
            for (String k : new String[]{"content", "record_content", "doctor_name", "parse_time"}) {
                row.addProperty(k, s(rp, k));
            }
            row.addProperty("gender", s(person, "gender"));
            row.addProperty("idcard", s(person, "idcard"));
            JsonArray images = new JsonArray();
            if (rp.has("images")) {
                rp.getAsJsonArray("images").forEach(name -> images.add(r.base + "files/" + name.getAsString()));
            }
            row.add("images", images);
            return row;
        });

        api.on("doctorsTheTask", r -> {
            JsonObject rp = api.get("reports", "row_id", r.need("task_id", "任务"), "报告不存在");
            if (i(rp, "task_status") != 1) {
                throw new ApiError("该任务已被领取");
            }
            JsonObject person = api.resident(s(rp, "empi"));
            rp.addProperty("task_status", 0);
            int taken = ApiServer.filter(api.arr("tasks"), t -> i(t, "type") == 5).size();
            JsonObject task = obj("task_id", String.format("K5%02d", taken + 1), "type", 5, "empi", s(rp, "empi"),
                    "orgid", s(rp, "orgid"), "team_id", s(person, "team_id"), "date", ApiServer.date(0),
                    "time", ApiServer.now().substring(11, 16), "state", 0, "title", s(rp, "report_name") + "报告解析",
                    "row_id", s(rp, "row_id"));
            api.arr("tasks").add(task);
            return null;
        });

        api.on("doctorParsesTheTask", r -> {
            JsonObject rp = reportByTask(api, r.need("task_id", "任务"));
            String content = r.need("record_content", "解析内容");
            if (i(rp, "task_status") != 0) {
                throw new ApiError(i(rp, "task_status") == 1 ? "请先领取该任务" : "该报告已解析");
            }
            rp.addProperty("task_status", 2);
            rp.addProperty("record_content", content);
            rp.addProperty("doctor_name", r.p("doctor_name"));
            rp.addProperty("parse_time", ApiServer.now());
            for (JsonObject t : ApiServer.filter(api.arr("tasks"), t -> s(rp, "row_id").equals(s(t, "row_id")))) {
                t.addProperty("state", 2);
            }
            return null;
        });

        api.on("querySiteQuestionnaire", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : ApiServer.filter(api.arr("questionnaires"), x -> true)) {
                rows.add(obj("id", s(q, "id"), "title", s(q, "title"), "question_count", q.getAsJsonArray("questions").size()));
            }
            return ApiServer.paged(rows, r, "items");
        });
    }

    /** A white report sheet with grey lines of text, as a PNG. */
    private static byte[] sheet() {
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = 40; y < 380; y += 24) {
            g.fillRect(24, y, y % 48 == 16 ? 160 : 252, 8);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The messages of one type, newest first; status 3 means read and unread. */
    private static List<JsonObject> messages(ApiServer api, int sendtype, int status) {
        List<JsonObject> list = ApiServer.filter(api.arr("messages"),
                m -> i(m, "sendtype") == sendtype && (status == 3 || i(m, "status") == status));
        list.sort(Comparator.comparing((JsonObject m) -> ApiServer.when(m)).reversed());
        return list;
    }

    private static int sendtype(ApiServer api, int sendtype) {
        api.get("message_types", "sendtype", String.valueOf(sendtype), "消息类型不存在");
        return sendtype;
    }

    private static JsonObject message(ApiServer api, JsonObject m) {
        JsonObject type = api.get("message_types", "sendtype", s(m, "sendtype"), "消息类型不存在");
        return obj("id", s(m, "id"), "item_id", s(m, "id"), "sendtype", i(m, "sendtype"), "type_name", s(type, "name"),
                "title", s(m, "title"), "content", s(m, "content"), "sender", s(m, "sender"),
                "status", i(m, "status"), "time", ApiServer.when(m));
    }

    /** The org's reports (of the team's residents when teamnode is given), newest first. */
    private static List<JsonObject> reports(ApiServer api, ApiServer.Req r) {
        String orgid = s(api.org(r.need("orgid", "机构")), "orgid");
        String team = r.p("teamnode");
        if (!team.isEmpty() && !orgid.equals(s(api.get("teams", "team_id", team, "团队不存在"), "orgid"))) {
            throw new ApiError("团队不属于该机构");
        }
        List<JsonObject> list = ApiServer.filter(api.arr("reports"), rp -> orgid.equals(s(rp, "orgid"))
                && (team.isEmpty() || team.equals(s(api.resident(s(rp, "empi")), "team_id"))));
        list.sort(Comparator.comparing((JsonObject m) -> ApiServer.when(m)).reversed());
        return list;
    }

    private static JsonObject report(ApiServer api, JsonObject rp) {
        return obj("row_id", s(rp, "row_id"), "empi", s(rp, "empi"), "name", s(api.resident(s(rp, "empi")), "name"),
                "img_url", "", "report_type", i(rp, "report_type"), "report_name", s(rp, "report_name"),
                "type_name", s(api.db.getAsJsonObject("report_types"), s(rp, "report_type")),
                "task_price", s(rp, "task_price"), "task_status", s(rp, "task_status"),
                "own_site", s(rp, "own_site"), "time", ApiServer.when(rp));
    }

    /** A report by its row id, or by the id of the to-do task made when it was taken. */
    private static JsonObject reportByTask(ApiServer api, String id) {
        JsonObject task = ApiServer.find(api.arr("tasks"), "task_id", id);
        return api.get("reports", "row_id", task != null ? s(task, "row_id") : id, "报告不存在");
    }
}
