package com.welnetro.teacher.ui.inner;

/* TEMPORARY placeholder (start branch) for the screen of another area that HomeFragment/FragmentController name: delete on merging that area's branch. */ public class ManagerListActivity extends android.app.Activity {}
