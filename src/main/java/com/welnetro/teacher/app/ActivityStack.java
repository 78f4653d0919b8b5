/*
 * Keeps a process-wide stack of activities in creation order, held through weak references so the
 * stack never keeps an activity alive by itself. BaseActivity pushes itself in onCreate and
 * removes itself in onDestroy, and currentActivity reads from the top down.
 */
package com.welnetro.teacher.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStack {
    public static final ActivityStack INSTANCE;
    /**
     * Collected references stay in the stack until a later remove call sweeps them out.
     */
    private static final Stack<WeakReference<Activity>> activityStack;

    private ActivityStack(){
    }

    public final void push(Activity activity){
        Intrinsics.checkNotNullParameter(activity, "activity");
        activityStack.add(new WeakReference(activity));
    }

    public final void remove(Activity activity){
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "activityStack.iterator()");

        // Drops the given activity together with any references that were already collected
        while (iterator.hasNext()) {
            Activity act = iterator.next().get();
            // Every entry equal to the activity is dropped, so an activity pushed twice leaves no
            // trace.
            if (act == null || Intrinsics.areEqual(act, activity)) {
                iterator.remove();
            }
        }
    }

    /** The activity pushed last that is still alive, or null. */
    public final Activity currentActivity(){
        // Walks from the newest entry down, skipping cleared references; with [A, B] where B was
        // collected, A is returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity act = activityStack.get(i).get();
            if (act != null) {
                return act;
            }
        }
        return null;
    }

    static {
        ActivityStack stack = new ActivityStack();
        INSTANCE = stack;
        activityStack = new Stack();
    }
}
