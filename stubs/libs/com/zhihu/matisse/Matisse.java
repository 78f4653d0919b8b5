package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/*
 * Stand-in for Matisse 0.5 (com.zhihu.matisse): a small working stand-in written from the app's
 * calls (not from the library's source). from(activity).choose(types, ...)...forResult(code)
 * starts the plain picker MatisseActivity; obtainPathResult reads the picked files' paths back
 * from its result.
 */
public class Matisse {
    final Activity activity;

    protected Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }
}
