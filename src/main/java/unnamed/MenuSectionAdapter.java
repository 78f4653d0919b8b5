/*
 * Binds MenuSection rows into a grid and picks one of two layouts from each row's isHeader flag.
 * When attached to a GridLayoutManager, it also makes header rows span every column. The type
 * delegate and the span lookup both read the same isHeader flag, so a row's layout and its width
 * always agree.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.MenuInfo;
import com.welnetro.teacher.vo.entity.MenuSection;

import java.util.List;

/**
 * The home menu: a section title across the whole row, then the section's items (icon and title)
 * in the grid's columns.
 */
public final class MenuSectionAdapter extends wj<MenuSection, yj> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public MenuSectionAdapter(List<MenuSection> data) {
        super(R.layout.item_menu, data);
        // Both layouts are registered by type, so header rows inflate item_menu_header while item
        // rows use item_menu, the same layout passed to the constructor.
        setMultiTypeDelegate(new MultiTypeDelegate<MenuSection>() {
            @Override
            protected int getItemType(MenuSection section) {
                return section.isHeader ? TYPE_HEADER : TYPE_ITEM;
            }
        }.registerItemType(TYPE_ITEM, R.layout.item_menu).registerItemType(TYPE_HEADER, R.layout.item_menu_header));
    }

    @Override
    protected void r(yj helper, MenuSection item) {
        // Header rows fill only the header text view and item rows only the title and icon,
        // because each layout holds just its own views.
        if (item.isHeader) {
            helper.setText(R.id.menu_header, item.header);
        } else {
            MenuInfo menu = item.t;
            helper.setText(R.id.menu_title, menu.getTitle());
            helper.<android.widget.ImageView>getView(R.id.menu_icon).setImageResource(menu.getIconId());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets the span lookup; under any other layout manager, headers
        // take no special width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The size check gives span 1 to positions at or past the size of x() instead
                    // of indexing past the list. In a 4-column grid, a header gets span 4 and each
                    // item gets 1.
                    return position < x().size() && x().get(position).isHeader ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
