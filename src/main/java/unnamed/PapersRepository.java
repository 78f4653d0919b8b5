/*
 * Fetches papers, tasks, pushes and student answers for the current teacher through TeacherApi,
 * and keeps question groups and answers in PaperDao. Most methods wrap one API call in an
 * anonymous NetworkResource and return its getResult LiveData. The user id is read from
 * PrefsHelper on every call rather than stored. The two answer loaders that override
 * processResponse merge the locally stored marking data into the server answers by id, so edits
 * written through saveAnswer survive a reload. Only question groups go through
 * NetworkBoundResource, which reads the database row first and may refetch.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.MyPushData;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.vo.entity.PapersQuestion;
import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.PapersTaskData;
import com.welnetro.teacher.vo.entity.PushDetails;
import com.welnetro.teacher.vo.entity.PushPapers;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;

public final class PapersRepository {
    public TeacherApi api;
    public PaperDao papersDao;

    /**
     * Keyed by paper id and read only by shouldFetch in loadQuestionGroups.
     */
    private final TimedCache<Integer> cache = new TimedCache<>(30);

    /**
     * Returns the server list untouched, with no local merge and no sorting.
     */
    public LiveData<Resource<List<StudentAnswer>>> loadAnswers(final int id) {
        return new NetworkResource<List<StudentAnswer>>() {
            @Override
            protected LiveData<ApiResponse<List<StudentAnswer>>> loadFromDb() {
                // the trailing mask marks the arguments left at their defaults
                return TeacherApi.ApiDefaults.getAnswerByBatch(getApi(), id, PrefsHelper.getUserId(), null, 4, null);
            }
        }.getResult();
    }

    /**
     * Passes time along with the id and user id, then merges and reorders the result before it
     * reaches observers.
     */
    public LiveData<Resource<List<StudentAnswer>>>  loadAnswersSynced(final int id,final long time) {
        return new NetworkResource<List<StudentAnswer>>() {
            @Override
            protected LiveData<ApiResponse<List<StudentAnswer>>> loadFromDb() {
                return getApi().getAnswerListToBatch(id,PrefsHelper.getUserId(),time);
            }

            @Override
            protected List<StudentAnswer> processResponse(ApiResponse<List<StudentAnswer>> response) {
                long sysTime=System.currentTimeMillis();
                int count=0;
                List<StudentAnswer> data=response.getData();
                if(data!=null){
                    for (StudentAnswer studentAnswer : data) {
                        // Issues one DAO lookup per answer, so the cost grows with the list size.
                        // Answers with no local row keep the server values.
                        StudentAnswer temp=getPapersDao().getAnswerById(studentAnswer.getId());
                        if(temp!=null){
                            count++;
                            // && binds tighter than ||, so the flag is set when the server copy is
                            // unmarked but the local copy is marked, or when the local copy was
                            // already changed. For example, server false and local true gives
                            // true, while both marked with local isChange false gives false.
                            studentAnswer.setIsChange(!studentAnswer.getIsMarking()&&temp.getIsMarking()||temp.getIsChange());
                            // The local comment, fraction and correctness overwrite the server's.
                            // isMarking is not copied here, so the sort below uses the server's
                            // marking flag.
                            studentAnswer.setComment(temp.getComment());
                            studentAnswer.setFraction(temp.getFraction());
                            studentAnswer.setIsTrue(temp.getIsTrue());
                        }
                    }
                }
                // Logs how many answers were merged and the elapsed milliseconds.
                Logger.log("数据整合  数量:"+count+"  耗时:"+(System.currentTimeMillis()-sysTime), null, 2, null);
                // The sort puts marked answers first and returns a new ArrayList copy. Null data
                // stays null instead of becoming an empty list.
                ArrayList<StudentAnswer> list=data!=null?new ArrayList(CollectionsKt.sortedWith(data, new AnswerMarkingComparator<>())):null;
                return list;
            }
        }.getResult();
    }

    /**
     * Loads the answers by task id and applies the same local merge as loadAnswersSynced, without
     * sorting.
     */
    public LiveData<Resource<List<StudentAnswer>>>  loadAnswersCached(final int id) {
        return new NetworkResource<List<StudentAnswer>>() {
            @Override
            protected LiveData<ApiResponse<List<StudentAnswer>>> loadFromDb() {
                return getApi().getAnswersByTaskId(id);
            }

            @Override
            protected List<StudentAnswer> processResponse(ApiResponse<List<StudentAnswer>> response) {
                long sysTime=System.currentTimeMillis();
                int count=0;
                List<StudentAnswer> data=response.getData();
                if(data!=null){
                    for (StudentAnswer studentAnswer : data) {
                        StudentAnswer temp=getPapersDao().getAnswerById(studentAnswer.getId());
                        if(temp!=null){
                            count++;
                            // isChange must be computed before isMarking is overwritten below. If
                            // the order were swapped, both sides would hold the local flag and the
                            // first clause could never be true.
                            studentAnswer.setIsChange(!studentAnswer.getIsMarking()&&temp.getIsMarking()||temp.getIsChange());
                            studentAnswer.setComment(temp.getComment());
                            studentAnswer.setFraction(temp.getFraction());
                            // Unlike the synced loader, this one also restores the local marking
                            // flag.
                            studentAnswer.setIsMarking(temp.getIsMarking());
                            studentAnswer.setIsTrue(temp.getIsTrue());
                        }
                    }
                }
                Logger.log("数据整合  数量:"+count+"  耗时:"+(System.currentTimeMillis()-sysTime), null, 2, null);

                // The answers in data were changed in place, so the default processing returns the
                // merged items.
                return super.processResponse(response);
            }
        }.getResult();
    }


    public TeacherApi getApi() {
        return api;
    }

    public LiveData<Resource<PageData<MyPushData>>> loadPushes(final int taskId, final String keyword, final String answerTaskIds) {
        return new NetworkResource<PageData<MyPushData>>() {
            @Override
            protected LiveData<ApiResponse<PageData<MyPushData>>> loadFromDb() {
                return TeacherApi.ApiDefaults.getMyPushList(getApi(), taskId, keyword, answerTaskIds, 0, null, 24, null);
            }
        }.getResult();
    }

    public PaperDao getPapersDao() {
        return papersDao;
    }

    /**
     * Sends the filter's read status, search text and time range, with 0 and null in the positions
     * where loadPapersPage sends the page number and status.
     */
    public LiveData<Resource<PageData<Papers>>> loadPapers(final int taskId, final Integer subjectId, final SubjectViewModel.Filter filter) {
        return new NetworkResource<PageData<Papers>>() {
            @Override
            protected LiveData<ApiResponse<PageData<Papers>>> loadFromDb() {
                return TeacherApi.ApiDefaults.getPapersList(getApi(), taskId, 20, PrefsHelper.getUserId(), subjectId, filter.getReadStatus(), filter.getSearch(), 0, null, filter.getStartTime(), filter.getEndTime(), 192, null);
            }
        }.getResult();
    }

    /**
     * Differs from loadPapers by sending pageNum and status, leaving both times null, and using a
     * different trailing mask value.
     */
    public LiveData<Resource<PageData<Papers>>> loadPapersPage(final int taskId, final Integer subjectId, final SubjectViewModel.Filter filter, final int pageNum, final int status) {
        return new NetworkResource<PageData<Papers>>() {
            @Override
            protected LiveData<ApiResponse<PageData<Papers>>> loadFromDb() {
                return TeacherApi.ApiDefaults.getPapersList(getApi(), taskId, 20, PrefsHelper.getUserId(), subjectId, filter.getReadStatus(), filter.getSearch(), pageNum, status, null, null, 768, null);
            }
        }.getResult();
    }


    public LiveData<Resource<PageData<PushPapers>>> loadPushPapers(final int taskId, final String keyword, final Integer readStatus, final Integer level) {
        return new NetworkResource<PageData<PushPapers>>() {
            @Override
            protected LiveData<ApiResponse<PageData<PushPapers>>> loadFromDb() {
                return TeacherApi.ApiDefaults.getPapersPushList(getApi(), taskId, keyword, readStatus, level, 0, null, 48, null);
            }
        }.getResult();
    }

    public LiveData<Resource<List<QuestionGroup>>> loadQuestionGroups(final int paperId) {
        // The single-argument form always forces a refresh check.
        return loadQuestionGroups(paperId, true);
    }

    /**
     * Unlike the other loaders, this one reads the stored row first, may call the server, and
     * saves the response for the next read.
     */
    public LiveData<Resource<List<QuestionGroup>>> loadQuestionGroups(final int paperId, final boolean forceRefresh) {
        return new NetworkBoundResource<List<QuestionGroup>, List<QuestionGroup>>() {
            @Override
            protected LiveData<List<QuestionGroup>> loadFromDb() {
                // A missing row maps to null through QuestionGroupMapper, and shouldFetch then
                // treats null as a reason to fetch.
                return Transformations.map(getPapersDao().getQuestion(paperId), QuestionGroupMapper.INSTANCE::apply);
            }

            @Override
            protected LiveData<ApiResponse<List<QuestionGroup>>> createCall() {
                return getApi().getPapers(paperId);
            }

            @Override
            protected boolean shouldFetch(List<QuestionGroup> data) {
                // Null data always fetches. For non-null data, a fetch happens only when
                // forceRefresh is true and cache.isCached(paperId) returns true, so forceRefresh
                // false with a stored row never hits the network.
                return data == null || forceRefresh && cache.isCached(paperId);
            }

            @Override
            protected void saveCallResult(List<QuestionGroup> item) {
                // The whole group list is stored as one row per paper, and QuestionGroupMapper
                // reads it back.
                getPapersDao().insert(new PapersQuestion(paperId, item));
            }
        }.asLiveData();
    }

    public LiveData<Resource<PapersTask>> loadPapersTask(final int paperId, final int taskId) {
        return new NetworkResource<PapersTask>() {
            @Override
            protected LiveData<ApiResponse<PapersTask>> loadFromDb() {
                TeacherApi api = getApi();
                // PapersTaskMapper reduces the task list response to its first task, or null data
                // when the list is absent or empty.
                return Transformations.map(api.getTaskListByTeacher(PrefsHelper.getUserId(), taskId, paperId), PapersTaskMapper.INSTANCE::apply);
            }

        }.getResult();
    }

    public LiveData<Resource<PageData<PushDetails>>> loadPushDetails(final int taskId, final int pageNum, final String keyword) {
        return new NetworkResource<PageData<PushDetails>>() {
            @Override
            protected LiveData<ApiResponse<PageData<PushDetails>>> loadFromDb() {
                TeacherApi api = getApi();
                return TeacherApi.ApiDefaults.getTaskDetails(api, taskId, pageNum, keyword, 0, 8, null);
            }
        }.getResult();
    }

    public LiveData<Resource<PapersTaskData>> loadPapersTaskData(final int paperId, final int taskId, final String keyword, final Integer readStatus, final Integer level) {
        return new NetworkResource<PapersTaskData>() {
            @Override
            protected LiveData<ApiResponse<PapersTaskData>> loadFromDb() {
                // Unlike the other loaders, this one calls the API method directly, passing 20 and
                // the user id along with the filters.
                return getApi().getTeacherTaskList(paperId, 20, PrefsHelper.getUserId(), taskId, keyword, readStatus, level);
            }
        }.getResult();
    }


    public void saveAnswer(final StudentAnswer answer) {
        // writes the answer to the database off the calling thread
        wz0.q(answer).r(Schedulers.io()).y(new Consumer<StudentAnswer>() {
            @Override
            public void accept(StudentAnswer studentAnswer) {
                // The update runs on the io scheduler and saveAnswer returns without waiting. A
                // read made right after the call may still see the old row, including the merge in
                // the answer loaders.
                getPapersDao().update(studentAnswer);
            }
        });
    }

    public LiveData<Resource<Object>> submitAnswers(final String answerList, final int preId, final int answerAllId, final int readNum, final int readType) {
        return new NetworkResource<Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> loadFromDb() {
                try {
                    // answerList is URL-encoded as UTF-8 before it is sent. The user id must parse
                    // as an int, or NumberFormatException is thrown.
                    return getApi().submitReadAnswers(URLEncoder.encode(answerList, "utf-8"), preId, answerAllId, readNum, readType, Integer.parseInt(PrefsHelper.getUserId()));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch only
                    // satisfies the checked signature.
                    throw sneakyThrow(e);
                }
            }
        }.getResult();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception escapes unwrapped. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
