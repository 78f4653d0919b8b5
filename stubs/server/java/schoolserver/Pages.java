/*
 * Part of the replacement of the school server (a stand-in for the real school server, which can't be had).
 * The web pages the app opens in its WebViews (paper preview, question and answer pages, report pages,
 * notices, privacy policy...), served as plain HTML built from the same data as the API.
 */
package schoolserver;

import com.google.gson.JsonObject;
import schoolserver.SchoolServer.ApiError;
import schoolserver.SchoolServer.Handler;
import schoolserver.SchoolServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.*;

final class Pages {
    private final Store st;

    Pages(Store st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put("home/examinationpapers", this::paper);
        m.put("home/question", this::question);
        m.put("home/questionanswer", this::answer);
        m.put("home/errorquestionrepot", this::wrongAnswers);
        m.put("reportflower/repottasklist", this::ranking);
        m.put("reportflower/index", this::flowers);
        m.put("reportflower/reporttask", this::subjectStats);
        m.put("gradeteacher/task", this::gradeReport);
        m.put("studenttask/tasklist", this::studentTasks);
        m.put("applyteam/applytype", this::applyClass);
        m.put("page/detail", this::notice);
        m.put("privacy-policy.html", r -> page("隐私政策", "<p>" + esc(s(st.db.getAsJsonObject("settings"), "PrivacyPolicy")) + "</p>"));
        m.put("admin/apppatrolreport", this::patrol);
        m.put("report/form", this::lessonReport);
    }

