/*
 * Declares the Retrofit HTTP endpoints a teacher client calls, covering login and accounts,
 * classes and students, paper pushes and marking, reports, duty patrols, file distribution, growth
 * records, lesson evaluation and uploads, plus two layers that fill in arguments. Relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface, while
 * absolute URLs send some calls to other hosts. The default methods rename calls and take the
 * teacher or school id from PrefsHelper. The static bridges in ApiDefaults take a bit mask that
 * swaps chosen arguments for fixed defaults or PrefsHelper values. Every default and bridge ends
 * in one of the abstract endpoints, so what goes on the wire is set by their annotations alone.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.welnetro.teacher.ui.inner.entity.ClassItem;
import com.welnetro.teacher.ui.inner.entity.PushItem;
import com.welnetro.teacher.ui.inner.entity.StudentItem;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;
import com.welnetro.teacher.vo.entity.AssessDepartInfo;
import com.welnetro.teacher.vo.entity.AssessDetailInfo;
import com.welnetro.teacher.vo.entity.AssessInfo;
import com.welnetro.teacher.vo.entity.AverageInfo;
import com.welnetro.teacher.vo.entity.Batch;
import com.welnetro.teacher.vo.entity.ClassRole;
import com.welnetro.teacher.vo.entity.DutyContrastInfo;
import com.welnetro.teacher.vo.entity.DutyReportInfo;
import com.welnetro.teacher.vo.entity.EvaluationItem;
import com.welnetro.teacher.vo.entity.FileItem;
import com.welnetro.teacher.vo.entity.FlagData;
import com.welnetro.teacher.vo.entity.GradeInfo;
import com.welnetro.teacher.vo.entity.Group;
import com.welnetro.teacher.vo.entity.GrowthClassifyInfo;
import com.welnetro.teacher.vo.entity.GrowthInfo;
import com.welnetro.teacher.vo.entity.GrowthRequestBody;
import com.welnetro.teacher.vo.entity.KxklPack;
import com.welnetro.teacher.vo.entity.LessonType;
import com.welnetro.teacher.vo.entity.MyPushData;
import com.welnetro.teacher.vo.entity.NoticeRespInfo;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.vo.entity.PapersTaskData;
import com.welnetro.teacher.vo.entity.PkDetails;
import com.welnetro.teacher.vo.entity.PkItem;
import com.welnetro.teacher.vo.entity.PkItemInfo;
import com.welnetro.teacher.vo.entity.PkReportInfo;
import com.welnetro.teacher.vo.entity.PkSubjectInfo;
import com.welnetro.teacher.vo.entity.PushDetails;
import com.welnetro.teacher.vo.entity.PushPapers;
import com.welnetro.teacher.vo.entity.PushStudent;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.RankingPageData;
import com.welnetro.teacher.vo.entity.ReportPercent;
import com.welnetro.teacher.vo.entity.School;
import com.welnetro.teacher.vo.entity.SchoolInfo;
import com.welnetro.teacher.vo.entity.ShareCheckInfo;
import com.welnetro.teacher.vo.entity.StudentAnswer;
import com.welnetro.teacher.vo.entity.SystemConfigInfo;
import com.welnetro.teacher.vo.entity.Teacher;
import com.welnetro.teacher.vo.entity.TeacherGradeInfo;
import com.welnetro.teacher.vo.entity.WeekInfo;
import com.welnetro.teacher.vo.entity.WrongQuestion;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TeacherApi {
    /**
     * @param userType  用户类型
     * @param loginName 登录名
     * @param userId    用户id
     * @param name      名称
     * @param version   版本
     * @param ip        IP
     */
    @POST("api/Account/LoginLog")
    ApiCall<ApiResponse<Object>> addLoginLog(@Query("UserType") int userType,
                                             @Query("LoginName") String loginName,
                                             @Query("UserId") String userId,
                                             @Query("Name") String name,
                                             @Query("Version") String version,
                                             @Query("DevTypeName") String devId,
                                             @Query("IP") String ip,
                                             @Query("Type") int type,
                                             @Query("Common") String longitude,
                                             @Query("ClientType") String clientType);

    /**
     * Lists the teams linked to one teacher id. The bridge getClassList passes the PrefsHelper
     * teacher id here when bit 1 of its mask is set, and getClassList$default reaches the same
     * call.
     */
    @GET("api/ClassTeacher/GetTeamList")
    ApiCall<ApiResponse<List<ClassItem>>> getTeamList(@Query("teacherid") String teacherId);

    /**
     * @param teacherId 账号
     * @param pwd       密码
     */
    @GET("/api/Account/TeacherLogin")
    LiveData<ApiResponse<Teacher>> loginTeacher(@Query("loginName") String teacherId,
                                              @Query("Pwd") String pwd);

    /**
     * Last of three lookups that narrow a push to its targets. getPushSchool takes only the push
     * id, getGradeList adds a school id, and this one adds a grade id, so each step takes the ids
     * of the steps before it plus one more. The defaults getSchools, getGrades and getClasses
     * forward to these three with the same arguments.
     */
    @GET("api/ClassTeacher/GetPushTeam")
    ApiCall<ApiResponse<List<PushItem>>> getPushTeam(@Query("pushid") int pushId,
                                                     @Query("schoolid") int schoolId,
                                                     @Query("gradeid") int gradeId);

    /**
     * Reached through the default getGrades with the same push and school ids; no team or grade
     * filter is sent.
     */
    @GET("api/ClassTeacher/GetGradeListdAll")
    ApiCall<ApiResponse<List<PushItem>>> getGradeList(@Query("pushid") int pushId,
                                                      @Query("schoolid") int schoolId);

    @GET("api/ClassTeacher/GetPushSchool")
    ApiCall<ApiResponse<List<PushItem>>> getPushSchool(@Query("pushid") int pushId);

    @GET("api/repot/GetTeacherRole")
    LiveData<ApiResponse<List<ClassRole>>> getTeacherRoles(@Query("teacherid") String teacherId);

    /**
     * Shares its route with getTeamStudentsByName but has no name key, so the server receives only
     * teamid.
     */
    @GET("api/ClassTeacher/GetTeamStudentList")
    ApiCall<ApiResponse<StudentItem>> getTeamStudents(@Query("teamid") int teamId);

    /**
     * Teamid is a boxed Integer, so passing null sends the form without a Teamid key, while
     * Pushid, TeacherType and Teacherid are always sent.
     */
    @FormUrlEncoded
    @POST("api/Repot/ErrorAnswerTeam")
    LiveData<ApiResponse<List<WrongQuestion>>> getErrorAnswerTeam(
            @Field("Pushid") int pushId, @Field("TeacherType") int type,
            @Field("Teacherid") String teacherId, @Field("Teamid") Integer teamId);


    /**
     * Posts to the same route as getTeacherTaskList but sends only Teacherid, pushid and TaskId,
     * with no paging or filter fields; the key names differ in case from other calls and go out
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("api/TeacherRead/GetTaskList")
    LiveData<ApiResponse<PapersTaskData>> getTaskListByTeacher(@Field("Teacherid") String teacherId,
                                                             @Field("pushid") int pushid,
                                                             @Field("TaskId") int taskId);

    /**
     * Reads one setting by key. getUpdateInfo hits the same route but returns LiveData. The
     * bridges updateApp and getUpdateInfo$default both fill the key AppTeacherUpdateStatus when
     * bit 1 of their mask is set.
     */
    @GET("api/Setting/GetSetting")
    ApiCall<ApiResponse<String>> getSetting(@Query("keyName") String keyName);

    /**
     * Teamid is boxed and dropped when null, while the other three fields are always sent. The
     * default getReportPercent forwards here with its arguments unchanged.
     */
    @FormUrlEncoded
    @POST("api/Repot/GetTaskPercent")
    LiveData<ApiResponse<ReportPercent>> getTaskPercent(@Field("Pushid") int pushId,
                                                      @Field("Teamid") Integer teamId,
                                                      @Field("TeacherType") int teacherType,
                                                      @Field("Teacherid") String teacherId);


    /**
     * The page size goes out under the key PageSieze, as in getPapersList and getTeacherTaskList,
     * while getPushList, getPushPapers and getPushTaskList send PageSize, so renaming either
     * spelling changes the request. The bridge reportTaskList can set teacherType to 0 and any of
     * the six boxed filters to null, and each null filter is then left out of the form; for
     * example, mask 0x210 drops Teamid and StudentName.
     */
    @FormUrlEncoded
    @POST("api/Repot/RepotTaskList")
    LiveData<ApiResponse<RankingPageData>> getRepotTaskList(
            @Field("PageIndex") int pageIndex,
            @Field("PageSieze") int pageSize,
            @Field("TeacherType") int teacherType,
            @Field("Teacherid") String teacherId,
            @Field("Teamid") Integer teamId,
            @Field("Paperid") Integer paperId,
            @Field("Pushid") Integer pushId,
            @Field("IsBlank") Boolean isBlank,
            @Field("Status") Integer status,
            @Field("StudentName") String studentName);

    /**
     * 逻辑删除推送给学生的任务
     *
     * @param taskId 是记录推送关系的id
     */
    @GET("api/TeacherRead/BackTask")
    ApiCall<ApiResponse<Object>> backTask(@Query("taskid") int taskId);

    /**
     * 从班级中删除或者增加学生
     *
     * @param studentIds 要删除的学生ids
     * @param teamId     要操作的班级的id
     * @param isSoftDel  是否逻辑删除 ,true - 修改学生的班级id为默认值; false - 修改学生的是否作废 为true
     */
    @POST("api/ClassTeacher/StudentFromClass")
    ApiCall<ApiResponse<Object>> removeStudents(@Query("StudentIds") String studentIds,
                                                @Query("TeamId") int teamId,
                                                @Query("IsDelete") boolean isSoftDel);

    /**
     * Shares the route of getTeamStudents and adds name. Retrofit drops a null name, which makes
     * the request identical to getTeamStudents(teamId). The default getStudents forwards here.
     */
    @GET("api/ClassTeacher/GetTeamStudentList")
    ApiCall<ApiResponse<StudentItem>> getTeamStudentsByName(@Query("teamid") int teamId, @Query("name") String name);

    /**
     * Searches by name alone, with no team id, unlike getTeamStudentsByName.
     */
    @GET("api/ClassTeacher/SearchStudent")
    ApiCall<ApiResponse<StudentItem>> searchStudent(@Query("name") String name);

    /**
     * The school id is sent under the key shoolid as written. The bridge savePush replaces
     * teacherId with the PrefsHelper value when bit 8 of its mask is set, and leaves studentIds,
     * pushId and schoolId as passed.
     */
    @POST("api/ClassTeacher/SavePush")
    ApiCall<ApiResponse<Object>> savePush(@Query("studentids") String studentIds,
                                          @Query("pushid") int pushId,
                                          @Query("shoolid") int schoolId,
                                          @Query("teacherid") String teacherId);

    @POST("/api/TeacherRead/AddStudentTaskShare")
    @FormUrlEncoded
    LiveData<ApiResponse<Object>> addStudentTaskShare(@Field("TeacherId") int teacherId,
                                                    @Field("StudentId") Long studentId,
                                                    @Field("PushId") int pushId,
                                                    @Field("PapersId") int papersId,
                                                    @Field("StudentQuestionsTasksId") long taskId,
                                                    @Field("QuestionId") long questionId);

    /**
     * Because the URL is absolute, Retrofit ignores the base URL and sends this request to its own
     * host; the same holds for every method below whose path starts with a scheme. The no-argument
     * default getWeekList() calls this overload with PrefsHelper's school id.
     */
    @GET("http://ddhelper-service.edu.example/v2/osmlist")
    ApiTask<ApiResponse<List<WeekInfo>>> getWeekList(@Query("schoolId") int schoolId);

    /**
     * Answers with a Boolean inside ApiResponse. The bridge getTeacherStarClass supplies the
     * PrefsHelper teacher id when bit 1 of its mask is set.
     */
    @GET("http://ddhelper-service.edu.example/v2/GetTeacherStarClass")
    ApiTask<ApiResponse<Boolean>> getStarClass(@Query("teacherId") String teacherId);

    /****班务****/

    @GET("http://survey-service.edu.example/V2/FlagList")
    ApiTask<ApiResponse<FlagData>> getFlagList(@Query("gradeId") Integer gradeId,
                                               @Query("weekId") int weekId,
                                               @Query("patrolTypeId") Integer patrolTypeId,
                                               @Query("schoolId") int schoolId);

    /**
     * The last two values say who is asking. The three-argument default getStatisticsInfo fills
     * teacherId and schoolId from PrefsHelper, and getStatisticsInfoList forwards to that default.
     * The static getStatisticsInfoList replaces those two values only for mask bits 8 and 0x10.
     */
    @GET("http://ddhelper-service.edu.example/v2/StatisticsInfo")
    ApiTask<ApiResponse<List<DutyContrastInfo>>> getStatisticsInfo(@Query("patrolTypeId") int patrolTypeId,
                                                                   @Query("gradeId") int gradeId,
                                                                   @Query("weekId") int weekId,
                                                                   @Query("teacherId") String teacherId,
                                                                   @Query("schoolId") int schoolId);

    /**
     * The week goes out under the key week here, while getFlagList and getStatisticsInfo send
     * weekId. The default getAppPatrolReportList and the static bridge of the same name both end
     * here. The default always uses PrefsHelper ids; the bridge uses them only for mask bits 8
     * (teacher) and 0x10 (school).
     */
    @GET("http://ddhelper-service.edu.example/V2/AppPatrolReport")
    ApiTask<ApiResponse<DutyReportInfo>> getPatrolReport(@Query("gradeId") int gradeId,
                                                         @Query("week") int week,
                                                         @Query("patrolTypeId") int patrolTypeId,
                                                         @Query("teacherId") String teacherId,
                                                         @Query("schoolId") int schoolId);

    /**
     * Reached through the default getTeacherGradeList, which passes both PrefsHelper ids, or
     * through the bridge of that name, which swaps teacherId on mask bit 1 and schoolId on bit 2.
     */
    @GET("http://ddhelper-service.edu.example/V2/TeacherGrade")
    ApiTask<ApiResponse<List<TeacherGradeInfo>>> getTeacherGrades(@Query("teacherId") String teacherId, @Query("schoolId") int schoolId);


    /**
     * Has no parameters, so every call sends the same request.
     */
    @GET("http://ctsm-api.edu.example/article/ArticleListCtsm")
    ApiTask<ApiResponse<NoticeRespInfo>> getNoticeList();

    /****文件下发****/
    @GET("api/FileDistribution/GetFileList")
    ApiTask<ApiResponse<List<FileItem>>> getFileList(@Query("type") Integer type, @Query("teacherId") String teacherId);

    /**
     * @param fileIds  文件id
     * @param teamList 要分发到的班级id例如:123,456  多个用，分割
     */
    @GET("api/FileDistribution/FenFa")
    ApiTask<ApiResponse<Object>> distributeFile(@Query("fileid") int fileIds, @Query("teamList") String teamList);

    /**
     * A POST whose values all travel in the query string, so the body is empty. The default
     * confirmUpload sends Status 0 and the PrefsHelper teacher id. The bridge confirmUpload does
     * the same only for mask bits 0x20 and 0x40; for example, mask 0x40 with status 2 keeps Status
     * 2 and swaps only TeacherId.
     */
    @POST("api/FileDistribution/UpdateFile")
    ApiTask<ApiResponse<Object>> updateFile(
            @Query("Name") String fileName,
            @Query("ExtensionName") String extensionName,
            @Query("Url") String url,
            @Query("Type") int type,
            @Query("Size") long fileSize,
            @Query("Status") int status,
            @Query("TeacherId") String teacherId);

    /**
     * Takes a single paper id and returns LiveData, so the result is observed rather than enqueued
     * like the ApiCall methods.
     */
    @GET("api/TeacherRead/GetPapers")
    LiveData<ApiResponse<List<QuestionGroup>>> getPapers(@Query("paperid") int paperId);

    /**
     * The grade id is sent under the key greadId as written. Three routes lead here: the default
     * getClassTeams(int, int), which always uses the PrefsHelper teacher id, and the bridges
     * getClass and getClassTeams, which use it only when bit 4 of the mask is set.
     */
    @GET("api/PushTask/TaskGetTeamList")
    AsyncTasks<ApiResponse<List<com.welnetro.teacher.vo.entity.Class>>> getTaskTeamList(@Query("schoolId") int schoolId, @Query("greadId") int gradeId, @Query("teacherId") String teacherId);

    /**
     * Distinct from the nine-argument default getPushList, which returns class period items from
     * another endpoint; Java picks between them by the argument list. The bridge getMyPushList
     * sets PaperName to null (bit 2) and TeamAndGroup to null (bit 4), PageSize to 20 (bit 8) and
     * the teacher to the PrefsHelper value (bit 0x10). With mask 0x18 and pageSize 5, the form
     * carries PageSize 20 and the session teacher.
     */
    @FormUrlEncoded
    @POST("api/PushTask/PushList")
    LiveData<ApiResponse<PageData<MyPushData>>> getPushList(@Field("PageIndex") int pageIndex,
                                                          @Field("PaperName") String paperName,
                                                          @Field("TeamAndGroup") String teamAndGroup,
                                                          @Field("PageSize") int pageSize,
                                                          @Field("TeacherId") String teacherId);

    /**
     * AnswerList is a single string field, so the caller must serialise the whole list before the
     * call. Teacherid is an int here, unlike the String ids most calls take.
     */
    @FormUrlEncoded
    @POST("api/TeacherRead/SubReadOverAnswerList")
    LiveData<ApiResponse<Object>> submitReadAnswers(@Field("AnswerList") String answerList,
                                                  @Field("Status") int status,
                                                  @Field("Taskid") int taskId,
                                                  @Field("Type") int type,
                                                  @Field("Pushid") int pushId,
                                                  @Field("Teacherid") int teacherId);


    /**
     * The default getSchool() calls this with the PrefsHelper teacher id; the bridge getSchool
     * does so only when bit 1 of its mask is set.
     */
    @GET("api/PushTask/GetSchoolListByTeacherId")
    AsyncTasks<ApiResponse<List<School>>> getSchoolsByTeacher(@Query("teacherId") String teacherId);

    /**
     * The leading slash makes Retrofit resolve the path against the host root of the base URL,
     * dropping any path segments the base URL has, whereas paths without a slash are appended to
     * the base path. The bridge getSchoolTeamList fills schoolId from PrefsHelper on mask bit 1.
     */
    @GET("/api/PushTask/GetSchoolTeamList")
    ApiTask<ApiResponse<List<GradeInfo>>> getSchoolTeams(@Query("schoolId") int schoolId);


    /**
     * Pages through papers with six boxed filters, each left out of the form when null. The bridge
     * getPapersList can set subjectType, readStatus, searchName, teamId, startTime and endTime to
     * null and type to 0, but it never replaces pageIndex, pageSize or teacherId.
     */
    @FormUrlEncoded
    @POST("api/TeacherRead/GetPapersList")
    LiveData<ApiResponse<PageData<Papers>>> getPapersList(@Field("PageIndex") int pageIndex,
                                                        @Field("PageSieze") int pageSize,
                                                        @Field("Teacherid") String teacherId,
                                                        @Field("SubjectTypeid") Integer subjectType,
                                                        @Field("ReadStatus") Integer readStatus,
                                                        @Field("PaperName") String searchName,
                                                        @Field("TeacherType") int type,
                                                        @Field("Teamid") Integer teamId,
                                                        @Field("StartTime") Long startTime,
                                                        @Field("EndTime") Long endTime
    );

    /**
     * An empty name, as sent by the default getStudent(teamId, groupId), is still written by
     * Retrofit as a name key with no value, unlike null, which Retrofit leaves out.
     */
    @GET("api/PushTask/GetStudentListByGroupId")
    AsyncTasks<ApiResponse<List<PushStudent>>> getStudentsByGroup(@Query("teamId") int teamId, @Query("groupId") int groupId, @Query("name") String name);

    /**
     * Sends thirteen form fields in one POST; the start, end and duration values are strings
     * formatted by the caller. The default pushTask fills TeacherId from PrefsHelper. The bridge
     * pushTask can also blank BatchId on bit 0x100 and Student on bit 0x800.
     */
    @FormUrlEncoded
    @POST("api/PushTask/SaveExaminationPaperPush")
    AsyncTasks<ApiResponse<Object>> saveExaminationPush(
            @Field("Paper") int paper
            , @Field("SchoolId") int schoolId
            , @Field("CanStartDateTime") String start
            , @Field("CanEndDateTime") String end
            , @Field("PushDuration") String duration
            , @Field("ShowAnswerType") int showAnswerType
            , @Field("ViewResultTimeType") int viewResultTimeType
            , @Field("IsDisplayScore") int isDisplayScore
            , @Field("BatchId") String batchId
            , @Field("GradeId") String GradeId
            , @Field("ClassId") String classId
            , @Field("Student") String student
            , @Field("TeacherId") String teacherId);

    /**
     * Takes no parameters; the default getBatches forwards here.
     */
    @GET("api/PushTask/GetBatch")
    AsyncTasks<ApiResponse<List<Batch>>> getBatch();

    /**
     * The value named loginName travels under the key userId. The bridge getDepartmentList fills
     * it with the PrefsHelper teacher id on mask bit 2.
     */
    @GET("http://ctsm-api.edu.example/TeacherEvaluate/getDepartmentList")
    ApiTask<ApiResponse<AssessDepartInfo>> getDepartmentList(@Query("type") int type, @Query("userId") String loginName);

    /**
     * The phone value goes out under the key name. getVerifyCode forwards here unchanged, and
     * verifyCode sends the same two keys plus the code.
     */
    @GET("/api/Account/SendCode")
    ApiCall<ApiResponse<Object>> sendCode(@Query("name") String phone, @Query("type") int type);

    @GET("/api/Account/VerificationCode")
    LiveData<ApiResponse<Object>> verifyCode(@Query("name") String phone, @Query("type") int type, @Query("code") String code);

    /**
     * The value named loginName is sent as UserId here and in changePassword, but as LoginName in
     * forgetPassword, so the three account posts differ in their key names.
     */
    @FormUrlEncoded
    @POST("/api/Account/BindTel")
    LiveData<ApiResponse<Object>> bindTel(@Field("UserId") String loginName,
                                        @Field("Tel") String phone,
                                        @Field("Code") String code);

    @FormUrlEncoded
    @POST("/api/Account/ForgetPwd")
    LiveData<ApiResponse<Object>> forgetPassword(@Field("LoginName") String loginName,
                                               @Field("Tel") String phone,
                                               @Field("NewPwd") String password);

    @FormUrlEncoded
    @POST("/api/Account/EditPwd")
    LiveData<ApiResponse<Object>> changePassword(@Field("UserId") String loginName,
                                               @Field("Pwd") String oladPassword,
                                               @Field("NewPwd") String password);

    /**
     * The student id is the only value sent; no teacher id goes with it.
     */
    @GET("api/ClassTeacher/ResetPwd")
    ApiCall<ApiResponse<Object>> resetPassword(@Query("studentid") int studentId);

    /**
     * The interval argument travels as SchoolTermTypeId. The bridge getPapersPushList sets
     * PaperName, GradeId and SchoolTermTypeId to null for mask bits 2, 4 and 8, sets PageSize to
     * 20 for 0x10, and uses the PrefsHelper teacher id for 0x20.
     */
    @FormUrlEncoded
    @POST("api/PushTask/PushPapers")
    LiveData<ApiResponse<PageData<PushPapers>>> getPushPapers(
            @Field("PageIndex") int pageIndex,
            @Field("SearchName") String paperName,
            @Field("GradeId") Integer gradeId,
            @Field("SchoolTermTypeId") Integer interval,
            @Field("PageSize") int pageSize,
            @Field("TeacherId") String teacherId);

    /**
     * Pages through the tasks of one push. Status, Teamid and StudentName are dropped from the
     * form when null, and the page size key is PageSieze, as in getRepotTaskList.
     */
    @FormUrlEncoded
    @POST("api/TeacherRead/GetTaskList")
    LiveData<ApiResponse<PapersTaskData>> getTeacherTaskList(
            @Field("PageIndex") int pageIndex,
            @Field("PageSieze") int pageSize,
            @Field("Teacherid") String teacherId,
            @Field("pushid") int pushId,
            @Field("StudentName") String studentName,
            @Field("Status") Integer status,
            @Field("Teamid") Integer teamId);

    /**
     * Fetches answers by a single task id over GET; getAnswerListToBatch returns the same
     * StudentAnswer list keyed by push and teacher instead.
     */
    @GET("api/TeacherRead/GetAnswerByTaskId")
    LiveData<ApiResponse<List<StudentAnswer>>> getAnswersByTaskId(@Query("taskid") int taskId);

    /**
     * questionid is a boxed Long. The bridge getAnswerByBatch passes null for it on mask bit 4,
     * and the form then carries only pushid and teacherid.
     */
    @FormUrlEncoded
    @POST("/api/TeacherRead/AnswerListToBatch")
    LiveData<ApiResponse<List<StudentAnswer>>> getAnswerListToBatch(@Field("pushid") int pushId,
                                                                  @Field("teacherid") String teacherId,
                                                                  @Field("questionid") Long questionId);

    @GET("api/PushTask/GetClassGroupList")
    AsyncTasks<ApiResponse<List<Group>>> getClassGroups(@Query("TeamId") int teamId);

    /**
     * The whole record travels as one JSON string in the jsonData field; saveEvaluationEdit uses
     * the same key on another route.
     */
    @POST("http://ctsm-api.edu.example/Growth/SaveEdit")
    @FormUrlEncoded
    ApiTask<ApiResponse<Object>> saveGrowthEdit(@Field("jsonData") String jsonData);

    /**
     * A relative path without the api prefix the other relative routes use. The share code goes in
     * the Input field, and the reply data is a String.
     */
    @FormUrlEncoded
    @POST("RQCode/RQC")
    ApiCall<ApiResponse<String>> generateQrCode(@Field("Input") String shareCode);


    @GET("http://ctsm-api.edu.example/Growth/Details")
    ApiTask<ApiResponse<GrowthRequestBody>> getGrowthDetails(@Query("id") int id);

    /**
     * The bridge getAwardsList sets pageSize to 10 on mask bit 2 and uses the PrefsHelper teacher
     * id on bit 4; pageNum always passes through.
     */
    @GET("http://ctsm-api.edu.example/Growth/List")
    ApiTask<ApiResponse<PageData<GrowthInfo>>> getGrowthList(@Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("teacherId") String teacherId);

    @GET("http://ctsm-api.edu.example/Growth/Delete")
    ApiTask<ApiResponse<Object>> deleteGrowth(@Query("id") int id);

    @GET("http://ctsm-api.edu.example/Growth/getGrowthClassifyList")
    ApiTask<ApiResponse<List<GrowthClassifyInfo>>> getGrowthClassifies(@Query("parentId") int parentId);

    @GET("http://ctsm-api.edu.example/Growth/getGrowthSetting")
    ApiTask<ApiResponse<SystemConfigInfo>> getGrowthSetting(@Query("name") String noticeList);

    @GET("http://ctsm-api.edu.example/evaluation/getschool")
    ApiTask<ApiResponse<List<SchoolInfo>>> getSchoolList();

    /**
     * The default getPkItemDetails(int) and the bridge getPkItemDetails both end here. The
     * two-argument default getPkItemDetails(int, String) goes to getEvaluationDetail instead, so
     * the overload picked decides both the endpoint and the result type.
     */
    @GET("http://ctsm-api.edu.example/evaluation/GetClassPeriodDetail")
    ApiTask<ApiResponse<PkDetails>> getClassPeriodDetail(@Query("id") int id, @Query("teacherId") String loginName);

    /**
     * Returns an ArrayList. The nine-argument default getPushList forwards here with its arguments
     * unchanged. The value named pageIndex goes out under the key pageNum.
     */
    @GET("http://ctsm-api.edu.example/evaluation/getClassPeriodList")
    ApiTask<ApiResponse<ArrayList<PkItem>>> getClassPeriodList(@Query("pageNum") int pageIndex, @Query("pageSize") int pageSize,
                                                               @Query("teacherId") String teacherId,
                                                               @Query("filterById") int filterById,
                                                               @Query("schoolId") int schoolId,
                                                               @Query("subjectId") int subjectId,
                                                               @Query("periodType") int periodType,
                                                               @Query("gradeId") int gradeId,
                                                               @Query("keyName") String keyName);

    @GET("http://ctsm-api.edu.example/evaluation/GetClassPeriodItem")
    ApiTask<ApiResponse<ArrayList<PkItemInfo>>> getClassPeriodItems(@Query("id") int id);

    @GET("http://ctsm-api.edu.example/evaluation/SubjectList")
    ApiTask<ApiResponse<List<PkSubjectInfo>>> getSubjectList();

    /**
     * @param periodId 备课id
     * @return 老师评课信息
     */
    @GET("http://ctsm-api.edu.example/evaluation/PeriodEvaluationTeacher")
    ApiTask<ApiResponse<ArrayList<EvaluationItem>>> getPeriodEvaluationTeachers(@Query("periodId") int periodId);

    /**
     * @param evaluateId 评课id
     * @return 评课信息
     */
    @GET("http://ctsm-api.edu.example/evaluation/evaluationDetail")
    ApiTask<ApiResponse<KxklPack>> getEvaluationDetail(@Query("periodId") int evaluateId, @Query("teacherId") String teacherId);

    @GET("http://ctsm-api.edu.example/evaluation/AvgPeriodItem")
    ApiTask<ApiResponse<ArrayList<AverageInfo>>> getAverageItems(@Query("id") int periodId);

    /**
     * The default updatePkStatus always sends status 1. The bridge updatePkStatus sends 1 only
     * when bit 2 of the mask is set, and otherwise sends the given status.
     */
    @GET("http://ctsm-api.edu.example/evaluation/UpdatePeriodStatus")
    ApiTask<ApiResponse<Object>> updatePeriodStatus(@Query("id") int periodId, @Query("status") int status);

    /**
     * The evaluation travels as one JSON string in the entity field.
     */
    @FormUrlEncoded
    @POST("http://ctsm-api.edu.example/evaluation/AddEvaluation")
    ApiTask<ApiResponse<Object>> addEvaluation(@Field("entity") String jsonString);

    @GET("http://ctsm-api.edu.example/evaluation/Report")
    ApiTask<ApiResponse<PkReportInfo>> getPkReport(@Query("id") int id);

    @GET("http://ctsm-api.edu.example/evaluation/PeriodType")
    ApiTask<ApiResponse<List<LessonType>>> getPeriodTypes();

    @GET("http://ctsm-api.edu.example/TeacherEvaluate/details")
    ApiTask<ApiResponse<AssessDetailInfo>> getAssessDetails(@Query("id") int id);

    /**
     * A delete issued as a GET, with the id in the query string.
     */
    @GET("http://ctsm-api.edu.example/TeacherEvaluate/del")
    ApiTask<ApiResponse<Object>> deleteEvaluation(@Query("id") int id);


    @GET("http://ctsm-api.edu.example/TeacherEvaluate/getStandardList")
    ApiTask<ApiResponse<ArrayList<AssessConfigInfo>>> getStandardList(@Query("evlType") int evlType);

    /**
     * The bridge getAssessmentList sets pageSize to 10 on mask bit 4 and userId to the PrefsHelper
     * teacher id on bit 8; type and pageNum always pass through.
     */
    @GET("http://ctsm-api.edu.example/TeacherEvaluate/userList")
    ApiTask<ApiResponse<PageData<AssessInfo>>> getAssessUserList(
            @Query("type") int type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") String userId);

    @FormUrlEncoded
    @POST("http://ctsm-api.edu.example/TeacherEvaluate/saveEdit")
    ApiTask<ApiResponse<Object>> saveEvaluationEdit(@Field("jsonData") String jsonString);

    /**
     * The bridge getTaskDetails sets Name to null on mask bit 4, which drops it from the form, and
     * sets PageSize to 20 on bit 8.
     */
    @FormUrlEncoded
    @POST("api/PushTask/TaskList")
    LiveData<ApiResponse<PageData<PushDetails>>> getPushTaskList(@Field("PushId") int pushId,
                                                               @Field("PageIndex") int pageIndex,
                                                               @Field("Name") String name,
                                                               @Field("PageSize") int pageSize);

    /**
     * The bridge getShareList uses page size 10 on mask bit 2 and the PrefsHelper school id on bit
     * 4.
     */
    @GET("http://ddhelper-service.edu.example/share/ShareList")
    ApiTask<ApiResponse<List<ShareCheckInfo>>> getShareList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("schoolId") int schoolId);

    /****上传: the reply is the text of UploadPic{errorId, message, isSuccess, data = file URL}****/
    @POST("api/Upload/UploadFile")
    ApiCall<String> uploadFile(@Body RequestBody body);

    /**
     * Like uploadFile, returns the raw reply text rather than an ApiResponse, so the caller parses
     * it. The RequestBody built by the caller is sent as the body unchanged.
     */
    @POST("api/Upload/UploadImage")
    ApiCall<String> uploadImage(@Body RequestBody body);

    @POST("api/Upload/UploadAudio")
    ApiCall<String> uploadAudio(@Body RequestBody body);

    /**
     * Same shape as the three uploads above; only the route differs.
     */
    @POST("api/Upload/UploadPic")
    ApiCall<String> uploadPic(@Body RequestBody body);

    /** The update check: data is the JSON text of UpdateInfo. */
    @GET("api/Setting/GetSetting")
    LiveData<ApiResponse<String>> getUpdateInfo(@Query("keyName") String keyName);

    /*
     * The names the callers use for the calls above, with the arguments they leave out taken from
     * the session (teacher and school of the login) or the defaults of ApiDefaults.
     */
    default ApiCall<ApiResponse<Object>> getVerifyCode(String phone, int type) {
        // Same request as sendCode under the name callers use.
        return sendCode(phone, type);
    }

    default LiveData<ApiResponse<ReportPercent>> getReportPercent(int pushId, Integer teamId, int teacherType, String teacherId) {
        return getTaskPercent(pushId, teamId, teacherType, teacherId);
    }

    /**
     * Declared with a raw LiveData and the unchecked and raw-type warnings suppressed, so callers
     * get no type for the value. The object returned is the LiveData<ApiResponse<Object>> from
     * addStudentTaskShare.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default LiveData getMarkResult(int teacherId, Long studentId, int pushId, int papersId, long taskId, long questionId) {
        return addStudentTaskShare(teacherId, studentId, pushId, papersId, taskId, questionId);
    }

    default ApiCall<ApiResponse<List<PushItem>>> getSchools(int pushId) {
        return getPushSchool(pushId);
    }

    default ApiCall<ApiResponse<List<PushItem>>> getGrades(int pushId, int schoolId) {
        return getGradeList(pushId, schoolId);
    }

    default ApiCall<ApiResponse<List<PushItem>>> getClasses(int pushId, int schoolId, int gradeId) {
        return getPushTeam(pushId, schoolId, gradeId);
    }

    default ApiCall<ApiResponse<StudentItem>> getStudents(int teamId, String name) {
        return getTeamStudentsByName(teamId, name);
    }

    default AsyncTasks<ApiResponse<List<School>>> getSchool() {
        // PrefsHelper is read on each call rather than stored here, so this interface keeps no
        // state of its own.
        return getSchoolsByTeacher(PrefsHelper.getTeacherId());
    }

    default AsyncTasks<ApiResponse<List<com.welnetro.teacher.vo.entity.Class>>> getClassTeams(int schoolId, int gradeId) {
        return getTaskTeamList(schoolId, gradeId, PrefsHelper.getTeacherId());
    }

    default AsyncTasks<ApiResponse<List<PushStudent>>> getStudent(int teamId, int groupId) {
        // Passes an empty name, which Retrofit still sends as an empty name value; the bridge
        // getStudent matches this only on its bit 4.
        return getStudentsByGroup(teamId, groupId, "");
    }

    default AsyncTasks<ApiResponse<List<Batch>>> getBatches() {
        return getBatch();
    }

    default AsyncTasks<ApiResponse<Object>> pushTask(int paper, int schoolId, String start, String end, String duration,
                                                     int showAnswerType, int viewResultTimeType, int isDisplayScore,
                                                     String batchId, String gradeId, String classId, String student) {
        // Forwards all twelve arguments in order and appends the PrefsHelper teacher id as the
        // thirteenth. Unlike the bridge pushTask, it never blanks batchId or student.
        return saveExaminationPush(paper, schoolId, start, end, duration, showAnswerType, viewResultTimeType,
                isDisplayScore, batchId, gradeId, classId, student, PrefsHelper.getTeacherId());
    }

    default ApiTask<ApiResponse<List<TeacherGradeInfo>>> getTeacherGradeList() {
        return getTeacherGrades(PrefsHelper.getTeacherId(), PrefsHelper.getSchoolId());
    }

    default ApiTask<ApiResponse<List<WeekInfo>>> getWeekList() {
        return getWeekList(PrefsHelper.getSchoolId());
    }

    default ApiTask<ApiResponse<DutyReportInfo>> getAppPatrolReportList(int gradeId, int week, int patrolTypeId) {
        return getPatrolReport(gradeId, week, patrolTypeId, PrefsHelper.getTeacherId(), PrefsHelper.getSchoolId());
    }

    default ApiTask<ApiResponse<List<DutyContrastInfo>>> getStatisticsInfo(int patrolTypeId, int gradeId, int weekId) {
        // Calls the five-argument overload, not itself: the two extra arguments make Java pick the
        // abstract method.
        return getStatisticsInfo(patrolTypeId, gradeId, weekId, PrefsHelper.getTeacherId(), PrefsHelper.getSchoolId());
    }

    default ApiTask<ApiResponse<List<DutyContrastInfo>>> getStatisticsInfoList(int patrolTypeId, int gradeId, int weekId) {
        // A second name for the three-argument getStatisticsInfo, with the same PrefsHelper ids.
        return getStatisticsInfo(patrolTypeId, gradeId, weekId);
    }

    default ApiTask<ApiResponse<List<FileItem>>> getTeacherFiles(Integer type) {
        // type stays boxed, so null removes it from the query, while teacherId always comes from
        // PrefsHelper.
        return getFileList(type, PrefsHelper.getTeacherId());
    }

    default ApiTask<ApiResponse<Object>> confirmUpload(String fileName, String extensionName, String url, int type, long fileSize) {
        // Status is fixed at 0 here. To send another status, call updateFile directly, or the
        // bridge confirmUpload with bit 0x20 clear.
        return updateFile(fileName, extensionName, url, type, fileSize, 0, PrefsHelper.getTeacherId());
    }

    default ApiTask<ApiResponse<PkDetails>> getPkItemDetails(int id) {
        return getClassPeriodDetail(id, PrefsHelper.getTeacherId());
    }

    default ApiTask<ApiResponse<KxklPack>> getPkItemDetails(int periodId, String teacherId) {
        // Shares its name with the overload above, but this one reaches getEvaluationDetail,
        // returns a KxklPack and passes teacherId as given.
        return getEvaluationDetail(periodId, teacherId);
    }

    default ApiTask<ApiResponse<Object>> updatePkStatus(int periodId) {
        // Always sends status 1.
        return updatePeriodStatus(periodId, 1);
    }

    default ApiTask<ApiResponse<ArrayList<PkItem>>> getPushList(int pageIndex, int pageSize, String teacherId, int filterById,
                                                                int schoolId, int subjectId, int periodType, int gradeId,
                                                                String keyName) {
        return getClassPeriodList(pageIndex, pageSize, teacherId, filterById, schoolId, subjectId, periodType, gradeId, keyName);
    }

    /** The bridges below under the names some callers give them. */
    final class DefaultImpls extends ApiDefaults {
        /**
         * The private constructor stops anyone creating DefaultImpls. Its bridges are reached as
         * DefaultImpls.name(...) because Java lets inherited static methods be called through the
         * subclass name.
         */
        private DefaultImpls() {
        }
    }

    /**
     * Default-argument bridges: each set bit of {@code mask} replaces the matching argument with its default value.
     */
    class ApiDefaults {

        /**
         * Every bridge follows one convention: bit n of mask, counting from zero after api, stands
         * for the nth argument, and a set bit swaps that argument for its default. Here teacherId
         * is argument 3, so mask 8 replaces it with the PrefsHelper teacher id, and mask 0 sends
         * all four arguments as given.
         */
        public static ApiCall savePush(TeacherApi api, String studentIds, int pushId, int schoolId, String teacherId, int mask, Object marker) {
            // A non-null marker throws before any request is built, so callers must pass null;
            // every bridge in this class applies the same check, directly or through the bridge it
            // forwards to.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: savePush");
            }
            return api.savePush(studentIds, pushId, schoolId, (mask & 8) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * Builds a getSetting call. With bit 1 set, the key becomes AppTeacherUpdateStatus and
         * keyName is ignored. With the bit clear, a null keyName means the request carries no
         * keyName key at all.
         */
        public static ApiCall updateApp(TeacherApi api, String keyName, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateApp");
            }
            return api.getSetting((mask & 1) != 0 ? "AppTeacherUpdateStatus" : keyName);
        }

        /**
         * status is argument 1, so mask 2 sends 1 and mask 0 sends the given status.
         */
        public static ApiTask updatePkStatus(TeacherApi api, int periodId, int status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePkStatus");
            }
            return api.updatePeriodStatus(periodId, (mask & 2) != 0 ? 1 : status);
        }

        /**
         * Builds a removeStudents call. isSoftDel is argument 2, so mask 4 sends IsDelete=false
         * whatever was passed.
         */
        public static ApiCall addStudend(TeacherApi api, String studentIds, int teamId, boolean isSoftDel, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addStudend");
            }
            return api.removeStudents(studentIds, teamId, (mask & 4) != 0 ? false : isSoftDel);
        }

        /**
         * status is argument 5 and teacherId argument 6, so their bits are 0x20 and 0x40. Mask
         * 0x60 makes this call match the default confirmUpload.
         */
        public static ApiTask confirmUpload(TeacherApi api, String fileName, String extensionName, String url, int type, long fileSize,
                                            int status, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmUpload");
            }
            return api.updateFile(fileName, extensionName, url, type, fileSize, (mask & 0x20) != 0 ? 0 : status,
                    (mask & 0x40) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * questionId is argument 2; on bit 4 it becomes null, and a null Long leaves questionid
         * out of the form.
         */
        public static LiveData getAnswerByBatch(TeacherApi api, int pushId, String teacherId, Long questionId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnswerByBatch");
            }
            return api.getAnswerListToBatch(pushId, teacherId, (mask & 4) != 0 ? null : questionId);
        }

        /**
         * Bits 8 and 0x10 each replace one of the two ids independently, so mask 8 keeps the given
         * school id but uses the session teacher.
         */
        public static ApiTask getAppPatrolReportList(TeacherApi api, int gradeId, int week, int patrolTypeId, String teacherId, int schoolId,
                                                     int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppPatrolReportList");
            }
            return api.getPatrolReport(gradeId, week, patrolTypeId, (mask & 8) != 0 ? PrefsHelper.getTeacherId() : teacherId,
                    (mask & 0x10) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * Mask 0xC with pageNum 3 asks for page 3 of ten entries for the PrefsHelper teacher,
         * whatever pageSize and userId were passed.
         */
        public static ApiTask getAssessmentList(TeacherApi api, int type, int pageNum, int pageSize, String userId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAssessmentList");
            }
            return api.getAssessUserList(type, pageNum, (mask & 4) != 0 ? 10 : pageSize, (mask & 8) != 0 ? PrefsHelper.getTeacherId() : userId);
        }

        /**
         * pageSize is argument 1 (bit 2) and teacherId argument 2 (bit 4).
         */
        public static ApiTask getAwardsList(TeacherApi api, int pageNum, int pageSize, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAwardsList");
            }
            return api.getGrowthList(pageNum, (mask & 2) != 0 ? 10 : pageSize, (mask & 4) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * As a static method with these parameters, getClass overloads Object.getClass() rather
         * than hiding it. getClassTeams below forwards here.
         */
        public static AsyncTasks getClass(TeacherApi api, int schoolId, int gradeId, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClass");
            }
            return api.getTaskTeamList(schoolId, gradeId, (mask & 4) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * teacherId is argument 0, so bit 1 swaps in the PrefsHelper value.
         */
        public static ApiCall getClassList(TeacherApi api, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClassList");
            }
            return api.getTeamList((mask & 1) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * userId is argument 1, so bit 2 sets it to the PrefsHelper teacher id.
         */
        public static ApiTask getDepartmentList(TeacherApi api, int type, String userId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDepartmentList");
            }
            return api.getDepartmentList(type, (mask & 2) != 0 ? PrefsHelper.getTeacherId() : userId);
        }

        /**
         * Only schoolId has a default (bit 8). gradeId and patrolTypeId stay boxed and are dropped
         * from the query when null.
         */
        public static ApiTask getFlagList(TeacherApi api, Integer gradeId, int weekId, Integer patrolTypeId, int schoolId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFlagList");
            }
            return api.getFlagList(gradeId, weekId, patrolTypeId, (mask & 8) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * pageIndex has no default and always passes through; the four later arguments each have
         * one.
         */
        public static LiveData getMyPushList(TeacherApi api, int pageIndex, String paperName, String teamAndGroup, int pageSize,
                                             String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyPushList");
            }
            return api.getPushList(pageIndex, (mask & 2) != 0 ? null : paperName, (mask & 4) != 0 ? null : teamAndGroup,
                    (mask & 8) != 0 ? 20 : pageSize, (mask & 0x10) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * Bits 8 through 0x200 cover arguments 3 to 9, while bits 1, 2 and 4 have no effect, so
         * pageIndex, pageSize and teacherId always pass through. Mask 0x300 with both times given
         * sends the form without StartTime and EndTime.
         */
        public static LiveData getPapersList(TeacherApi api, int pageIndex, int pageSize, String teacherId, Integer subjectType,
                                             Integer readStatus, String searchName, int type, Integer teamId, Long startTime,
                                             Long endTime, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPapersList");
            }
            return api.getPapersList(pageIndex, pageSize, teacherId, (mask & 8) != 0 ? null : subjectType,
                    (mask & 0x10) != 0 ? null : readStatus, (mask & 0x20) != 0 ? null : searchName, (mask & 0x40) != 0 ? 0 : type,
                    (mask & 0x80) != 0 ? null : teamId, (mask & 0x100) != 0 ? null : startTime, (mask & 0x200) != 0 ? null : endTime);
        }

        /**
         * Bit 8 is tested with == 0 where the others use != 0, but the rule is the same: interval
         * is sent unless bit 8 is set.
         */
        public static LiveData getPapersPushList(TeacherApi api, int pageIndex, String paperName, Integer gradeId, Integer interval,
                                                 int pageSize, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPapersPushList");
            }
            return api.getPushPapers(pageIndex, (mask & 2) != 0 ? null : paperName, (mask & 4) != 0 ? null : gradeId,
                    (mask & 8) == 0 ? interval : null, (mask & 0x10) != 0 ? 20 : pageSize,
                    (mask & 0x20) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * Reaches getClassPeriodDetail, as the default getPkItemDetails(int) does; teacherId is
         * replaced on bit 2.
         */
        public static ApiTask getPkItemDetails(TeacherApi api, int id, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPkItemDetails");
            }
            return api.getClassPeriodDetail(id, (mask & 2) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        public static AsyncTasks getSchool(TeacherApi api, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSchool");
            }
            return api.getSchoolsByTeacher((mask & 1) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * schoolId falls back to PrefsHelper on bit 1; getSchool above does the same for the
         * teacher id.
         */
        public static ApiTask getSchoolTeamList(TeacherApi api, int schoolId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSchoolTeamList");
            }
            return api.getSchoolTeams((mask & 1) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * pageIndex always passes through; page size becomes 10 on bit 2, and the school becomes
         * the PrefsHelper value on bit 4.
         */
        public static ApiTask getShareList(TeacherApi api, int pageIndex, int pageSize, int schoolId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShareList");
            }
            return api.getShareList(pageIndex, (mask & 2) != 0 ? 10 : pageSize, (mask & 4) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * Same bits as getAppPatrolReportList: the teacher on 8 and the school on 0x10.
         */
        public static ApiTask getStatisticsInfoList(TeacherApi api, int patrolTypeId, int gradeId, int weekId, String teacherId, int schoolId,
                                                    int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStatisticsInfoList");
            }
            return api.getStatisticsInfo(patrolTypeId, gradeId, weekId, (mask & 8) != 0 ? PrefsHelper.getTeacherId() : teacherId,
                    (mask & 0x10) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * groupId becomes 0 on bit 2, and name becomes the empty string on bit 4, which is still
         * sent as an empty name value.
         */
        public static AsyncTasks getStudent(TeacherApi api, int teamId, int groupId, String name, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStudent");
            }
            return api.getStudentsByGroup(teamId, (mask & 2) != 0 ? 0 : groupId, (mask & 4) != 0 ? "" : name);
        }

        /**
         * pushId and pageIndex always pass through; name and pageSize have defaults on bits 4 and
         * 8.
         */
        public static LiveData getTaskDetails(TeacherApi api, int pushId, int pageIndex, String name, int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTaskDetails");
            }
            return api.getPushTaskList(pushId, pageIndex, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? 20 : pageSize);
        }

        /**
         * teacherId is argument 1, so bit 2 swaps in the PrefsHelper value, while type passes
         * through even when null.
         */
        public static ApiTask getTeacherFiles(TeacherApi api, Integer type, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTeacherFiles");
            }
            return api.getFileList(type, (mask & 2) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        public static ApiTask getTeacherGradeList(TeacherApi api, String teacherId, int schoolId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTeacherGradeList");
            }
            return api.getTeacherGrades((mask & 1) != 0 ? PrefsHelper.getTeacherId() : teacherId,
                    (mask & 2) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * teacherId is the only argument, so bit 1 alone decides between the given id and the
         * PrefsHelper one.
         */
        public static ApiTask getTeacherStarClass(TeacherApi api, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTeacherStarClass");
            }
            return api.getStarClass((mask & 1) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * Bit 1 replaces schoolId, matching what the no-argument default getWeekList() always
         * does.
         */
        public static ApiTask getWeekList(TeacherApi api, int schoolId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeekList");
            }
            return api.getWeekList((mask & 1) != 0 ? PrefsHelper.getSchoolId() : schoolId);
        }

        /**
         * Of the thirteen arguments, only batchId (argument 8, bit 0x100), student (argument 11,
         * bit 0x800) and teacherId (argument 12, bit 0x1000) have defaults. With mask 0x1900, the
         * form carries an empty BatchId and Student and the PrefsHelper teacher id.
         */
        public static AsyncTasks pushTask(TeacherApi api, int paper, int schoolId, String start, String end, String duration,
                                          int showAnswerType, int viewResultTimeType, int isDisplayScore, String batchId,
                                          String gradeId, String classId, String student, String teacherId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushTask");
            }
            return api.saveExaminationPush(paper, schoolId, start, end, duration, showAnswerType, viewResultTimeType, isDisplayScore,
                    (mask & 0x100) != 0 ? "" : batchId, gradeId, classId, (mask & 0x800) != 0 ? "" : student,
                    (mask & 0x1000) != 0 ? PrefsHelper.getTeacherId() : teacherId);
        }

        /**
         * teacherType becomes 0 on bit 4, and the six filters from teamId on become null on bits
         * 0x10 to 0x200. teacherId (bit 8) has no default and always passes through.
         */
        public static LiveData reportTaskList(TeacherApi api, int pageIndex, int pageSize, int teacherType, String teacherId, Integer teamId,
                                              Integer paperId, Integer pushId, Boolean isBlank, Integer status, String studentName,
                                              int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportTaskList");
            }
            return api.getRepotTaskList(pageIndex, pageSize, (mask & 4) != 0 ? 0 : teacherType, teacherId, (mask & 0x10) != 0 ? null : teamId,
                    (mask & 0x20) != 0 ? null : paperId, (mask & 0x40) != 0 ? null : pushId, (mask & 0x80) != 0 ? null : isBlank,
                    (mask & 0x100) != 0 ? null : status, (mask & 0x200) != 0 ? null : studentName);
        }

        /*
         * The same bridges under the names of Kotlin's generated default-argument methods, and the
         * names some callers give them.
         */
        public static ApiCall savePush$default(TeacherApi api, String studentIds, int pushId, int schoolId, String teacherId, int mask, Object marker) {
            // The forwarding names below only delegate, so the marker check and mask handling
            // happen once, in the bridge they call.
            return savePush(api, studentIds, pushId, schoolId, teacherId, mask, marker);
        }

        public static ApiCall addStudent$default(TeacherApi api, String studentIds, int teamId, boolean isSoftDel, int mask, Object marker) {
            // Forwards to addStudend, so both spellings reach removeStudents with the same bit 4
            // rule.
            return addStudend(api, studentIds, teamId, isSoftDel, mask, marker);
        }

        public static ApiCall getClassList$default(TeacherApi api, String teacherId, int mask, Object marker) {
            return getClassList(api, teacherId, mask, marker);
        }

        public static AsyncTasks getClassTeams(TeacherApi api, int schoolId, int gradeId, String teacherId, int mask, Object marker) {
            // Under this name the call reaches getClass and, from there, getTaskTeamList.
            return getClass(api, schoolId, gradeId, teacherId, mask, marker);
        }

        public static ApiTask getAwardsList$default(TeacherApi api, int pageNum, int pageSize, String teacherId, int mask, Object marker) {
            return getAwardsList(api, pageNum, pageSize, teacherId, mask, marker);
        }

        public static ApiTask getAssessmentList$default(TeacherApi api, int type, int pageNum, int pageSize, String userId, int mask, Object marker) {
            return getAssessmentList(api, type, pageNum, pageSize, userId, mask, marker);
        }

        public static ApiTask getDepartmentList$default(TeacherApi api, int type, String userId, int mask, Object marker) {
            return getDepartmentList(api, type, userId, mask, marker);
        }

        public static ApiTask getShareList$default(TeacherApi api, int pageIndex, int pageSize, int schoolId, int mask, Object marker) {
            return getShareList(api, pageIndex, pageSize, schoolId, mask, marker);
        }

        public static ApiTask getFlagList$default(TeacherApi api, Integer gradeId, int weekId, Integer patrolTypeId, int schoolId, int mask, Object marker) {
            return getFlagList(api, gradeId, weekId, patrolTypeId, schoolId, mask, marker);
        }

        public static ApiTask getWeekList$default(TeacherApi api, int schoolId, int mask, Object marker) {
            return getWeekList(api, schoolId, mask, marker);
        }

        public static ApiTask getTeacherStarClass$default(TeacherApi api, String teacherId, int mask, Object marker) {
            return getTeacherStarClass(api, teacherId, mask, marker);
        }

        public static ApiTask getSchoolTeamList$default(TeacherApi api, int schoolId, int mask, Object marker) {
            return getSchoolTeamList(api, schoolId, mask, marker);
        }

        /**
         * Unlike the other forwarding names, this one does its own marker check and builds the
         * call itself. Bit 1 swaps keyName for AppTeacherUpdateStatus, the same key updateApp uses
         * on getSetting, but here the reply comes back as LiveData.
         */
        public static LiveData<ApiResponse<String>> getUpdateInfo$default(TeacherApi api, String keyName, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUpdateInfo");
            }
            return api.getUpdateInfo((mask & 1) != 0 ? "AppTeacherUpdateStatus" : keyName);
        }
    }
}
