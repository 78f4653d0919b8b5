/*
 * ViewModel that provides a lazily loaded LiveData list of subjects from a SubjectDao and a
 * LiveData holding the current Filter. The DAO must be injected (see SubjectDaoInjector) before
 * getSubjects() is first called, because the lazy loader reads it through getSubjectDao(). Filter
 * is a mutable value class whose equals, hashCode and toString cover all seven criteria, and its
 * no-argument constructor fills in defaults through a bit mask.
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
import unnamed.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.SubjectDao;

public final class SubjectViewModel extends ViewModel {

    /**
     * Starts as null, and getSubjectDao() throws until a DAO is assigned.
     */
    public SubjectDao subjectDao;

    /**
     * The lazy value calls subjectDao.getAll() once, on the first getSubjects() call, and returns
     * that same LiveData on every later call.
     */
    private final Lazy subjects;

    /**
     * Created with no initial value, so getValue() returns null until something sets a Filter.
     */
    private final MutableLiveData<Filter> filterLiveData;

    public SubjectViewModel() {
        // Loads the subjects from the DAO on first access
        final class SubjectsLoader extends Lambda implements Function0<LiveData<List<Subject>>> {
            SubjectsLoader() {
                super(0);
            }

            @Override
            public final LiveData<List<Subject>> invoke() {
                return SubjectViewModel.this.getSubjectDao().getAll();
            }
        }
        subjects = LazyKt.lazy(new SubjectsLoader());
        filterLiveData = new MutableLiveData<>();
    }

    /**
     * Filter is mutable, and equals and hashCode depend on every field. Changing a Filter after it
     * is used as a key in a hashed collection, or after it is stored for comparison, changes how
     * it matches.
     */
    public static final class Filter {

        private String search;

        private Integer readStatus;

        private Long startTime;

        private Long endTime;

        private Integer term;

        private Integer grade;

        private String gradeAndClass;

        public Filter(String search, Integer readStatus, Long startTime, Long endTime, Integer term, Integer grade, String gradeAndClass) {
            this.search = search;
            this.readStatus = readStatus;
            this.startTime = startTime;
            this.endTime = endTime;
            this.term = term;
            this.grade = grade;
            this.gradeAndClass = gradeAndClass;
        }

        // Applies the default values for the parameters whose bits are set in mask
        public Filter(String search, Integer readStatus, Long startTime, Long endTime, Integer term, Integer grade, String gradeAndClass, int mask, DefaultConstructorMarker marker) {
            // Bit 1 (search) is not checked, so search is always passed through. Worked example:
            // mask 126 = 2+4+8+16+32+64 sets readStatus to -10 and startTime, endTime, term, grade
            // and gradeAndClass to null. The argument values are ignored for those bits.
            this(search, (mask & 2) != 0 ? Integer.valueOf(-10) : readStatus, (mask & 4) != 0 ? null : startTime, (mask & 8) != 0 ? null : endTime, (mask & 16) != 0 ? null : term, (mask & 32) != 0 ? null : grade, (mask & 64) != 0 ? null : gradeAndClass);
        }

        public final Long getEndTime() {
            return this.endTime;
        }

        public final Integer getGrade() {
            return this.grade;
        }

        public final String getGradeAndClass() {
            return this.gradeAndClass;
        }

        public final Integer getReadStatus() {
            return this.readStatus;
        }

        public final String getSearch() {
            return this.search;
        }

        public final Long getStartTime() {
            return this.startTime;
        }

        public final Integer getTerm() {
            return this.term;
        }

        public final void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public final void setGrade(Integer grade) {
            this.grade = grade;
        }

        public final void setGradeAndClass(String gradeAndClass) {
            this.gradeAndClass = gradeAndClass;
        }

        public final void setReadStatus(Integer readStatus) {
            this.readStatus = readStatus;
        }

        public final void setSearch(String search) {
            this.search = search;
        }

        public final void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public final void setTerm(Integer term) {
            this.term = term;
        }

        /**
         * The same reference is equal, a non-Filter object (including null) is not equal, and
         * otherwise all seven fields are compared with null-safe equality.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Filter) {
                    Filter filter = (Filter) obj;
                    if (!Intrinsics.areEqual(this.search, filter.search) || !Intrinsics.areEqual(this.readStatus, filter.readStatus) || !Intrinsics.areEqual(this.startTime, filter.startTime) || !Intrinsics.areEqual(this.endTime, filter.endTime) || !Intrinsics.areEqual(this.term, filter.term) || !Intrinsics.areEqual(this.grade, filter.grade) || !Intrinsics.areEqual(this.gradeAndClass, filter.gradeAndClass)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Uses the multiply-by-31 scheme, with a null field contributing 0. For the default Filter
         * (only readStatus = -10) the steps are -10*31 = -310, then *31 four more times to
         * -286291510, then +0 for gradeAndClass.
         */
        public int hashCode() {
            String search = this.search;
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
            return "Filter(search=" + this.search + ", readStatus=" + this.readStatus + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", term=" + this.term + ", grade=" + this.grade + ", gradeAndClass=" + this.gradeAndClass + ")";
        }

        /**
         * Passes mask 126, so the default Filter has readStatus -10 and every other field null,
         * including search.
         */
        public Filter() {
            this(null, null, null, null, null, null, null, 126, null);
        }
    }

    /**
     * The mutable LiveData itself is returned, so any caller can set or post a new Filter to all
     * observers.
     */
    public final MutableLiveData<Filter> getFilterLiveData() {
        return this.filterLiveData;
    }

    public final LiveData<List<Subject>> getSubjects() {
        // Reading the value here is what triggers the one DAO query on the first call.
        return (LiveData) this.subjects.getValue();
    }

    public final SubjectDao getSubjectDao() {
        // Reports an uninitialized subjectDao by throwing, rather than returning null.
        SubjectDao dao = this.subjectDao;
        if (dao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subjectDao");
        }
        return dao;
    }

}
