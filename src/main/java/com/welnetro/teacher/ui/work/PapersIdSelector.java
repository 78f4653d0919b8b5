/*
 * Maps a Papers item to its papers push id. WorkListFragment passes the shared INSTANCE to
 * DistinctList.Companion.create as the selector for its papers list, so that list works with these
 * ids rather than with whole items.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.entity.Papers;

import unnamed.l91;
import unnamed.p81;

final class PapersIdSelector extends l91
        implements p81<Papers, Object> {

    public static final PapersIdSelector INSTANCE = new PapersIdSelector();

    PapersIdSelector() {
        super(1);
    }

    @Override
    public final Object e(Papers it) {
        return it.getPapersPushId();
    }


}
