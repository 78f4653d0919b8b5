/*
 * Binds one DutyContrastInfo per row. It decides once per row whether checkTypeId names one of the
 * twelve check types. It then passes every score column a visibility flag and the score formatted
 * by ScoreUtil. The class name, total, rating, school and grade ranks and red flag are bound after
 * that.
 */
package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.CType;
import com.welnetro.teacher.vo.entity.DutyContrastInfo;

import java.text.DecimalFormat;

/**
 * One row per class of the red-flag comparison (the DY_ check types): its score per check type,
 * total, rating, ranks and red flag. Only the column of the chosen check type shows; any other
 * type (0 = all) shows every column, as the header of DyRedFlagActivity does.
 */
public final class ContrastAdapter extends BaseQuickAdapter<DutyContrastInfo, BaseViewHolder> {
    /**
     * TYPES, COLUMNS and the scores array in convert are matched by index. All three must keep the
     * same length and order, or a column shows another type's score or the loop reads past an
     * array.
     */
    private static final CType[] TYPES = {CType.DY_MORNING_EXERCISE, CType.DY_EXERCISE, CType.DY_EYE_EXERCISE,
            CType.DY_DAY_READING, CType.DY_DAY_EAT, CType.DY_DAY_SONGS, CType.DY_FLUENT, CType.DY_LEARN_SELF,
            CType.DY_BREAK_TIME, CType.DY_ELEVATOR, CType.DY_CLEAN, CType.DY_CHECK_WORK};
    private static final int[] COLUMNS = {R.id.dy_item_morning_exercise, R.id.dy_item_exercise, R.id.dy_item_eye_exercise,
            R.id.dy_item_day_reading, R.id.dy_item_day_eat, R.id.dy_item_day_songs, R.id.dy_item_fluent,
            R.id.dy_item_learn_self, R.id.dy_item_break_time, R.id.dy_item_elevator, R.id.dy_item_clean,
            R.id.dy_item_check_work};

    private int checkTypeId = 0;

    public ContrastAdapter() {
        super(R.layout.item_dy_contrast);
    }

    public void setCheckTypeId(int checkTypeId) {
        this.checkTypeId = checkTypeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DutyContrastInfo item) {
        // known stays false when checkTypeId equals no entry's getType, for instance the default
        // 0. In that case every column is passed true.
        boolean known = false;
        for (CType type : TYPES) {
            known |= type.getType() == checkTypeId;
        }
        double[] scores = {item.getMorningExercise(), item.getExercise(), item.getEye(), item.getDayReading(),
                item.getEat(), item.getSinging(), item.getFluent(), item.getLearnSelf(), item.getBreakTime(),
                item.getElevator(), item.getClean(), item.getCheckWork()};
        for (int i = 0; i < COLUMNS.length; i++) {
            // When checkTypeId matches TYPES[3], only the dy_item_day_reading column is passed
            // true. Any other entry with the same type value would also be passed true.
            helper.i(COLUMNS[i], !known || TYPES[i].getType() == checkTypeId);
            helper.k(COLUMNS[i], ScoreUtil.Companion.formatScore(scores[i]));
        }
        helper.k(R.id.contrast_banji, item.getGradeName() + item.getClassName());
        // The pattern keeps at least one integer digit and two decimals: 85 gives "85.00" and 0.5
        // gives "0.50".
        helper.k(R.id.contrast_zongfen, new DecimalFormat("######0.00").format(item.getTotal()));
        helper.k(R.id.contrast_zongping, item.getTotalDuty());
        // A rank is placed between 第 and 名, so a school rank of 3 gives "第3名".
        helper.k(R.id.contrast_school, "第" + item.getSchoolRank() + "名");
        helper.k(R.id.contrast_grade, "第" + item.getGradeRank() + "名");
        helper.i(R.id.contrast_red_flag, item.getRedFlag());
    }
}
