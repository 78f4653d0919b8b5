/*
 * Builds the application's object graph by hand.
 * DaggerAppComponent.builder().application(app).build() runs initialize, which creates providers
 * for one Room database, one Retrofit service, the DAOs and two repositories. inject(App) gives
 * the application a DispatchingAndroidInjector. That injector holds a map from screen class to
 * injector factory, and each factory runs one inject method. Each inject method gives the screen
 * the dispatching injector and then sets its api, DAO, filter or ViewModelProvider.Factory. That
 * factory is backed by a class-to-provider map whose ViewModels come from ScreenProviderImpl, each
 * built new and filled with fresh repositories over the shared api and database.
 */
package unnamed;

import com.welnetro.teacher.ui.grow.AddGrowthActivity;
import com.welnetro.teacher.ui.grow.AddGrowthInjector;
import com.welnetro.teacher.ui.grow.GrowUpFragment;
import com.welnetro.teacher.ui.grow.GrowUpFragmentMembersInjector;
import com.welnetro.teacher.ui.grow.GrowthDetailsActivity;
import com.welnetro.teacher.ui.grow.GrowthDetailsActivityMembersInjector;
import com.welnetro.teacher.ui.grow.SelectGrowTypeActivity;
import com.welnetro.teacher.ui.grow.SelectGrowTypeActivityMembersInjector;
import com.welnetro.teacher.ui.grow.assessment.AddAssessmentActivity;
import com.welnetro.teacher.ui.grow.assessment.AddAssessmentInjector;
import com.welnetro.teacher.ui.grow.assessment.AssessActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessmentActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessmentActivityInjector;
import com.welnetro.teacher.ui.grow.assessment.AssessmentDetailsActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessmentDetailsActivityInjector;
import com.welnetro.teacher.ui.kxkl.AverageActivity;
import com.welnetro.teacher.ui.kxkl.AverageActivityInjector;
import com.welnetro.teacher.ui.kxkl.EvaluationListActivity;
import com.welnetro.teacher.ui.kxkl.EvaluationListActivityInjector;
import com.welnetro.teacher.ui.kxkl.MyLessonEvaluationActivity;
import com.welnetro.teacher.ui.kxkl.MyLessonEvaluationActivityInjector;
import com.welnetro.teacher.ui.kxkl.NoticeActivity;
import com.welnetro.teacher.ui.kxkl.NoticeActivityInjector;
import com.welnetro.teacher.ui.kxkl.PkDetailsActivity;
import com.welnetro.teacher.ui.kxkl.PkDetailsActivityInjector;
import com.welnetro.teacher.ui.kxkl.PkFinalCommitActivity;
import com.welnetro.teacher.ui.kxkl.PkFinalCommitActivityInjector;
import com.welnetro.teacher.ui.kxkl.PkFragment;
import com.welnetro.teacher.ui.kxkl.PkFragmentInjector;
import com.welnetro.teacher.ui.kxkl.PkItemDetailsActivity;
import com.welnetro.teacher.ui.kxkl.PkItemDetailsInjector;
import com.welnetro.teacher.ui.kxkl.PkItemFragment;
import com.welnetro.teacher.ui.kxkl.PkItemFragmentInjector;
import com.welnetro.teacher.ui.kxkl.PkPageActivity;
import com.welnetro.teacher.ui.kxkl.PkPageActivityInjector;
import com.welnetro.teacher.ui.kxkl.PkWebFormActivity;
import com.welnetro.teacher.ui.kxkl.PkWebFormActivityInjector;
import com.welnetro.teacher.ui.kxkl.PkWebFormFragment;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.welnetro.teacher.app.App;
import com.welnetro.teacher.db.ExDatabase;
import com.welnetro.teacher.ui.grow.GrowUpRepository;
import com.welnetro.teacher.ui.grow.GrowUpRepositoryFactory;
import com.welnetro.teacher.ui.grow.GrowUpViewModel;
import com.welnetro.teacher.ui.grow.GrowUpViewModelFactory;
import com.welnetro.teacher.ui.grow.GrowUpViewModelMembersInjector;
import com.welnetro.teacher.ui.kxkl.PkRepository;
import com.welnetro.teacher.ui.kxkl.PkRepositoryFactory;
import com.welnetro.teacher.ui.kxkl.PkViewModel;
import com.welnetro.teacher.ui.kxkl.PkViewModelFactory;
import com.welnetro.teacher.ui.kxkl.PkViewModelInjector;
import com.welnetro.teacher.ui.report.PapersViewModel;
import com.welnetro.teacher.ui.report.PapersViewModelFactory;
import com.welnetro.teacher.ui.report.PapersViewModelInjector;
import com.welnetro.teacher.ui.report.ReportViewModel;
import com.welnetro.teacher.ui.report.ReportViewModelFactory;
import com.welnetro.teacher.ui.report.ReportViewModelInjector;
import com.welnetro.teacher.ui.work.MarkViewModel;
import com.welnetro.teacher.ui.work.MarkViewModelFactory;
import com.welnetro.teacher.ui.work.MarkViewModelInjector;
import com.welnetro.teacher.ui.work.PaperViewModelFactory;
import com.welnetro.teacher.ui.work.PaperViewModelInjector;
import com.welnetro.teacher.ui.work.QuestionViewModel;
import com.welnetro.teacher.ui.work.ReadPapersFragmentFactory;
import com.welnetro.teacher.ui.work.ReadPapersHostInjector;
import com.welnetro.teacher.ui.work.StudentWorkViewModel;
import com.welnetro.teacher.ui.work.SubjectDaoInjector;
import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.ui.work.SubjectViewModelFactory;
import com.welnetro.teacher.ui.work.WorkListViewModel;
import com.welnetro.teacher.ui.work.WorkListViewModelFactory;
import com.welnetro.teacher.ui.work.WorkListViewModelInjector;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
// start
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.WebActivity;
import com.welnetro.teacher.ui.account.LoginFragment;
import com.welnetro.teacher.ui.account.PasswordFragment;
import com.welnetro.teacher.ui.main.HomeFragment;
import com.welnetro.teacher.ui.main.MainFragmentInjector;
import com.welnetro.teacher.ui.main.NewMainActivity;
import com.welnetro.teacher.ui.main.NewMainActivityInjector;
import com.welnetro.teacher.ui.setting.AboutActivity;
import com.welnetro.teacher.ui.setting.PrivacyPolicyActivity;

