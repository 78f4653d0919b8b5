/*
 * Immutable page of ranking results read from JSON: page index and size, a total count, the rows
 * and a team list, all set once in the constructor and exposed by getters.
 */
package com.welnetro.teacher.vo.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class RankingPageData {

    @SerializedName("PageIndex")
    private final int pageIndex;
    /**
     * The key is matched literally as PageSieze, so the JSON must use that spelling for pageSize
     * to be filled.
     */
    @SerializedName("PageSieze")
    private final int pageSize;
    @SerializedName("DataCount")
    private final int dataCount;
    /**
     * Both lists are stored and returned as given, so they may be null and callers share the same
     * instances.
     */
    @SerializedName("DataList")
    private final List<RankingData> dataList;
    @SerializedName("TeamList")
    private final List<PapersTeam> teamList;

    public RankingPageData(int pageIndex, int pageSize, int dataCount, List<RankingData> dataList, List<PapersTeam> teamList) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.dataCount = dataCount;
        this.dataList = dataList;
        this.teamList = teamList;
    }

    public final int getDataCount() {
        return dataCount;
    }

    public final List<RankingData> getDataList() {
        return dataList;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final List<PapersTeam> getTeamList() {
        return teamList;
    }
}
