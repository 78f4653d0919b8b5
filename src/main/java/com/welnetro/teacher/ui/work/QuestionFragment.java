/*
 * Shows the answer for one question, chosen by the "position" argument, from a MarkViewModel. The
 * ViewModel is obtained through the activity, so every QuestionFragment in that activity shares
 * one MarkViewModel. Companion.newInstance stores the index under the same key that initData
 * reads. Tapping an image inside the QuestionView opens EditImageActivity with the image url and a
 * scale-up animation that starts from the tapped view.
 */
package com.welnetro.teacher.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.widget.QuestionView;

import java.util.HashMap;

import unnamed.h91;
import unnamed.m51;
import unnamed.t81;

public final class QuestionFragment extends BaseFragment {
    /**
     * Assigned from outside by QuestionFragmentInjector; initData passes it to ViewModelProvider,
     * so it must be set before initData runs.
     */
    public ViewModelProvider.Factory factory;
    private MarkViewModel viewModel;
    private HashMap viewCache22;
    public static final QuestionFragment.Companion Companion = new QuestionFragment.Companion(null);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater != null ? inflater.inflate(R.layout.fragment_question, group, false) : null;
    }

    @Override
    public void initData(Bundle state) {
        // When no argument bundle is present, index stays null and is passed on to getAnswerAt
        // unchanged.
        Integer index = this.t() != null ? this.t().getInt("position") : null;
        FragmentActivity activity = this.x1();
        // Scoping to the activity instead of this fragment is what lets sibling question pages
        // read the same answer list.
        ViewModel model = (new ViewModelProvider(activity, this.factory)).get(MarkViewModel.class);
        this.viewModel = (MarkViewModel) model;
        QuestionView questionView = (QuestionView) this.findViewCached(R.id.question_view);
        questionView.showAnswer(this.viewModel.getAnswerAt(index));
        ((QuestionView) this.findViewCached(R.id.question_view)).setOnImgClickListener(new t81() {
            @Override
            public Object b(Object view, Object url) {
                this.onImageClick((View) view, (String) url);
                return m51.a;
            }

            public final void onImageClick(View it, String url) {
                // The animation grows from the tapped view's own bounds: offset 0,0 at its full
                // width and height.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.getWidth(), it.getHeight());
                Intent intent = new Intent(QuestionFragment.this.n(), EditImageActivity.class);
                intent.putExtra("url", url);
                ContextCompat.startActivity(QuestionFragment.this.x1(), intent, compat.toBundle());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache22;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null and caches nothing while there is no root view; entries are dropped in
     * onDestroyView so a recreated view is looked up again.
     */
    public View findViewCached(int id) {
        if (this.viewCache22 == null) {
            this.viewCache22 = new HashMap();
        }

        View view = (View) this.viewCache22.get(id);
        if (view == null) {
            View root = this.b0();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache22.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * The index is stored under "position", which initData reads back.
         */
        public final QuestionFragment newInstance(int index) {
            QuestionFragment fragment = new QuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            fragment.H1(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(h91 marker) {
            this();
        }
    }
}
