package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.account.LoginFragment;
import com.welnetro.teacher.ui.account.PasswordFragment;
import com.welnetro.teacher.ui.duty.DutyWeekFlagFragment;
import com.welnetro.teacher.ui.duty.DutyWeekShareFragment;
import com.welnetro.teacher.ui.grow.GrowUpFragment;
import com.welnetro.teacher.ui.kxkl.PkFragment;
import com.welnetro.teacher.ui.report.ReportTypeFragment;
import com.welnetro.teacher.ui.report.ReportWebFragment;
import com.welnetro.teacher.ui.report.StudentListFragment;
import com.welnetro.teacher.ui.work.PaperListFragment;
import com.welnetro.teacher.ui.work.PapersTaskListFragment;
import com.welnetro.teacher.ui.work.ReadDetailFragment;
import com.welnetro.teacher.ui.work.ReadPapersFragment;

/**
 * Puts the fragment of one screen into the container of ui/FragmentActivity (activity_fragment):
 * the show… methods replace what the activity shows, the open… methods go on from a fragment and
 * keep it on the back stack.
 */
public final class FragmentController {
    private final FragmentActivity activity;

    public FragmentController(FragmentActivity activity) {
        this.activity = activity;
    }

    private void show(Fragment fragment, Bundle arguments) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /** The first screen of the app: the login. */
    public void showDefault() {
        showLogin();
    }

    public void showLogin() {
        show(new LoginFragment(), null);
    }

    /** type 1 resets the password of the phone's account, type 2 changes the logged-in teacher's. */
    public void showPassword(String phone, int type) {
        show(new PasswordFragment(), passwordArguments(phone, type));
    }

    public void openResetPassword(Fragment from, String phone, int type) {
        push(from.getParentFragmentManager(), withArguments(new PasswordFragment(), passwordArguments(phone, type)));
    }

    /** Shows the fragment in the container and keeps what was there on the back stack. */
    private static void push(FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    private static Bundle passwordArguments(String phone, int type) {
        Bundle arguments = new Bundle();
        arguments.putString("phone", phone);
        arguments.putInt("type", type);
        return arguments;
    }

    private static Fragment withArguments(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * scope 1: forgotten password, scope 2: change the bound phone. On the back stack, so that the
     * screen's pop on success closes it: the activity ends when its back stack empties.
     */
    public void showVerifyPhone(int scope) {
        Bundle arguments = new Bundle();
        arguments.putInt("scope", scope);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.addOnBackStackChangedListener(() -> {
            if (manager.getBackStackEntryCount() == 0) activity.finish();
        });
        push(manager, withArguments(new VerifyPhoneFragment(), arguments));
    }

    public void showWork() {
        show(new ReadPapersFragment(), null);
    }

    public void showPaper() {
        show(new PaperListFragment(), null);
    }

    public void showReport() {
        show(new ReportTypeFragment(), null);
    }

    public void showGradeReport() {
        show(new ReportWebFragment(), null);
    }

    public void showExamplesClasses() {
        show(new PkFragment(), null);
    }

    public void showShareHeart() {
        show(new DutyWeekShareFragment(), null);
    }

    public void showAward() {
        show(new GrowUpFragment(), null);
    }

    public void showRedFlag() {
        show(new DutyWeekFlagFragment(), null);
    }

    public void showReadList(int paperid, int pushid, String title) {
        Bundle arguments = new Bundle();
        arguments.putInt("paperid", paperid);
        arguments.putInt("pushid", pushid);
        arguments.putString("title", title);
        show(new PapersTaskListFragment(), arguments);
    }

    public void showPaperDetail(String paperName, int taskId, int paperId, int pushId, int status) {
        Bundle arguments = new Bundle();
        arguments.putString("paperName", paperName);
        arguments.putInt("taskId", taskId);
        arguments.putInt("paperId", paperId);
        arguments.putInt("pushId", pushId);
        arguments.putInt("status", status);
        show(new ReadDetailFragment(), arguments);
    }

    /** The student list reads type, list and paperName from the caller's whole extras. */
    public void showStudentList(Bundle extras) {
        show(new StudentListFragment(), new Bundle(extras));
    }
}
