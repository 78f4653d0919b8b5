/*
 * Part of the replacement of the school server (a stand-in for the real school server, which can't be had).
 * The in-memory data store: loads the seed JSON files at start, keeps every record as a Gson tree,
 * and holds the lookups and derived values the endpoints share.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import schoolserver.SchoolServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] SEED_FILES = {"school.json", "homework.json", "duty.json", "growth.json", "lessons.json"};
    /** The tag that answers write in front of image paths; login hands out ImagesUrl to replace it. */
    static final String IMG_TAG = "{ImgDomain}";
    static final String OSS_TAG = "{OssDomain}";

    final JsonObject db = new JsonObject();
    final Path dataDir;
    final String base;
    /** Uploaded or object-store bytes, by path under this server ("files/x.png", "oss/bucket/key"). */
    final Map<String, byte[]> blobs = new HashMap<>();
    final Map<String, String> blobTypes = new HashMap<>();
    /** SMS codes by "phone/type", and the phone/type pairs whose code was checked. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> smsVerified = new LinkedHashSet<>();

    Store(Path dataDir, String base) throws Exception {
        this.dataDir = dataDir;
        this.base = base;
        for (String f : SEED_FILES) {
            String text = Files.readString(dataDir.resolve(f), StandardCharsets.UTF_8).replace("{base}", base);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                db.add(e.getKey(), e.getValue());
            }
        }
        for (String a : new String[]{"answers", "loginLogs"}) db.add(a, new JsonArray());
        for (JsonObject s : all("students")) {
            if (!s.has("Pwd")) s.addProperty("Pwd", md5(last6(s(s, "IdSerial"))));
        }
        for (JsonObject t : all("tasks")) buildAnswers(t);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], tree(kv[k + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(List<?> list) {
        JsonArray a = new JsonArray();
        for (Object v : list) a.add(tree(v));
        return a;
    }

    static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    static int i(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsInt() : 0;
    }

    static double d(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsDouble() : 0;
    }

    static String s(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : "";
    }

    static boolean b(JsonObject o, String k) {
        return has(o, k) && o.get(k).getAsBoolean();
    }

    static List<JsonObject> objs(JsonElement a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<Integer> ints(JsonElement a) {
        List<Integer> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsInt());
        return out;
    }

    /** A shallow copy without the listed keys (internal fields kept out of answers). */
    static JsonObject copy(JsonObject src, String... drop) {
        JsonObject c = src.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    List<JsonObject> all(String table) {
        return objs(db.get(table));
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String table, String key, long id) {
        for (JsonObject o : all(table)) if (has(o, key) && o.get(key).getAsLong() == id) return o;
        return null;
    }

    JsonObject need(String table, String key, Integer id, String what) {
        JsonObject o = id == null ? null : find(table, key, id);
        if (o == null) throw new ApiError(what + "不存在" + (id == null ? "" : "（" + id + "）"));
        return o;
    }

    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject o : all(table)) max = Math.max(max, i(o, key));
        return max + 1;
    }

    void add(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    void remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    /** One page (1-based index) of a list. */
    static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) size = 20;
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The paging wrapper the app reads as PageData / PapersTaskData / RankingPageData. */
    static JsonObject pageData(List<?> list, int index, int size, Object teamList) {
        JsonObject o = o("PageIndex", Math.max(index, 1), "PageSieze", size, "PageSize", size, "DataCount", list.size(),
                "Total", list.size(), "DataList", arr(page(list, index, size)));
        if (teamList != null) o.add("TeamList", tree(teamList));
        return o;
    }

    // ---------------------------------------------------------------- small utilities

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password as the app sends it: the MD5 hex, or plain text that is hashed here. */
    static String pwdHash(String sent) {
        return sent.matches("[0-9a-fA-F]{32}") ? sent.toLowerCase() : md5(sent);
    }

    static String last6(String idSerial) {
        return idSerial.length() > 6 ? idSerial.substring(idSerial.length() - 6) : idSerial;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long time(String date) {
        if (date == null || date.isEmpty()) return 0;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(date).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new ApiError("时间格式错误：" + date);
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    // ---------------------------------------------------------------- school structure

    JsonObject teacher(Integer id) {
        return need("teachers", "ID", id, "教师");
    }

    JsonObject student(Integer id) {
        return need("students", "StudentId", id, "学生");
    }

    JsonObject team(Integer id) {
        return need("teams", "TeamId", id, "班级");
    }

    String gradeName(int gradeId) {
        JsonObject g = find("grades", "GradeId", gradeId);
        return g == null ? "" : s(g, "GradeName");
    }

    String schoolName(int schoolId) {
        JsonObject s = find("schools", "SchoolId", schoolId);
        return s == null ? "" : s(s, "SchoolName");
    }

    String subjectName(int id) {
        JsonObject s = find("subjects", "id", id);
        return s == null ? "" : s(s, "name");
    }

    /** "七年级1班": the grade name in front of the class name. */
    String teamFullName(int teamId) {
        JsonObject t = find("teams", "TeamId", teamId);
        return t == null ? "" : gradeName(i(t, "GradeId")) + s(t, "TeamName");
    }

    /** Grade ids in the order of the grade table (六年级 9 first). */
    List<Integer> gradeOrder() {
        List<Integer> out = new ArrayList<>();
        for (JsonObject g : all("grades")) out.add(i(g, "GradeId"));
        return out;
    }

    List<Integer> headTeams(JsonObject teacher) {
        return ints(teacher.get("head"));
    }

    /** The teacher's classes: role 1 head teacher, role 2 subject teacher, 0 either; each class once. */
    List<Integer> teacherTeams(JsonObject teacher, int role) {
        Set<Integer> out = new LinkedHashSet<>();
        if (role != 2) out.addAll(headTeams(teacher));
        if (role != 1) for (JsonElement e : teacher.getAsJsonArray("teach")) out.add(e.getAsJsonArray().get(0).getAsInt());
        return new ArrayList<>(out);
    }

    List<Integer> teacherSchools(JsonObject teacher) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject s : objs(teacher.get("schools"))) out.add(i(s, "SchoolId"));
        return out;
    }

    int defaultSchool(JsonObject teacher) {
        for (JsonObject s : objs(teacher.get("schools"))) if (b(s, "IsDefaultSchool")) return i(s, "SchoolId");
        return 0;
    }

    // ---------------------------------------------------------------- papers, pushes, tasks, answers

    /** Every question of a paper in order, each with its 1-based group number under "GroupSort". */
    List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        int g = 0;
        for (JsonObject group : objs(paper.get("groups"))) {
            g++;
            int sort = 0;
            for (JsonObject q : objs(group.get("questions"))) {
                JsonObject c = q.deepCopy();
                c.addProperty("GroupSort", g);
                c.addProperty("Sort", ++sort);
                c.addProperty("Group", s(group, "group"));
                out.add(c);
            }
        }
        return out;
    }

    JsonObject question(JsonObject paper, long id) {
        for (JsonObject q : questions(paper)) if (q.get("ID").getAsLong() == id) return q;
        return null;
    }

    double paperTotal(JsonObject paper) {
        double t = 0;
        for (JsonObject q : questions(paper)) t += d(q, "Fraction");
        return t;
    }

    JsonObject paper(Integer id) {
        return need("papers", "Id", id, "试卷");
    }

    JsonObject push(Integer id) {
        return need("pushes", "PushId", id, "推送");
    }

    JsonObject paperOf(JsonObject push) {
        return paper(i(push, "PaperId"));
    }

    List<JsonObject> tasksOf(JsonObject push) {
        int id = i(push, "PushId");
        return where("tasks", t -> i(t, "PushId") == id);
    }

    List<JsonObject> answersOf(JsonObject task) {
        int id = i(task, "TaskId");
        return where("answers", a -> i(a, "StudentQuestionsTasksId") == id);
    }

    /** Class ids a push went to, in the order its tasks were made. */
    List<Integer> pushTeams(JsonObject push) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject t : tasksOf(push)) out.add(i(t, "TeamId"));
        return new ArrayList<>(out);
    }

    String pushTeamNames(JsonObject push) {
        List<String> names = new ArrayList<>();
        for (int t : pushTeams(push)) names.add(teamFullName(t));
        return String.join(",", names);
    }

    double taskFraction(JsonObject task) {
        double f = 0;
        for (JsonObject a : answersOf(task)) f += d(a, "Fraction");
        return round(f, 1);
    }

    /** Submitted with nothing written in any answer. */
    boolean blank(JsonObject task) {
        if (i(task, "Status") < 1) return false;
        for (JsonObject a : answersOf(task)) if (!answerText(a).isBlank()) return false;
        return true;
    }

    static String answerText(JsonObject answer) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject part : objs(JsonParser.parseString(s(answer, "Answer")))) sb.append(s(part, "Answer"));
        return sb.toString();
    }

    boolean warned(JsonObject task) {
        for (JsonObject a : answersOf(task)) if (i(a, "WarningType") > 0) return true;
        return false;
    }

    /** Makes the answer records of a seed task: objective questions are marked against the key, the others take the seed marks. */
    private void buildAnswers(JsonObject task) {
        JsonObject texts = task.has("answers") ? task.remove("answers").getAsJsonObject() : new JsonObject();
        JsonObject marks = task.has("marks") ? task.remove("marks").getAsJsonObject() : new JsonObject();
        int status = i(task, "Status");
        if (status < 0) return;
        JsonObject push = push(i(task, "PushId"));
        for (JsonObject q : questions(paperOf(push))) {
            String qid = s(q, "ID");
            if (!texts.has(qid) && status == 0) continue;
            JsonObject a = newAnswer(task, push, q, texts.has(qid) ? texts.get(qid).getAsString() : "");
            if (status >= 1 && i(q, "AutoReadOverType") == 0) autoMark(a, q);
            else if (marks.has(qid)) {
                JsonArray m = marks.getAsJsonArray(qid);
                mark(a, q, m.get(0).getAsDouble(), m.size() > 1 ? m.get(1).getAsString() : "", m.size() > 2 ? m.get(2).getAsInt() : null,
                        i(push, "TeacherId"));
            } else if (status == 2) mark(a, q, 0, "", null, i(push, "TeacherId"));
            add("answers", a);
        }
        if (status == 2 && !task.has("ReadOverTeacherId")) task.addProperty("ReadOverTeacherId", i(push, "TeacherId"));
    }

    JsonObject newAnswer(JsonObject task, JsonObject push, JsonObject q, String text) {
        JsonObject st = student(i(task, "StudentId"));
        JsonArray parts = new JsonArray();
        parts.add(o("Answer", text, "Id", "1", "TypeId", text.contains("<img") ? 2 : 1));
        return o("Id", String.valueOf(nextId("answers", "Id")), "Stu_Id", i(st, "StudentId"), "QuestionId", q.get("ID").getAsLong(),
                "ExaminationPapersId", i(push, "PaperId"), "StudentQuestionsTasksId", i(task, "TaskId"),
                "Serial", i(task, "TaskId") + "-" + s(q, "GroupSort") + "-" + s(q, "Sort"),
                "CreateDateTime", has(task, "EndTime") ? s(task, "EndTime") : s(task, "StartTime"), "Status", "1", "Fraction", null,
                "Answer", GSON.toJson(parts), "IsTrue", -1, "Comment", "", "IsMarking", false, "QuestionAnswerTypeId", s(q, "QuestionTypeId"),
                "PapersModelType", 1, "StudentName", s(st, "Name"), "ExaminationPapersPushId", i(push, "PushId"),
                "ReadOverTeacherId", 0, "TeamId", i(task, "TeamId"), "QuestionTypeId", i(q, "QuestionTypeId"), "Version", "1",
                "Source", "android", "WarningType", null);
    }

    static void autoMark(JsonObject a, JsonObject q) {
        boolean right = answerText(a).trim().equalsIgnoreCase(s(q, "Answer").trim());
        a.addProperty("Fraction", right ? d(q, "Fraction") : 0);
        a.addProperty("IsTrue", right ? 1 : -1);
        a.addProperty("IsMarking", true);
    }

    static void mark(JsonObject a, JsonObject q, double fraction, String comment, Integer warning, int teacherId) {
        double full = d(q, "Fraction");
        a.addProperty("Fraction", fraction);
        a.addProperty("IsTrue", fraction >= full ? 1 : fraction > 0 ? 0 : -1);
        a.addProperty("Comment", comment);
        a.add("WarningType", tree(warning));
        a.addProperty("IsMarking", true);
        a.addProperty("ReadOverTeacherId", teacherId);
    }

    /** A submitted task whose answers are all marked becomes "marked" (2). */
    void settle(JsonObject task, int teacherId) {
        if (i(task, "Status") < 1) return;
        for (JsonObject a : answersOf(task)) if (!b(a, "IsMarking")) return;
        task.addProperty("Status", 2);
        task.addProperty("ReadOverTeacherId", teacherId);
    }

    /** The answer as the app reads it: stored record plus the task's current status. */
    JsonObject answerOut(JsonObject a) {
        JsonObject c = a.deepCopy();
        JsonObject t = find("tasks", "TaskId", i(a, "StudentQuestionsTasksId"));
        c.addProperty("StudentQuestionsTasksStatus", t == null ? 0 : i(t, "Status"));
        return c;
    }

    /** Competition ranks (1, 2, 2, 4) of marked tasks by score, by task id. */
    Map<Integer, Integer> fractionRanks(List<JsonObject> tasks) {
        Map<Integer, Integer> out = new HashMap<>();
        for (JsonObject t : tasks) {
            if (i(t, "Status") != 2) continue;
            int rank = 1;
            double f = taskFraction(t);
            for (JsonObject o : tasks) if (i(o, "Status") == 2 && taskFraction(o) > f) rank++;
            out.put(i(t, "TaskId"), rank);
        }
        return out;
    }

    /** Order of handing in among submitted tasks, by task id. */
    Map<Integer, Integer> submitRanks(List<JsonObject> tasks) {
        Map<Integer, Integer> out = new HashMap<>();
        for (JsonObject t : tasks) {
            if (i(t, "Status") < 1) continue;
            int rank = 1;
            long end = time(s(t, "EndTime"));
            for (JsonObject o : tasks) if (i(o, "Status") >= 1 && time(s(o, "EndTime")) < end) rank++;
            out.put(i(t, "TaskId"), rank);
        }
        return out;
    }
}
