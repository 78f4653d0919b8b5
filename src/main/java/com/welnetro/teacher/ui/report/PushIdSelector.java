/*
 * Maps a paper to its push id; PaperListFragment builds its DistinctList with the shared INSTANCE,
 * so papers are keyed by that id.
 */
package com.welnetro.teacher.ui.report;

import com.welnetro.teacher.vo.entity.Papers;

import kotlin.jvm.functions.Function1;
import unnamed.Lambda;

final class PushIdSelector extends Lambda implements Function1<Papers, Object> {

    public static final PushIdSelector INSTANCE = new PushIdSelector();

    PushIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Papers papers) {
        return papers.getPapersPushId();
    }
}
