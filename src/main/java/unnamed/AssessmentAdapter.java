/*
 * Fills one row of the item_assessment_list layout from an AssessInfo: the evaluating teacher's
 * photo goes through ImageLoader into a circular avatar view, and name, update time, year, term
 * and score go to their view ids.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.AssessInfo;
import com.xiaofu.lib_base_xiaofu.img.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AssessmentAdapter extends BaseQuickAdapter<AssessInfo, BaseViewHolder> {
   public AssessmentAdapter() {
      super(R.layout.item_assessment_list);
   }

   @Override
   protected void convert(BaseViewHolder helper, AssessInfo item) {
      Intrinsics.checkNotNullParameter(helper, "helper");
      Intrinsics.checkNotNullParameter(item, "item");
      CircleImageView avatarView = (CircleImageView) helper.e(R.id.user_avatar);
      ImageLoader.with(this.w).u(item.getPhoto()).Z(R.drawable.ic_avatar)
              .O0().A0(avatarView);
      helper.k(R.id.user_name, item.getEvlTeacherName());
      helper.k(R.id.create_time, item.getUpdateTime());
      helper.k(R.id.assessment_year, String.valueOf(item.getYear()));
      // Only a term of 1 gets the second-term label 下学期; 0 or any other value gets the first-term
      // label 上学期.
      helper.k(R.id.assessment_term, item.getTerm() == 1 ? "下学期" : "上学期");
      helper.c(R.id.delete_button);
      helper.c(R.id.edit_button);
      TextView pointValue = (TextView) helper.e(R.id.tv_point_value);
      Context context = this.w;
      Intrinsics.checkNotNullExpressionValue(context, "mContext");
      // The DIN typeface is read from the assets again on every bind, before the score text is
      // set.
      pointValue.setTypeface(Typeface.createFromAsset(context.getAssets(),
              "fonts/DIN.ttf"));
      pointValue.setText(String.valueOf(item.getFraction()));
   }
}
