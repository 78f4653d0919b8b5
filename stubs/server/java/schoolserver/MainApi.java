/*
 * Part of the replacement of the school server (a stand-in for the real school server, which can't be had).
 * The main API (api/..., RQCode/RQC): account, classes, papers and pushes, marking, reports, files, settings.
 * Keys are the PascalCase names the app's entity classes read.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import schoolserver.SchoolServer.ApiError;
import schoolserver.SchoolServer.Handler;
import schoolserver.SchoolServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.Store.*;

/**
 * Handlers for the main API paths. Each one takes a Req, reads its parameters, reads and changes
 * records through st, and returns the reply data, or null when the reply text set in r.message is
 * all there is. Rejections are thrown as ApiError with the text the app shows.
 */
final class MainApi {
    /**
     * Shared by every handler of this instance; all reads and writes of teachers, students,
     * pushes, tasks, answers, files and SMS codes go through it.
     */
    private final Store st;
    /**
     * Used only by sendCode, to draw the six-digit SMS codes.
     */
    private final SecureRandom random = new SecureRandom();

    MainApi(Store st) {
        this.st = st;
    }

    /**
     * Binds each request path to its handler. A handler may serve more than one tag in the
     * trailing comments, as getteamstudentlist and gettasklist do. Adding a path means adding one
     * entry here.
     */
    void register(Map<String, Handler> m) {
        m.put("api/account/loginlog", this::loginLog);                        // E1
        m.put("api/classteacher/getteamlist", this::teamList);                // E2
        m.put("api/account/teacherlogin", this::login);                       // E3
        m.put("api/classteacher/getpushteam", this::pushTeams);               // E4
        m.put("api/classteacher/getgradelistdall", this::pushGrades);         // E5
        m.put("api/classteacher/getpushschool", this::pushSchools);           // E6
        m.put("api/repot/getteacherrole", this::teacherRoles);                // E7
        m.put("api/classteacher/getteamstudentlist", this::teamStudents);     // E8, E16
        m.put("api/repot/erroranswerteam", this::errorAnswers);              // E9
        m.put("api/teacherread/gettasklist", this::taskList);                 // E10, E48
        m.put("api/setting/getsetting", this::setting);                       // E11
        m.put("api/repot/gettaskpercent", this::taskPercent);                 // E12
        m.put("api/repot/repottasklist", this::ranking);                      // E13
        m.put("api/teacherread/backtask", this::backTask);                    // E14
        m.put("api/classteacher/studentfromclass", this::studentFromClass);   // E15
        m.put("api/classteacher/searchstudent", this::searchStudent);         // E17
        m.put("api/classteacher/savepush", this::addToPush);                  // E18
        m.put("api/teacherread/addstudenttaskshare", this::shareAnswer);      // E19
        m.put("api/filedistribution/getfilelist", this::fileList);            // E27
        m.put("api/filedistribution/fenfa", this::distribute);                // E28
        m.put("api/filedistribution/updatefile", this::addFile);              // E29
        m.put("api/teacherread/getpapers", this::paperQuestions);             // E30
        m.put("api/pushtask/taskgetteamlist", this::teacherClasses);          // E31
        m.put("api/pushtask/pushlist", this::myPushes);                       // E32
        m.put("api/teacherread/subreadoveranswerlist", this::submitMarks);    // E33
        m.put("api/pushtask/getschoollistbyteacherid", this::teacherSchools); // E34
        m.put("api/pushtask/getschoolteamlist", this::schoolGrades);          // E35
        m.put("api/teacherread/getpaperslist", this::papersList);             // E36
        m.put("api/pushtask/getstudentlistbygroupid", this::groupStudents);   // E37
        m.put("api/pushtask/saveexaminationpaperpush", this::newPush);        // E38
        // The only handler written inline. It reads no parameter and returns every batches record
        // unfiltered.
        m.put("api/pushtask/getbatch", r -> st.all("batches"));               // E39
        m.put("api/account/sendcode", this::sendCode);                        // E41
        m.put("api/account/verificationcode", this::verifyCode);              // E42
        m.put("api/account/bindtel", this::bindTel);                          // E43
        m.put("api/account/forgetpwd", this::forgetPwd);                      // E44
        m.put("api/account/editpwd", this::editPwd);                          // E45
        m.put("api/classteacher/resetpwd", this::resetStudentPwd);            // E46
        m.put("api/pushtask/pushpapers", this::paperBank);                    // E47
        m.put("api/teacherread/getanswerbytaskid", this::taskAnswers);        // E49
        m.put("api/teacherread/answerlisttobatch", this::batchAnswers);       // E50
        m.put("api/pushtask/getclassgrouplist", this::classGroups);           // E51
        m.put("rqcode/rqc", this::qrCode);                                    // E53
        m.put("api/pushtask/tasklist", this::pushStudents);                   // E76
    }

    // ---------------------------------------------------------------- account

    private Object loginLog(Req r) {
        // Logs a login or logout. UserId picks the teacher, and the log keeps that record's own ID
        // and Name, not names sent by the client.
        JsonObject t = st.teacher(r.integer("UserId"));
        int type = r.needInt("Type");
        // Type must be 1 or 2; any other value, or none, is rejected before anything is stored.
        if (type != 1 && type != 2) throw new ApiError("Type 只能是 1（登录）或 2（退出）");
        // UserType defaults to 1 when it is not sent. The other client fields are kept as sent,
        // null included, and Time is stamped by the server.
        JsonObject log = o("UserType", r.integer("UserType", 1), "LoginName", r.str("LoginName"), "UserId", i(t, "ID"), "Name", s(t, "Name"),
                "Version", r.str("Version"), "DevTypeName", r.str("DevTypeName"), "IP", r.str("IP"), "Type", type, "Common", r.str("Common"),
                "ClientType", r.str("ClientType"), "Time", now());
        st.add("loginLogs", log);
        System.out.println("[school server] login log: " + log);
        r.message = "记录成功";
        return null;
    }

    private Object login(Req r) {
        // loginName is matched against AccoutName ignoring case, and Pwd is put through pwdHash
        // and compared with the stored Pwd, so stored teacher passwords are hashes. Here Pwd is
        // hashed as received; editPwd and forgetPwd first read it through twiceEncoded.
        String name = r.need("loginName"), pwd = r.need("Pwd");
        for (JsonObject t : st.all("teachers")) {
            // The first teacher that matches both name and password wins, and the loop returns
            // straight away.
            if (s(t, "AccoutName").equalsIgnoreCase(name) && s(t, "Pwd").equals(pwdHash(pwd))) {
                r.message = "登录成功";
                return teacherOut(t);
            }
        }
        // One error covers both an unknown name and a wrong password, so the reply does not tell
        // which one failed.
        throw new ApiError("用户名或密码错误");
    }

