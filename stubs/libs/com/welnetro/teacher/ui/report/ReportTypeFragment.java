package com.welnetro.teacher.ui.report;

/* TEMPORARY placeholder (start branch) for the screen of another area that HomeFragment/FragmentController name: delete on merging that area's branch. */ public class ReportTypeFragment extends androidx.fragment.app.Fragment {}
