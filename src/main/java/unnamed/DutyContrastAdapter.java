/*
 * Binds DutyContrastInfo rows that compare classes across nine duty checks, along with the total,
 * the overall duty, the school and grade ranks and a red-flag value. One selected check type,
 * stored through setSelectedPosition, is shared by every row. On each convert that type goes to
 * updateContrastViews, which decides which score ids get true, before the row's text is filled.
 * Each check score is formatted by ScoreUtil, while the total uses a fixed two-decimal pattern.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.CType;
import com.welnetro.teacher.vo.entity.DutyContrastInfo;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class DutyContrastAdapter extends BaseQuickAdapter<DutyContrastInfo, BaseViewHolder> {
   /**
    * Holds a CType type value, not a list index; the start value -1 reaches the final else branch
    * unless some CType type equals -1.
    */
   private int selectedPosition = -1;

   public DutyContrastAdapter() {
      super(R.layout.item_duty_contrast);
   }

   // Shows only the column of the given check type; self-study and unknown types also show the self-study column.
   private final void updateContrastViews(BaseViewHolder helper, int type) {
      // Each branch below sets all eight per-check ids, so a recycled row never keeps the flags
      // left by an earlier type.
      if (type == CType.MORNING_RUN.getType()) {
         helper.i(R.id.contrast_chenpao, true);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.EYE.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, true);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.ELEVATOR.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, true);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.RAISE_FLAG.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, true);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.EXERCISE.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, true);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.DAY_READING.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, true);
      } else if (type == CType.BOOK_BAR.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, true);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.CLEAN.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, true);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
      } else if (type == CType.LEARN_SELF.getType()) {
         helper.i(R.id.contrast_chenpao, false);
         helper.i(R.id.contrast_dianti, false);
         helper.i(R.id.contrast_kejiancao, false);
         helper.i(R.id.contrast_qingjie, false);
         helper.i(R.id.contrast_shengqiyishi, false);
         helper.i(R.id.contrast_tushuba, false);
         helper.i(R.id.contrast_yanbaojiancao, false);
         helper.i(R.id.contrast_zaowandu, false);
         helper.i(R.id.contrast_zixiqingkuang, true);
         return;
      } else {
         helper.i(R.id.contrast_chenpao, true);
         helper.i(R.id.contrast_dianti, true);
         helper.i(R.id.contrast_kejiancao, true);
         helper.i(R.id.contrast_qingjie, true);
         helper.i(R.id.contrast_shengqiyishi, true);
         helper.i(R.id.contrast_tushuba, true);
         helper.i(R.id.contrast_yanbaojiancao, true);
         helper.i(R.id.contrast_zaowandu, true);
         helper.i(R.id.contrast_zixiqingkuang, true);
         return;
      }

      // Reached only by the eight single-check branches above, which leave the self-study id unset
      // until here.
      helper.i(R.id.contrast_zixiqingkuang, false);
   }

   @Override
   protected void convert(BaseViewHolder helper, DutyContrastInfo item) {
      Intrinsics.checkNotNullParameter(helper, "helper");
      Intrinsics.checkNotNullParameter(item, "item");
      // Runs on every bind, so a type set by setSelectedPosition only reaches rows bound after it.
      this.updateContrastViews(helper, this.selectedPosition);
      // Grade and class names are joined with no separator.
      helper.k(R.id.contrast_banji, item.getGradeName() + item.getClassName());
      ScoreUtil.Companion formatter = ScoreUtil.Companion;
      // All nine check ids share the same formatter, ScoreUtil.Companion.formatScore.
      helper.k(R.id.contrast_chenpao, formatter.formatScore(item.getMorningRun()));
      helper.k(R.id.contrast_dianti, formatter.formatScore(item.getElevator()));
      helper.k(R.id.contrast_kejiancao, formatter.formatScore(item.getExercise()));
      helper.k(R.id.contrast_qingjie, formatter.formatScore(item.getClean()));
      helper.k(R.id.contrast_shengqiyishi, formatter.formatScore(item.getRaiseFlag()));
      helper.k(R.id.contrast_tushuba, formatter.formatScore(item.getBookBar()));
      helper.k(R.id.contrast_yanbaojiancao, formatter.formatScore(item.getEye()));
      helper.k(R.id.contrast_zaowandu, formatter.formatScore(item.getDayReading()));
      helper.k(R.id.contrast_zixiqingkuang, formatter.formatScore(item.getLearnSelf()));
      // The pattern keeps at least one integer digit and always two decimals: a total of 87.5
      // shows as 87.50, and 0.456 shows as 0.46.
      helper.k(R.id.contrast_zongfen, (new DecimalFormat("######0.00")).format(item.getTotal()));
      helper.k(R.id.contrast_zongping, item.getTotalDuty());
      // Ranks are wrapped as 第n名, so a school rank of 3 shows as 第3名, meaning third place.
      helper.k(R.id.contrast_school, "第" + item.getSchoolRank() + "名");
      helper.k(R.id.contrast_grade, "第" + item.getGradeRank() + "名");
      helper.i(R.id.contrast_red_flag, item.getRedFlag());
   }

   /**
    * Only stores the CType type value and asks for no redraw, so rows already bound keep their old
    * flags until they are bound again.
    */
   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }
}
