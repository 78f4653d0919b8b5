/*
 * Hosts one screen picked by the "fragment" string extra. initData reads the intent, recolours the
 * status bar for most pages, and asks the FragmentController to show the matching page, passing on
 * any ids, texts or the whole extras bundle that page needs. fragmentController must be assigned
 * before initData runs, since every branch throws UninitializedPropertyAccessException while it is
 * null. onNewIntent replaces the stored intent and reruns initData with a null bundle, so a reused
 * instance switches to the page named by the newest intent. Only the "login" branch, the fallback
 * and the missing-extra path leave the status bar untouched.
 */
package com.welnetro.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.BaseActivity;

import unnamed.FragmentController;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActivity extends BaseActivity {
    /**
     * Receives every show call made by initData; it is read on each intent, so it must stay
     * assigned for the activity's whole life.
     */
    public FragmentController fragmentController;

    // Opaque status bar with light layout flags, tinted in the app's blue
    private final void setupStatusBar() {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // 256 is SYSTEM_UI_FLAG_LAYOUT_STABLE, and this call replaces any system UI flags set on
        // the decor view earlier.
        decorView.setSystemUiVisibility(256);
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // (Integer.MIN_VALUE) must both happen, or setStatusBarColor below has no visible effect.
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        Window window1 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window1, "window");
        window1.setStatusBarColor(ContextCompat.getColor(this, R.color.color_blue));
    }

    @Override
    public void initData(Bundle bundle) {
        // The name of the page to open; every later choice in this method keys off this value.
        String fragment = getIntent().getStringExtra("fragment");
        // A missing extra, or an empty one on a fresh start, shows the default page at once. An
        // empty extra with a saved bundle reaches the switch and lands in default, so it too ends
        // in showDefault.
        if (fragment == null || (bundle == null && fragment.length() == 0)) {
            FragmentController controller = this.fragmentController;
            if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
            controller.showDefault();
            return;
        }
        // Matching is exact and case-sensitive, so "Paper" or "paper " falls through to the
        // default page with no status bar change.
        switch (fragment) {
            case "examplesClasses": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showExamplesClasses();
                break;
            }
            case "paper": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showPaper();
                break;
            }
            case "detail": {
                setupStatusBar();
                // Absent ids default to 0 and an absent status to -1. paperName is required:
                // checkNotNull below throws NullPointerException if the caller left it out.
                int paperId = getIntent().getIntExtra("paperId", 0);
                int pushId = getIntent().getIntExtra("pushId", 0);
                int taskId = getIntent().getIntExtra("taskId", 0);
                String paperName = getIntent().getStringExtra("paperName");
                int status = getIntent().getIntExtra("status", -1);
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                Intrinsics.checkNotNull(paperName);
                controller.showPaperDetail(paperName, taskId, paperId, pushId, status);
                break;
            }
            case "gradeReport": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showGradeReport();
                break;
            }
            case "studentList": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                Intent intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                // The student list takes the full extras bundle rather than single values, so any
                // key the caller puts in reaches that page.
                Bundle extras = intent.getExtras();
                // getExtras is null only when the intent carries no extras at all; that case
                // throws here instead of reaching the controller.
                Intrinsics.checkNotNull(extras);
                Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
                controller.showStudentList(extras);
                break;
            }
            case "report": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showReport();
                break;
            }
            case "readlist": {
                setupStatusBar();
                // These keys are lower case ("paperid", "pushid"), unlike the "paperId" and
                // "pushId" keys of the detail branch; a caller using the other spelling gets 0 for
                // both.
                int paperId2 = getIntent().getIntExtra("paperid", 0);
                int pushId2 = getIntent().getIntExtra("pushid", 0);
                String title = getIntent().getStringExtra("title");
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                // A missing title throws NullPointerException here, before showReadList runs.
                Intrinsics.checkNotNull(title);
                controller.showReadList(paperId2, pushId2, title);
                break;
            }
            case "shareHeart": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showShareHeart();
                break;
            }
            case "work": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showWork();
                break;
            }
            case "changePassword": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                // Both arguments are fixed here and nothing is read from the intent for this page.
                controller.showPassword("", 2);
                break;
            }
            case "login": {
                // Login is the one named page that keeps the default status bar colour.
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showLogin();
                break;
            }
            case "award": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showAward();
                break;
            }
            case "redFlag": {
                setupStatusBar();
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showRedFlag();
                break;
            }
            case "verifyPhone": {
                setupStatusBar();
                // When the caller omits "scope", 1 is used.
                int scope = getIntent().getIntExtra("scope", 1);
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showVerifyPhone(scope);
                break;
            }
            default: {
                FragmentController controller = this.fragmentController;
                if (controller == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentController");
                controller.showDefault();
                break;
            }
        }
    }

    @Override
    public void initView() {
        // initView only sets the layout; the page itself is chosen later by initData.
        setContentView(R.layout.activity_fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initData reads getIntent(); without it the extras of
        // the old intent would be shown again.
        setIntent(intent);
        // With a null bundle an empty "fragment" extra takes the early showDefault path.
        initData(null);
    }
}
