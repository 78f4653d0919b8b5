/*
 * Converts a non-null List<TeamTeacher> to a String through of0's r and back through j, using
 * TeamTeacherListToken's e().
 */
package com.welnetro.teacher.db;

import com.welnetro.teacher.vo.entity.TeamTeacher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.of0;

public final class TeamTeacherConverter {
    public final String toJson4(List<TeamTeacher> teamList) {
        Intrinsics.checkNotNullParameter(teamList, "teamList");
        String json = (new of0()).r(teamList);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(teamList)");
        return json;
    }
    public final List<TeamTeacher> fromJson4(String jsonTeam) {
        Intrinsics.checkNotNullParameter(jsonTeam, "jsonTeam");
        // The quoted text only labels the exception thrown when j returns null; it has no effect
        // on the conversion itself.
        Object result = (new of0()).j(jsonTeam, (new TeamTeacherListToken()).e());
        Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(jsonTeam…<TeamTeacher>>() {}.type)");
        return (List)result;
    }
}
