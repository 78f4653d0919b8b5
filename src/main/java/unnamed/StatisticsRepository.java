/*
 * Wraps TeacherApi calls for assignment statistics in NetworkResource objects and returns each
 * one's LiveData result. The ranking and report loads also feed the shared teamList. The api field
 * must be assigned before any load runs, because getApi throws while it is still null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.PapersTeam;
import com.welnetro.teacher.vo.entity.RankingPageData;
import com.welnetro.teacher.vo.entity.ReportPercent;
import com.welnetro.teacher.vo.entity.WrongQuestion;

import java.util.List;

/**
 * 作业统计数据仓库
 */

public final class StatisticsRepository{

    /**
     * Shared by loadRanking and loadReport. It is filled from whichever response is processed
     * first while getTeamList().getValue() is still null, and is not replaced by later responses.
     */
    private final MutableLiveData<List<PapersTeam>> teamList = new MutableLiveData<List<PapersTeam>>();

    /**
     * This field is public and unset after construction, so it has to be assigned from outside
     * before the first load.
     */
    public TeacherApi api;

    public StatisticsRepository() {

    }

    public final TeacherApi getApi() {
        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        return api;
    }

    public final MutableLiveData<List<PapersTeam>> getTeamList() {
        return this.teamList;
    }

    /**
     * Requests page size 20 with the given filters and the stored token. Two arguments before
     * keyword are always passed as null.
     */
    public final LiveData<Resource<RankingPageData>> loadRanking(final int page, final int subjectId, final Integer classId, final int semester, final int rankType, final String keyword) {
        return (new NetworkResource<RankingPageData>() {
            @Override
            protected LiveData<ApiResponse<RankingPageData>> loadFromDb() {
                return StatisticsRepository.this.getApi().getRepotTaskList(page, 20, subjectId, PrefsHelper.getToken(), classId, semester, rankType, null, null, keyword);
            }

            @Override
            protected RankingPageData processResponse(ApiResponse<RankingPageData> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                RankingPageData data =response.getBody();
               // postValue lets this run off the main thread. When the body is null, null is
               // posted, the list stays unset, and a later ranking or report response can still
               // fill it.
               if(StatisticsRepository.this.getTeamList().getValue() == null){
                   List<PapersTeam> papersTeamList = data != null ? data.getTeamList() : null;
                   StatisticsRepository.this.getTeamList().postValue(papersTeamList);
               }
                return data;
            }
        }).getResult();
    }

    public final LiveData<Resource<ReportPercent>> loadReport(final int taskId, final int teamId, final Integer questionType) {
        return (new NetworkResource<ReportPercent>() {
            @Override
            protected LiveData<ApiResponse<ReportPercent>> loadFromDb() {
                // questionType is passed before teamId, the reverse of this method's parameter
                // order, and the token comes from PrefsHelper.
                return StatisticsRepository.this.getApi().getReportPercent(taskId, questionType, teamId, PrefsHelper.getToken());
            }

            @Override
            protected ReportPercent processResponse(ApiResponse<ReportPercent> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ReportPercent percent = response.getBody();
                if (StatisticsRepository.this.getTeamList().getValue() == null) {
                    List<PapersTeam> papersTeamList = percent != null ? percent.getTeamList() : null;
                    StatisticsRepository.this.getTeamList().postValue(papersTeamList);
                }
                return percent;
            }
        }).getResult();
    }


    public final LiveData<Resource<List<WrongQuestion>>> loadWrongQuestions(final int taskId, final int teamId, final Integer questionType) {
        // Only loadFromDb is overridden, so this response never touches the team list.
        return (LiveData<Resource<List<WrongQuestion>>>) (LiveData) (new NetworkResource<List<WrongQuestion>>() {
            @Override
            protected LiveData<ApiResponse<List<WrongQuestion>>> loadFromDb() {
                // Here teamId comes before the token and questionType is last, a different order
                // from the getReportPercent call.
                return StatisticsRepository.this.getApi().getErrorAnswerTeam(taskId, teamId, PrefsHelper.getToken(), questionType);
            }
        }).getResult();
    }

}