    // ---------------------------------------------------------------- html helpers

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#333}table{border-collapse:collapse;width:100%}"
                + "td,th{border:1px solid #ccc;padding:4px;text-align:center}th{background:#eef6f2}.q{margin:8px 0}img{max-width:100%}</style></head>"
                + "<body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** The report's picture that a long-press saves: a placeholder PNG of the data folder, as a data URL. */
    private String picture() {
        try {
            byte[] png = Files.readAllBytes(st.dataDir.resolve("files").resolve("report.png"));
            return "<p><img src=\"data:image/png;base64," + Base64.getEncoder().encodeToString(png) + "\"></p>";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String table(List<String> head, List<List<Object>> rows) {
        StringBuilder sb = new StringBuilder("<table><tr>");
        for (String h : head) sb.append("<th>").append(esc(h)).append("</th>");
        sb.append("</tr>");
        for (List<Object> row : rows) {
            sb.append("<tr>");
            for (Object c : row) sb.append("<td>").append(esc(String.valueOf(c))).append("</td>");
            sb.append("</tr>");
        }
        if (rows.isEmpty()) sb.append("<tr><td colspan=\"").append(head.size()).append("\">暂无数据</td></tr>");
        return sb.append("</table>").toString();
    }

    /** A student's answer as HTML, with the image tag turned into this server's file URL (as the app does). */
    private String answerHtml(JsonObject a) {
        String text = answerText(a).replace(IMG_TAG, st.base + "/files/");
        return text.isBlank() ? "<i>未作答</i>" : text;
    }

    private static String percent(double part, double whole) {
        return whole == 0 ? "-" : Math.round(part * 1000 / whole) / 10.0 + "%";
    }

    private JsonObject teacherParam(Req r, String name) {
        return st.teacher(r.integer(name));
    }

    // ---------------------------------------------------------------- homework pages

    private Object paper(Req r) {
        JsonObject paper = st.paper(r.integer("id"));
        StringBuilder sb = new StringBuilder("<p>" + esc(st.gradeName(i(paper, "GradeId")) + " · " + st.subjectName(i(paper, "SubjectTypeId"))
                + " · 满分 " + st.paperTotal(paper)) + "</p>");
        String group = null;
        for (JsonObject q : st.questions(paper)) {
            if (!s(q, "Group").equals(group)) sb.append("<h4>").append(esc(group = s(q, "Group"))).append("</h4>");
            sb.append("<div class=\"q\">").append(i(q, "Sort")).append(". ").append(esc(s(q, "Name"))).append("（").append(d(q, "Fraction")).append("分）</div>");
        }
        return page(s(paper, "Name"), sb.toString());
    }

    private Object question(Req r) {
        JsonObject paper = st.paper(r.integer("PapersID"));
        JsonObject q = st.question(paper, r.integer("id") == null ? -1 : r.integer("id"));
        if (q == null) throw new ApiError("题目不在该试卷中");
        StringBuilder sb = new StringBuilder("<div class=\"q\">" + esc(s(q, "Name")) + "</div><p>参考答案：" + esc(s(q, "Answer"))
                + "</p><p>分值：" + d(q, "Fraction") + "</p>");
        List<JsonObject> shares = st.where("answerShares", x -> i(x, "QuestionId") == i(q, "ID") && i(x, "PapersId") == i(paper, "Id"));
        if (!shares.isEmpty()) sb.append("<h4>优秀作答</h4>");
        for (JsonObject share : shares) {
            JsonObject task = st.find("tasks", "TaskId", i(share, "StudentQuestionsTasksId"));
            if (task == null) continue;
            for (JsonObject a : st.answersOf(task)) {
                if (i(a, "QuestionId") == i(q, "ID")) sb.append("<div class=\"q\">").append(esc(s(a, "StudentName"))).append("：").append(answerHtml(a)).append("</div>");
            }
        }
        return page(s(paper, "Name") + " 第" + i(q, "Sort") + "题", sb.toString());
    }

    private Object answer(Req r) {
        JsonObject paper = st.paper(r.integer("PapersID"));
        JsonObject task = st.need("tasks", "TaskId", r.integer("taskid"), "任务");
        JsonObject q = st.question(paper, r.integer("id") == null ? -1 : r.integer("id"));
        if (q == null) throw new ApiError("题目不在该试卷中");
        JsonObject a = st.answersOf(task).stream().filter(x -> i(x, "QuestionId") == i(q, "ID")).findFirst().orElse(null);
        StringBuilder sb = new StringBuilder("<div class=\"q\">" + esc(s(q, "Name")) + "</div><p>参考答案：" + esc(s(q, "Answer")) + "</p>");
        sb.append("<p>").append(esc(s(st.student(i(task, "StudentId")), "Name"))).append(" 的作答：</p><div class=\"q\">")
                .append(a == null ? "<i>未作答</i>" : answerHtml(a)).append("</div>");
        if (a != null && b(a, "IsMarking")) {
            sb.append("<p>得分：").append(d(a, "Fraction")).append(" / ").append(d(q, "Fraction")).append("</p>");
            if (!s(a, "Comment").isEmpty()) sb.append("<p>评语：").append(esc(s(a, "Comment"))).append("</p>");
        } else sb.append("<p>尚未批阅</p>");
        return page(s(paper, "Name") + " 第" + i(q, "Sort") + "题", sb.toString());
    }

    private Object wrongAnswers(Req r) {
        JsonObject push = st.push(r.integer("pushid"));
        JsonObject q = st.question(st.paperOf(push), r.integer("questionid") == null ? -1 : r.integer("questionid"));
        if (q == null) throw new ApiError("题目不在该试卷中");
        List<Integer> teams = new ArrayList<>();
        for (String t : (r.str("teamid") == null ? "" : r.str("teamid")).split(",")) if (!t.isBlank()) teams.add(Integer.parseInt(t.trim()));
        Map<String, List<String>> byAnswer = new LinkedHashMap<>();
        for (JsonObject t : st.tasksOf(push)) {
            if (i(t, "Status") < 1 || !teams.isEmpty() && !teams.contains(i(t, "TeamId"))) continue;
            for (JsonObject a : st.answersOf(t)) {
                if (i(a, "QuestionId") != i(q, "ID")) continue;
                String key = (i(a, "IsTrue") == 1 ? "✔ " : "✘ ") + (answerText(a).isBlank() ? "（空白）" : answerText(a).replace(IMG_TAG, ""));
                byAnswer.computeIfAbsent(key, k -> new ArrayList<>()).add(s(a, "StudentName"));
            }
        }
        List<List<Object>> rows = new ArrayList<>();
        byAnswer.forEach((k, names) -> rows.add(List.of(k, names.size(), String.join("、", names))));
        return page("第" + i(q, "GroupSort") + "大题第" + i(q, "Sort") + "题 答案分布",
                "<div class=\"q\">" + esc(s(q, "Name")) + "</div>" + table(List.of("作答", "人数", "学生"), rows));
    }

    private Object ranking(Req r) {
        JsonObject push = st.push(r.integer("Pushid"));
        JsonObject paper = st.paperOf(push);
        Integer team = r.integer("Teamid");
        List<JsonObject> tasks = st.tasksOf(push);
        if (team != null) tasks.removeIf(t -> i(t, "TeamId") != team);
        Map<Integer, Integer> ranks = st.fractionRanks(tasks);
        tasks.removeIf(t -> i(t, "Status") != 2);
        int low = r.integer("Low", 0);
        double total = st.paperTotal(paper);
        tasks.removeIf(t -> st.taskFraction(t) * 100 < low * total);
        tasks.sort(Comparator.comparingInt(t -> ranks.get(i(t, "TaskId"))));
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject t : tasks) {
            rows.add(List.of(ranks.get(i(t, "TaskId")), s(st.student(i(t, "StudentId")), "Name"), st.teamFullName(i(t, "TeamId")),
                    st.taskFraction(t), percent(st.taskFraction(t), total)));
        }
        return page(s(paper, "Name") + " 成绩排行", table(List.of("名次", "姓名", "班级", "得分", "得分率"), rows));
    }

    /** Red flowers: one for each marked homework a student scored at least 90% on, in the teacher's classes. */
    private Object flowers(Req r) {
        JsonObject teacher = teacherParam(r, "teaherid");
        List<Integer> teams = st.teacherTeams(teacher, 0);
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject s : st.where("students", s -> teams.contains(i(s, "TeamId")))) {
            int flowers = 0, marked = 0;
            for (JsonObject t : st.where("tasks", t -> i(t, "StudentId") == i(s, "StudentId") && i(t, "Status") == 2)) {
                marked++;
                double total = st.paperTotal(st.paperOf(st.push(i(t, "PushId"))));
                if (total > 0 && st.taskFraction(t) >= 0.9 * total) flowers++;
            }
            rows.add(new ArrayList<>(List.of(s(s, "Name"), st.teamFullName(i(s, "TeamId")), marked, flowers, "❀".repeat(flowers))));
        }
        rows.sort(Comparator.comparingInt(row -> -(Integer) row.get(3)));
        return page("小红花排行", picture() + table(List.of("姓名", "班级", "已批作业", "小红花", ""), rows));
    }

