package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnetro.teacher.vo.entity.CType
import com.welnetro.teacher.vo.entity.CheckType
import com.welnetro.teacher.vo.entity.GradeInfo

/**
 * The choices of the duty and lesson filters: the check types of a school's duty patrol (the DY_
 * set, codes from 50, for the school that patrols with it, the others for every other school) and
 * the grades of the teacher's school as the home screen saved them.
 */
object ScoreFormatter {
    /** The school that patrols with the DY_ check types (the red-flag screen's school). */
    private const val DY_SCHOOL_ID = 12247

    fun checkTypes(schoolId: Int): MutableList<CheckType> =
        CType.values()
            .filter { (it.type >= CType.DY_MORNING_EXERCISE.type) == (schoolId == DY_SCHOOL_ID) }
            .sortedBy { it.type }
            .mapTo(mutableListOf()) { CheckType(it.type) }

    fun getQpCheckTypes(schoolId: Int): List<CheckType> = checkTypes(schoolId)

    fun getGrades(): List<GradeInfo> {
        val json = PrefsHelper.getPref("gradeList", "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<GradeInfo>>() {}.type)
    }
}