    /**
     * Builds the login reply for teacher t. TeamTeacherList has one row for each team from
     * teacherTeams(t, 0), with Type 1 when t heads that team and 2 otherwise. SubjectsTeacherList
     * has one row for each entry of t's teach array. SchoolTeacherList has one row for each entry
     * of t's schools.
     */
    private JsonObject teacherOut(JsonObject t) {
        int id = i(t, "ID");
        JsonArray teams = new JsonArray(), subjects = new JsonArray(), schools = new JsonArray();
        // Computed once, before the loop, and then tested for each team.
        List<Integer> head = st.headTeams(t);
        for (int team : st.teacherTeams(t, 0)) {
            JsonObject tm = st.team(team);
            teams.add(o("TeamId", team, "TeamName", s(tm, "TeamName"), "GradeId", i(tm, "GradeId"), "GradeName", st.gradeName(i(tm, "GradeId")),
                    "SchoolId", i(tm, "SchoolId"), "SchoolName", st.schoolName(i(tm, "SchoolId")), "Type", head.contains(team) ? 1 : 2));
        }
        // Each teach entry is a two-element array: index 0 is the team id and index 1 is the
        // subject id. teacherRoles reads it the same way.
        for (JsonElement e : t.getAsJsonArray("teach")) {
            JsonObject tm = st.team(e.getAsJsonArray().get(0).getAsInt());
            int subject = e.getAsJsonArray().get(1).getAsInt();
            subjects.add(o("TeacherId", id, "TeacherName", s(t, "Name"), "TeamId", i(tm, "TeamId"), "TeamName", s(tm, "TeamName"),
                    "GradeId", i(tm, "GradeId"), "GradeName", st.gradeName(i(tm, "GradeId")), "SubjectTypeId", subject,
                    "SubjectTypeName", st.subjectName(subject), "SchoolId", i(tm, "SchoolId"), "SchoolName", st.schoolName(i(tm, "SchoolId"))));
        }
        for (JsonObject sc : objs(t.get("schools"))) {
            schools.add(o("SchoolId", i(sc, "SchoolId"), "TeacherId", id, "TeacherName", s(t, "Name"), "IsDefaultSchool", b(sc, "IsDefaultSchool"),
                    "Status", i(sc, "Status"), "Type", i(sc, "Type")));
        }
        // Copied into a local so the lambda below can use it. Only patrol types whose schoolId
        // equals this default school are listed.
        int school = st.defaultSchool(t);
        List<String> checkTypes = new ArrayList<>();
        // CheckTypeSource joins these ids with commas, for example "3,7". It is an empty string
        // when the school has no patrol types.
        for (JsonObject p : st.where("patrolTypes", p -> i(p, "schoolId") == school)) checkTypes.add(s(p, "id"));
        // ID goes out as a string, not a number. ImagesUrl and OssAccessUrl are built from
        // st.base, so the app fetches images from this server's /files/ and /oss/ paths.
        return o("ID", String.valueOf(id), "AccoutName", s(t, "AccoutName"), "Name", s(t, "Name"), "Gender", s(t, "Gender"), "Photo", s(t, "Photo"),
                "Tel", s(t, "Tel"), "SubjectTypeName", s(t, "SubjectTypeName"), "EducationTypeName", s(t, "EducationTypeName"),
                "IsGradeTeacher", b(t, "IsGradeTeacher"), "TeamTeacherList", teams, "SubjectsTeacherList", subjects, "SchoolTeacherList", schools,
                "ImagesUrl", st.base + "/files/", "ImgDoaminTag", IMG_TAG, "OssAccessUrl", st.base + "/oss/", "OssAccessUrlTag", OSS_TAG,
                "UserType", s(t, "UserType"), "CheckTypeSource", String.join(",", checkTypes));
    }

    /**
     * Returns the first teacher whose Tel equals tel exactly, or null. sendCode and bindTel use it
     * to decide whether a phone number is already bound.
     */
    private JsonObject teacherByTel(String tel) {
        for (JsonObject t : st.all("teachers")) if (s(t, "Tel").equals(tel)) return t;
        return null;
    }

    /**
     * Makes an SMS code. Type 1 needs a phone that is already bound; forgetPwd later consumes that
     * code. Type 2 needs a phone that is still free; bindTel later consumes that code. Codes are
     * kept under the key phone + "/" + type, so the two kinds never clash.
     */
    private Object sendCode(Req r) {
        String phone = r.need("name");
        int type = r.needInt("type");
        // The number must be a 1 followed by exactly ten more digits, eleven digits in all.
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        if (type == 1 && teacherByTel(phone) == null) throw new ApiError("该手机号未绑定任何账号");
        if (type == 2 && teacherByTel(phone) != null) throw new ApiError("该手机号已被绑定");
        // A type other than 1 or 2 gets past both checks above and is rejected here, before any
        // code is made.
        if (type != 1 && type != 2) throw new ApiError("未知的验证码类型");
        // Any value from 0 to 999999, zero-padded to six digits. For example, 4217 becomes
        // "004217".
        String code = String.format("%06d", random.nextInt(1_000_000));
        // Replaces any earlier code for the same phone and type, so only the newest code passes
        // checkCode.
        st.smsCodes.put(phone + "/" + type, code);
        // A new code cancels an earlier verification, so verifyCode must be called again before
        // forgetPwd accepts it.
        st.smsVerified.remove(phone + "/" + type);
        // The code is only printed to standard output; nothing is sent to the phone.
        System.out.println("[school server] SMS to " + phone + " (type " + type + "): verification code " + code);
        r.message = "验证码已发送";
        return null;
    }

    /**
     * Passes only when code equals the stored code for phone/type. A null code, or no stored code,
     * fails. Nothing is removed here, so one code can be checked again until bindTel or forgetPwd
     * removes it or sendCode replaces it.
     */
    private void checkCode(String phone, int type, String code) {
        // When no code is stored, get returns null, equals(null) is false, and the request is
        // rejected.
        if (code == null || !code.equals(st.smsCodes.get(phone + "/" + type))) throw new ApiError("验证码错误或已失效");
    }

    /**
     * Checks the code and marks phone/type as verified. forgetPwd needs and consumes the type-1
     * mark; bindTel checks its code directly and does not read the mark.
     */
    private Object verifyCode(Req r) {
        String phone = r.need("name");
        int type = r.needInt("type");
        checkCode(phone, type, r.need("code"));
        // smsVerified is a set, so verifying twice leaves one mark.
        st.smsVerified.add(phone + "/" + type);
        r.message = "验证成功";
        return true; // the app's check of the code saves a non-null reply
    }

    /**
     * Binds Tel to the teacher given by UserId. This needs a matching type-2 code, but no earlier
     * verifyCode call.
     */
    private Object bindTel(Req r) {
        JsonObject t = st.teacher(r.integer("UserId"));
        String tel = r.need("Tel");
        // Checks against the type-2 code, the one sendCode issues only for unbound phones.
        checkCode(tel, 2, r.need("Code"));
        JsonObject owner = teacherByTel(tel);
        // Rebinding a number the same teacher already has is allowed; the owner is compared with t
        // by reference.
        if (owner != null && owner != t) throw new ApiError("该手机号已被绑定");
        t.addProperty("Tel", tel);
        // Removing the code after binding keeps it from being used a second time.
        st.smsCodes.remove(tel + "/2");
        r.message = "绑定成功";
        return null;
    }

    /**
     * Resets a forgotten password. LoginName must name an account, Tel must equal that account's
     * stored Tel exactly, and verifyCode must already have passed for the type-1 code of that Tel.
     */
    private Object forgetPwd(Req r) {
        String name = r.need("LoginName"), tel = r.need("Tel");
        JsonObject t = null;
        // There is no break, so if several accounts match ignoring case, the last one found is
        // used.
        for (JsonObject x : st.all("teachers")) if (s(x, "AccoutName").equalsIgnoreCase(name)) t = x;
        if (t == null) throw new ApiError("账号不存在");
        if (!s(t, "Tel").equals(tel)) throw new ApiError("手机号与账号不匹配");
        // remove tests for the mark and consumes it in one step, so each verification allows
        // exactly one reset.
        if (!st.smsVerified.remove(tel + "/1")) throw new ApiError("请先验证手机号");
        // NewPwd is decoded through twiceEncoded before it is hashed, the same way editPwd reads
        // both of its passwords.
        t.addProperty("Pwd", pwdHash(r.twiceEncoded("NewPwd")));
        st.smsCodes.remove(tel + "/1");
        r.message = "密码已重置，请重新登录";
        return null;
    }

    /**
     * The old Pwd, read through twiceEncoded and hashed, must match the stored hash before NewPwd
     * is written.
     */
    private Object editPwd(Req r) {
        JsonObject t = st.teacher(r.integer("UserId"));
        if (!s(t, "Pwd").equals(pwdHash(r.twiceEncoded("Pwd")))) throw new ApiError("原密码错误");
        t.addProperty("Pwd", pwdHash(r.twiceEncoded("NewPwd")));
        r.message = "密码修改成功";
        return null;
    }

