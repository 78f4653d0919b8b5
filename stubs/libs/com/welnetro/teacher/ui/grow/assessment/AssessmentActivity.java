package com.welnetro.teacher.ui.grow.assessment;

/* TEMPORARY placeholder (start branch) for the screen of another area that HomeFragment/FragmentController name: delete on merging that area's branch. */ public class AssessmentActivity extends android.app.Activity {}
