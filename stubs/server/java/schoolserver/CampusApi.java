/*
 * Part of the replacement of the school server (a stand-in for the real school server, which can't be had).
 * The services the app reaches under other hosts (all sent here, path kept): duty/patrol and shared posts
 * (v2/..., V2/..., share/...), and the camelCase "ctsm" service: notices, teacher growth, teacher
 * evaluations and lesson evaluation (article/..., Growth/..., TeacherEvaluate/..., evaluation/...).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import schoolserver.SchoolServer.ApiError;
import schoolserver.SchoolServer.Handler;
import schoolserver.SchoolServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.*;

/**
 * Each handler takes a parsed Req and either returns the response body or returns null after
 * setting r.message. Failures are raised as ApiError with a message for the user. Handlers read
 * and change the JsonObjects held by the shared Store in place, so an edit made through
 * addProperty is visible to every later request.
 */
final class CampusApi {
    /**
     * Indexed directly by an evaluation's type number, 1 to 4: self, colleague, department and
     * overall evaluation. Slot 0 is empty so that no offset is needed. saveAssessment and
     * assessments keep type inside 1–4; any stored type outside 0–4 would make the lookup throw.
     */
    private static final String[] ASSESS_TYPES = {"", "自我评价", "同事评价", "部门评价", "综合评价"};
    private final Store st;

    CampusApi(Store st) {
        this.st = st;
    }

    /**
     * Keys are lower-case paths. A few simple reads are inline lambdas rather than named methods.
     */
    void register(Map<String, Handler> m) {
        m.put("v2/osmlist", this::weeks);                                   // E20
        m.put("v2/getteacherstarclass", this::starClass);                   // E21
        m.put("v2/flaglist", this::flags);                                  // E22
        m.put("v2/statisticsinfo", this::statistics);                       // E23
        m.put("v2/apppatrolreport", this::patrolReport);                    // E24
        m.put("v2/teachergrade", this::teacherGrades);                      // E25
        m.put("share/sharelist", this::shares);                             // E77
        // Returns every notice with its count, unpaged.
        m.put("article/articlelistctsm", r -> o("total", st.all("notices").size(), "dataList", st.all("notices"))); // E26
        m.put("teacherevaluate/getdepartmentlist", this::departments);      // E40
        m.put("growth/saveedit", this::saveGrowth);                         // E52
        m.put("growth/details", r -> growthBody(growth(r)));                // E54
        m.put("growth/list", this::growthList);                             // E55
        m.put("growth/delete", this::deleteGrowth);                         // E56
        m.put("growth/getgrowthclassifylist", this::classifies);            // E57
        m.put("growth/getgrowthsetting", this::growthSetting);              // E58
        m.put("evaluation/getschool", this::schools);                       // E59
        m.put("evaluation/getclassperioddetail", this::periodDetail);       // E60
        m.put("evaluation/getclassperiodlist", this::periodList);           // E61
        // Passing no evaluation makes every userValue 0, giving the blank scoring form for the
        // lesson.
        m.put("evaluation/getclassperioditem", r -> criteria(period(r.integer("id")), null)); // E62
        m.put("evaluation/subjectlist", r -> st.all("subjects"));           // E63
        m.put("evaluation/periodevaluationteacher", this::periodTeachers);  // E64
        m.put("evaluation/evaluationdetail", this::evaluationDetail);       // E65
        m.put("evaluation/avgperioditem", this::averages);                  // E66
        m.put("evaluation/updateperiodstatus", this::periodStatus);         // E67
        m.put("evaluation/addevaluation", this::addEvaluation);             // E68
        m.put("evaluation/report", this::periodReport);                     // E69
        m.put("evaluation/periodtype", r -> st.all("periodTypes"));         // E70
        // Returns the detailed shape, with each item merged with its standard.
        m.put("teacherevaluate/details", r -> o("teacherEvaluate", assessOut(assessment(r.integer("id")), true))); // E71
        m.put("teacherevaluate/del", this::deleteAssessment);               // E72
        m.put("teacherevaluate/getstandardlist", this::standards);          // E73
        m.put("teacherevaluate/userlist", this::assessments);               // E74
        m.put("teacherevaluate/saveedit", this::saveAssessment);            // E75
    }

