/*
 * Shows a full-screen, swipeable gallery of image paths with a page counter and a file-name title
 * in a toolbar that hides itself after three seconds. The static start method builds a path list
 * and a matching name list, and onCreate reads both back with the start index from the intent.
 * initViews then wires the pager, adapter and AutoHider. Each page is a PhotoView filled by Glide,
 * and tapping it shows the toolbar again and restarts the timer. Page changes update the counter
 * and title, and onDestroy releases the AutoHider so no hide is left pending.
 */
package com.welnetro.teacher.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welnetro.teacher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewPhotoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

  TextView countView, titleView;
  AutoHider autoHider;
  Toolbar toolbar;
  PhotoPagerAdapter adapter;
  ViewPager viewPager;
  ArrayList<String> photoPaths;
  ArrayList<String> photoNames;
  int startIndex;

  /**
   * Keeps everything after the last separator, e.g. "a/b/c.jpg" gives "c.jpg"; with no separator
   * lastIndexOf gives -1, so the whole path is returned.
   */
  private static String getFileName(String path) {
    return path.substring(path.lastIndexOf(File.separator) + 1);
  }

  /**
   * Turns a zero-based page index into a one-based label over the total, e.g. index 0 of 5 photos
   * gives "1/5".
   */
  private String formatCounter(int number) {
    return (number + 1) + "/" + photoPaths.size();
  }

  private void initViews() {
    toolbar = findViewById(R.id.navigation_bar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    titleView = findViewById(R.id.title_view);
    countView = findViewById(R.id.photoImageCount);
    viewPager = findViewById(R.id.photoViewPager);
    // Converts a 15dp gap between pages to pixels with the screen density, e.g. 45 px at density
    // 3.
    viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
    viewPager.addOnPageChangeListener(this);
    adapter = new PhotoPagerAdapter();
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(startIndex);
    // Sets the labels directly so they show on first display without waiting for a page change.
    countView.setText(formatCounter(startIndex));
    titleView.setText(photoNames.get(startIndex));
    //设置自动隐藏toolbar
    autoHider = new AutoHider(toolbar, 3000);
    // Starts the first three-second countdown; restart also makes the toolbar visible if it was
    // gone.
    autoHider.restart();
  }

  //入口方法
  public static void start(Context context, List<String> paths, int startIndex) {
    // Builds two parallel lists so position i of the names matches position i of the paths;
    // startIndex must be a valid index into paths, since initViews reads the name at that
    // position.
    ArrayList<String> photoPaths = new ArrayList<>();
    ArrayList<String> photoNames = new ArrayList<>();
    for (String path : paths) {
      String fileName = getFileName(path);
      photoPaths.add(path);
      photoNames.add(fileName);
    }
    Intent intent = new Intent(context, PreviewPhotoActivity.class);
    // These three keys must match the ones read in onCreate.
    intent.putStringArrayListExtra("multiple_photo_path_extra", photoPaths);
    intent.putStringArrayListExtra("multiple_photo_name_extra", photoNames);
    intent.putExtra("multiple_photo_number_extra", startIndex);
    context.startActivity(intent);
  }

  /**
   * Creates one PhotoView per page on demand and returns the view itself as the page key, which
   * isViewFromObject compares by identity.
   */
  class PhotoPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      PhotoView photoView = new PhotoView(PreviewPhotoActivity.this);
      //设置photoView的监听器
      photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
          // A tap brings the hidden toolbar back and restarts its three-second countdown.
          autoHider.restart();
        }
      });
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      String path = photoPaths.get(position);
      // Glide loads the image from the path in the background and sets it on this view; the view
      // is added to the container before it is returned.
      Glide.with(PreviewPhotoActivity.this).load(path).into(photoView);
      container.addView(photoView);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removing the view lets the pager drop pages that leave its offscreen range.
      container.removeView((View) object);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the counter and title in step with the page, e.g. position 2 of 5 shows "3/5".
    countView.setText(formatCounter(position));
    titleView.setText(photoNames.get(position));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature has to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_preview_photo);
    photoPaths = getIntent().getStringArrayListExtra("multiple_photo_path_extra");
    photoNames = getIntent().getStringArrayListExtra("multiple_photo_name_extra");
    // Reads the values written by start; the start index defaults to 0 when the extra is absent.
    startIndex = getIntent().getIntExtra("multiple_photo_number_extra", 0);
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //页面退出时需要释放
    if (autoHider != null) {
      autoHider.release();
      autoHider = null;
    }
  }
}
