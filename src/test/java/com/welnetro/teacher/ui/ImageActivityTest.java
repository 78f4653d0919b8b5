/*
 * Starts ImageActivity with an image url and checks three things: the image view has zoom enabled
 * and was given that url, both rotate buttons take a click, and a tap on the image finishes the
 * activity. No server rule runs in this test, so only the request to display the url is checked,
 * not a loaded picture.
 */
package com.welnetro.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welnetro.teacher.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.panpf.sketch.SketchImageView;

/** ImageActivity, started with the "url" extra its code reads: a zoomable, rotatable image that a tap closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void showsTheImageRotatesItAndClosesOnATap() {
        String url = "http://127.0.0.1:8090/images/1.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("url", url);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        SketchImageView image = activity.findViewById(ResourceIds.imageView);

        assertTrue(image.isZoomEnabled());
        // The view's display cache records the uri it was asked to show, so equality shows that
        // the extra reached the view unchanged.
        assertEquals(url, image.getDisplayCache().uri);
        // The rotate clicks are only exercised. No angle is asserted, so these lines pass as long
        // as the clicks throw nothing.
        activity.findViewById(ResourceIds.rotateRight).performClick();
        activity.findViewById(ResourceIds.rotateLeft).performClick();
        image.performClick();
        assertTrue(activity.isFinishing());
    }
}
