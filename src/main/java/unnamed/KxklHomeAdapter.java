/*
 * Binds PkItem records into list rows for a home-screen list of lesson evaluations. The
 * constructor registers KxklItemTypeProvider, which reports type 1 for every item, and maps type 1
 * to item_kxkl_home, so every row uses that one layout. For each row, convert fills in the title,
 * teacher, subject, evaluation count, formatted average score and start time. It then picks a
 * status label and colour from the item's status code. It also picks a placeholder image from the
 * subject id while the item's URL loads into the row's image view.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.PkItem;
import com.xiaofu.lib_base_xiaofu.img.ImageLoader;

import java.text.DecimalFormat;

public final class KxklHomeAdapter extends BaseQuickAdapter<PkItem, BaseViewHolder> {
    /**
     * The provider's type and the type registered here are both 1, and they must stay equal so
     * that each item's type has a layout to inflate.
     */
    public KxklHomeAdapter() {
        super(null);
        registerItemProvider(new KxklItemTypeProvider());
        getMultiTypeDelegate().addItemType(1, R.layout.item_kxkl_home);
    }

    /**
     * Called with a holder and its item. Labels are built by putting a Chinese caption in front of
     * the item's value, such as 授课老师 (teacher) or 科目 (subject).
     */
    @Override protected void convert(BaseViewHolder helper, PkItem item) {
        helper.setText(R.id.kxkl_name, item.getTitle());
        helper.setText(R.id.kxkl_teacher_name, "授课老师：" + item.getTeacherName());
        helper.setText(R.id.kxkl_subject, "科目：" + item.getSubjectTypeName());
        // The count sits between its caption and the unit 次 (times), so a sum count of 12 shows as
        // 评课次数：12 次.
        helper.setText(R.id.kxkl_people_count, "评课次数：" + item.getSumCount() + " 次");
        // The pattern always prints exactly two decimals and at least one integer digit, and the
        // leading # signs add no padding. For example, 87.456 becomes 87.46, 4.5 becomes 4.50 and
        // 0 becomes 0.00. A new DecimalFormat is built on each bind.
        String format = new DecimalFormat("######0.00").format(item.getAverage());
        helper.setText(R.id.kxkl_average, format + " 分");
        helper.setText(R.id.kxkl_time, item.getStartDatetime());
        // Both numeric figures, the average and the count, are set bold on every bind.
        helper.setBold(R.id.kxkl_average);
        helper.setBold(R.id.kxkl_people_count);
        // Status codes 0 to 3 each make the status view visible with their own label. 0 is 未开始
        // (not started) and 1 is 评课中 (evaluating), both in #F21111; 2 is 评课完成 (evaluation
        // complete) in #999999; 3 is 未参加 (did not attend) in #F55B2B. Any other code leaves the
        // view's visibility, text and colour as the holder last had them.
        switch (item.getStatus()){
            case 0:
                helper.setVisible(R.id.kxkl_status,true);
                helper.setText(R.id.kxkl_status,"未开始");
                helper.setTextColor(R.id.kxkl_status, Color.parseColor("#F21111"));
                break;
            case 1:
                helper.setVisible(R.id.kxkl_status,true);
                helper.setText(R.id.kxkl_status,"评课中");
                helper.setTextColor(R.id.kxkl_status, Color.parseColor("#F21111"));
                break;
            case 2:
                helper.setVisible(R.id.kxkl_status,true);
                helper.setText(R.id.kxkl_status,"评课完成");
                helper.setTextColor(R.id.kxkl_status, Color.parseColor("#999999"));
                break;
            case 3:
                helper.setVisible(R.id.kxkl_status,true);
                helper.setText(R.id.kxkl_status,"未参加");
                helper.setTextColor(R.id.kxkl_status, Color.parseColor("#F55B2B"));
                break;
        }
        // Every branch below loads the same item URL into this view. Only the placeholder shown
        // until that load finishes depends on the subject.
        ImageView imageView = helper.getView(R.id.kxkl_img);
        // Subject ids 1 to 19, 21 and 22 each pick their own placeholder drawable. Any other id,
        // such as 20 or 0, falls to the default branch and gets ic_page_other.
        switch (item.getSubjectTypeId()){
            case 1:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_geography)
                        .into(imageView);
                break;
            case 2:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_chemistry)
                        .into(imageView);
                break;
            case 3:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_history)
                        .into(imageView);
                break;
            case 4:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_fine_arts)
                        .into(imageView);
                break;
            case 5:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_biology)
                        .into(imageView);
                break;
            case 6:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_calligraphy)
                        .into(imageView);
                break;
            case 7:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_math)
                        .into(imageView);
                break;
            case 8:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_sports)
                        .into(imageView);
                break;
            case 9:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_physics)
                        .into(imageView);
                break;
            case 10:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_internet)
                        .into(imageView);
                break;
            case 11:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_music)
                        .into(imageView);
                break;
            case 12:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_english)
                        .into(imageView);
                break;
            case 13:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_chinese)
                        .into(imageView);
                break;
            case 14:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_politics)
                        .into(imageView);
                break;
            case 15:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_write)
                        .into(imageView);
                break;
            case 16:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_science)
                        .into(imageView);
                break;
            case 17:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_weekend_training)
                        .into(imageView);
                break;
            case 18:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_computer)
                        .into(imageView);
                break;
            case 19:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_psychology)
                        .into(imageView);
                break;
            case 21:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_dance)
                        .into(imageView);
                break;
            case 22:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_art)
                        .into(imageView);
                break;
            default:
                ImageLoader.with(mContext).load(
                        item.getUrl())
                        .placeholder(R.drawable.ic_page_other)
                        .into(imageView);
                break;
        }

    }

    /**
     * Type resolver that the adapter registers; it never reads the item it is given and always
     * returns a constant.
     */
    public static final class KxklItemTypeProvider extends ItemProvider<PkItem> {


        /**
         * Package-private, so only code in this package, such as the adapter's constructor, can
         * create one.
         */
        KxklItemTypeProvider() {
        }

        /**
         * Returns 1 for every item, null included, because the argument is unused. This value must
         * match the type the adapter maps to item_kxkl_home.
         */
        @Override protected int getItemType(PkItem pkItem) {
            return 1;
        }
    }
}