    private List<Object> statsRow(String label, List<JsonObject> tasks) {
        int sub = 0, marked = 0;
        double pct = 0;
        for (JsonObject t : tasks) {
            if (i(t, "Status") >= 1) sub++;
            if (i(t, "Status") == 2) {
                marked++;
                double total = st.paperTotal(st.paperOf(st.push(i(t, "PushId"))));
                pct += total == 0 ? 0 : st.taskFraction(t) / total;
            }
        }
        return List.of(label, tasks.size(), percent(sub, tasks.size()), marked, marked == 0 ? "-" : percent(pct, marked));
    }

    private Object subjectStats(Req r) {
        JsonObject teacher = teacherParam(r, "teacherid");
        List<List<Object>> rows = new ArrayList<>();
        for (int team : st.teacherTeams(teacher, 0)) {
            for (JsonObject subject : st.all("subjects")) {
                List<JsonObject> tasks = st.where("tasks", t -> i(t, "TeamId") == team
                        && i(st.paperOf(st.push(i(t, "PushId"))), "SubjectTypeId") == i(subject, "id"));
                if (!tasks.isEmpty()) rows.add(statsRow(st.teamFullName(team) + " " + s(subject, "name"), tasks));
            }
        }
        return page("多科作业统计", picture() + table(List.of("班级/学科", "布置人次", "提交率", "已批", "平均得分率"), rows));
    }

