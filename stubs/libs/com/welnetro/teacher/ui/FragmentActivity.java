package com.welnetro.teacher.ui;

/* TEMPORARY placeholder (papers and reports branch) for ui/FragmentActivity, which comes in with the start branch: delete on merging it. */
public class FragmentActivity extends android.app.Activity {
}
