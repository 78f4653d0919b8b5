package com.welnetro.teacher.ui.report;

/* TEMPORARY placeholder (papers and reports branch) for ui/report/ReportFormActivity, which comes in with the homework branch: delete on merging it. */
public class ReportFormActivity extends android.app.Activity {
}
