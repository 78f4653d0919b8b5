package com.welnetro.teacher.ui.file;

/* TEMPORARY placeholder (start branch) for the screen of another area that HomeFragment/FragmentController name: delete on merging that area's branch. */ public class FileDispatcherActivity extends android.app.Activity {}
