/*
 * Uses SectionEntity's two constructors to hold either a Group item or a header row with a title.
 */
package com.welnetro.teacher.vo.entity;

import unnamed.SectionEntity;

public final class MyGroup extends SectionEntity<Group> {

    private boolean isMore;

    public MyGroup(Group info) {
        super(info);
    }

    public MyGroup(boolean isHeader, String header) {
        super(isHeader,header);
    }

}