    /**
     * An ApiError from r.need (for example a missing field) passes through unchanged. Any other
     * runtime failure, such as malformed JSON or JSON that is not an object (Gson's
     * getAsJsonObject throws then), is turned into one ApiError naming the field.
     */
    private static JsonObject parse(Req r, String field) {
        try {
            return JsonParser.parseString(r.need(field)).getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof ApiError) throw e;
            throw new ApiError(field + " 不是有效的 JSON");
        }
    }

    // ---------------------------------------------------------------- duty / patrol

    private int school(Req r) {
        // Resolves the request's schoolId through the store, which fails with the label 学校
        // (school), and returns the stored SchoolId.
        return i(st.need("schools", "SchoolId", r.integer("schoolId"), "学校"), "SchoolId");
    }

    /** Week ids of a school up to the given one (0 = the whole term). */
    private List<Integer> weekIds(int school, int weekId, boolean upTo) {
        // Weeks are sorted by week number so that the returned ids come out in calendar order. The
        // last element is then the latest week, which starClass and flags rely on.
        List<JsonObject> weeks = st.where("weeks", w -> i(w, "schoolId") == school);
        weeks.sort(Comparator.comparingInt(w -> i(w, "week")));
        List<Integer> out = new ArrayList<>();
        // This check must come before the loop: the loop's st.find for weekId is only known to hit
        // a week of this school after it.
        if (weekId != 0 && weeks.stream().noneMatch(w -> i(w, "id") == weekId)) throw new ApiError("该学校没有这一周（" + weekId + "）");
        for (JsonObject w : weeks) {
            // Example: week numbers 1, 2, 3 with ids 10, 11, 12 and weekId 11 give [10, 11] when
            // upTo is set and [11] otherwise. weekId 0 gives [10, 11, 12].
            if (weekId == 0 || i(w, "id") == weekId || upTo && i(w, "week") <= i(st.find("weeks", "id", weekId), "week")) out.add(i(w, "id"));
        }
        return out;
    }

    /** Patrol types of a school (0 = all of them). */
    private List<JsonObject> types(int school, int typeId) {
        // The emptiness check also fires for typeId 0 when the school has no patrol types at all.
        List<JsonObject> out = st.where("patrolTypes", p -> i(p, "schoolId") == school && (typeId == 0 || i(p, "id") == typeId));
        if (out.isEmpty()) throw new ApiError("该学校没有这个检查类型（" + typeId + "）");
        return out;
    }

    /**
     * Classes come out grouped in st.gradeOrder() order, with grade 0 meaning every grade. A team
     * whose grade is not in that order is never returned.
     */
    private List<JsonObject> classes(int school, int grade) {
        List<JsonObject> out = new ArrayList<>();
        for (int g : st.gradeOrder()) {
            if (grade == 0 || g == grade) out.addAll(st.where("teams", t -> i(t, "SchoolId") == school && i(t, "GradeId") == g));
        }
        return out;
    }

    /** Average evaluation of a class over the weeks and patrol types given. */
    private double score(int team, List<Integer> weeks, List<JsonObject> types) {
        JsonObject t = st.team(team);
        // Each score's values array has one column per patrol type of the school, in store order.
        // The position of a requested type in this list picks its column.
        List<JsonObject> all = st.where("patrolTypes", p -> i(p, "schoolId") == i(t, "SchoolId"));
        double sum = 0;
        int n = 0;
        // Averages over every matching (week score, type) pair. Example: two weeks scored [8, 6]
        // and [10, 4] with both types give (8 + 6 + 10 + 4) / 4 = 7.0. Columns past the end of a
        // values array are skipped and not counted.
        for (JsonObject sc : st.where("scores", sc -> i(sc, "classId") == team && weeks.contains(i(sc, "weekId")))) {
            JsonArray values = sc.getAsJsonArray("values");
            for (JsonObject type : types) {
                int k = all.indexOf(type);
                if (k >= 0 && k < values.size()) {
                    sum += values.get(k).getAsDouble();
                    n++;
                }
            }
        }
        // No matching score gives 0 rather than dividing by zero.
        return n == 0 ? 0 : round(sum / n, 2);
    }

    private Object weeks(Req r) {
        int school = school(r);
        List<JsonObject> out = new ArrayList<>();
        // Returns only number and id, in week-number order.
        for (JsonObject w : st.where("weeks", w -> i(w, "schoolId") == school)) out.add(o("week", i(w, "week"), "id", i(w, "id")));
        out.sort(Comparator.comparingInt(w -> i(w, "week")));
        return out;
    }

    /** True when a class the teacher heads had the best duty score of its grade in the latest week. */
    private Object starClass(Req r) {
        JsonObject teacher = st.teacher(r.integer("teacherId"));
        for (int team : st.headTeams(teacher)) {
            JsonObject t = st.team(team);
            int school = i(t, "SchoolId");
            List<Integer> weeks = weekIds(school, 0, false);
            // A school with no weeks is skipped. types(school, 0) below still throws if the school
            // has no patrol types.
            if (weeks.isEmpty()) continue;
            List<Integer> last = List.of(weeks.get(weeks.size() - 1));
            List<JsonObject> types = types(school, 0);
            double mine = score(team, last, types);
            boolean best = true;
            // The head teacher's own class is in this list too. Because only a strictly higher
            // score clears best, a tie for first still counts as best.
            for (JsonObject other : classes(school, i(t, "GradeId"))) if (score(i(other, "TeamId"), last, types) > mine) best = false;
            // The first qualifying class returns true. A score of 0 means no data, so it never
            // wins.
            if (best && mine > 0) return true;
        }
        return false;
    }

    /** The flags of the week asked for, else of the latest week; the answer's weekId is that week's number (the title's 第N周). */
    private Object flags(Req r) {
        int school = school(r), week = r.integer("weekId", 0);
        List<Integer> weeks = weekIds(school, week, false);
        // With weekId 0, weekIds returns the whole term, and only its last (latest) week is kept.
        if (weeks.size() > 1) weeks = weeks.subList(weeks.size() - 1, weeks.size());
        List<JsonObject> types = types(school, r.integer("patrolTypeId", 0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : classes(school, r.integer("gradeId", 0))) {
            list.add(o("classId", i(t, "TeamId"), "className", s(t, "TeamName"), "evaluate", score(i(t, "TeamId"), weeks, types),
                    "gradeId", i(t, "GradeId"), "gradeName", st.gradeName(i(t, "GradeId"))));
        }
        // Sorted from highest to lowest evaluate, so the first topCount entries are the flag
        // winners.
        list.sort(Comparator.comparingDouble(f -> -d(f, "evaluate")));
        // topCount is capped at the number of classes. For example, FlagTop 3 with 2 classes gives
        // 2.
        return o("topCount", Math.min(i(st.find("schools", "SchoolId", school), "FlagTop"), list.size()), "weekId",
                weeks.isEmpty() ? 0 : i(st.find("weeks", "id", weeks.get(0)), "week"), "flagEntityList", list);
    }

    private Object statistics(Req r) {
        // The looked-up teacher is not used; the call only rejects an unknown teacherId.
        st.teacher(r.integer("teacherId"));
        int school = school(r), grade = r.integer("gradeId", 0);
        List<Integer> weeks = weekIds(school, r.integer("weekId", 0), false);
        List<JsonObject> types = types(school, r.integer("patrolTypeId", 0));
        // Totals are computed for every class of the school even when a grade is asked for, so
        // that schoolRank compares against the whole school.
        List<JsonObject> everyClass = classes(school, 0);
        double[] totals = new double[everyClass.size()];
        for (int k = 0; k < totals.length; k++) totals[k] = score(i(everyClass.get(k), "TeamId"), weeks, types);
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < totals.length; k++) {
            JsonObject t = everyClass.get(k);
            if (grade != 0 && i(t, "GradeId") != grade) continue;
            // A rank is 1 plus the number of classes with a strictly higher total, so ties share a
            // rank. Totals 9, 8, 8 give ranks 1, 2, 2. gradeRank counts only higher classes of the
            // same grade.
            int gradeRank = 1, schoolRank = 1;
            for (int j = 0; j < totals.length; j++) {
                if (totals[j] > totals[k]) {
                    schoolRank++;
                    if (i(everyClass.get(j), "GradeId") == i(t, "GradeId")) gradeRank++;
                }
            }
            JsonArray info = new JsonArray();
            for (JsonObject type : types) {
                // Scores each type alone, so infoList breaks the total down per patrol type.
                info.add(o("evaluate", score(i(t, "TeamId"), weeks, List.of(type)), "patrolTypeId", i(type, "id"), "patrolTypeName", s(type, "name")));
            }
            out.add(o("gradeId", i(t, "GradeId"), "gradeName", st.gradeName(i(t, "GradeId")), "classId", i(t, "TeamId"), "className", s(t, "TeamName"),
                    "infoList", info, "total", totals[k], "gradeRank", gradeRank, "schoolRank", schoolRank));
        }
        // The output keeps only the asked grade but is reordered by total, highest first.
        out.sort(Comparator.comparingDouble(c -> -d(c, "total")));
        return out;
    }

    private Object patrolReport(Req r) {
        st.teacher(r.integer("teacherId"));
        int school = school(r);
        // Takes every week up to and including the asked week; 0 means the whole term. These are
        // the chart's x points in order.
        List<Integer> weeks = weekIds(school, r.integer("week", 0), true);
        // patrolTypeId must be present, but a value of 0 still selects every type of the school.
        List<JsonObject> types = types(school, r.needInt("patrolTypeId"));
        List<String> x = new ArrayList<>(), legend = new ArrayList<>();
        for (int w : weeks) x.add("第" + i(st.find("weeks", "id", w), "week") + "周");
        List<JsonObject> series = new ArrayList<>();
        // Builds one line series per class with one score per week. The legend and the series use
        // the same full class name, so they match up.
        for (JsonObject t : classes(school, r.integer("gradeId", 0))) {
            List<Double> data = new ArrayList<>();
            for (int w : weeks) data.add(score(i(t, "TeamId"), List.of(w), types));
            legend.add(st.teamFullName(i(t, "TeamId")));
            series.add(o("data", data, "name", st.teamFullName(i(t, "TeamId")), "stack", "", "type", "line"));
        }
        return o("legendName", legend, "xAxis", x, "yAxis", series);
    }

    private Object teacherGrades(Req r) {
        JsonObject teacher = st.teacher(r.integer("teacherId"));
        int school = school(r);
        List<JsonObject> out = new ArrayList<>();
        for (int g : st.gradeOrder()) {
            // A grade is listed when the teacher has any class of this school in it, and grades
            // follow st.gradeOrder().
            boolean mine = st.teacherTeams(teacher, 0).stream().anyMatch(t -> i(st.team(t), "SchoolId") == school && i(st.team(t), "GradeId") == g);
            if (mine) out.add(o("name", st.gradeName(g), "id", g));
        }
        // Falls back to every grade that has a class in the school. The list is de-duplicated and
        // keeps grade order, because classes() returns classes grouped by grade.
        if (out.isEmpty()) for (JsonObject t : classes(school, 0)) {
            if (out.stream().noneMatch(x -> i(x, "id") == i(t, "GradeId"))) out.add(o("name", st.gradeName(i(t, "GradeId")), "id", i(t, "GradeId")));
        }
        return out;
    }

    private Object shares(Req r) {
        int school = school(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.all("shareChecks")) {
            // A share is matched to a school through the week its classOsmId names. A share whose
            // week is missing or belongs to another school is left out.
            JsonObject week = st.find("weeks", "id", i(c, "classOsmId"));
            if (week == null || i(week, "schoolId") != school) continue;
            JsonObject s = st.student(i(c, "studentId"));
            JsonObject o = copy(c);
            // Replaces the attachments array with its JSON text, so the client receives a string.
            o.addProperty("attachments", GSON.toJson(c.get("attachments")));
            o.addProperty("studentName", s(s, "Name"));
            JsonObject team = st.find("teams", "TeamId", i(s, "TeamId"));
            // A student whose team is not found gets empty grade and class names instead of an
            // error.
            o.addProperty("gradeName", team == null ? "" : st.gradeName(i(team, "GradeId")));
            o.addProperty("teamName", team == null ? "" : s(team, "TeamName"));
            out.add(o);
        }
        // Newest first by comparing createDatetime strings, which orders correctly only for
        // same-format timestamps. Paging uses pageIndex (default 1) and pageSize (default 10).
        out.sort(Comparator.comparing((JsonObject c) -> s(c, "createDatetime")).reversed());
        return page(out, r.integer("pageIndex", 1), r.integer("pageSize", 10));
    }

    // ---------------------------------------------------------------- teacher growth

    private JsonObject classify(int id) {
        return st.need("growthClassify", "id", id, "成长分类");
    }

    private Object classifies(Req r) {
        // parentId 0 lists the top-level categories. A non-zero parent must exist, or the request
        // fails even though it would simply list no children.
        int parent = r.integer("parentId", 0);
        if (parent != 0) classify(parent);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("growthClassify", c -> i(c, "parentId") == parent)) out.add(o("id", i(c, "id"), "name", s(c, "name")));
        return out;
    }

    private JsonObject config(String name) {
        // Names match case-insensitively, and the first matching entry wins.
        for (JsonObject c : st.all("systemConfig")) if (s(c, "name").equalsIgnoreCase(name)) return c;
        throw new ApiError("没有这个设置：" + name);
    }

    private Object growthSetting(Req r) {
        JsonObject c = config(r.need("name"));
        // value is sent back as its JSON text rather than as a nested object.
        return o("id", i(c, "id"), "name", s(c, "name"), "value", GSON.toJson(c.get("value")));
    }

    private JsonObject growth(Req r) {
        return st.need("growthRecords", "id", r.integer("id"), "获奖记录");
    }

    private JsonObject growthInfo(JsonObject g) {
        // The record's category must be a child whose parentId names an existing category. A
        // record filed directly under a top-level category (parentId 0) would fail this lookup.
        JsonObject child = classify(i(g, "growthClassifyId")), parent = classify(i(child, "parentId"));
        JsonObject o = copy(g, "details");
        o.addProperty("type", i(g, "growthClassifyId"));
        // schoolId is derived from the owner's default school rather than stored on the record.
        o.addProperty("schoolId", st.defaultSchool(st.teacher(i(g, "personId"))));
        o.addProperty("growthClassifyName", s(child, "name"));
        o.addProperty("growthClassifyParentId", i(parent, "id"));
        o.addProperty("growthClassifyParentName", s(parent, "name"));
        return o;
    }

    private JsonObject growthBody(JsonObject g) {
        JsonObject info = growthInfo(g);
        // personId is sent as a string here. Both type and growthClassifyId carry the category id.
        return o("id", i(g, "id"), "name", s(g, "name"), "personId", s(g, "personId"), "growthClassifyParentName", s(info, "growthClassifyParentName"),
                "growthClassifyName", s(info, "growthClassifyName"), "growthClassifyId", i(g, "growthClassifyId"), "type", i(g, "growthClassifyId"),
                "getDatetime", s(g, "getDatetime"), "title", s(g, "title"), "scopeType", s(g, "scopeType"), "levelType", s(g, "levelType"),
                "attachment", s(g, "attachment"), "status", i(g, "status"), "growthDetailList", g.get("details"));
    }

    private Object growthList(Req r) {
        int teacher = i(st.teacher(r.integer("teacherId")), "ID");
        List<JsonObject> out = new ArrayList<>();
        // Lists only the asking teacher's records, newest first, paged by pageNum and pageSize.
        for (JsonObject g : st.where("growthRecords", g -> i(g, "personId") == teacher)) out.add(growthInfo(g));
        out.sort(Comparator.comparing((JsonObject g) -> s(g, "createDatetime")).reversed());
        return pageData(out, r.integer("pageNum", 1), r.integer("pageSize", 10), null);
    }

    private Object deleteGrowth(Req r) {
        // Removes the record found by id and answers with a message only.
        st.remove("growthRecords", growth(r));
        r.message = "删除成功";
        return null;
    }

    private Object saveGrowth(Req r) {
        JsonObject body = parse(r, "jsonData");
        JsonObject teacher = st.teacher(has(body, "personId") ? i(body, "personId") : null);
        JsonObject child = classify(i(body, "growthClassifyId"));
        // Only a child category can be chosen; a top-level one (parentId 0) is refused.
        if (i(child, "parentId") == 0) throw new ApiError("请选择具体的获奖类别");
        if (s(body, "title").isBlank() || s(body, "getDatetime").isBlank()) throw new ApiError("请填写获奖名称和获奖时间");
        // The result of time is not used here; only the date string is passed through it.
        time(s(body, "getDatetime"));
        JsonObject form = null;
        // The growthTeacherType setting holds one form per category, each with a detailList of
        // allowed field ids. If several forms carry the same type, the last one wins.
        for (JsonObject f : objs(JsonParser.parseString(GSON.toJson(config("growthTeacherType").get("value"))))) {
            if (i(f, "type") == i(child, "id")) form = f;
        }
        List<Integer> fields = new ArrayList<>();
        // With no form for the category, fields stays empty. Any submitted detail item is then
        // refused, and only an empty detail list can be saved.
        if (form != null) for (JsonObject item : objs(form.get("detailList"))) fields.add(i(item, "id"));
        Integer id = has(body, "id") && i(body, "id") > 0 ? i(body, "id") : null;
        JsonObject g = id == null ? null : st.need("growthRecords", "id", id, "获奖记录");
        // An edit must name an existing record of the same teacher.
        if (g != null && i(g, "personId") != i(teacher, "ID")) throw new ApiError("只能编辑自己的获奖记录");
        int nextDetail = 1;
        // Detail ids are unique across all records: the next one is 1 above the highest in use, or
        // 1 if there is none. If the highest is 7, two new items get 8 and 9, while items that
        // already have a positive id keep it.
        for (JsonObject rec : st.all("growthRecords")) for (JsonObject dt : objs(rec.get("details"))) nextDetail = Math.max(nextDetail, i(dt, "id") + 1);
        JsonArray details = new JsonArray();
        for (JsonObject item : objs(body.get("growthDetailList"))) {
            if (!fields.contains(i(item, "dictionaryId"))) throw new ApiError("表单项不属于该类别：" + s(item, "name"));
            details.add(o("id", i(item, "id") > 0 ? i(item, "id") : nextDetail++, "dictionaryId", i(item, "dictionaryId"), "name", s(item, "name"),
                    "value", s(item, "value")));
        }
        if (g == null) {
            id = st.nextId("growthRecords", "id");
            // The serial is CZ, then the first four characters of now(), then the id zero-padded
            // to three digits: id 5 ends in 005, and ids above 999 simply get more digits.
            g = o("id", id, "serial", String.format("CZ%s%03d", now().substring(0, 4), id), "createDatetime", now(), "whoType", 1, "description", "");
            st.add("growthRecords", g);
        }
        // A field missing from the body is written as whatever s returns for it, so an edit
        // overwrites every listed field.
        for (String k : new String[]{"name", "title", "getDatetime", "scopeType", "levelType", "attachment"}) g.addProperty(k, s(body, k));
        g.addProperty("personId", i(teacher, "ID"));
        g.addProperty("growthClassifyId", i(child, "id"));
        // Every save, including an edit, sets status back to 1, and the detail list is replaced as
        // a whole.
        g.addProperty("status", 1);
        g.addProperty("updateTime", now());
        g.add("details", details);
        r.message = "保存成功，等待审核";
        return null;
    }

    // ---------------------------------------------------------------- teacher evaluations

    private JsonObject assessment(Integer id) {
        return st.need("evaluations", "id", id, "评价");
    }

    private JsonObject standardOut(JsonObject std) {
        // The shape of one blank evaluation item. teacherEvaluateStandardId, value and remark are
        // left for the client or assessOut to fill in.
        return o("id", i(std, "id"), "evlTypeName", s(std, "evlTypeName"), "name", s(std, "name"), "description", s(std, "description"),
                "rule", s(std, "rule"), "sort", i(std, "sort"), "teacherEvaluateStandardId", null, "attr", s(std, "attr"), "value", "", "remark", "");
    }

    private Object standards(Req r) {
        int type = r.needInt("evlType");
        List<JsonObject> out = new ArrayList<>();
        // evlType must be present. An unknown type gives no standards and is refused; the rest are
        // sorted by their sort field.
        for (JsonObject std : st.where("standards", x -> i(x, "evlType") == type)) out.add(standardOut(std));
        if (out.isEmpty()) throw new ApiError("没有这类评价标准（" + type + "）");
        out.sort(Comparator.comparingInt(x -> i(x, "sort")));
        return out;
    }

    /**
     * Adds up the numeric item values. For example, "3", "2.5" and a chosen grade give 5.5.
     */
    private static double fraction(JsonObject e) {
        double f = 0;
        for (JsonObject item : objs(e.get("items"))) {
            try {
                f += Double.parseDouble(s(item, "value"));
            } catch (NumberFormatException ignored) {
                // a chosen grade ("优秀") carries no points
            }
        }
        return f;
    }

    private JsonObject assessOut(JsonObject e, boolean detail) {
        JsonObject t = st.teacher(i(e, "teacherId")), evl = st.teacher(i(e, "evlTeacherId"));
        // The detail form rebuilds each item from its standard, so a stored item whose standard is
        // gone fails the request.
        if (detail) {
            JsonArray items = new JsonArray();
            for (JsonObject item : objs(e.get("items"))) {
                JsonObject c = standardOut(st.need("standards", "id", i(item, "teacherEvaluateStandardId"), "评价标准"));
                c.addProperty("teacherEvaluateStandardId", i(item, "teacherEvaluateStandardId"));
                c.addProperty("value", s(item, "value"));
                c.addProperty("remark", s(item, "remark"));
                items.add(c);
            }
            return o("id", i(e, "id"), "type", i(e, "type"), "typeName", ASSESS_TYPES[i(e, "type")], "teacherId", s(e, "teacherId"),
                    "teacherName", s(t, "Name"), "evlTeacherId", s(e, "evlTeacherId"), "evlTeacherName", s(evl, "Name"),
                    "evlDepartmentType", i(e, "evlDepartmentType"), "description", s(e, "description"), "year", i(e, "year"), "term", i(e, "term"),
                    "attachments", s(e, "attachments"), "teacherEvaluateJbList", items);
        }
        // The list row is the stored evaluation plus the evaluator's photo, both names, the point
        // total and the type name.
        JsonObject o = copy(e, "items");
        o.addProperty("Photo", s(evl, "Photo"));
        o.addProperty("teacherName", s(t, "Name"));
        o.addProperty("evlTeacherName", s(evl, "Name"));
        o.addProperty("fraction", fraction(e));
        o.addProperty("typeName", ASSESS_TYPES[i(e, "type")]);
        return o;
    }

    private Object assessments(Req r) {
        int type = r.needInt("type"), user = i(st.teacher(r.integer("userId")), "ID");
        // Lists the evaluations received by the user for one type, newest first, paged by pageNum
        // and pageSize.
        if (type < 1 || type > 4) throw new ApiError("评价类型无效");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.where("evaluations", e -> i(e, "type") == type && i(e, "teacherId") == user)) out.add(assessOut(e, false));
        out.sort(Comparator.comparing((JsonObject e) -> s(e, "createDatetime")).reversed());
        return pageData(out, r.integer("pageNum", 1), r.integer("pageSize", 10), null);
    }

    private Object deleteAssessment(Req r) {
        // Removes the evaluation found by id and answers with a message only.
        st.remove("evaluations", assessment(r.integer("id")));
        r.message = "删除成功";
        return null;
    }

    private Object departments(Req r) {
        int type = r.needInt("type");
        JsonObject user = st.teacher(r.integer("userId"));
        int me = i(user, "ID");
        // Self evaluation (1) needs no department, so only 2–4 are accepted here.
        if (type < 2 || type > 4) throw new ApiError("评价类型无效");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dep : st.all("departments")) {
            List<Integer> members = ints(dep.get("teachers"));
            // Type 2 (colleague) takes evlType-1 departments the user belongs to. Type 3 takes
            // evlType-0 departments, and type 4 takes any department. Every type also needs the
            // department's school to be one of the user's schools.
            boolean fits = type == 2 ? i(dep, "evlType") == 1 && members.contains(me) : type == 3 ? i(dep, "evlType") == 0 : true;
            if (!fits || !st.teacherSchools(user).contains(i(dep, "SchoolId"))) continue;
            JsonArray list = new JsonArray();
            // The user is left out of their own list. Example: members [4, 7] for user 4 give just
            // 7, and a department that lists no one else is dropped.
            for (int t : members) if (t != me) list.add(o("Id", t, "Name", s(st.teacher(t), "Name")));
            if (list.size() == 0) continue;
            out.add(o("evlType", i(dep, "evlType"), "DepartmentName", s(dep, "DepartmentName"), "DepartmentId", i(dep, "DepartmentId"),
                    "SchoolId", i(dep, "SchoolId"), "SchoolName", st.schoolName(i(dep, "SchoolId")), "TeacherList", list));
        }
        return o("departmentList", out);
    }

    private Object saveAssessment(Req r) {
        JsonObject body = parse(r, "jsonData");
        int type = i(body, "type");
        // The type is checked before either teacher is looked up, so a bad type is reported first.
        if (type < 1 || type > 4) throw new ApiError("评价类型无效");
        JsonObject teacher = st.teacher(has(body, "teacherId") ? i(body, "teacherId") : null);
        JsonObject evl = st.teacher(has(body, "evlTeacherId") ? i(body, "evlTeacherId") : null);
        // Self evaluation needs the evaluator to be the teacher, and every other type forbids it.
        // Both checks compare the records returned by st.teacher.
        if (type == 1 && evl != teacher) throw new ApiError("自我评价只能评价自己");
        if (type != 1 && evl == teacher) throw new ApiError("不能给自己做" + ASSESS_TYPES[type]);
        if (!has(body, "year")) throw new ApiError("请选择学年");
        JsonArray items = new JsonArray();
        for (JsonObject item : objs(body.get("teacherEvaluateJbList"))) {
            // Takes the standard id from teacherEvaluateStandardId, or else from id, so rows sent
            // back as the standards list gave them are accepted.
            int sid = has(item, "teacherEvaluateStandardId") ? i(item, "teacherEvaluateStandardId") : i(item, "id");
            JsonObject std = st.need("standards", "id", sid, "评价标准");
            String value = s(item, "value");
            // When the standard lists its choices in attr (separated by |), a non-empty value must
            // be one of them. With attr "优秀|良好", "良好" passes and any other text is refused; an
            // empty value always passes.
            if (!s(std, "attr").isEmpty() && !value.isEmpty() && !Arrays.asList(s(std, "attr").split("\\|")).contains(value)) {
                throw new ApiError(s(std, "name") + " 只能选：" + s(std, "attr").replace('|', '/'));
            }
            items.add(o("teacherEvaluateStandardId", sid, "value", value, "remark", s(item, "remark")));
        }
        if (items.size() == 0) throw new ApiError("请填写评价内容");
        // An id above 0 edits that evaluation, which must exist; otherwise a new one is created.
        Integer id = has(body, "id") && i(body, "id") > 0 ? i(body, "id") : null;
        JsonObject e = id == null ? null : assessment(id);
        if (e == null) {
            id = st.nextId("evaluations", "id");
            // A new evaluation gets a PJ serial built the same way as the growth serial, with
            // status 1 and a creation time. An edit keeps both.
            e = o("id", id, "serial", String.format("PJ%s%03d", now().substring(0, 4), id), "status", 1, "createDatetime", now());
            st.add("evaluations", e);
        }
        e.addProperty("type", type);
        e.addProperty("teacherId", i(teacher, "ID"));
        e.addProperty("evlTeacherId", i(evl, "ID"));
        e.addProperty("evlDepartmentType", i(body, "evlDepartmentType"));
        e.addProperty("year", i(body, "year"));
        e.addProperty("term", i(body, "term"));
        e.addProperty("description", s(body, "description"));
        e.addProperty("attachments", s(body, "attachments"));
        e.addProperty("updateTime", now());
        // The stored items are replaced as a whole by the checked list.
        e.add("items", items);
        r.message = "保存成功";
        return null;
    }

    // ---------------------------------------------------------------- lesson evaluation

    private Object schools(Req r) {
        List<JsonObject> out = new ArrayList<>();
        // Lists every school's id and name, with no filtering.
        for (JsonObject s : st.all("schools")) out.add(o("id", i(s, "SchoolId"), "name", s(s, "SchoolName")));
        return out;
    }

    private JsonObject period(Integer id) {
        return st.need("periods", "id", id, "课例");
    }

    /**
     * Holds at most one evaluation per teacher, because addEvaluation replaces a teacher's earlier
     * one.
     */
    private List<JsonObject> evaluationsOf(JsonObject period) {
        return st.where("pkEvaluations", e -> i(e, "periodId") == i(period, "id"));
    }

    private static double sum(JsonObject evaluation) {
        double s = 0;
        // An evaluation's total is the sum of its userValue scores over all of its logs.
        for (JsonObject log : objs(evaluation.get("logs"))) s += d(log, "userValue");
        return s;
    }

    private double average(JsonObject period) {
        List<JsonObject> evs = evaluationsOf(period);
        double total = 0;
        for (JsonObject e : evs) total += sum(e);
        // The mean of the evaluation totals, to two decimals. Totals 40 and 45 give 42.5, and no
        // evaluations give 0.
        return evs.isEmpty() ? 0 : round(total / evs.size(), 2);
    }

    /** The period as one teacher sees it: 2 evaluated by them, 3 over without them, else the lesson's own state (0 / 1). */
    private int statusFor(JsonObject period, int teacher) {
        // The order matters: a teacher who has evaluated sees 2 even after the lesson has ended.
        if (evaluationsOf(period).stream().anyMatch(e -> i(e, "teacherId") == teacher)) return 2;
        if (System.currentTimeMillis() > time(s(period, "endDatetime"))) return 3;
        return i(period, "status");
    }

    private String teacherName(int id) {
        // Unlike st.teacher, an unknown id gives an empty name instead of failing, so lists still
        // show lessons of removed teachers.
        JsonObject t = st.find("teachers", "ID", id);
        return t == null ? "" : s(t, "Name");
    }

    private Object periodList(Req r) {
        int me = i(st.teacher(r.integer("teacherId")), "ID");
        // A filter value of 0 means no filter. filterById 1 keeps only the asking teacher's
        // lessons.
        int mine = r.integer("filterById", 0), school = r.integer("schoolId", 0), subject = r.integer("subjectId", 0);
        int type = r.integer("periodType", 0), grade = r.integer("gradeId", 0);
        String key = r.str("keyName") == null ? "" : r.str("keyName").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("periods")) {
            // Every active filter must match. The trimmed keyName must occur in the title or in
            // the teacher's name, and an empty key matches every lesson.
            if (mine == 1 && i(p, "teacherId") != me || school != 0 && i(p, "schoolId") != school || subject != 0 && i(p, "subjectTypeId") != subject
                    || type != 0 && i(p, "classTypeId") != type || grade != 0 && i(p, "grade") != grade
                    || !(s(p, "title").contains(key) || teacherName(i(p, "teacherId")).contains(key))) continue;
            out.add(o("id", i(p, "id"), "status", statusFor(p, me), "subjectTypeId", i(p, "subjectTypeId"),
                    "subjectTypeName", st.subjectName(i(p, "subjectTypeId")), "teacherId", s(p, "teacherId"), "teacherName", teacherName(i(p, "teacherId")),
                    "title", s(p, "title"), "startDatetime", s(p, "startDatetime"), "sumCount", evaluationsOf(p).size(), "average", average(p),
                    "url", s(p, "url")));
        }
        // Latest start first, by string comparison, paged by pageNum and pageSize.
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "startDatetime")).reversed());
        return page(out, r.integer("pageNum", 1), r.integer("pageSize", 10));
    }

    private Object periodDetail(Req r) {
        JsonObject p = period(r.integer("id"));
        int me = i(st.teacher(r.integer("teacherId")), "ID");
        // The type name comes from the periodTypes entry whose value equals classTypeId, and is
        // empty when none matches.
        JsonObject type = st.find("periodTypes", "value", i(p, "classTypeId"));
        return o("classTypeId", i(p, "classTypeId"), "classTypeName", type == null ? "" : s(type, "displayName"), "createDatetime", s(p, "createDatetime"),
                "description", s(p, "description"), "documentList", p.get("documentList"), "endDatetime", s(p, "endDatetime"),
                "endTarget", st.all("endTargets"), "grade", i(p, "grade"), "id", i(p, "id"), "startDatetime", s(p, "startDatetime"),
                "status", statusFor(p, me), "subjectTypeId", i(p, "subjectTypeId"), "subjectTypeName", st.subjectName(i(p, "subjectTypeId")),
                "teacherId", i(p, "teacherId"), "teacherName", teacherName(i(p, "teacherId")), "title", s(p, "title"), "updateTime", s(p, "updateTime"),
                "sumCount", evaluationsOf(p).size(), "average", average(p), "url", s(p, "url"));
    }

    /** The scoring perspectives of a lesson (PkItemInfo), with one evaluation's values when given. */
    private List<JsonObject> criteria(JsonObject period, JsonObject evaluation) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ints(period.get("criteria"))) {
            JsonObject p = st.need("perspectives", "id", id, "评价维度");
            int value = 0;
            // If several logs score the same perspective, the last one wins. A perspective not
            // scored shows 0.
            if (evaluation != null) for (JsonObject log : objs(evaluation.get("logs"))) if (i(log, "perspectiveId") == id) value = i(log, "userValue");
            out.add(o("evaluationCriteriaPerspectiveId", id, "perspectiveName", s(p, "name"), "perspectiveOrderId", i(p, "orderId"),
                    "criteriaProjectId", i(p, "projectId"), "criteriaStandardId", i(p, "standardId"), "items", p.get("items"),
                    "maxValue", i(p, "maxValue"), "minValue", i(p, "minValue"), "userValue", value));
        }
        return out;
    }

    private Object periodTeachers(Req r) {
        JsonObject p = period(r.integer("periodId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : evaluationsOf(p)) {
            // One row per evaluating teacher, with the evaluation's total, ordered highest first.
            out.add(o("teacherId", s(e, "teacherId"), "teacherName", teacherName(i(e, "teacherId")), "content", s(e, "endContent"), "sumEvaluation", sum(e)));
        }
        out.sort(Comparator.comparingDouble(e -> -d(e, "sumEvaluation")));
        return out;
    }

    private Object evaluationDetail(Req r) {
        JsonObject p = period(r.integer("periodId"));
        int teacher = i(st.teacher(r.integer("teacherId")), "ID");
        for (JsonObject e : evaluationsOf(p)) {
            // Only the asking teacher's own evaluation is returned; having none is an error.
            if (i(e, "teacherId") != teacher) continue;
            return o("periodId", i(p, "id"), "teacherId", String.valueOf(teacher), "startContent", s(e, "startContent"),
                    "startDocument", e.get("startDocument"), "endContent", s(e, "endContent"), "endTarget", d(e, "endTarget"),
                    "evaluationLogs", criteria(p, e));
        }
        throw new ApiError(teacherName(teacher) + " 还没有评这节课");
    }

    private Object averages(Req r) {
        JsonObject p = period(r.integer("id"));
        List<JsonObject> evs = evaluationsOf(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : criteria(p, null)) {
            int id = i(c, "evaluationCriteriaPerspectiveId");
            double total = 0;
            // The sum over all logs is divided by the number of evaluations, not by the logs for
            // this perspective. With two evaluations where one scored 8 and the other skipped it,
            // the average is 4.0.
            for (JsonObject e : evs) for (JsonObject log : objs(e.get("logs"))) if (i(log, "perspectiveId") == id) total += d(log, "userValue");
            JsonArray items = new JsonArray();
            for (JsonObject it : objs(c.get("items"))) {
                items.add(o("name", s(it, "name"), "orderId", i(it, "orderId"), "id", i(it, "id"), "maxVaule", i(it, "maxValue"), "minValue", i(it, "minValue")));
            }
            out.add(o("itemName", s(c, "perspectiveName"), "itemId", id, "avgValue", evs.isEmpty() ? 0 : round(total / evs.size(), 2),
                    "perspectiveName", s(c, "perspectiveName"), "perspectiveId", id, "items", items));
        }
        return out;
    }

    private Object periodStatus(Req r) {
        JsonObject p = period(r.integer("id"));
        // Status defaults to 1, and only 0–2 can be set. The 2 and 3 seen by teachers come from
        // statusFor.
        int status = r.integer("status", 1);
        if (status < 0 || status > 2) throw new ApiError("课例状态无效");
        p.addProperty("status", status);
        p.addProperty("updateTime", now());
        r.message = "状态已更新";
        return null;
    }

    private Object addEvaluation(Req r) {
        JsonObject pack = parse(r, "entity");
        JsonObject p = period(has(pack, "periodId") ? i(pack, "periodId") : null);
        int teacher = i(st.teacher(has(pack, "teacherId") ? i(pack, "teacherId") : null), "ID");
        // An evaluation is refused before the lesson's startDatetime, but is still accepted after
        // it ends.
        if (System.currentTimeMillis() < time(s(p, "startDatetime"))) throw new ApiError("课例还没有开始，不能评课");
        List<Integer> allowed = ints(p.get("criteria"));
        JsonArray logs = new JsonArray();
        for (JsonObject log : objs(pack.get("evaluationLogs"))) {
            int id = i(log, "evaluationCriteriaPerspectiveId");
            // Each score must be for a perspective of this lesson and lie within its minValue and
            // maxValue, bounds included.
            if (!allowed.contains(id)) throw new ApiError("评价维度不属于该课例（" + id + "）");
            JsonObject persp = st.need("perspectives", "id", id, "评价维度");
            int v = i(log, "userValue");
            if (v < i(persp, "minValue") || v > i(persp, "maxValue")) {
                throw new ApiError(s(persp, "name") + " 的分数应在 " + i(persp, "minValue") + "–" + i(persp, "maxValue") + " 之间");
            }
            logs.add(o("perspectiveId", id, "userValue", v));
        }
        if (logs.size() == 0) throw new ApiError("请先给各项打分");
        double target = d(pack, "endTarget");
        // endTarget must equal the value of one of the endTargets entries exactly.
        if (st.all("endTargets").stream().noneMatch(t -> d(t, "value") == target)) throw new ApiError("请选择总评等级");
        // Removing the teacher's earlier evaluation before adding the new one keeps one evaluation
        // per teacher and lesson.
        st.all("pkEvaluations").stream().filter(e -> i(e, "periodId") == i(p, "id") && i(e, "teacherId") == teacher).findFirst()
                .ifPresent(e -> st.remove("pkEvaluations", e));
        st.add("pkEvaluations", o("periodId", i(p, "id"), "teacherId", teacher, "startContent", s(pack, "startContent"),
                "startDocument", has(pack, "startDocument") ? pack.get("startDocument") : new JsonArray(), "endContent", s(pack, "endContent"),
                "endTarget", target, "logs", logs, "createDatetime", now()));
        r.message = "评课提交成功";
        return null;
    }

    private Object periodReport(Req r) {
        JsonObject p = period(r.integer("id"));
        List<String> names = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        for (JsonObject e : evaluationsOf(p)) {
            names.add(teacherName(i(e, "teacherId")));
            // Totals are rounded to whole numbers for the chart, with halves going up: 42.5
            // becomes 43. Names and values stay in evaluation order.
            values.add((int) Math.round(sum(e)));
        }
        return o("xaxis", names, "yaxis", values);
    }
}