    private Object gradeReport(Req r) {
        JsonObject teacher = teacherParam(r, "teacherid");
        if (!b(teacher, "IsGradeTeacher")) return page("年级报表", "<p>" + esc(s(teacher, "Name")) + " 老师不是年级组长，没有年级报表。</p>");
        StringBuilder sb = new StringBuilder(picture());
        List<Integer> seen = new ArrayList<>();
        for (int team : st.teacherTeams(teacher, 0)) {
            JsonObject tm = st.team(team);
            int grade = i(tm, "GradeId"), school = i(tm, "SchoolId");
            if (seen.contains(grade * 100000 + school)) continue;
            seen.add(grade * 100000 + school);
            List<List<Object>> rows = new ArrayList<>();
            for (JsonObject c : st.where("teams", t -> i(t, "GradeId") == grade && i(t, "SchoolId") == school)) {
                rows.add(statsRow(s(c, "TeamName"), st.where("tasks", t -> i(t, "TeamId") == i(c, "TeamId"))));
            }
            sb.append("<h4>").append(esc(st.schoolName(school) + " " + st.gradeName(grade))).append("</h4>")
                    .append(table(List.of("班级", "布置人次", "提交率", "已批", "平均得分率"), rows));
        }
        return page("年级报表", sb.toString());
    }

    private Object studentTasks(Req r) {
        JsonObject s = st.student(r.integer("studentid"));
        String[] states = {"未答题", "答题中", "待批阅", "已批阅"};
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject t : st.where("tasks", t -> i(t, "StudentId") == i(s, "StudentId"))) {
            JsonObject push = st.push(i(t, "PushId")), paper = st.paperOf(push);
            rows.add(List.of(s(paper, "Name"), st.subjectName(i(paper, "SubjectTypeId")), s(push, "CanEndDateTime"), states[i(t, "Status") + 1],
                    i(t, "Status") == 2 ? st.taskFraction(t) + "/" + st.paperTotal(paper) : "-"));
        }
        return page(s(s, "Name") + " 的作业", table(List.of("作业", "学科", "截止", "状态", "得分"), rows));
    }

    private Object applyClass(Req r) {
        JsonObject teacher = teacherParam(r, "teacherid");
        List<Integer> mine = st.teacherTeams(teacher, 0);
        List<List<Object>> rows = new ArrayList<>();
        for (int school : st.teacherSchools(teacher)) {
            for (JsonObject t : st.where("teams", t -> i(t, "SchoolId") == school && !mine.contains(i(t, "TeamId")))) {
                rows.add(List.of(st.schoolName(school), st.teamFullName(i(t, "TeamId")),
                        st.where("students", x -> i(x, "TeamId") == i(t, "TeamId")).size()));
            }
        }
        return page("申请班级", "<p>以下班级可向教务处申请任教：</p>" + table(List.of("学校", "班级", "学生数"), rows));
    }

    private Object notice(Req r) {
        JsonObject n = st.need("notices", "id", r.integer("id"), "公告");
        return page(s(n, "title"), "<p>" + esc(s(n, "content")) + "</p>");
    }

    private Object patrol(Req r) {
        JsonObject teacher = teacherParam(r, "teacherId");
        int school = st.defaultSchool(teacher);
        List<JsonObject> types = st.where("patrolTypes", p -> i(p, "schoolId") == school);
        List<String> head = new ArrayList<>(List.of("班级"));
        for (JsonObject t : types) head.add(s(t, "name"));
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject team : st.where("teams", t -> i(t, "SchoolId") == school)) {
            List<Object> row = new ArrayList<>(List.of(st.teamFullName(i(team, "TeamId"))));
            List<JsonObject> scores = st.where("scores", sc -> i(sc, "classId") == i(team, "TeamId"));
            for (int k = 0; k < types.size(); k++) {
                double sum = 0;
                for (JsonObject sc : scores) sum += sc.getAsJsonArray("values").get(k).getAsDouble();
                row.add(scores.isEmpty() ? "-" : String.valueOf(round(sum / scores.size(), 1)));
            }
            rows.add(row);
        }
        return page(st.schoolName(school) + " 值周检查（学期平均）", table(head, rows));
    }

    private Object lessonReport(Req r) {
        JsonObject p = st.need("periods", "id", r.integer("id"), "课例");
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject e : st.where("pkEvaluations", e -> i(e, "periodId") == i(p, "id"))) {
            double sum = 0;
            for (JsonObject log : objs(e.get("logs"))) sum += d(log, "userValue");
            JsonObject t = st.find("teachers", "ID", i(e, "teacherId"));
            rows.add(List.of(t == null ? "" : s(t, "Name"), sum, s(e, "endContent")));
        }
        return page(s(p, "title") + " 评课汇总", table(List.of("评课教师", "总分", "评语"), rows));
    }
}
