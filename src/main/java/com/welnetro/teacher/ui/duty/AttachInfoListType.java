/*
 * Captures the generic type List<? extends AttachInfo> as the type argument of a ph0 subclass, and
 * ShareDetailsActivity passes its e() result to of0.j to read a record's attachments.
 */
package com.welnetro.teacher.ui.duty;

import com.welnetro.teacher.vo.entity.AttachInfo;

import java.util.List;

import unnamed.ph0;

public final class AttachInfoListType extends ph0<List<? extends AttachInfo>> {
    AttachInfoListType() {}
}
