package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page per criterion of an assessment group, each page its own editor fragment. */
public final class AssessPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> pages;

    public AssessPagerAdapter(FragmentManager fm, List<? extends Fragment> pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
