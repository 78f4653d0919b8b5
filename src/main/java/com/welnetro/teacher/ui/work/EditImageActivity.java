/*
 * Lets the user view an image loaded from the intent's "url" extra, rotate it, and in edit mode
 * draw over it on a Doodle layer, then upload the result. The edit button flips editMode. That
 * swaps the visible controls, locks zoom and routes activity touches to the doodle. The upload
 * button asks for storage permissions, hides every control, then in a stream callback composes a
 * snapshot of the root layout with the doodle bitmap, writes it as a JPEG and uploads it. A
 * successful parsed response posts the result on the event bus and closes the screen. The other
 * exits call showControls to bring the controls back.
 */
package com.welnetro.teacher.ui.work;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.custom.Doodle;
import com.welnetro.teacher.vo.entity.UploadPic;
import com.welnetro.teacher.widget.LoadingDialogFragment;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;
import com.xiaofu.lib_base_xiaofu.img.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import me.panpf.sketch.SketchImageView;

import unnamed.StorageHelper;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.a51;
import com.bumptech.glide.request.transition.Transition;
import unnamed.dk1;
import unnamed.ik1;
import io.reactivex.schedulers.Schedulers;
import unnamed.of0;
import me.panpf.sketch.zoom.ImageZoomer;
import unnamed.vu0;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.wz0;
import unnamed.y01;
import unnamed.ApiCall;
import retrofit2.Response;
import unnamed.z41;

public final class EditImageActivity extends BaseActivity {
   /**
    * True while annotating. It starts false, so the screen opens in view mode with zoom on. Only
    * the edit button flips it, and onTouchEvent reads it to decide where touches go.
    */
   private boolean editMode;

   /**
    * Whether the colour panel is shown. The colour button toggles it, and each colour choice and
    * showControls set it back to false.
    */
   private boolean colorPanelOpen;

   /**
    * Same flag for the brush-size panel. The paint button toggles it, and showControls clears it.
    */
   private boolean paintPanelOpen;

   /**
    * Set only by imageTarget once the bitmap from the URL has loaded; until then saveBitmapToCache
    * writes nothing and goes straight to its recovery steps.
    */
   private boolean imageLoaded;

    /**
     * Holds the single loading dialog built in the constructor; getLoadingDialog reads it back
     * through getValue.
     */
    private final z41 loadingDialogLazy;

    /**
     * Given the image URL in initData; its only effect here is to set imageLoaded when the bitmap
     * is ready.
     */
    private final SimpleTarget<Bitmap> imageTarget;
   private HashMap _$_findViewCache;

