/*
 * Acts as the Function0 that EventBus's lazy holder calls once. invoke builds the subject from
 * n41.create() and wraps it with toSerialized, so concurrent post calls are serialized.
 */
package com.welnetro.teacher.bus;

import kotlin.jvm.functions.Function0;
import unnamed.Lambda;
import unnamed.Pair;
import io.reactivex.subjects.Subject;
import unnamed.n41;

final class SubjectFactory extends Lambda implements Function0<Subject<Pair<Integer, Object>>> {
    public static final SubjectFactory INSTANCE = new SubjectFactory();

    SubjectFactory() {
        super(0);
    }

    @Override
    public final Subject<Pair<Integer, Object>> invoke() {
        return n41.<Pair<Integer, Object>>create().toSerialized();
    }
}
