/*
 * Opens one image from the "imgUrl" extra in a zoomable SketchImageView under a black status bar,
 * and a tap closes it. All setup happens in onCreate, and views come from an id-keyed cache filled
 * on first lookup.
 */
package com.welnetro.teacher.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;

import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SinglePreviewActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Caches found views by id; a null result is stored but treated as a miss, so the lookup runs
     * again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS let the
        // colour set below take effect.
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setStatusBarColor(android.graphics.Color.parseColor("#000000"));
        // The layout must be set before the cached lookups below, or findViewById returns null.
        setContentView(R.layout.activity_single_preview);
        String stringExtra = getIntent().getStringExtra("imgUrl");
        SketchImageView sketchImageView = (SketchImageView) _$_findCachedViewById(ResourceIds.mSIv);
        // "imgUrl" is required; a missing extra throws NullPointerException here.
        Intrinsics.checkNotNull(stringExtra);
        sketchImageView.displayImage(stringExtra);
        SketchImageView sketchImageView2 = (SketchImageView) _$_findCachedViewById(ResourceIds.mSIv);
        Intrinsics.checkNotNullExpressionValue(sketchImageView2, "mSIv");
        // Zoom is enabled after displayImage has been called, the reverse of the order used in
        // ImageActivity.
        sketchImageView2.setZoomEnabled(true);
        ((SketchImageView) _$_findCachedViewById(ResourceIds.mSIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SinglePreviewActivity.this.onBackPressed();
            }
        });
    }
}