   /**
    * The dialog and its text are set up once here, so every save and upload shows and dismisses
    * this same instance.
    */
   public EditImageActivity() {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.setLoadingText("\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        this.loadingDialogLazy = a51.b(loadingDialog);
        this.imageTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            imageLoaded = true;
        }
        };
   }

   // Snapshot of the edit layout with the doodle layer drawn over it
   private final Bitmap composeBitmap() {
      // Returns null when the root is not in the layout or its drawing cache could not be built.
      // The caller then skips saving and shows the controls again.
      ConstraintLayout rootView = (ConstraintLayout)this._$_findCachedViewById(ResourceIds.root_edit);
      if (rootView == null) {
         return null;
      } else {
         ConstraintLayout root = (ConstraintLayout)this._$_findCachedViewById(ResourceIds.root_edit);
         // Enabling and building the drawing cache renders the root view, as it looks right now,
         // into a bitmap; the upload button hides the controls first so they are left out.
         root.setDrawingCacheEnabled(true);
         ((ConstraintLayout)this._$_findCachedViewById(ResourceIds.root_edit)).buildDrawingCache();
         root = (ConstraintLayout)this._$_findCachedViewById(ResourceIds.root_edit);
         Bitmap drawingCache = root.getDrawingCache();
         if (drawingCache != null) {
            drawingCache.setHasAlpha(false);
            drawingCache.prepareToDraw();
            Doodle doodle = (Doodle)this._$_findCachedViewById(ResourceIds.mDoodle);
            Bitmap doodleBitmap = doodle.getBitmap();
            return this.mergeBitmaps(drawingCache, doodleBitmap);
         } else {
            return null;
         }
      }
   }

   // Shows again the edit mode's controls that the snapshot hid, when the screen stays open after it
   private final void showControls() {
      ((FancyButton)this._$_findCachedViewById(ResourceIds.mBtn)).setVisibility(View.VISIBLE);
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnBack)).setVisibility(View.VISIBLE);
      ((LinearLayout)this._$_findCachedViewById(ResourceIds.mController)).setVisibility(View.VISIBLE);
      ((FancyButton)this._$_findCachedViewById(ResourceIds.mEditBtn)).setVisibility(View.VISIBLE);
      this.colorPanelOpen = false;
      this.paintPanelOpen = false;
   }

   /**
    * Every show and dismiss goes through here to reach the one dialog held by loadingDialogLazy.
    */
   private final LoadingDialogFragment getLoadingDialog() {
       return (LoadingDialogFragment)this.loadingDialogLazy.getValue();
   }

   /**
    * Copies bitmap1 and draws bitmap2 stretched over its full bounds. For a 1080x1920 snapshot and
    * a 540x960 doodle bitmap, the doodle is scaled by 2 in each direction. bitmap1 itself is left
    * unchanged, and null comes back if either input is already recycled.
    */
   private final Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
      if (!bitmap1.isRecycled() && !bitmap2.isRecycled()) {
            // The copy is made mutable because a Canvas can only draw into a mutable bitmap.
            Bitmap newBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
         Canvas canvas = new Canvas(newBitmap);
         Rect first = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
         // The destination rect is bitmap1's size rather than bitmap2's, so the doodle always
         // covers the whole snapshot; the null Paint draws with default settings.
         canvas.drawBitmap(bitmap2, new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), first, null);
         return newBitmap;
      } else {
         return null;
      }
   }

    /**
     * Writes to <storage dir>/welnetro/cache/<random UUID>.jpg at JPEG quality 80, so every save
     * makes a new file. On success it returns without dismissing the loading dialog. If the image
     * is not loaded or any write step throws, the dialog is dismissed and the controls shown here.
     */
    private final void saveBitmapToCache(Bitmap bitmap) {
        // If the image never loaded, nothing is written and control falls to the steps at the end
        // that show the controls and dismiss the dialog.
        if (imageLoaded) {
            String localPath = (String) StorageHelper.Companion.getInstance().getStoragePath(this) + "/welnetro/cache/";
            File localFile1 = new File(localPath);
            // mkdirs also creates missing parent folders; if the folder still cannot be made,
            // opening the stream below throws and the catch path runs.
            if (!localFile1.exists()) {
                localFile1.mkdirs();
            }

            // A random UUID name means two saves never overwrite each other's file.
            String filename = UUID.randomUUID().toString() + ".jpg";
            String fullPath = localPath + filename;
            File localFile2 = new File(fullPath);

            try {
                FileOutputStream out = new FileOutputStream(localFile2);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // Flushing and closing finish the JPEG on disk before uploadFile reads it.
                out.flush();
                out.close();
                // the loading dialog is dismissed when the upload finishes
                this.uploadFile(localFile2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // runOnUiThread keeps the view changes on the main thread whichever thread calls this
        // method.
        runOnUiThread(this::showControls);
        getLoadingDialog().dismissLoading();
    }

   private final void uploadFile(File file1) {
      // Wraps the file as an image/jpeg request body; enqueue runs the call asynchronously and
      // reports through the callback below.
      ik1 fileBody = ik1.Companion.c(dk1.c.b("image/jpeg"), file1);
      ApiClient.Companion.getInstance().getUploadService().uploadImage(fileBody)
                  .enqueue(new ApiCallback<String>() {
                 @Override
                 public void onResponse(ApiCall<String> call, Response<String> response) {
                      // The dialog is dismissed and the controls shown before the body is checked.
                      // With a null response or body, the activity stays open and nothing is posted.
                      getLoadingDialog().dismissLoading();
                      showControls();
                      if (response != null) {
                          String body = response.body();
                          if (body != null) {
                              // The body string is parsed into UploadPic. Its message is shown as
                              // a toast, and its data is posted on the event bus under id 1005
                              // before the activity finishes.
                              UploadPic result = new of0().i(body, UploadPic.class);
                              Toast toast = Toast.makeText(EditImageActivity.this, result.getMessage(), 0);
                              toast.show();
                              EventBus.INSTANCE.post(1005, result.getData());
                              EditImageActivity.this.finish();
                          }
                      }

                 }

                 @Override
                 public void onFailure(ApiCall<String> call, Throwable e) {
                    // Default failure handling runs first, then the dialog is closed. The activity
                    // stays open with its controls shown.
                    ApiCallback.DefaultImpls.onFailure(this, call, e);
                    getLoadingDialog().dismissLoading();
                    showControls();
                 }
              });
   }

   @Override
   public void afterInit() {
      ((FancyButton)this._$_findCachedViewById(ResourceIds.mEditBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             SketchImageView imageView = (SketchImageView)EditImageActivity.this._$_findCachedViewById(ResourceIds.mSIv);
             // Rotation is reset to 0 on every toggle, so turns made with the rotate buttons do
             // not carry into or out of edit mode.
             ImageZoomer zoomer = imageView.getZoomer();
             if (zoomer != null) {
                 zoomer.rotateTo(0);
             }

             // From view mode, one tap sets editMode true. That shows the upload button, main
             // controller and doodle, and hides both rotate buttons. The next tap reverses each of
             // these; the button text follows the same flag.
             EditImageActivity.this.editMode = !EditImageActivity.this.editMode;
             ((FancyButton)EditImageActivity.this._$_findCachedViewById(ResourceIds.mEditBtn)).setText(EditImageActivity.this.editMode ? "\u53d6\u6d88" : "\u6279\u6ce8");
             FancyButton uploadButton = (FancyButton)EditImageActivity.this._$_findCachedViewById(ResourceIds.mBtn);
             uploadButton.setVisibility(EditImageActivity.this.editMode ? View.VISIBLE : View.GONE);
             LinearLayout controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mController);
             controller.setVisibility(EditImageActivity.this.editMode ? View.VISIBLE : View.GONE);
             // Both sub-panels are hidden on each toggle, so entering edit mode shows only the
             // main controller.
             controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
             controller.setVisibility(View.GONE);
             controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
             controller.setVisibility(View.GONE);
             imageView = (SketchImageView)EditImageActivity.this._$_findCachedViewById(ResourceIds.mSIv);
             // Zoom is off while editing, so the image stays fixed under the strokes drawn on the
             // doodle.
             imageView.setZoomEnabled(!EditImageActivity.this.editMode);
             Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
             doodle.setVisibility(EditImageActivity.this.editMode ? View.VISIBLE : View.GONE);

             TextView rotateButton = (TextView)EditImageActivity.this._$_findCachedViewById(ResourceIds.btnRotate90);
             // The rotate buttons are hidden in edit mode; together with the reset above, the
             // image cannot be turned while drawing.
             rotateButton.setVisibility(EditImageActivity.this.editMode ? View.GONE : View.VISIBLE);

             rotateButton = (TextView)EditImageActivity.this._$_findCachedViewById(ResourceIds.btnRotate_90);
             rotateButton.setVisibility(EditImageActivity.this.editMode ? View.GONE : View.VISIBLE);
         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.btnRotate_90)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
              SketchImageView imageView = (SketchImageView)EditImageActivity.this._$_findCachedViewById(ResourceIds.mSIv);
              ImageZoomer zoomer = imageView.getZoomer();
              if (zoomer != null) {
                  // A 270-degree turn is three quarter turns, which leaves the image where one
                  // quarter turn opposite to the btnRotate90 button would.
                  zoomer.rotateBy(270);
              }

         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.btnRotate90)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             SketchImageView imageView = (SketchImageView)EditImageActivity.this._$_findCachedViewById(ResourceIds.mSIv);
             ImageZoomer zoomer = imageView.getZoomer();
             if (zoomer != null) {
                 zoomer.rotateBy(90);
             }

         }
      });
      ((FancyButton)this._$_findCachedViewById(ResourceIds.mBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Storage permissions are requested first, and the callback gets whether they were
            // granted. A refusal shows a toast, and the steps after it run in both cases.
            new vu0(EditImageActivity.this).l("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .B(new y01<Boolean>() {
                    @Override
                    public final void a(Boolean granted) {
                        if (!granted) {
                            Toast toast = Toast.makeText(EditImageActivity.this, "\u60a8\u62d2\u7edd\u4e86\u5fc5\u8981\u6743\u9650,\u8bf7\u6388\u6743\u540e\u5c1d\u8bd5", 0);
                            toast.show();
                        }

                        // Every control is hidden before the snapshot so only the image and doodle
                        // appear in it. showControls later restores the upload, back, main
                        // controller and edit buttons, but not the rotate buttons or the
                        // sub-panels.
                        FancyButton uploadButton = (FancyButton)EditImageActivity.this._$_findCachedViewById(ResourceIds.mBtn);
                        uploadButton.setVisibility(View.GONE);
                        ImageButton backButton = (ImageButton)EditImageActivity.this._$_findCachedViewById(ResourceIds.btnBack);
                        backButton.setVisibility(View.GONE);
                        LinearLayout controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
                        controller.setVisibility(View.GONE);
                        controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
                        controller.setVisibility(View.GONE);
                        controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mController);
                        controller.setVisibility(View.GONE);
                        FancyButton editButton = (FancyButton)EditImageActivity.this._$_findCachedViewById(ResourceIds.mEditBtn);
                        editButton.setVisibility(View.GONE);

                        TextView rotateButton = (TextView)EditImageActivity.this._$_findCachedViewById(ResourceIds.btnRotate_90);
                        rotateButton.setVisibility(View.GONE);
                        rotateButton = (TextView)EditImageActivity.this._$_findCachedViewById(ResourceIds.btnRotate90);
                        rotateButton.setVisibility(View.GONE);

                        // A one-item stream is built with Schedulers.io() passed to it; the
                        // emitted value is ignored and the callback below does the work.
                        wz0.q(1)
                            .D(Schedulers.io())
                            .y(new y01<Integer>() {
                                @Override
                                public final void a(Integer it) {
                                    getLoadingDialog().showLoading(getSupportFragmentManager());
                                    // A null snapshot skips saving, and only the controls are
                                    // shown again.
                                    Bitmap composedBitmap = composeBitmap();
                                    if (composedBitmap != null) {
                                        saveBitmapToCache(composedBitmap);
                                    } else {
                                        runOnUiThread(EditImageActivity.this::showControls);
                                    }
                                    // saveBitmapToCache returns once the upload is enqueued, so
                                    // this dismiss runs before any upload response arrives. The
                                    // response and failure handlers dismiss the dialog again.
                                    getLoadingDialog().dismissLoading();
                                }

                            });
                    }

                });
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             onBackPressed();
         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.btnColor)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             // From closed, one tap shows the colour panel, hides the paint panel and sets the
             // flag true. The next tap hides both panels and clears the flag. paintPanelOpen is
             // not touched here.
             boolean open = false;
             LinearLayout controller;
             if (!EditImageActivity.this.colorPanelOpen) {
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
                 controller.setVisibility(View.VISIBLE);
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
                 controller.setVisibility(View.GONE);
                 open = true;
             } else {
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
                 controller.setVisibility(View.GONE);
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
                 controller.setVisibility(View.GONE);
             }

             EditImageActivity.this.colorPanelOpen = open;
         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.btnPaint)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             // Mirror of the colour button for the brush-size panel: opening it hides the colour
             // panel, and closing it hides both.
             boolean open = false;
             LinearLayout controller;
             if (!EditImageActivity.this.paintPanelOpen) {
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
                 controller.setVisibility(View.VISIBLE);
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
                 controller.setVisibility(View.GONE);
                 open = true;
             } else {
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
                 controller.setVisibility(View.GONE);
                 controller = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerPaint);
                 controller.setVisibility(View.GONE);
             }

             EditImageActivity.this.paintPanelOpen = open;
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnColorBlack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             // Each colour button sets the doodle colour as a hex string, hides the colour panel
             // and clears its flag, so the next colour-button tap opens it again.
             Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
             doodle.setColor("#000000");
             LinearLayout colorController = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
             colorController.setVisibility(View.GONE);
             EditImageActivity.this.colorPanelOpen = false;
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnColorRed)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
              Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
              doodle.setColor("#b72727");
              LinearLayout colorController = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
              colorController.setVisibility(View.GONE);
              EditImageActivity.this.colorPanelOpen = false;
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnColorCyan)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
             doodle.setColor("#77b6ac");
             LinearLayout colorController = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
             colorController.setVisibility(View.GONE);
             EditImageActivity.this.colorPanelOpen = false;
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnColorGreen)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
             doodle.setColor("#09917c");
             LinearLayout colorController = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
             colorController.setVisibility(View.GONE);
             EditImageActivity.this.colorPanelOpen = false;
         }
      });
      ((ImageButton)this._$_findCachedViewById(ResourceIds.btnColorWhite)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
             Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
             doodle.setColor("#ffffff");
             LinearLayout colorController = (LinearLayout)EditImageActivity.this._$_findCachedViewById(ResourceIds.mControllerColor);
             colorController.setVisibility(View.GONE);
             EditImageActivity.this.colorPanelOpen = false;
         }
      });
      ((SeekBar)this._$_findCachedViewById(ResourceIds.paintSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Doodle doodle = (Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle);
            // Progress is passed straight through as the stroke size; initData sets the same
            // starting value on both the doodle and this bar.
            doodle.setSize(progress);
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.btnClear)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((Doodle)EditImageActivity.this._$_findCachedViewById(ResourceIds.mDoodle)).clear();
         }
      });
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      // The URL is used twice. It is loaded once into imageTarget, which only sets imageLoaded,
      // and is shown in the zoomable view when it is not null.
      String imageUrl = this.getIntent().getStringExtra("url");
      ImageLoader.with(this).l().F0(imageUrl).x0(this.imageTarget);
      ((Doodle)this._$_findCachedViewById(ResourceIds.mDoodle)).setSize(org.jetbrains.anko.e.a(this, 3));
      ((Doodle)this._$_findCachedViewById(ResourceIds.mDoodle)).setColor("#b72727");
      SeekBar paintSize = (SeekBar)this._$_findCachedViewById(ResourceIds.paintSize);
      paintSize.setProgress(org.jetbrains.anko.e.a(this, 3));
      if (imageUrl != null) {
         ((SketchImageView)this._$_findCachedViewById(ResourceIds.mSIv)).displayImage(imageUrl);
      }

      SketchImageView imageView = (SketchImageView)this._$_findCachedViewById(ResourceIds.mSIv);
      // Zoom starts enabled because the screen opens outside edit mode.
      imageView.setZoomEnabled(true);
   }

   @Override
   public void initView() {
      // The window feature and flags are set before setContentView, since Android rejects
      // requestWindowFeature once content has been added.
      this.requestWindowFeature(1);
      this.getWindow().setFlags(1024, 1024);
      this.setContentView(R.layout.activity_edit_image);
   }

   /**
    * Looks each view up by id once and keeps it. A null result is stored too, but it reads back as
    * null, so that lookup is tried again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Passing 0 for both animations turns off the closing transition.
      this.overridePendingTransition(0, 0);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // In edit mode, touch events reaching the activity go to the doodle; otherwise the default
      // handling applies.
      return this.editMode ? ((Doodle)this._$_findCachedViewById(ResourceIds.mDoodle)).onTouchEvent(event) : super.onTouchEvent(event);
   }
}
