/*
 * Holds the identifiers of one report (paper id, push id, teacher type and team id) and turns them
 * into StatisticsRepository requests and a report address. setParams must run first, and the
 * repository must be set through ReportViewModelInjector. The methods that take a team id share
 * one rule: for teacher type 1 or 2 the stored team id is used and the argument is ignored; for
 * any other type the argument is used.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.PapersTeam;
import com.welnetro.teacher.vo.entity.RankingPageData;
import com.welnetro.teacher.vo.entity.ReportPercent;
import com.welnetro.teacher.vo.entity.WrongQuestion;

import java.util.List;

import unnamed.PrefsHelper;
import unnamed.StatisticsRepository;

public final class ReportViewModel extends ViewModel {
  public StatisticsRepository repository;
  /**
   * Holds 0 from the constructor until setParams runs; setParams turns a 0 into null.
   */
  private Integer teamId;
  private int pushId;
  private int paperId;
  private int teacherType;
  public String paperName;


  public final int getPaperId() {
    return this.paperId;
  }

  public final int getPushId() {
    return this.pushId;
  }

  public final String getPaperName() {
    return this.paperName;
  }

  public final void setPaperName(String paperName) {
    this.paperName = paperName;
  }

  /**
   * For example, setParams(5, 9, 1, 0) stores paper 5, push 9, type 1 and a null team.
   */
  public final void setParams(int paperId, int pushId, int type, int teamId) {
    this.paperId = paperId;
    this.pushId = pushId;
    this.teacherType = type;
    this.teamId = teamId;
    // A team id of 0 is stored as no team.
    if (teamId == 0) {
      this.teamId = null;
    }
  }

  public final LiveData<Resource<ReportPercent>> loadReportPercent(Integer teamId) {
    // After setParams(5, 9, 1, 0), loadReportPercent(7) calls loadReport(9, 1, null). With type 3
    // stored instead, the same call sends loadReport(9, 3, 7).
    if (1 <= this.teacherType && 2 >= this.teacherType) {
      StatisticsRepository statisticsRepository = this.repository;
      return statisticsRepository.loadReport(this.pushId, this.teacherType, this.teamId);
    } else {
      StatisticsRepository statisticsRepository = this.repository;
      return statisticsRepository.loadReport(this.pushId, this.teacherType, teamId);
    }
  }

  /**
   * Same team rule as loadReportPercent; the paper id and push id always come from setParams.
   */
  public final LiveData<Resource<RankingPageData>> loadRankings(int typeName, Integer teamId, String studentName) {
    if (1 <= this.teacherType && 2 >= this.teacherType) {
      StatisticsRepository statisticsRepository = this.repository;
      return statisticsRepository.loadRanking(typeName, this.teacherType, this.teamId, this.paperId,
          this.pushId, studentName);
    } else {
      StatisticsRepository statisticsRepository = this.repository;
      return statisticsRepository.loadRanking(typeName, this.teacherType, teamId, this.paperId,
          this.pushId, studentName);
    }
  }

  /**
   * Mask bit 2 replaces teamId with null and bit 4 replaces studentName with null, so a mask of 6
   * sends both as null.
   */
  public static LiveData loadRankings$default(ReportViewModel viewModel, int typeName, Integer teamId,
      String studentName, int mask, Object marker) {
    return viewModel.loadRankings(typeName, (mask & 2) != 0 ? null : teamId,
        (mask & 4) != 0 ? null : studentName);
  }

  public final LiveData<List<PapersTeam>> loadTeams() {
    StatisticsRepository statisticsRepository = this.repository;
    return statisticsRepository.getTeamList();
  }

  public final LiveData<Resource<List<WrongQuestion>>> loadWrongQuestions() {
    StatisticsRepository statisticsRepository = this.repository;
    // Always uses the stored team id, whatever the teacher type.
    return statisticsRepository.loadWrongQuestions(this.pushId, this.teacherType, this.teamId);
  }

  public final String buildReportUrl(Integer teamId) {
    // Picks the team id by the same rule: the stored one for types 1 and 2, the argument
    // otherwise. The teacher id is read from PrefsHelper at call time.
    return 1 > this.teacherType || 2 < this.teacherType ? "http://reports.example/ReportFlower/RepotTaskList?TeacherType=" + this.teacherType + "&Teacherid=" + PrefsHelper.getTeacherId() + "&Teamid=" + teamId + "&Paperid=" + this.paperId + "&Pushid=" + this.pushId : "http://reports.example/ReportFlower/RepotTaskList?TeacherType=" + this.teacherType + "&Teacherid=" + PrefsHelper.getTeacherId() + "&Teamid=" + this.teamId + "&Paperid=" + this.paperId + "&Pushid=" + this.pushId;
  }

  public ReportViewModel() {
    this.teamId = 0;
  }
}
