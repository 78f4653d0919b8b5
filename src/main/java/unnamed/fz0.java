package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import dagger.android.support.DaggerFragment;

/**
 * dagger-android-support's {@code DaggerFragment} under its minified name, with the androidx Fragment
 * letters its subclasses call and override: the lifecycle callbacks hand on to the letters
 * (y0 onCreate, C0 onCreateView, X0 onViewCreated, V0 onStart, O0 onPause, W0 onStop,
 * F0 onDestroyView, D0 onDestroy), and n getActivity, t getArguments, v getContext, b0 getView,
 * N getParentFragmentManager, x1 requireActivity, y1 requireArguments, z1 requireContext,
 * H1 setArguments, S1 startActivity.
 */
public abstract class fz0 extends DaggerFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        y0(savedInstanceState);
    }

    public void y0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C0(inflater, container, savedInstanceState);
    }

    public View C0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        X0(view, savedInstanceState);
    }

    public void X0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        V0();
    }

    public void V0() {
        super.onStart();
    }

    @Override
    public void onPause() {
        O0();
    }

    public void O0() {
        super.onPause();
    }

    @Override
    public void onStop() {
        W0();
    }

    public void W0() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        F0();
    }

    public void F0() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        D0();
    }

    public void D0() {
        super.onDestroy();
    }

    public final FragmentActivity n() {
        return getActivity();
    }

    public final Bundle t() {
        return getArguments();
    }

    public final Context v() {
        return getContext();
    }

    public final View b0() {
        return getView();
    }

    public final FragmentManager N() {
        return getParentFragmentManager();
    }

    public final FragmentActivity x1() {
        return requireActivity();
    }

    public final Bundle y1() {
        return requireArguments();
    }

    public final Context z1() {
        return requireContext();
    }

    public void H1(Bundle args) {
        setArguments(args);
    }

    public void S1(Intent intent) {
        startActivity(intent);
    }
}
