/*
 * Supplies one page per Subject to a FragmentPagerAdapter. Page count and titles come straight
 * from the subjects list, so page indexes match list indexes. Each page is built by reflectively
 * creating cls and passing the subject id, the optional team id and the type as arguments.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnetro.teacher.vo.entity.Subject;

import java.util.List;

import unnamed.h91;

public final class SubjectPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final Integer teamId;
    private final int type;
    private final List<Subject> subjects;
    private final Class<T> cls;

    @Override
    public int getCount() {
        return this.subjects.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.subjects.get(i).getName();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // cls needs an accessible no-argument constructor; any exception from newInstance is
            // rethrown unchanged through sneakyThrow.
            Fragment fragment = this.cls.newInstance();
            Bundle bundle = new Bundle();
            Subject subject = this.subjects.get(position);
            bundle.putInt("subject", subject.getId());
            Integer it = this.teamId;
            // A null teamId leaves the "teamId" key out of the bundle rather than writing a value.
            if (it != null) {
                bundle.putInt("teamId", it);
            }

            bundle.putInt("type", this.type);
            fragment.setArguments(bundle);
            return fragment;
        } catch (Throwable thrown) {
            throw SubjectPagerAdapter.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // rethrows the reflection exceptions unchanged, without declaring or wrapping them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public SubjectPagerAdapter(List<Subject> subjects, FragmentManager fm, Class<T> cls, Integer teamId, int type) {
        super(fm);
        this.subjects = subjects;
        this.cls = cls;
        this.teamId = teamId;
        this.type = type;
    }

    public SubjectPagerAdapter(List subjects, FragmentManager fm, Class cls, Integer teamId, int type, int mask, h91 marker) {
        // Bit 8 of mask replaces teamId with null and bit 0x10 replaces type with 0. For example,
        // mask 24 builds the adapter with neither value. Other bits and marker have no effect.
        this(subjects, fm, cls, (mask & 8) != 0 ? null : teamId, (mask & 0x10) != 0 ? 0 : type);
    }
}
