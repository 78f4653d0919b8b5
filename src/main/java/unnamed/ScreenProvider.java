/*
 * Contract for supplying the view models of the marking, student work, work list, growth, papers,
 * report, question, PK and subject screens, plus an AccountViewModel returned by getEpViewModel.
 */
package unnamed;

import com.welnetro.teacher.ui.grow.GrowUpViewModel;
import com.welnetro.teacher.ui.kxkl.PkViewModel;
import com.welnetro.teacher.ui.report.PapersViewModel;
import com.welnetro.teacher.ui.report.ReportViewModel;
import com.welnetro.teacher.ui.work.MarkViewModel;
import com.welnetro.teacher.ui.work.QuestionViewModel;
import com.welnetro.teacher.ui.work.StudentWorkViewModel;
import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.ui.work.WorkListViewModel;

/**
 * 功能页面提供者
 */

public interface ScreenProvider {
    MarkViewModel getMarkViewModel();

    StudentWorkViewModel getStudentWorkViewModel();

    WorkListViewModel getWorkListViewModel();

    AccountViewModel getEpViewModel();

    GrowUpViewModel getGrowUpViewModel();

    PapersViewModel getPapersViewModel();

    ReportViewModel getReportViewModel();

    QuestionViewModel getQuestionViewModel();

    PkViewModel getPkViewModel();

    SubjectViewModel getSubjectViewModel();

    /**
     * Nested factory that lets callers obtain a ScreenProvider without knowing its implementation.
     */
    interface Provider {
        ScreenProvider create();
    }
}
