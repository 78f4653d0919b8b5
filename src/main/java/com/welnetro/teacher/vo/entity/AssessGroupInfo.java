/*
 * Wraps an AssessTeacherInfo as a list item, or builds a header row from a flag and a title,
 * through SectionEntity.
 */
package com.welnetro.teacher.vo.entity;

import unnamed.SectionEntity;

//显示不同组
public class AssessGroupInfo extends SectionEntity<AssessTeacherInfo> {
    public AssessGroupInfo(AssessTeacherInfo info) {
        super(info);
    }

    public AssessGroupInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
