/*
 * Offers two shared pieces of screen state: the list of subjects from the DAO, and a LiveData
 * holding the current FilterCriteria. The subject LiveData is made on the first getSubject call
 * and reused after that, so subjectDao must be assigned before that first call. FilterCriteria is
 * a mutable holder for seven optional filter values. Its equals, hashCode and toString are built
 * from all seven fields.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.entity.Subject;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.SubjectDao;

public final class FilterViewModel extends ViewModel {

    public SubjectDao subjectDao;

    /**
     * With Kotlin's default lazy, the DAO query is built once under a lock, so every caller shares
     * the same LiveData instance.
     */
    private final Lazy subjectLazy = LazyKt.lazy(new Function0<LiveData<List<Subject>>>() {
        @Override
        public LiveData<List<Subject>> invoke() {
            return subjectDao.getSubjects();
        }
    });

    public final SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public final LiveData<List<Subject>> getSubject() {
        // Lazy is used as a raw type here, so the value must be cast back to the subject list
        // LiveData.
        LiveData<List<Subject>> subjectLiveData = (LiveData<List<Subject>>) subjectLazy.getValue();
        return subjectLiveData;
    }

    /**
     * Holds no value until a caller sets one, so observers get nothing before the first criteria
     * is posted.
     */
    private final MutableLiveData<FilterCriteria> filterLiveData = new MutableLiveData<>();

    public final MutableLiveData<FilterCriteria> getFilterLiveData() {
        return filterLiveData;
    }

    /**
     * Its fields are mutable and take part in equals and hashCode, so changing one after the
     * object has been put in a hash-based collection changes its hash.
     */
    public static final class FilterCriteria {
        private String search;
        private Integer readStatus;
        private Long startTime;
        private Long endTime;
        private Integer term;
        private Integer grade;
        private String gradeAndClass;

        /**
         * Mask 126 is 2+4+8+16+32+64, so every field but search takes its default: readStatus
         * becomes -10 and the rest become null, with search passed as null.
         */
        public FilterCriteria() {
            this(null, null, null, null, null, null, null, 126, null);
        }

        public FilterCriteria(String search, Integer readStatus, Long startTime, Long endTime, Integer term, Integer grade, String gradeClass) {

            this.search = search;
            this.readStatus = readStatus;
            this.startTime = startTime;
            this.endTime = endTime;
            this.term = term;
            this.grade = grade;
            this.gradeAndClass = gradeClass;
        }

        // mask 中置位的参数取默认值
        public FilterCriteria(String search, Integer readStatus, Long startTime, Long endTime, Integer term, Integer grade, String gradeAndClass, int mask, DefaultConstructorMarker marker) {
            this(search, (mask & 2) != 0 ? Integer.valueOf(-10) : readStatus, (mask & 4) != 0 ? (Long) null : startTime, (mask & 8) != 0 ? (Long) null : endTime, (mask & 16) != 0 ? (Integer) null : term, (mask & 32) != 0 ? (Integer) null : grade, (mask & 64) != 0 ? (String) null : gradeAndClass);
        }

        public final String getSearch() {
            return this.search;
        }

        public final void setReadStatus(Integer readStatus) {
            this.readStatus = readStatus;
        }

        public final void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public final void setSearch(String search) {
            this.search = search;
        }

        public final Integer getReadStatus() {
            return this.readStatus;
        }

        public final void setTerm(Integer term) {
            this.term = term;
        }

        public final void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public final void setGradeAndClass(String gradeAndClass) {
            this.gradeAndClass = gradeAndClass;
        }

        public final Long getStartTime() {
            return this.startTime;
        }

        public final void setGrade(Integer grade) {
            this.grade = grade;
        }

        public final Long getEndTime() {
            return this.endTime;
        }

        public final Integer getTerm() {
            return this.term;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof FilterCriteria) {
                    FilterCriteria other1 = (FilterCriteria) other;
                    // Intrinsics.areEqual treats two nulls as equal, so two criteria with all
                    // fields unset compare equal.
                    if (Intrinsics.areEqual(this.search, other1.search) && Intrinsics.areEqual(this.readStatus, other1.readStatus) && Intrinsics.areEqual(this.startTime, other1.startTime) && Intrinsics.areEqual(this.endTime, other1.endTime) && Intrinsics.areEqual(this.term, other1.term) && Intrinsics.areEqual(this.grade, other1.grade) && Intrinsics.areEqual(this.gradeAndClass, other1.gradeAndClass)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final Integer getGrade() {
            return this.grade;
        }

        public final String getGradeAndClass() {
            return this.gradeAndClass;
        }

        public int hashCode() {
            String search = this.search;
            // Each field adds its hash, or 0 when null, and the running total is multiplied by 31
            // before the next field. When every field is null the result is 0.
            int result = (search != null ? search.hashCode() : 0) * 31;
            Integer readStatus = this.readStatus;
            result = (result + (readStatus != null ? readStatus.hashCode() : 0)) * 31;
            Long startTime = this.startTime;
            result = (result + (startTime != null ? startTime.hashCode() : 0)) * 31;
            Long endTime = this.endTime;
            result = (result + (endTime != null ? endTime.hashCode() : 0)) * 31;
            Integer term = this.term;
            result = (result + (term != null ? term.hashCode() : 0)) * 31;
            Integer grade = this.grade;
            result = (result + (grade != null ? grade.hashCode() : 0)) * 31;
            String gradeAndClass = this.gradeAndClass;
            return result + (gradeAndClass != null ? gradeAndClass.hashCode() : 0);
        }

        public String toString() {
            // The label printed is "Filter(" even though the class is FilterCriteria.
            return "Filter(search=" + this.search + ", readStatus=" + this.readStatus + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", term=" + this.term + ", grade=" + this.grade + ", gradeAndClass=" + this.gradeAndClass + ")";
        }
    }
}
