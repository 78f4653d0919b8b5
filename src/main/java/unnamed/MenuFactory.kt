package unnamed

import com.welnetro.teacher.R
import com.welnetro.teacher.vo.entity.MenuInfo
import com.welnetro.teacher.vo.entity.MenuSection
import com.welnetro.teacher.vo.entity.Teacher

/**
 * The home screen's menu: section headers and the items HomeFragment opens by id. The grade report
 * is for grade teachers; the weekly duty report for teachers of school 1, whose duty screens it
 * has; the duty comparison for the two schools HomeFragment opens one for (1 and 12247).
 */
object MenuFactory {
    fun createMenuSections(teacher: Teacher): List<MenuSection> {
        val schoolId = PrefsHelper.getSchoolId()
        val sections = mutableListOf<MenuSection>()
        sections += MenuSection(true, "教学")
        sections += item(0, "作业批阅", R.drawable.ic_menu_teaching)
        sections += item(1, "试卷推送", R.drawable.ic_menu_teaching)
        sections += item(3, "作业报表", R.drawable.ic_menu_teaching)
        if (teacher.isGradeTeacher) sections += item(4, "年级报表", R.drawable.ic_menu_teaching)
        sections += item(2, "班级管理", R.drawable.ic_menu_teaching)
        sections += item(15, "文件下发", R.drawable.ic_menu_teaching)
        sections += MenuSection(true, "德育")
        if (teacher.schoolTeacherList.any { it.schoolId == 1 }) sections += item(6, "班级值周", R.drawable.ic_menu_moral)
        sections += item(7, "晒一晒", R.drawable.ic_menu_moral)
        when (schoolId) {
            1 -> sections += item(8, "值周对比", R.drawable.ic_menu_moral)
            12247 -> sections += item(8, "流动红旗", R.drawable.ic_menu_moral)
        }
        sections += MenuSection(true, "教师发展")
        sections += item(5, "课例评课", R.drawable.ic_menu_growth)
        sections += item(9, "教师成长", R.drawable.ic_menu_growth)
        sections += item(10, "自我评价", R.drawable.ic_menu_growth)
        sections += item(11, "同事互评", R.drawable.ic_menu_growth)
        sections += item(12, "部门评价", R.drawable.ic_menu_growth)
        sections += item(13, "综合评价", R.drawable.ic_menu_growth)
        return sections
    }

    private fun item(id: Int, title: String, iconId: Int) = MenuSection(MenuInfo(id, title, iconId))
}
