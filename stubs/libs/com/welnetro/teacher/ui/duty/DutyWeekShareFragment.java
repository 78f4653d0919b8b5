package com.welnetro.teacher.ui.duty;

/* TEMPORARY placeholder (start branch) for the screen of another area that HomeFragment/FragmentController name: delete on merging that area's branch. */ public class DutyWeekShareFragment extends androidx.fragment.app.Fragment {}
