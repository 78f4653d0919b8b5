/*
 * Wraps a MenuInfo as a list entry, or builds a header row from a flag and a title, through
 * SectionEntity.
 */
package com.welnetro.teacher.vo.entity;

import unnamed.SectionEntity;

public class MenuSection extends SectionEntity<MenuInfo> {

    public MenuSection(MenuInfo menuInfo) {
        super(menuInfo);
    }

    public MenuSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