    /**
     * Finds keyName among the keys of the settings object, ignoring case; the first key in
     * iteration order that matches wins. An unknown key is rejected.
     */
    private Object setting(Req r) {
        String key = r.need("keyName");
        JsonObject settings = st.db.getAsJsonObject("settings");
        for (String k : settings.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                JsonElement v = settings.get(k);
                // The reply is always a string. A primitive such as the number 5 gives "5", and an
                // object or array gives its JSON text.
                return v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v);
            }
        }
        throw new ApiError("没有这个设置：" + key);
    }

    /**
     * Input is matched against each qrCodes entry's code, ignoring case. The reply is "link:"
     * followed by that entry's url; for example, url "/a" gives "link:/a".
     */
    private Object qrCode(Req r) {
        String input = r.need("Input");
        for (JsonObject q : st.all("qrCodes")) if (s(q, "code").equalsIgnoreCase(input)) return "link:" + s(q, "url");
        throw new ApiError("无法识别的二维码");
    }

    // ---------------------------------------------------------------- classes and students

    private JsonObject classItem(int team, int type) {
        // One class row. The caller passes Type: teamList gives 1 for classes the teacher heads
        // and 2 for the rest.
        JsonObject tm = st.team(team);
        return o("GradeId", i(tm, "GradeId"), "GradeName", st.gradeName(i(tm, "GradeId")), "SchoolId", i(tm, "SchoolId"),
                "SchoolName", st.schoolName(i(tm, "SchoolId")), "TeamId", team, "TeamName", s(tm, "TeamName"), "Type", type);
    }

    /**
     * Lists every class the teacher is linked to, with the same Type rule as teacherOut. headTeams
     * is computed again for each team.
     */
    private Object teamList(Req r) {
        JsonObject t = st.teacher(r.integer("teacherid"));
        List<JsonObject> out = new ArrayList<>();
        for (int team : st.teacherTeams(t, 0)) out.add(classItem(team, st.headTeams(t).contains(team) ? 1 : 2));
        return out;
    }

    /**
     * Rows for the classes the teacher heads come first, with SubjectTypeId 0 and isClass true.
     * Then comes one row for each teach pair, with isClass false. A class the teacher both heads
     * and teaches appears more than once.
     */
    private Object teacherRoles(Req r) {
        JsonObject t = st.teacher(r.integer("teacherid"));
        List<JsonObject> out = new ArrayList<>();
        // Head-teacher rows carry the fixed subject name for a class teacher, not a real subject.
        for (int team : st.headTeams(t)) {
            out.add(o("TeamId", team, "TeamName", st.teamFullName(team), "SubjectTypeId", 0, "SubjectTypeName", "班主任", "isClass", true));
        }
        // Same pair layout as in teacherOut: element 0 is the team and element 1 is the subject.
        for (JsonElement e : t.getAsJsonArray("teach")) {
            int team = e.getAsJsonArray().get(0).getAsInt(), subject = e.getAsJsonArray().get(1).getAsInt();
            out.add(o("TeamId", team, "TeamName", st.teamFullName(team), "SubjectTypeId", subject, "SubjectTypeName", st.subjectName(subject),
                    "isClass", false));
        }
        return out;
    }

    /**
     * Wraps students as Count plus StudentList. Count equals the list's length, so it counts
     * matches, not the whole class.
     */
    private static JsonObject studentItem(List<JsonObject> students) {
        JsonArray list = new JsonArray();
        for (JsonObject s : students) {
            list.add(o("IdSerial", s(s, "IdSerial"), "LoginName", s(s, "LoginName"), "Name", s(s, "Name"), "StudentId", i(s, "StudentId")));
        }
        return o("Count", students.size(), "StudentList", list);
    }

    /**
     * The team id is read back from the team record, so a missing team fails before any filter is
     * run.
     */
    private Object teamStudents(Req r) {
        int team = i(st.team(r.integer("teamid")), "TeamId");
        // A missing name becomes "", and every name contains "", so all students of the team are
        // listed.
        String name = r.str("name") == null ? "" : r.str("name").trim();
        return studentItem(st.where("students", s -> i(s, "TeamId") == team && s(s, "Name").contains(name)));
    }

    /**
     * A student matches when Name contains the text, or when LoginName equals it ignoring case.
     */
    private Object searchStudent(Req r) {
        String name = r.need("name");
        return studentItem(st.where("students", s -> s(s, "Name").contains(name) || s(s, "LoginName").equalsIgnoreCase(name)));
    }

    /**
     * Turns a comma-separated id list into student records, in the order given. Blank pieces are
     * skipped, so "3,,5," gives students 3 and 5. null gives an empty list, repeated ids are kept,
     * and a piece that is not a number makes parseInt throw.
     */
    private List<JsonObject> studentsOf(String csv) {
        List<JsonObject> out = new ArrayList<>();
        // Each id goes through st.student, so the list holds only records found there.
        if (csv != null) for (String id : csv.split(",")) if (!id.isBlank()) out.add(st.student(Integer.parseInt(id.trim())));
        return out;
    }

    /**
     * Adds students to a class, or removes them when IsDelete is set. Every student is checked
     * first, and any one that fails stops the request before any record is changed.
     */
    private Object studentFromClass(Req r) {
        JsonObject team = st.team(r.integer("TeamId"));
        int teamId = i(team, "TeamId");
        List<JsonObject> students = studentsOf(r.need("StudentIds"));
        // Only the text "true", in any case, means delete; a missing or other value means add.
        boolean delete = Boolean.parseBoolean(r.str("IsDelete"));
        List<JsonObject> groups = st.where("groups", g -> i(g, "TeamId") == teamId);
        // On delete each student must be in this class, and on add none may be in it already.
        for (JsonObject s : students) {
            if (delete && i(s, "TeamId") != teamId) throw new ApiError(s(s, "Name") + " 不在" + st.teamFullName(teamId));
            if (!delete && i(s, "TeamId") == teamId) throw new ApiError(s(s, "Name") + " 已在" + st.teamFullName(teamId));
        }
        for (JsonObject s : students) {
            s.addProperty("TeamId", delete ? 0 : teamId);
            // Removing clears both TeamId and GroupId to 0. Adding puts the student in the class's
            // first group; for example, with groups 12 and 15 the student gets GroupId 12, or 0 if
            // the class has no groups.
            s.addProperty("GroupId", delete || groups.isEmpty() ? 0 : i(groups.get(0), "GroupId"));
        }
        r.message = (delete ? "已移出" : "已加入") + st.teamFullName(teamId) + "：" + students.size() + " 名学生";
        return null;
    }

    /**
     * Sets the student's password to the md5 of the last six characters of IdSerial. Student
     * passwords use md5 here, while teacher passwords use pwdHash.
     */
    private Object resetStudentPwd(Req r) {
        JsonObject s = st.student(r.integer("studentid"));
        // Uses IdSerial as stored; last6 decides what happens when it is shorter than six
        // characters.
        s.addProperty("Pwd", md5(last6(s(s, "IdSerial"))));
        r.message = s(s, "Name") + " 的密码已重置为身份证号后六位";
        return null;
    }

    /**
     * IsDefault is taken from the school entry's IsDefaultSchool.
     */
    private Object teacherSchools(Req r) {
        JsonObject t = st.teacher(r.integer("teacherId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : objs(t.get("schools"))) {
            out.add(o("SchoolId", i(sc, "SchoolId"), "SchoolName", st.schoolName(i(sc, "SchoolId")), "IsDefault", b(sc, "IsDefaultSchool")));
        }
        return out;
    }

    /** Grade ids that have classes in the school, in grade order. */
    private List<Integer> schoolGradeIds(int school) {
        // Rejects an unknown school before the grade scan.
        st.need("schools", "SchoolId", school, "学校");
        List<Integer> out = new ArrayList<>();
        // Keeps a grade only when some team of this school has it, so grades with no classes are
        // left out. Each grade in gradeOrder costs one scan of teams.
        for (int g : st.gradeOrder()) if (!st.where("teams", t -> i(t, "SchoolId") == school && i(t, "GradeId") == g).isEmpty()) out.add(g);
        return out;
    }

    /**
     * Returns the grades of schoolGradeIds as GradeName/GradeId rows, in the same order.
     */
    private Object schoolGrades(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int g : schoolGradeIds(r.needInt("schoolId"))) out.add(o("GradeName", st.gradeName(g), "GradeId", g));
        return out;
    }

    /**
     * Lists only the teacher's own classes in the given school. Type is 1 for classes the teacher
     * heads and 2 for the rest.
     */
    private Object teacherClasses(Req r) {
        JsonObject t = st.teacher(r.integer("teacherId"));
        // greadId is the parameter name the request uses. A missing value or 0 means every grade.
        int school = r.needInt("schoolId"), grade = r.integer("greadId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (int team : st.teacherTeams(t, 0)) {
            JsonObject tm = st.team(team);
            if (i(tm, "SchoolId") == school && (grade == 0 || i(tm, "GradeId") == grade)) {
                out.add(o("Name", s(tm, "TeamName"), "Id", team, "Type", st.headTeams(t).contains(team) ? 1 : 2));
            }
        }
        return out;
    }

    /**
     * Lists the class's groups as stored. An unknown TeamId is rejected through st.team.
     */
    private Object classGroups(Req r) {
        int team = i(st.team(r.integer("TeamId")), "TeamId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("groups", g -> i(g, "TeamId") == team)) out.add(o("GroupId", i(g, "GroupId"), "TeamId", team, "Name", s(g, "Name")));
        return out;
    }

    /**
     * Students of one class, optionally narrowed to one group and by a name fragment. Id and
     * StudentId both carry the student id.
     */
    private Object groupStudents(Req r) {
        int team = i(st.team(r.integer("teamId")), "TeamId");
        // A missing groupId, or 0, means all groups, students with GroupId 0 included.
        int group = r.integer("groupId", 0);
        String name = r.str("name") == null ? "" : r.str("name").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.where("students", s -> i(s, "TeamId") == team && (group == 0 || i(s, "GroupId") == group) && s(s, "Name").contains(name))) {
            out.add(o("Id", i(s, "StudentId"), "StudentId", i(s, "StudentId"), "Name", s(s, "Name"), "GroupId", i(s, "GroupId"), "TeamId", team));
        }
        return out;
    }

    // ---------------------------------------------------------------- papers and pushes

    private String typeName(String table, int id) {
        // Looks up a type table by its lowercase id and name keys. An unknown id gives an empty
        // name instead of an error.
        JsonObject t = st.find(table, "id", id);
        return t == null ? "" : s(t, "name");
    }

    /**
     * The paper bank holds papers from every school the teacher teaches at, whoever wrote them.
     * The list is filtered, sorted newest first and handed to pageData, with page 1 and size 20 as
     * defaults.
     */
    private Object paperBank(Req r) {
        JsonObject t = st.teacher(r.integer("TeacherId"));
        List<Integer> schools = st.teacherSchools(t);
        // SchoolTermTypeId defaults to 3, and both 3 and 0 mean every term.
        int grade = r.integer("GradeId", 0), term = r.integer("SchoolTermTypeId", 3);
        String search = r.str("SearchName") == null ? "" : r.str("SearchName").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("papers")) {
            // && binds tighter than ||, so each grade and term test is one clause. A paper is
            // skipped when it is outside the teacher's schools, has another grade, has another
            // term, or its Name lacks SearchName.
            if (!schools.contains(i(p, "SchoolId")) || grade != 0 && i(p, "GradeId") != grade || term != 3 && term != 0 && i(p, "SchoolTermTypeId") != term
                    || !s(p, "Name").contains(search)) continue;
            // QuestionCount and the "共N题" text both come from st.questions. PushCount counts the
            // paper's pushes by any teacher.
            int id = i(p, "Id"), count = st.questions(p).size();
            JsonObject author = st.find("teachers", "ID", i(p, "TeacherId"));
            out.add(o("Id", id, "Name", s(p, "Name"), "GradeId", i(p, "GradeId"), "GradeName", st.gradeName(i(p, "GradeId")),
                    "ExaminationPapersTypeId", i(p, "ExaminationPapersTypeId"), "ExaminationPapersTypeName", typeName("paperTypes", i(p, "ExaminationPapersTypeId")),
                    "SchoolTermTypeId", i(p, "SchoolTermTypeId"), "SchoolTermTypeName", typeName("termTypes", i(p, "SchoolTermTypeId")),
                    "QuestionCountDescription", "共" + count + "题", "TotalFraction", st.paperTotal(p), "CreateDateTime", s(p, "CreateDateTime"),
                    "SchoolId", i(p, "SchoolId"), "SchoolName", st.schoolName(i(p, "SchoolId")), "SubjectTypeId", i(p, "SubjectTypeId"),
                    "KnowledgeTypeId", 0, "StartSectionId", 0, "EndSectionId", 0, "TeachingMaterialTypeId", 0, "TeachingMaterialTypeName", "",
                    "PushCount", st.where("pushes", x -> i(x, "PaperId") == id).size(), "SourceType", 1, "Remark", s(p, "Remark"), "ModelType", 1,
                    "SubjectTypeName", st.subjectName(i(p, "SubjectTypeId")), "QuestionCount", count,
                    "TeacherName", author == null ? "" : s(author, "Name"), "TeacherId", i(p, "TeacherId"), "index_name", s(p, "Name"),
                    "PublicForTeacherLevel", 1));
        }
        // Sorts the CreateDateTime strings as text, latest first.
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "CreateDateTime")).reversed());
        return pageData(out, r.integer("PageIndex", 1), r.integer("PageSize", 20), null);
    }

    /**
     * Groups the paper's questions by Group. A LinkedHashMap keeps each group where its first
     * question appears; for example, questions in groups A, B, A give [A: q1, q3] and [B: q2]. The
     * keys group and quetion are the names the app reads.
     */
    private Object paperQuestions(Req r) {
        JsonObject paper = st.paper(r.integer("paperid"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject q : st.questions(paper)) {
            // Question IDs are read as longs, and IsRead always starts false in this reply.
            groups.computeIfAbsent(s(q, "Group"), k -> new JsonArray()).add(o("ID", q.get("ID").getAsLong(), "Sort", i(q, "Sort"), "Name", s(q, "Name"),
                    "Answer", s(q, "Answer"), "QuestionTypeId", i(q, "QuestionTypeId"), "Fraction", d(q, "Fraction"),
                    "AutoReadOverType", i(q, "AutoReadOverType"), "IsRead", false));
        }
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((g, qs) -> out.add(o("group", g, "quetion", qs)));
        return out;
    }

    /**
     * The push's state right now: 0 before CanStartDateTime, 2 after CanEndDateTime, and 1 in
     * between, both ends included.
     */
    private static int pushState(JsonObject push) {
        long now = System.currentTimeMillis();
        // Both times are converted with time(), so the strings must be in the format that method
        // parses.
        return now < time(s(push, "CanStartDateTime")) ? 0 : now > time(s(push, "CanEndDateTime")) ? 2 : 1;
    }

    /**
     * The requesting teacher's own pushes, filtered by paper name and by the class-name text from
     * pushTeamNames, newest start first, then paged.
     */
    private Object myPushes(Req r) {
        int teacher = i(st.teacher(r.integer("TeacherId")), "ID");
        String name = r.str("PaperName") == null ? "" : r.str("PaperName").trim();
        String teams = r.str("TeamAndGroup") == null ? "" : r.str("TeamAndGroup").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.where("pushes", p -> i(p, "TeacherId") == teacher)) {
            JsonObject paper = st.paperOf(p);
            String names = st.pushTeamNames(p);
            // Both filters are substring tests, so an empty filter keeps every push.
            if (!s(paper, "Name").contains(name) || !names.contains(teams)) continue;
            List<JsonObject> tasks = st.tasksOf(p);
            // SubCount counts tasks with Status 1 or more, so marked tasks count as handed in too.
            // OverCount counts Status 2 or more.
            out.add(o("Id", i(p, "PushId"), "ExaminationPapersId", i(paper, "Id"), "Status", pushState(p), "PaperName", s(paper, "Name"),
                    "CanStartDateTime", s(p, "CanStartDateTime"), "CanEndDateTime", s(p, "CanEndDateTime"), "TeamAndGroups", names,
                    "TaskCount", tasks.size(), "OverCount", count(tasks, 2), "SubCount", count(tasks, 1)));
        }
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "CanStartDateTime")).reversed());
        return pageData(out, r.integer("PageIndex", 1), r.integer("PageSize", 20), null);
    }

    /** Tasks whose status is at least min (1 = handed in, 2 = marked). */
    private static int count(List<JsonObject> tasks, int min) {
        // For example, statuses -1, 0, 1, 2, 2 give 3 for min 1 and 2 for min 2.
        int n = 0;
        for (JsonObject t : tasks) if (i(t, "Status") >= min) n++;
        return n;
    }

    /**
     * One row for each task of the push, optionally filtered by a fragment of the student's name,
     * then paged. TameName is the key the app reads.
     */
    private Object pushStudents(Req r) {
        JsonObject push = st.push(r.integer("PushId"));
        String name = r.str("Name") == null ? "" : r.str("Name").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.tasksOf(push)) {
            JsonObject s = st.student(i(t, "StudentId"));
            if (!s(s, "Name").contains(name)) continue;
            // Fraction comes from taskFraction and Status from the task, so not-yet-started (-1),
            // started (0), handed-in (1) and marked (2) rows all appear.
            out.add(o("Id", i(t, "TaskId"), "ExaminationPapersId", i(push, "PaperId"), "StudentId", i(s, "StudentId"), "Status", i(t, "Status"),
                    "Fraction", st.taskFraction(t), "StudentName", s(s, "Name"), "StartTime", s(t, "StartTime"), "EndTime", s(t, "EndTime"),
                    "TameName", st.teamFullName(i(t, "TeamId"))));
        }
        return pageData(out, r.integer("PageIndex", 1), r.integer("PageSize", 20), null);
    }

    /**
     * Adds one task per student, starting at Status -1. TeamId is copied from the student at this
     * moment, so moving the student to another class later leaves the task's class unchanged.
     */
    private void addTasks(JsonObject push, List<JsonObject> students) {
        for (JsonObject s : students) {
            // nextId is asked once for each task, after the previous task has been added.
            st.add("tasks", o("TaskId", st.nextId("tasks", "TaskId"), "PushId", i(push, "PushId"), "StudentId", i(s, "StudentId"),
                    "TeamId", i(s, "TeamId"), "Status", -1));
        }
    }

    /**
     * Creates a push and its tasks. Every check runs before anything is stored, so a rejected
     * request leaves no push and no tasks behind.
     */
    private Object newPush(Req r) {
        JsonObject paper = st.paper(r.integer("Paper"));
        JsonObject teacher = st.teacher(r.integer("TeacherId"));
        int school = r.needInt("SchoolId");
        // The teacher must teach at SchoolId.
        if (!st.teacherSchools(teacher).contains(school)) throw new ApiError("您不在该学校任教");
        String start = r.need("CanStartDateTime"), end = r.need("CanEndDateTime");
        // Equal start and end times are rejected too.
        if (time(end) <= time(start)) throw new ApiError("截止时间必须晚于开始时间");
        int batch = r.integer("BatchId", 0);
        // BatchId 0, or none, means no batch; any other id must exist.
        if (batch != 0) st.need("batches", "BatchId", batch, "批次");
        List<Integer> classes = new ArrayList<>();
        for (String c : r.need("ClassId").split(",")) {
            JsonObject tm = st.team(Integer.parseInt(c.trim()));
            if (i(tm, "SchoolId") != school) throw new ApiError(st.teamFullName(i(tm, "TeamId")) + " 不属于所选学校");
            classes.add(i(tm, "TeamId"));
        }
        // A missing or blank Student means every student now in the chosen classes; otherwise only
        // the listed students.
        List<JsonObject> students = r.str("Student") == null || r.str("Student").isBlank()
                ? st.where("students", s -> classes.contains(i(s, "TeamId"))) : studentsOf(r.str("Student"));
        // Listed students must all sit in one of the chosen classes.
        for (JsonObject s : students) if (!classes.contains(i(s, "TeamId"))) throw new ApiError(s(s, "Name") + " 不在所选班级");
        if (students.isEmpty()) throw new ApiError("所选班级没有学生");
        // GradeId defaults to the paper's grade. ShowAnswerType and ViewResultTimeType default to
        // 1, and IsDisplayScore defaults to 0.
        JsonObject push = o("PushId", st.nextId("pushes", "PushId"), "PaperId", i(paper, "Id"), "TeacherId", i(teacher, "ID"), "SchoolId", school,
                "GradeId", r.integer("GradeId", i(paper, "GradeId")), "CanStartDateTime", start, "CanEndDateTime", end,
                "PushDuration", r.str("PushDuration"), "ShowAnswerType", r.integer("ShowAnswerType", 1),
                "ViewResultTimeType", r.integer("ViewResultTimeType", 1), "IsDisplayScore", r.integer("IsDisplayScore", 0), "BatchId", batch);
        st.add("pushes", push);
        addTasks(push, students);
        r.message = "推送成功，共推送给 " + students.size() + " 名学生";
        return null;
    }

    private Object addToPush(Req r) {
        // Adds students to an existing push. It only creates tasks for those who have none in it
        // yet.
        JsonObject push = st.push(r.integer("pushid"));
        // Only checks that the teacher exists; the record is not used after that.
        st.teacher(r.integer("teacherid"));
        // Refused once CanEndDateTime has passed. Before the start and during the push it is
        // allowed.
        if (System.currentTimeMillis() > time(s(push, "CanEndDateTime"))) throw new ApiError("推送已截止，不能再添加学生");
        List<JsonObject> fresh = new ArrayList<>();
        int school = r.needInt("shoolid");
        for (JsonObject s : studentsOf(r.need("studentids"))) {
            JsonObject team = st.find("teams", "TeamId", i(s, "TeamId"));
            if (team == null || i(team, "SchoolId") != school) throw new ApiError(s(s, "Name") + " 不在所选学校");
            // Students who already have a task in this push are skipped quietly, not rejected.
            if (st.tasksOf(push).stream().noneMatch(t -> i(t, "StudentId") == i(s, "StudentId"))) fresh.add(s);
        }
        // When every listed student is already in the push, the request is rejected as a whole.
        if (fresh.isEmpty()) throw new ApiError("所选学生都已在该推送中");
        addTasks(push, fresh);
        r.message = "添加成功，共 " + fresh.size() + " 名学生";
        return null;
    }

    private Object pushSchools(Req r) {
        // Lists the schools of the teacher who made the push, not of whoever asks.
        JsonObject push = st.push(r.integer("pushid"));
        List<JsonObject> out = new ArrayList<>();
        for (int sc : st.teacherSchools(st.teacher(i(push, "TeacherId")))) out.add(o("ID", sc, "Name", st.schoolName(sc)));
        return out;
    }

    private Object pushGrades(Req r) {
        // pushid is only checked to exist; the grades come from schoolid alone.
        st.push(r.integer("pushid"));
        List<JsonObject> out = new ArrayList<>();
        for (int g : schoolGradeIds(r.needInt("schoolid"))) out.add(o("ID", g, "Name", st.gradeName(g)));
        return out;
    }

    private Object pushTeams(Req r) {
        // pushid is only checked to exist. Every team of the school and grade is listed, not only
        // the teacher's.
        st.push(r.integer("pushid"));
        int school = r.needInt("schoolid"), grade = r.needInt("gradeid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("teams", t -> i(t, "SchoolId") == school && i(t, "GradeId") == grade)) {
            out.add(o("ID", i(t, "TeamId"), "Name", s(t, "TeamName")));
        }
        return out;
    }

    // ---------------------------------------------------------------- homework to mark

    /** The classes a report or list covers: the one asked for, else the push's classes the teacher holds in that role. */
    private List<Integer> scope(Req r, JsonObject push) {
        // An explicit Teamid wins, after a check that the team exists.
        Integer team = r.integer("Teamid");
        if (team != null) return List.of(i(st.team(team), "TeamId"));
        int type = r.integer("TeacherType", 0);
        List<Integer> teams = st.pushTeams(push);
        // With TeacherType 1 or 2, the push's classes are cut to those the teacher holds in that
        // role. Any other value, 0 by default, keeps all of them, and Teacherid is read only in
        // the 1 and 2 cases.
        if (type == 1 || type == 2) teams.retainAll(st.teacherTeams(st.teacher(r.integer("Teacherid")), type));
        return teams;
    }

    private List<JsonObject> scopedTasks(Req r, JsonObject push) {
        // Keeps the push's tasks whose TeamId is in scope, in the order tasksOf gives them.
        List<Integer> teams = scope(r, push);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.tasksOf(push)) if (teams.contains(i(t, "TeamId"))) out.add(t);
        return out;
    }

    private List<JsonObject> teamList(List<Integer> teams) {
        List<JsonObject> out = new ArrayList<>();
        // One row per class id, with its full name, for the class filter the report replies carry.
        for (int t : teams) out.add(o("TeamId", t, "Name", st.teamFullName(t)));
        return out;
    }

    private static int readStatus(List<JsonObject> tasks) {
        // read never exceeds sub, because a task with Status 2 also counts for min 1.
        int sub = count(tasks, 1), read = count(tasks, 2);
        // 1 when something is handed in and all of it is marked, 0 when only part is marked, and
        // -1 when nothing is marked or nothing is handed in. For example, 3/3 gives 1, 1 of 3
        // gives 0, and 0 of 0 gives -1.
        return sub > 0 && read == sub ? 1 : read > 0 ? 0 : -1;
    }

    private Object papersList(Req r) {
        // Lists pushes for marking, each reduced to the tasks in scope, filtered, sorted by start
        // time descending and paged. PageSieze is the parameter name the request carries.
        JsonObject teacher = st.teacher(r.integer("Teacherid"));
        int type = r.integer("TeacherType", 0);
        Integer subject = r.integer("SubjectTypeid"), status = r.integer("ReadStatus"), team = r.integer("Teamid");
        String name = r.str("PaperName") == null ? "" : r.str("PaperName").trim();
        // StartTime and EndTime are numbers in the same unit time() returns. A missing one leaves
        // that side unbounded.
        long start = r.str("StartTime") == null ? Long.MIN_VALUE : Long.parseLong(r.str("StartTime").trim());
        long end = r.str("EndTime") == null ? Long.MAX_VALUE : Long.parseLong(r.str("EndTime").trim());
        // teams null means no class limit. That happens only with TeacherType 0 and no Teamid;
        // then only the teacher's own pushes pass the check below.
        List<Integer> teams = team != null ? List.of(i(st.team(team), "TeamId")) : type == 0 ? null : st.teacherTeams(teacher, type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("pushes")) {
            // With TeacherType 1 or 2, pushes by any teacher are looked at, limited to the
            // teacher's classes in that role.
            if (type == 0 && i(p, "TeacherId") != i(teacher, "ID")) continue;
            JsonObject paper = st.paperOf(p);
            List<JsonObject> tasks = new ArrayList<>();
            // The counts and ReadStatus below use only these tasks in scope, not the whole push.
            for (JsonObject t : st.tasksOf(p)) if (teams == null || teams.contains(i(t, "TeamId"))) tasks.add(t);
            long begins = time(s(p, "CanStartDateTime"));
            int rs = readStatus(tasks);
            // A push with no tasks in scope is dropped. SubjectTypeid 0 means any subject.
            // ReadStatus -10 asks for -1, nothing marked, and other values are compared as they
            // are.
            if (tasks.isEmpty() || subject != null && subject != 0 && i(paper, "SubjectTypeId") != subject || !s(paper, "Name").contains(name)
                    || begins < start || begins > end || status != null && (status == -10 ? -1 : status) != rs) continue;
            out.add(o("PapersId", i(paper, "Id"), "SubjectTypeId", i(paper, "SubjectTypeId"), "GradeId", i(paper, "GradeId"),
                    "GradeName", st.gradeName(i(paper, "GradeId")), "SubjectTypeName", st.subjectName(i(paper, "SubjectTypeId")),
                    "PapersPushId", i(p, "PushId"), "Totalcount", tasks.size(), "SubCount", count(tasks, 1), "ReadCount", count(tasks, 2),
                    "ExaminationPapersTypeId", i(paper, "ExaminationPapersTypeId"),
                    "ExaminationPapersTypeName", typeName("paperTypes", i(paper, "ExaminationPapersTypeId")), "PaperName", s(paper, "Name"),
                    "ReadStatus", rs, "CanEndDateTime", s(p, "CanEndDateTime"), "CanStartDateTime", s(p, "CanStartDateTime"),
                    "TeacherId", i(p, "TeacherId")));
        }
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "CanStartDateTime")).reversed());
        return pageData(out, r.integer("PageIndex", 1), r.integer("PageSieze", 20), null);
    }

    private Object taskList(Req r) {
        // Only checks that the teacher exists.
        st.teacher(r.integer("Teacherid"));
        JsonObject push = st.push(r.integer("pushid"));
        Integer taskId = r.integer("TaskId"), status = r.integer("Status"), team = r.integer("Teamid");
        String name = r.str("StudentName") == null ? "" : r.str("StudentName").trim();
        List<JsonObject> all = st.tasksOf(push);
        // Ranks are taken over every task of the push before any filter, so a task keeps its
        // FractionSort and SubmitSort whatever the filters are.
        Map<Integer, Integer> fr = st.fractionRanks(all), sr = st.submitRanks(all);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all) {
            JsonObject s = st.student(i(t, "StudentId"));
            // With TaskId only that task is kept and the other filters are ignored. Without it,
            // Status, Teamid and a name fragment narrow the list.
            if (taskId != null ? i(t, "TaskId") != taskId
                    : status != null && i(t, "Status") != status || team != null && i(t, "TeamId") != team || !s(s, "Name").contains(name)) continue;
            JsonObject tm = st.team(i(t, "TeamId"));
            out.add(o("StudentId", i(s, "StudentId"), "TeamId", i(t, "TeamId"), "TeamName", st.teamFullName(i(t, "TeamId")),
                    "ReadOverTeacherId", i(t, "ReadOverTeacherId"), "ExaminationPapersPushId", i(push, "PushId"), "TaskId", i(t, "TaskId"),
                    "StudnetName", s(s, "Name"), "Status", i(t, "Status"), "Fraction", st.taskFraction(t), "EndTime", s(t, "EndTime"),
                    "StartTime", s(t, "StartTime"), "GradeName", st.gradeName(i(tm, "GradeId")), "FractionSort", fr.get(i(t, "TaskId")),
                    "SubmitSort", sr.get(i(t, "TaskId"))));
        }
        // A TaskId that is not in this push is an error, not an empty page.
        if (taskId != null && out.isEmpty()) throw new ApiError("任务不存在（" + taskId + "）");
        // A single-task lookup always gets page 1 with size 20. The extra argument is the push's
        // class list.
        return pageData(out, taskId != null ? 1 : r.integer("PageIndex", 1), taskId != null ? 20 : r.integer("PageSieze", 20),
                teamList(st.pushTeams(push)));
    }

    private Object taskAnswers(Req r) {
        // Returns each answer of the task through answerOut, in the order answersOf gives them.
        JsonObject task = st.need("tasks", "TaskId", r.integer("taskid"), "任务");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.answersOf(task)) out.add(st.answerOut(a));
        return out;
    }

    private Object batchAnswers(Req r) {
        // Answers of a push for batch marking, optionally only those to one question.
        JsonObject push = st.push(r.integer("pushid"));
        st.teacher(r.integer("teacherid"));
        Integer q = r.integer("questionid");
        // A questionid that is not in the push's paper is rejected instead of giving an empty
        // list.
        if (q != null && st.question(st.paperOf(push), q) == null) throw new ApiError("题目不在该试卷中（" + q + "）");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.tasksOf(push)) {
            // Tasks not yet handed in are skipped; marked ones (Status 2) are still listed.
            if (i(t, "Status") < 1) continue;
            for (JsonObject a : st.answersOf(t)) if (q == null || i(a, "QuestionId") == q) out.add(st.answerOut(a));
        }
        return out;
    }

    private Object submitMarks(Req r) {
        // Applies a list of marks. Items are checked and applied one at a time, so an error
        // part-way through leaves the earlier items applied; each task touched is settled once at
        // the end.
        JsonObject push = st.push(r.integer("Pushid"));
        int teacher = i(st.teacher(r.integer("Teacherid")), "ID");
        JsonObject paper = st.paperOf(push);
        JsonElement list;
        try {
            // AnswerList arrives twice encoded and must parse as JSON; any parse failure becomes
            // one ApiError.
            list = JsonParser.parseString(r.twiceEncoded("AnswerList"));
        } catch (RuntimeException e) {
            throw new ApiError("AnswerList 不是有效的 JSON");
        }
        List<JsonObject> touched = new ArrayList<>();
        // Each item needs StudentQuestionsTasksId and QuestionId; a missing one fails on
        // getAsLong.
        for (JsonObject m : objs(list)) {
            long taskId = m.get("StudentQuestionsTasksId").getAsLong(), qid = m.get("QuestionId").getAsLong();
            JsonObject task = st.find("tasks", "TaskId", taskId);
            // The task must exist and belong to this push.
            if (task == null || i(task, "PushId") != i(push, "PushId")) throw new ApiError("任务不在该推送中（" + taskId + "）");
            // Only handed-in or already marked tasks can be marked.
            if (i(task, "Status") < 1) throw new ApiError("学生尚未交卷（" + taskId + "）");
            JsonObject q = st.question(paper, qid);
            JsonObject a = st.answersOf(task).stream().filter(x -> i(x, "QuestionId") == qid).findFirst().orElse(null);
            if (q == null || a == null) throw new ApiError("没有这道题的作答（" + qid + "）");
            // IsMarking true writes a score through mark. False clears the marking flag and stores
            // only the comment, and leaves Fraction as it is.
            if (b(m, "IsMarking")) {
                double f = d(m, "Fraction");
                // Fraction must be present and lie from 0 up to the question's full mark, both
                // ends included; for a 5-point question 5 passes and 5.5 or -1 fail. A missing
                // Fraction is rejected even though 0 would be in range.
                if (!has(m, "Fraction") || f < 0 || f > d(q, "Fraction")) throw new ApiError("分数超出范围：第" + s(q, "Sort") + "题满分" + d(q, "Fraction"));
                mark(a, q, f, s(m, "Comment"), has(m, "WarningType") ? i(m, "WarningType") : null, teacher);
            } else {
                a.addProperty("IsMarking", false);
                a.addProperty("Comment", s(m, "Comment"));
            }
            if (!touched.contains(task)) touched.add(task);
        }
        // Taskid names a task to settle even if the list had no item for it.
        Integer taskId = r.integer("Taskid");
        // Only with Type 0, the default, and a non-zero Taskid.
        if (r.integer("Type", 0) == 0 && taskId != null && taskId != 0) {
            JsonObject task = st.need("tasks", "TaskId", taskId, "任务");
            if (!touched.contains(task)) touched.add(task);
        }
        // settle runs once per touched task, after all items have been applied.
        for (JsonObject t : touched) st.settle(t, teacher);
        r.message = "提交成功";
        return null;
    }

    private Object backTask(Req r) {
        // Sends a handed-in or marked task back to the student.
        JsonObject task = st.need("tasks", "TaskId", r.integer("taskid"), "任务");
        // Status must be 1 or more; a task not yet handed in cannot be sent back.
        if (i(task, "Status") < 1) throw new ApiError("学生尚未交卷，不能打回");
        task.addProperty("Status", 0);
        task.remove("EndTime");
        task.remove("ReadOverTeacherId");
        // Only the marking of each answer is cleared: Fraction and WarningType become JSON null,
        // IsTrue becomes -1, IsMarking false, and Comment empty. Other answer fields stay as they
        // are.
        for (JsonObject a : st.answersOf(task)) {
            a.add("Fraction", null);
            a.addProperty("IsTrue", -1);
            a.addProperty("IsMarking", false);
            a.addProperty("Comment", "");
            a.add("WarningType", null);
        }
        r.message = "已打回，学生可重新作答";
        return null;
    }

    private Object shareAnswer(Req r) {
        // Records one answer as shared by the teacher.
        int teacher = i(st.teacher(r.integer("TeacherId")), "ID");
        JsonObject task = st.need("tasks", "TaskId", r.integer("StudentQuestionsTasksId"), "任务");
        int qid = r.needInt("QuestionId");
        // StudentId, PushId and PapersId must all agree with the task and its push.
        if (i(task, "StudentId") != r.needInt("StudentId") || i(task, "PushId") != r.needInt("PushId")
                || i(st.push(i(task, "PushId")), "PaperId") != r.needInt("PapersId")) throw new ApiError("作答与学生、推送或试卷不符");
        if (st.answersOf(task).stream().noneMatch(a -> i(a, "QuestionId") == qid)) throw new ApiError("没有这道题的作答（" + qid + "）");
        // A task and question pair can be shared only once, whichever teacher shared it first.
        for (JsonObject s : st.all("answerShares")) {
            if (i(s, "StudentQuestionsTasksId") == i(task, "TaskId") && i(s, "QuestionId") == qid) throw new ApiError("该作答已分享");
        }
        st.add("answerShares", o("TeacherId", teacher, "StudentId", i(task, "StudentId"), "PushId", i(task, "PushId"),
                "PapersId", r.needInt("PapersId"), "StudentQuestionsTasksId", i(task, "TaskId"), "QuestionId", qid));
        r.message = "分享成功";
        return null;
    }

    // ---------------------------------------------------------------- reports

    /** One row of the ranking: RankingData. */
    private JsonObject rankRow(JsonObject t, JsonObject push, int sort, Map<Integer, Integer> fr, Map<Integer, Integer> sr) {
        // Builds one ranking row from task t.
        JsonObject paper = st.paperOf(push), s = st.student(i(t, "StudentId"));
        // A task without a fraction or submit rank gets 0 for it. Sort comes from the caller, and
        // PaperFraction is the paper's total.
        return o("Id", i(t, "TaskId"), "StudentId", i(s, "StudentId"), "Status", i(t, "Status"), "FractionSort", fr.getOrDefault(i(t, "TaskId"), 0),
                "Sort", sort, "SubmitSort", sr.getOrDefault(i(t, "TaskId"), 0), "Fraction", st.taskFraction(t), "PaperFraction", st.paperTotal(paper),
                "StudentName", s(s, "Name"), "PapersId", i(paper, "Id"), "SubjectTypeId", i(paper, "SubjectTypeId"), "TeamId", i(t, "TeamId"),
                "TeamName", st.teamFullName(i(t, "TeamId")), "SubjectTypeName", st.subjectName(i(paper, "SubjectTypeId")), "PaperName", s(paper, "Name"),
                "PapersPushId", i(push, "PushId"), "IsWarning", st.warned(t));
    }

    private JsonObject reportPush(Req r) {
        // Pushid wins when both ids are given.
        Integer push = r.integer("Pushid"), paper = r.integer("Paperid");
        if (push != null) return st.push(push);
        if (paper == null) throw new ApiError("缺少参数 Pushid");
        st.paper(paper);
        List<JsonObject> ps = st.where("pushes", p -> i(p, "PaperId") == paper);
        if (ps.isEmpty()) throw new ApiError("该试卷还没有推送");
        // With only Paperid, the paper's last push in stored order is used; for pushes 4 then 9,
        // that is push 9.
        return ps.get(ps.size() - 1);
    }

    private Object ranking(Req r) {
        // The ranking report for the classes in scope.
        JsonObject push = reportPush(r);
        List<JsonObject> tasks = scopedTasks(r, push);
        // Ranks are taken over all tasks in scope before the filters below, so filtering does not
        // renumber them.
        Map<Integer, Integer> fr = st.fractionRanks(tasks), sr = st.submitRanks(tasks);
        Integer status = r.integer("Status");
        boolean blank = Boolean.parseBoolean(r.str("IsBlank"));
        String name = r.str("StudentName") == null ? "" : r.str("StudentName").trim();
        // IsBlank "true" keeps only blank tasks. Status 10 keeps every handed-in task (Status 1 or
        // more), and other values must match exactly. The name filter is a substring test.
        tasks.removeIf(t -> blank && !st.blank(t) || status != null && (status == 10 ? i(t, "Status") >= 1 : i(t, "Status") != status)
                || !s(st.student(i(t, "StudentId")), "Name").contains(name));
        // Sorts by higher Status first, then higher fraction, then lower TaskId.
        tasks.sort(Comparator.comparingInt((JsonObject t) -> -i(t, "Status")).thenComparingDouble(t -> -st.taskFraction(t))
                .thenComparingInt(t -> i(t, "TaskId")));
        List<JsonObject> out = new ArrayList<>();
        // Sort is the fraction rank when the task has one, else its position; for example, the
        // third row without a rank gets 3.
        for (JsonObject t : tasks) out.add(rankRow(t, push, fr.getOrDefault(i(t, "TaskId"), out.size() + 1), fr, sr));
        return pageData(out, r.integer("PageIndex", 1), r.integer("PageSieze", 20), teamList(scope(r, push)));
    }

    /**
     * Static, so the store is passed in. Gives the student name, class name and task status that
     * the report lists show.
     */
    private static JsonObject studentRef(Store st, JsonObject task) {
        return o("Name", s(st.student(i(task, "StudentId")), "Name"), "TeamName", st.teamFullName(i(task, "TeamId")), "Status", i(task, "Status"));
    }

    private Object taskPercent(Req r) {
        // Spreads the marked tasks in scope over four score bands of the paper total.
        JsonObject push = st.push(r.integer("Pushid"));
        List<JsonObject> tasks = scopedTasks(r, push);
        double total = st.paperTotal(st.paperOf(push));
        String[] labels = {"90%-100%", "80%-90%", "60%-80%", "0-60%"};
        double[] lows = {0.9, 0.8, 0.6, 0};
        List<JsonObject> bands = new ArrayList<>();
        int marked = 0;
        for (int k = 0; k < labels.length; k++) {
            JsonArray names = new JsonArray();
            for (JsonObject t : tasks) {
                // Only marked tasks (Status 2) are placed in a band.
                if (i(t, "Status") != 2) continue;
                // A paper total of 0 counts every score as 0, which puts it in the 0-60% band.
                double p = total == 0 ? 0 : st.taskFraction(t) / total;
                // Lower bounds are inclusive. For a total of 50, 45 gives 0.9 and the top band,
                // and 42 gives 0.84 and the 80%-90% band.
                int band = p >= 0.9 ? 0 : p >= 0.8 ? 1 : p >= 0.6 ? 2 : 3;
                if (band == k) names.add(studentRef(st, t));
            }
            marked += names.size();
            // Empty bands are left out of DataList. DataCount still sums every band, so it equals
            // the number of marked tasks in scope.
            if (names.size() > 0) {
                bands.add(o("Url", st.base + "/ReportFlower/RepotTaskList?Pushid=" + i(push, "PushId") + "&Low=" + (int) (lows[k] * 100),
                        "Percent", labels[k], "Names", names, "Count", names.size()));
            }
        }
        // TeamList comes from scope again, so it follows the same Teamid and TeacherType rules as
        // the tasks.
        return o("DataCount", marked, "TeamList", teamList(scope(r, push)), "DataList", bands);
    }

    private Object errorAnswers(Req r) {
        // For each class in scope and each question of the paper, counts the right answers and
        // lists the students who did not get it right.
        JsonObject push = st.push(r.integer("Pushid"));
        JsonObject paper = st.paperOf(push);
        List<JsonObject> out = new ArrayList<>();
        for (int team : scope(r, push)) {
            // Tasks are read straight from the tasks table by push and class.
            List<JsonObject> tasks = st.where("tasks", t -> i(t, "PushId") == i(push, "PushId") && i(t, "TeamId") == team);
            JsonArray questions = new JsonArray();
            for (JsonObject q : st.questions(paper)) {
                int right = 0;
                JsonArray wrong = new JsonArray();
                for (JsonObject t : tasks) {
                    // Tasks not handed in are counted neither right nor wrong.
                    if (i(t, "Status") < 1) continue;
                    // Right means an answer to this question with IsTrue 1. A wrong, unmarked or
                    // missing answer puts the student in the wrong list.
                    boolean ok = st.answersOf(t).stream().anyMatch(a -> i(a, "QuestionId") == i(q, "ID") && i(a, "IsTrue") == 1);
                    if (ok) right++;
                    else wrong.add(studentRef(st, t));
                }
                questions.add(o("GroupSort", i(q, "GroupSort"), "Sort", i(q, "Sort"), "QuestionId", i(q, "ID"), "QuestionTypeId", i(q, "QuestionTypeId"),
                        "RightCount", right, "ErrorStudntName", wrong));
            }
            out.add(o("PapersId", i(paper, "Id"), "PapersName", s(paper, "Name"), "SubjectTypeName", st.subjectName(i(paper, "SubjectTypeId")),
                    "SubjectTypeId", i(paper, "SubjectTypeId"), "Fraction", st.paperTotal(paper), "TeamId", team, "TeamName", st.teamFullName(team),
                    "TotalCount", tasks.size(), "AnswerCount", count(tasks, 1), "RepotErrorAnswer", questions));
        }
        return out;
    }

    // ---------------------------------------------------------------- files

    private Object fileList(Req r) {
        // The teacher's own files, optionally of one Type, newest first.
        int teacher = i(st.teacher(r.integer("teacherId")), "ID");
        Integer type = r.integer("type");
        List<JsonObject> out = new ArrayList<>();
        // Each record goes out through copy with the keys TeacherId and teams named.
        for (JsonObject f : st.where("files", f -> i(f, "TeacherId") == teacher && (type == null || i(f, "Type") == type))) {
            out.add(copy(f, "TeacherId", "teams"));
        }
        // Sorts the CreateDateTime strings as text, latest first.
        out.sort(Comparator.comparing((JsonObject f) -> s(f, "CreateDateTime")).reversed());
        return out;
    }

    private Object distribute(Req r) {
        // Gives a file to more classes. The file's teams array is changed in place.
        JsonObject file = st.need("files", "Id", r.integer("fileid"), "文件");
        JsonArray teams = file.getAsJsonArray("teams");
        // have is kept in step with teams, so an id repeated in one request is added once; for
        // example, teams [2] and teamList "2,3,3" give [2,3] and added 1.
        List<Integer> have = ints(teams);
        int added = 0;
        for (String id : r.need("teamList").split(",")) {
            // Blank pieces are skipped. Any other piece must parse as a number and name an
            // existing team.
            if (id.isBlank()) continue;
            int team = i(st.team(Integer.parseInt(id.trim())), "TeamId");
            if (!have.contains(team)) {
                teams.add(team);
                have.add(team);
                added++;
            }
        }
        // Status becomes 1 even when no new class was added.
        file.addProperty("Status", 1);
        r.message = "分发成功" + (added == 0 ? "（所选班级都已收到）" : "，新增 " + added + " 个班级");
        return null;
    }

    private Object addFile(Req r) {
        // Stores a new file record for the teacher, with no classes yet; distribute fills its
        // teams.
        int teacher = i(st.teacher(r.integer("TeacherId")), "ID");
        String url = r.need("Url");
        int type = r.needInt("Type");
        // The Url must begin with "http", which also lets https through. Type must be from 0 to 3.
        if (!url.startsWith("http")) throw new ApiError("文件地址无效");
        if (type < 0 || type > 3) throw new ApiError("文件类型无效");
        // Size and Status default to 0, and CreateDateTime is stamped by the server.
        st.add("files", o("Id", st.nextId("files", "Id"), "Name", r.need("Name"), "ExtensionName", r.str("ExtensionName"), "Url", url, "Type", type,
                "Size", r.integer("Size", 0), "Status", r.integer("Status", 0), "TeacherId", teacher, "CreateDateTime", now(), "teams", new JsonArray()));
        r.message = "上传成功";
        return null;
    }
}
