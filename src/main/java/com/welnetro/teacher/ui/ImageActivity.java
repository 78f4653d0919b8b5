/*
 * Full-screen viewer for one image whose address comes in the "url" extra, shown by a zoomable
 * SketchImageView with a loading placeholder. Tapping the image closes the screen with no exit
 * animation, and two buttons turn the picture through the view's zoomer. Every view lookup goes
 * through _$_findCachedViewById, which keeps the found views in a map keyed by resource id.
 */
package com.welnetro.teacher.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;

import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import me.panpf.sketch.request.DisplayOptions;
import kotlin.jvm.internal.Intrinsics;
import me.panpf.sketch.zoom.ImageZoomer;

public final class ImageActivity extends BaseActivity {
    /**
     * Maps resource id to view; created on the first lookup, not in a constructor.
     */
    private HashMap _$_findViewCache;

    @Override
    public void afterInit() {
        ((SketchImageView) _$_findCachedViewById(ResourceIds.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap anywhere on the image leaves the viewer, through the overridden
                // onBackPressed below.
                ImageActivity.this.onBackPressed();
            }
        });
        ((ImageButton) _$_findCachedViewById(ResourceIds.rotateLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SketchImageView imageView = (SketchImageView) ImageActivity.this._$_findCachedViewById(ResourceIds.imageView);
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                ImageZoomer zoomer = imageView.getZoomer();
                // If the view offers no zoomer the click does nothing.
                if (zoomer != null) {
                    // A left turn is done as 270 degrees, the same end position as 90 degrees the
                    // other way.
                    zoomer.rotateBy(270);
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(ResourceIds.rotateRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SketchImageView imageView = (SketchImageView) ImageActivity.this._$_findCachedViewById(ResourceIds.imageView);
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                ImageZoomer zoomer = imageView.getZoomer();
                if (zoomer != null) {
                    zoomer.rotateBy(90);
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        DisplayOptions option = new DisplayOptions();
        // The placeholder shows until the image from the URL has loaded.
        option.setLoadingImage(R.drawable.img_loading);
        ((SketchImageView) _$_findCachedViewById(ResourceIds.imageView)).setOptions(option);
        SketchImageView sketchImageView = (SketchImageView) _$_findCachedViewById(ResourceIds.imageView);
        Intrinsics.checkNotNullExpressionValue(sketchImageView, "imageView");
        // Zoom is switched on before displayImage so the zoomer applies to the loaded picture.
        sketchImageView.setZoomEnabled(true);
        String url = getIntent().getStringExtra("url");
        // The "url" extra is required; without it this throws NullPointerException and nothing is
        // shown.
        Intrinsics.checkNotNull(url);
        ((SketchImageView) _$_findCachedViewById(ResourceIds.imageView)).displayImage(url);
    }

    @Override
    public void initView() {
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestWindowFeature has
        // to run before setContentView, otherwise Android throws.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_image);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A lookup that once returned null is stored as null, so it counts as a miss and
        // findViewById runs again next time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
