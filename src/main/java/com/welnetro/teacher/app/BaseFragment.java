/*
 * Base fragment whose C0 hands view creation to createView and whose X0 runs initData and then
 * initListener after the superclass step. F0 clears the view cache. The fragment reports a back
 * press as consumed only when one of its visible child fragments consumes it, unless a subclass
 * overrides handleBackPress.
 */
package com.welnetro.teacher.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.fz0;

public abstract class BaseFragment extends fz0 implements BackPressable {
    private HashMap viewCache;

    @Override
    public View C0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void F0(){
        super.F0();
        this.clearViewCache();
    }

    public void clearViewCache(){
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public boolean handleBackPress(){
        // Makes nested fragments answer first; a fragment without BackPressable children returns
        // false.
        return BackPressHelper.INSTANCE.isChildHandlingBack(this);
    }

    public void initData(Bundle savedInstanceState){
    }

    public void initListener(){
    }

    @Override
    public void X0(View view, Bundle bundle){
        Intrinsics.checkNotNullParameter(view, "view");
        super.X0(view, bundle);
        // The bundle passed to X0 reaches initData, and initListener always runs after it.
        this.initData(bundle);
        this.initListener();
    }
}