/**
 * Written by hand in the shape of the component Dagger generates for AppComponent (no annotation
 * processor runs here): singletons are double-checked providers, each ViewModel is built by its
 * generated factory and filled by its members injector, and every screen class that extends
 * BaseActivity or BaseFragment is bound in the injector map of the application.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The context Room needs to build the database file. It is set once by the constructor.
     */
    private final Application application;

    /**
     * A reference to this component that ScreenProviderFactory hands to every ScreenProviderImpl,
     * so ViewModels reach the component's providers and repository builders.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * It is wrapped by singleton, so every DAO and repository of this component uses one database
     * instance, built on the first get.
     */
    private u41<ExDatabase> exDatabaseProvider;

    /**
     * One Retrofit service per component, shared by every repository, ViewModel and screen that
     * takes an api.
     */
    private u41<TeacherApi> teacherApiProvider;

    /**
     * This provider is not wrapped by singleton: each get asks the single database for its
     * teacherDao again.
     */
    private u41<TeacherDao> teacherDaoProvider;

    /**
     * Built from the api and DAO providers, not their values, so no repository is created until
     * get is called.
     */
    private Provider<GrowUpRepository> growUpRepositoryProvider;

    private Provider<PkRepository> pkRepositoryProvider;

    /**
     * It is set last in initialize and read by each call of mapOfClassOfAndProviderOfViewModel to
     * get a fresh ScreenProvider.
     */
    private ScreenProvider.Provider screenProviderFactory;

    /**
     * Only Builder calls this, with a non-null application. initialize must run here because every
     * provider field stays null until then.
     */
    private DaggerAppComponent(Application applicationParam) {
        this.application = applicationParam;
        initialize();
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.provider caches the first value the wrapped provider returns and gives it back
     * on later calls. The anonymous u41 forwards get to it, so the database and the api are each
     * built once.
     */
    private static <T> u41<T> singleton(Provider<T> provider) {
        final Provider<T> doubleCheck = DoubleCheck.provider(provider);
        return new u41<T>() {
            @Override
            public T get() {
                return doubleCheck.get();
            }
        };
    }

    /**
     * The order matters where field values are passed on. The api and DAO providers must already
     * be assigned when the repository factories receive them, or those factories would get null.
     */
    private void initialize() {
        this.exDatabaseProvider = singleton(new Provider<ExDatabase>() {
            @Override
            public ExDatabase get() {
                // "ex.db" names the database file on the device. Another name would open a
                // different, empty database.
                return Room.databaseBuilder(application, ExDatabase.class, "ex.db").build();
            }
        });
        this.teacherApiProvider = singleton(new Provider<TeacherApi>() {
            @Override
            public TeacherApi get() {
                // The service interface is created from ApiClient's shared Retrofit instance, so
                // it uses that client's base address and converters.
                return ApiClient.Companion.getInstance().getRetrofit().create(TeacherApi.class);
            }
        });
        this.teacherDaoProvider = new u41<TeacherDao>() {
            @Override
            public TeacherDao get() {
                return exDatabaseProvider.get().teacherDao();
            }
        };
        this.growUpRepositoryProvider = GrowUpRepositoryFactory.create(teacherApiProvider, teacherDaoProvider);
        this.pkRepositoryProvider = PkRepositoryFactory.create(teacherApiProvider);
        this.screenProviderFactory = new ScreenProviderFactory(appComponent);
    }

    /**
     * PaperDao comes from the database's answerDao and is asked for again on each call.
     */
    private PaperDao paperDao() {
        return exDatabaseProvider.get().answerDao();
    }

    private SubjectDao subjectDao() {
        return exDatabaseProvider.get().subjectDao();
    }

    /**
     * Each call builds a new PapersRepository. Every ViewModel or screen that needs one gets its
     * own, all over the same api and database.
     */
    private PapersRepository papersRepository() {
        PapersRepository instance = new PapersRepository();
        instance.api = teacherApiProvider.get();
        instance.papersDao = paperDao();
        return instance;
    }

    /**
     * A new instance per call that needs only the api.
     */
    private StatisticsRepository statisticsRepository() {
        StatisticsRepository instance = new StatisticsRepository();
        instance.api = teacherApiProvider.get();
        return instance;
    }

    /**
     * Each AccountViewModel gets its own TeacherRepository, filled with the shared api, the
     * teacher DAO and the subject DAO.
     */
    private TeacherRepository teacherRepository() {
        TeacherRepository instance = new TeacherRepository();
        instance.api = teacherApiProvider.get();
        instance.teacherDao = teacherDaoProvider.get();
        instance.subjectDao = subjectDao();
        return instance;
    }

    /**
     * The ViewModels of the current screens, one provider per class.
     */
    private Map<Class<? extends ViewModel>, u41<? extends ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        // A new ScreenProvider each time the map is built. Each entry is a method reference, so
        // each get on a provider builds a new ViewModel.
        final ScreenProvider screens = screenProviderFactory.create();
        Map<Class<? extends ViewModel>, u41<? extends ViewModel>> map = new LinkedHashMap<>(10);
        map.put(MarkViewModel.class, screens::getMarkViewModel);
        map.put(StudentWorkViewModel.class, screens::getStudentWorkViewModel);
        map.put(WorkListViewModel.class, screens::getWorkListViewModel);
        // AccountViewModel is keyed to getEpViewModel, which builds an AccountViewModel on a
        // TeacherRepository.
        map.put(AccountViewModel.class, screens::getEpViewModel);
        map.put(GrowUpViewModel.class, screens::getGrowUpViewModel);
        map.put(PapersViewModel.class, screens::getPapersViewModel);
        map.put(ReportViewModel.class, screens::getReportViewModel);
        map.put(QuestionViewModel.class, screens::getQuestionViewModel);
        map.put(PkViewModel.class, screens::getPkViewModel);
        map.put(SubjectViewModel.class, screens::getSubjectViewModel);
        // legacy (helper "legacy"): the old EvaluationActivity's ViewModel, on the papers repository
        map.put(com.welnetro.teacher.ui.work.RepositoryViewModel.class, () -> {
            com.welnetro.teacher.ui.work.RepositoryViewModel instance = new com.welnetro.teacher.ui.work.RepositoryViewModel();
            instance.repository = papersRepository();
            return instance;
        });
        // The map is read-only, so the factory built from it cannot add or replace ViewModel
        // bindings.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Each call builds a new map and a new ViewModelFactory, so every screen injected below
     * receives a factory object of its own.
     */
    ViewModelProvider.Factory viewModelFactory() {
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each screen class (Activity or Fragment) that extends BaseActivity or BaseFragment, with the
     * injector that fills its fields. A screen missing here fails at onCreate/onAttach with "No
     * injector factory bound".
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Keys are the exact screen classes. The dispatching injector looks an instance up by its
        // own class, so a subclass of a listed screen needs an entry of its own.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // class, duty and files
        map.put(com.welnetro.teacher.ui.duty.DutyWeekActivity.class, screenInjector(this::injectDutyWeekActivity));
        map.put(com.welnetro.teacher.ui.duty.DutyContrastActivity.class, screenInjector(this::injectDutyContrastActivity));
        map.put(com.welnetro.teacher.ui.duty.DyRedFlagActivity.class, screenInjector(this::injectDyRedFlagActivity));
        map.put(com.welnetro.teacher.ui.duty.DutyWeekFlagFragment.class, screenInjector(this::injectDutyWeekFlagFragment));
        map.put(com.welnetro.teacher.ui.duty.DutyWeekShareFragment.class, screenInjector(this::injectDutyWeekShareFragment));
        // injectActivity sets only the dispatching injector. Screens bound to it get no other
        // fields from this component.
        map.put(com.welnetro.teacher.ui.duty.ShareDetailsActivity.class, screenInjector(this::injectActivity));
        map.put(com.welnetro.teacher.ui.file.FileDispatcherActivity.class, screenInjector(this::injectFileDispatcherActivity));
        map.put(com.welnetro.teacher.ui.file.DispatcherActivity.class, screenInjector(this::injectDispatcherActivity));
        map.put(FragmentActivity.class, screenInjector(this::injectFragmentActivity));
        map.put(LoginFragment.class, screenInjector(this::injectLoginFragment));
        map.put(PasswordFragment.class, screenInjector(this::injectPasswordFragment));
        map.put(VerifyPhoneFragment.class, screenInjector(this::injectVerifyPhoneFragment));
        map.put(NewMainActivity.class, screenInjector(this::injectNewMainActivity));
        map.put(HomeFragment.class, screenInjector(this::injectHomeFragment));
        map.put(SettingFragment.class, screenInjector(this::injectSettingFragment));
        map.put(AboutActivity.class, screenInjector(this::injectActivity));
        map.put(PrivacyPolicyActivity.class, screenInjector(this::injectActivity));
        map.put(WebActivity.class, screenInjector(this::injectActivity));
        // papers and reports
        map.put(com.welnetro.teacher.ui.work.PaperListFragment.class, screenInjector(this::injectPaperListFragment));
        map.put(com.welnetro.teacher.ui.work.PushActivity.class, screenInjector(this::injectPushActivity));
        map.put(com.welnetro.teacher.ui.work.MyPushActivity.class, screenInjector(this::injectMyPushActivity));
        map.put(com.welnetro.teacher.ui.work.PushDetailsActivity.class, screenInjector(this::injectPushDetailsActivity));
        map.put(com.welnetro.teacher.ui.report.ReportTypeFragment.class, screenInjector(this::injectReportTypeFragment));
        map.put(com.welnetro.teacher.ui.report.ReportGroupActivity.class, screenInjector(this::injectReportGroupActivity));
        map.put(com.welnetro.teacher.ui.report.ClassListFragment.class, screenInjector(this::injectClassListFragment));
        map.put(com.welnetro.teacher.ui.report.ClassPapersActivity.class, screenInjector(this::injectClassPapersActivity));
        map.put(com.welnetro.teacher.ui.report.PaperListFragment.class, screenInjector(this::injectReportPaperListFragment));
        map.put(com.welnetro.teacher.ui.report.StudentListFragment.class, screenInjector(this::injectStudentListFragment));
        map.put(com.welnetro.teacher.ui.report.ReportWebFragment.class, screenInjector(this::injectReportWebFragment));
        // growth and lessons
        map.put(AddGrowthActivity.class, screenInjector(this::injectAddGrowthActivity));
        map.put(GrowthDetailsActivity.class, screenInjector(this::injectGrowthDetailsActivity));
        map.put(SelectGrowTypeActivity.class, screenInjector(this::injectSelectGrowTypeActivity));
        map.put(AddAssessmentActivity.class, screenInjector(this::injectAddAssessmentActivity));
        map.put(AssessActivity.class, screenInjector(this::injectAssessActivity));
        map.put(AssessmentActivity.class, screenInjector(this::injectAssessmentActivity));
        map.put(AssessmentDetailsActivity.class, screenInjector(this::injectAssessmentDetailsActivity));
        map.put(AverageActivity.class, screenInjector(this::injectAverageActivity));
        map.put(EvaluationListActivity.class, screenInjector(this::injectEvaluationListActivity));
        map.put(MyLessonEvaluationActivity.class, screenInjector(this::injectMyLessonEvaluationActivity));
        map.put(NoticeActivity.class, screenInjector(this::injectNoticeActivity));
        map.put(PkDetailsActivity.class, screenInjector(this::injectPkDetailsActivity));
        map.put(PkFinalCommitActivity.class, screenInjector(this::injectPkFinalCommitActivity));
        map.put(PkItemDetailsActivity.class, screenInjector(this::injectPkItemDetailsActivity));
        map.put(PkPageActivity.class, screenInjector(this::injectPkPageActivity));
        map.put(PkWebFormActivity.class, screenInjector(this::injectPkWebFormActivity));
        map.put(GrowUpFragment.class, screenInjector(this::injectGrowUpFragment));
        map.put(PkFragment.class, screenInjector(this::injectPkFragment));
        map.put(PkItemFragment.class, screenInjector(this::injectPkItemFragment));
        map.put(PkWebFormFragment.class, screenInjector(this::injectPkWebFormFragment));
        // homework marking
        map.put(com.welnetro.teacher.ui.work.ReadPapersFragment.class, screenInjector(this::injectReadPapersFragment));
        map.put(com.welnetro.teacher.ui.work.WorkListFragment.class, screenInjector(this::injectWorkListFragment));
        map.put(com.welnetro.teacher.ui.work.PapersTaskListFragment.class, screenInjector(this::injectPapersTaskListFragment));
        map.put(com.welnetro.teacher.ui.work.ReadQuestionActivity.class, screenInjector(this::injectReadQuestionActivity));
        map.put(com.welnetro.teacher.ui.work.QuestionFragment.class, screenInjector(this::injectQuestionFragment));
        map.put(com.welnetro.teacher.ui.work.FilterActivity.class, screenInjector(this::injectFilterActivity));
        map.put(com.welnetro.teacher.ui.work.EditImageActivity.class, screenInjector(this::injectEditImageActivity));
        map.put(com.welnetro.teacher.ui.work.ReadDetailFragment.class, screenInjector(this::injectReadDetailFragment));
        map.put(com.welnetro.teacher.ui.report.ReportFormActivity.class, screenInjector(this::injectReportFormActivity));
        map.put(com.welnetro.teacher.ui.report.RankingFragment.class, screenInjector(this::injectRankingFragment));
        map.put(com.welnetro.teacher.ui.report.WrongQuestionFragment.class, screenInjector(this::injectWrongQuestionFragment));
        map.put(com.welnetro.teacher.ui.report.ScoreStatisticsFragment.class, screenInjector(this::injectScoreStatisticsFragment));
        // legacy
        map.put(com.welnetro.teacher.ui.MainActivity.class, screenInjector(this::injectMainActivity));
        map.put(com.welnetro.teacher.ui.ImageActivity.class, screenInjector(this::injectActivity));
        // legacy (helper "legacy")
        map.put(com.welnetro.teacher.ui.work.EvaluationActivity.class, screenInjector(this::injectEvaluationActivity));
        // The map is rebuilt, and left modifiable, on each call of
        // dispatchingAndroidInjectorOfObject.
        return map;
    }

    /**
     * Each call builds a new DispatchingAndroidInjector from a freshly built class map. The second
     * map is empty because no screen is bound by class name.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Binds one screen class: the factory hands out an injector that runs membersInjector on the
     * instance.
     */
    private static <T> Provider<AndroidInjector.Factory<?>> screenInjector(final MembersInjector<T> membersInjector) {
        // Each get returns a new factory. create ignores its argument, and the returned injector
        // runs membersInjector on whatever inject receives. dagger-android passes the same screen
        // to create and to inject.
        return new Provider<AndroidInjector.Factory<?>>() {
            @Override
            public AndroidInjector.Factory<?> get() {
                return new AndroidInjector.Factory<T>() {
                    @Override
                    public AndroidInjector<T> create(T instance) {
                        return new AndroidInjector<T>() {
                            @Override
                            public void inject(T target) {
                                membersInjector.injectMembers(target);
                            }
                        };
                    }
                };
            }
        };
    }

    /**
     * The shape of the inject methods of this class, so each can be passed by method reference to
     * screenInjector.
     */
    private interface MembersInjector<T> {
        void injectMembers(T instance);
    }

    @Override
    public void inject(App app) {
        // The application gets the dispatching injector that the Dagger base activities and
        // fragments ask for when they are created or attached.
        injectApp(app);
    }

    private App injectApp(App instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        return instance;
    }

    /**
     * The first step of every activity injection: the activity gets a dispatching injector for the
     * fragments it hosts.
     */
    private void injectActivity(DaggerAppCompatActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    /**
     * The first step of every fragment injection: the fragment gets a dispatching injector for any
     * child fragments.
     */
    private void injectFragment(DaggerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectFragmentActivity(FragmentActivity instance) {
        injectActivity(instance);
        // A FragmentController built from the activity being injected.
        instance.fragmentController = new FragmentController(instance);
    }

    private void injectLoginFragment(LoginFragment instance) {
        injectFragment(instance);
        instance.viewModelFactory = viewModelFactory();
    }

    private void injectPasswordFragment(PasswordFragment instance) {
        injectFragment(instance);
        instance.viewModelFactory = viewModelFactory();
    }

    private void injectVerifyPhoneFragment(VerifyPhoneFragment instance) {
        injectFragment(instance);
        instance.factory = viewModelFactory();
        // requireActivity throws when the fragment is not attached. A DaggerFragment injects in
        // onAttach, so an activity is present here.
        instance.fragmentController = new FragmentController(instance.requireActivity());
        // This DAO comes from the same single database as the repositories, but it is asked for
        // anew with each injection.
        instance.teacherDao = teacherDaoProvider.get();
    }

    private void injectNewMainActivity(NewMainActivity instance) {
        injectActivity(instance);
        NewMainActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    private void injectHomeFragment(HomeFragment instance) {
        injectFragment(instance);
        // HomeFragment gets the shared api directly, alongside a factory for its ViewModels.
        MainFragmentInjector.injectApi(instance, teacherApiProvider.get());
        MainFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    private void injectSettingFragment(SettingFragment instance) {
        injectFragment(instance);
        instance.viewModelFactory = viewModelFactory();
    }

    /**
     * This step gives an activity the dispatching injector, as injectActivity does. The papers and
     * reports activities below start with it.
     */
    private void injectPaperReportActivity(dagger.android.support.DaggerAppCompatActivity instance) {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    /**
     * This step gives a fragment the dispatching injector, as injectFragment does. The papers and
     * reports fragments below start with it.
     */
    private void injectPaperReportFragment(dagger.android.support.DaggerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectPaperListFragment(com.welnetro.teacher.ui.work.PaperListFragment instance) {
        injectPaperReportFragment(instance);
        com.welnetro.teacher.ui.work.DetailsInjector.injectFactory(instance, viewModelFactory());
        // Each screen gets a new SubjectViewModel.Filter, so filter state is not shared between
        // screens or with any ViewModel.
        com.welnetro.teacher.ui.work.DetailsInjector.injectCallback(instance, new SubjectViewModel.Filter());
    }

    private void injectPushActivity(com.welnetro.teacher.ui.work.PushActivity instance) {
        injectPaperReportActivity(instance);
        // PushActivity gets the api itself and no ViewModel factory.
        com.welnetro.teacher.ui.work.PushActivityInjector.setApi(instance, teacherApiProvider.get());
    }

    private void injectMyPushActivity(com.welnetro.teacher.ui.work.MyPushActivity instance) {
        injectPaperReportActivity(instance);
        com.welnetro.teacher.ui.work.MyPushActivityInjector.injectFilter(instance, new SubjectViewModel.Filter());
        com.welnetro.teacher.ui.work.MyPushActivityInjector.injectService(instance, teacherApiProvider.get());
        // MyPushActivity gets a filter, the api and a ViewModel factory, each set through
        // MyPushActivityInjector.
        com.welnetro.teacher.ui.work.MyPushActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    private void injectPushDetailsActivity(com.welnetro.teacher.ui.work.PushDetailsActivity instance) {
        injectPaperReportActivity(instance);
        com.welnetro.teacher.ui.work.PushDetailsInjector.injectFactory(instance, viewModelFactory());
        com.welnetro.teacher.ui.work.PushDetailsInjector.injectCallback(instance, new SubjectViewModel.Filter());
    }

    private void injectClassListFragment(com.welnetro.teacher.ui.report.ClassListFragment instance) {
        injectPaperReportFragment(instance);
        // ClassListFragment calls the api directly and gets no ViewModel factory.
        com.welnetro.teacher.ui.report.ClassListApiInjector.setApi(instance, teacherApiProvider.get());
    }

    private void injectClassPapersActivity(com.welnetro.teacher.ui.report.ClassPapersActivity instance) {
        injectPaperReportActivity(instance);
        com.welnetro.teacher.ui.report.ClassPapersFactoryInjector.setFactory(instance, viewModelFactory());
    }

    private void injectReportPaperListFragment(com.welnetro.teacher.ui.report.PaperListFragment instance) {
        injectPaperReportFragment(instance);
        com.welnetro.teacher.ui.report.FactoryInjector.setViewModelFactory(instance, viewModelFactory());
    }

    /**
     * The report type, group, student list and web screens need only the dispatching injector.
     */
    private void injectReportTypeFragment(com.welnetro.teacher.ui.report.ReportTypeFragment instance) {
        injectPaperReportFragment(instance);
    }

    private void injectReportGroupActivity(com.welnetro.teacher.ui.report.ReportGroupActivity instance) {
        injectPaperReportActivity(instance);
    }

    private void injectStudentListFragment(com.welnetro.teacher.ui.report.StudentListFragment instance) {
        injectPaperReportFragment(instance);
    }

    private void injectReportWebFragment(com.welnetro.teacher.ui.report.ReportWebFragment instance) {
        injectPaperReportFragment(instance);
    }

    /**
     * Gathers the one required argument, the application, before build creates the component.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            // A null application is rejected when it is set, not later at build.
            if (application == null) {
                throw new NullPointerException("application");
            }
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            if (application == null) {
                // Calling build without application first fails with a message that names
                // android.app.Application.
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(application);
        }
    }

    /**
     * Each create returns a new ScreenProviderImpl on the same component, so ViewModel providers
     * never share state between map builds.
     */
    private static final class ScreenProviderFactory implements ScreenProvider.Provider {
        private final DaggerAppComponent appComponent;

        private ScreenProviderFactory(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenProvider create() {
            return new ScreenProviderImpl(appComponent);
        }
    }

    /**
     * Builds the ViewModels: each comes from its generated factory, then its members injector sets
     * its repository (and api or filter) before a screen can use it.
     */
    private static final class ScreenProviderImpl implements ScreenProvider {
        /**
         * Each getter builds a new ViewModel and fills it before returning. Nothing is cached
         * here, so any caching rests with the ViewModelProvider that calls the factory.
         */
        private final DaggerAppComponent appComponent;

        private ScreenProviderImpl(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MarkViewModel getMarkViewModel() {
            // MarkViewModel is the only ViewModel here that gets the api in addition to a papers
            // repository.
            MarkViewModel instance = MarkViewModelFactory.newMarkViewModel();
            MarkViewModelInjector.setApi(instance, appComponent.teacherApiProvider.get());
            MarkViewModelInjector.setRepository(instance, appComponent.papersRepository());
            return instance;
        }

        @Override
        public StudentWorkViewModel getStudentWorkViewModel() {
            // StudentWorkViewModel comes from ReadPapersFragmentFactory.provideInstance. Its
            // papers repository is set through injectPresenter.
            StudentWorkViewModel instance = ReadPapersFragmentFactory.provideInstance();
            ReadPapersHostInjector.injectPresenter(instance, appComponent.papersRepository());
            return instance;
        }

        @Override
        public WorkListViewModel getWorkListViewModel() {
            WorkListViewModel instance = WorkListViewModelFactory.newWorkListViewModel();
            // Its filter is a new instance, separate from the filters given to screens.
            WorkListViewModelInjector.setFilter(instance, new SubjectViewModel.Filter());
            WorkListViewModelInjector.setRepository(instance, appComponent.papersRepository());
            return instance;
        }

        @Override
        public AccountViewModel getEpViewModel() {
            AccountViewModel instance = new AccountViewModel();
            // AccountViewModel's field is set directly, with a new TeacherRepository from the
            // component.
            instance.repository = appComponent.teacherRepository();
            return instance;
        }

        @Override
        public GrowUpViewModel getGrowUpViewModel() {
            GrowUpViewModel instance = GrowUpViewModelFactory.newInstance();
            // The repository comes from the provider made by GrowUpRepositoryFactory in
            // initialize. Whether it is new for each call rests with that factory.
            GrowUpViewModelMembersInjector.injectRepository(instance, appComponent.growUpRepositoryProvider.get());
            return instance;
        }

        @Override
        public PapersViewModel getPapersViewModel() {
            PapersViewModel instance = PapersViewModelFactory.create();
            PapersViewModelInjector.setRepository(instance, appComponent.papersRepository());
            return instance;
        }

        @Override
        public ReportViewModel getReportViewModel() {
            ReportViewModel instance = ReportViewModelFactory.create();
            // ReportViewModel is the only one built on the statistics repository.
            ReportViewModelInjector.setRepository(instance, appComponent.statisticsRepository());
            return instance;
        }

        @Override
        public QuestionViewModel getQuestionViewModel() {
            QuestionViewModel instance = PaperViewModelFactory.newInstance();
            PaperViewModelInjector.injectRepository(instance, appComponent.papersRepository());
            return instance;
        }

        @Override
        public PkViewModel getPkViewModel() {
            PkViewModel instance = PkViewModelFactory.newInstance();
            // The repository comes from the provider made by PkRepositoryFactory over the shared
            // api.
            PkViewModelInjector.setRepository(instance, appComponent.pkRepositoryProvider.get());
            return instance;
        }

        @Override
        public SubjectViewModel getSubjectViewModel() {
            SubjectViewModel instance = SubjectViewModelFactory.newInstance();
            // SubjectViewModel gets only the subject DAO of the shared database, with no
            // repository or api.
            SubjectDaoInjector.injectSubjectDao(instance, appComponent.subjectDao());
            return instance;
        }
    }

    private void injectDutyWeekActivity(com.welnetro.teacher.ui.duty.DutyWeekActivity instance) {
        injectActivity(instance);
        // The duty screens each get the shared api through a setter class of their own, after the
        // dispatching injector.
        com.welnetro.teacher.ui.duty.DutyWeekActivityApiSetter.setApi(instance, teacherApiProvider.get());
    }

    private void injectDutyContrastActivity(com.welnetro.teacher.ui.duty.DutyContrastActivity instance) {
        injectActivity(instance);
        com.welnetro.teacher.ui.duty.DutyContrastActivityApiSetter.setApi(instance, teacherApiProvider.get());
    }

    private void injectDyRedFlagActivity(com.welnetro.teacher.ui.duty.DyRedFlagActivity instance) {
        injectActivity(instance);
        com.welnetro.teacher.ui.duty.DyRedFlagActivityApiSetter.setApi(instance, teacherApiProvider.get());
    }

    private void injectDutyWeekFlagFragment(com.welnetro.teacher.ui.duty.DutyWeekFlagFragment instance) {
        injectFragment(instance);
        // The duty fragments follow the same pattern as the duty activities, with injectFragment
        // as the first step.
        com.welnetro.teacher.ui.duty.DutyWeekFlagFragmentApiSetter.setApi(instance, teacherApiProvider.get());
    }

    private void injectDutyWeekShareFragment(com.welnetro.teacher.ui.duty.DutyWeekShareFragment instance) {
        injectFragment(instance);
        com.welnetro.teacher.ui.duty.DutyWeekShareFragmentApiSetter.setApi(instance, teacherApiProvider.get());
    }

    private void injectFileDispatcherActivity(com.welnetro.teacher.ui.file.FileDispatcherActivity instance) {
        injectActivity(instance);
        // Both file screens get only the shared api after the dispatching injector.
        com.welnetro.teacher.ui.file.FileDispatcherActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectDispatcherActivity(com.welnetro.teacher.ui.file.DispatcherActivity instance) {
        injectActivity(instance);
        com.welnetro.teacher.ui.file.DispatcherActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectAddGrowthActivity(AddGrowthActivity instance) {
        // The growth and lesson screens set the dispatching injector by calling
        // DaggerAppCompatActivity_MembersInjector directly, which is the same step injectActivity
        // takes.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        AddGrowthInjector.injectFactory(instance, viewModelFactory());
        // AddGrowthActivity gets both a ViewModel factory and the api.
        AddGrowthInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectGrowthDetailsActivity(GrowthDetailsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        GrowthDetailsActivityMembersInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectSelectGrowTypeActivity(SelectGrowTypeActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        SelectGrowTypeActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    private void injectAddAssessmentActivity(AddAssessmentActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        AddAssessmentInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectAssessActivity(AssessActivity instance) {
        // AssessActivity needs nothing beyond the dispatching injector.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectAssessmentActivity(AssessmentActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // The assessment screens hand the api to a single inject method of their injector classes.
        AssessmentActivityInjector.inject(instance, teacherApiProvider.get());
    }

    private void injectAssessmentDetailsActivity(AssessmentDetailsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        AssessmentDetailsActivityInjector.inject(instance, teacherApiProvider.get());
    }

    private void injectAverageActivity(AverageActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        AverageActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectEvaluationListActivity(EvaluationListActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        EvaluationListActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectMyLessonEvaluationActivity(MyLessonEvaluationActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        MyLessonEvaluationActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectNoticeActivity(NoticeActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        NoticeActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectPkDetailsActivity(PkDetailsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        PkDetailsActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectPkFinalCommitActivity(PkFinalCommitActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        PkFinalCommitActivityInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectPkItemDetailsActivity(PkItemDetailsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        PkItemDetailsInjector.setApi(instance, teacherApiProvider.get());
    }

    private void injectPkPageActivity(PkPageActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // PkPageActivity gets a ViewModel factory, through which PkViewModel is built on the pk
        // repository, rather than the api.
        PkPageActivityInjector.setViewModelFactory(instance, viewModelFactory());
    }

    private void injectPkWebFormActivity(PkWebFormActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        PkWebFormActivityInjector.setApi(instance, teacherApiProvider.get());
    }

    private void injectGrowUpFragment(GrowUpFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        GrowUpFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        // GrowUpFragment gets both a ViewModel factory and the shared api.
        GrowUpFragmentMembersInjector.injectApi(instance, teacherApiProvider.get());
    }

    private void injectPkFragment(PkFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        PkFragmentInjector.setApi(instance, teacherApiProvider.get());
    }

    private void injectPkItemFragment(PkItemFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // PkItemFragment gets only a ViewModel factory.
        PkItemFragmentInjector.setViewModelFactory(instance, viewModelFactory());
    }

    private void injectPkWebFormFragment(PkWebFormFragment instance) {
        // PkWebFormFragment needs only the dispatching injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectMarkingActivity(dagger.android.support.DaggerAppCompatActivity instance) {
        // This is the first step for the marking activities below, and also for
        // ReportFormActivity.
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectMarkingFragment(dagger.android.support.DaggerFragment instance) {
        // This is the first step for the marking fragments below, and also for the ranking,
        // wrong-question and score-statistics fragments.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    }

    private void injectReadPapersFragment(com.welnetro.teacher.ui.work.ReadPapersFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.work.ReadPapersInjector.injectViewModelFactory(instance, viewModelFactory());
        // ReadPapersFragment gets a factory and a new filter of its own.
        com.welnetro.teacher.ui.work.ReadPapersInjector.injectFilter(instance, new SubjectViewModel.Filter());
    }

    private void injectWorkListFragment(com.welnetro.teacher.ui.work.WorkListFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.work.FactoryInjector2.injectFactory(instance, viewModelFactory());
    }

    private void injectPapersTaskListFragment(com.welnetro.teacher.ui.work.PapersTaskListFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.work.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    }

    private void injectReadQuestionActivity(com.welnetro.teacher.ui.work.ReadQuestionActivity instance) {
        injectMarkingActivity(instance);
        com.welnetro.teacher.ui.work.ReadQuestionActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    private void injectQuestionFragment(com.welnetro.teacher.ui.work.QuestionFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.work.QuestionFragmentInjector.setFactory(instance, viewModelFactory());
    }

    private void injectFilterActivity(com.welnetro.teacher.ui.work.FilterActivity instance) {
        injectMarkingActivity(instance);
        // FilterActivity gets the paper DAO directly rather than a ViewModel factory.
        com.welnetro.teacher.ui.work.PapersDaoInjector.injectPapersDao(instance, paperDao());
    }

    private void injectEditImageActivity(com.welnetro.teacher.ui.work.EditImageActivity instance) {
        // EditImageActivity needs only the dispatching injector.
        injectMarkingActivity(instance);
    }

    private void injectReadDetailFragment(com.welnetro.teacher.ui.work.ReadDetailFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.work.FactoryInjector.injectFactory(instance, viewModelFactory());
    }

    private void injectReportFormActivity(com.welnetro.teacher.ui.report.ReportFormActivity instance) {
        injectMarkingActivity(instance);
        // Each of these report screens gets a ViewModel factory, set through its own injector
        // class.
        com.welnetro.teacher.ui.report.ReportFormActivityInjector.setViewModelFactory(instance, viewModelFactory());
    }

    private void injectRankingFragment(com.welnetro.teacher.ui.report.RankingFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.report.GroupFactoryInjector.setViewModelFactory(instance, viewModelFactory());
    }

    private void injectWrongQuestionFragment(com.welnetro.teacher.ui.report.WrongQuestionFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.report.ReportViewModelFactoryInjector.setViewModelFactory(instance, viewModelFactory());
    }

    private void injectScoreStatisticsFragment(com.welnetro.teacher.ui.report.ScoreStatisticsFragment instance) {
        injectMarkingFragment(instance);
        com.welnetro.teacher.ui.report.ReportGroupInjector.setViewModelFactory(instance, viewModelFactory());
    }

    // class, duty and files (injectActivity and injectFragment: see start)
    private void injectMainActivity(com.welnetro.teacher.ui.MainActivity instance) {
        injectActivity(instance);
        // MainActivity's ViewModel factory is set through MainActivityFieldSetter after the
        // dispatching injector.
        com.welnetro.teacher.ui.MainActivityFieldSetter.bindMainActivityField(instance, viewModelFactory());
    }

    // legacy (helper "legacy")
    private void injectEvaluationActivity(com.welnetro.teacher.ui.work.EvaluationActivity instance) {
        injectActivity(instance);
        // The factory this screen receives includes the RepositoryViewModel entry, built on a new
        // papers repository.
        com.welnetro.teacher.ui.work.EvaluationActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    }
}
