/*
 * Shows a web page in an AgentWeb container and lets the user save a long-pressed image from it to
 * storage and the media gallery. A long press on an image opens a one-item dialog. Picking it
 * requests storage read and write permission. When the permission callback reports true, the hit's
 * extra goes to a further callback that hands the string it receives to decodeAndSave.
 * decodeAndSave expects a base64 data URL, decodes it to a bitmap, and saveBitmap writes it as a
 * JPEG. Outcomes are reported by toasts posted to the UI thread or by Logger.show. agentWeb is set
 * in initView and read later by the long-press listener.
 */
package com.welnetro.teacher.ui;

import unnamed.ServerUrls;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.Logger;
import unnamed.StorageHelper;
import unnamed.ToolbarActivity;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import unnamed.vu0;
import unnamed.wz0;
import unnamed.y01;

public final class SavePicWebActivity extends ToolbarActivity {
    /**
     * Assigned once in initView; reading it earlier throws UninitializedPropertyAccessException
     * through the accessor below.
     */
    private AgentWeb agentWeb;
    private HashMap _$_findViewCache;

    /**
     * Writes to <storage path>/teachapp/cache/<random UUID>.jpg, then registers that file with
     * MediaStore so it appears among the device's images.
     */
    private final void saveBitmap(Bitmap bitmap) {
        StringBuilder sb = new StringBuilder();
        sb.append((String) StorageHelper.Companion.getInstance().getStoragePath(this));
        sb.append("/teachapp/cache/");
        String sb2 = sb.toString();
        File file = new File(sb2);
        // The result of mkdirs is not checked; if the folder still cannot be made, opening the
        // stream throws and the outer catch reports the failure.
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder sb3 = new StringBuilder();
        // A fresh UUID per save means repeated saves never overwrite an earlier file.
        sb3.append(UUID.randomUUID().toString());
        sb3.append(".jpg");
        String sb4 = sb3.toString();
        StringBuilder sb5 = new StringBuilder();
        sb5.append(sb2);
        sb5.append(sb4);
        String sb6 = sb5.toString();
        File file2 = new File(sb6);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                // JPEG at quality 70 of 100, whatever format the web image had.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closed in finally so a failed compress or flush does not leave the file handle
                // open before the outer catch runs.
                fileOutputStream.close();
            }
            try {
                String absolutePath = file2.getAbsolutePath();
                // A gallery insert failure is only printed; the file is already written, so the
                // success toast still follows.
                MediaStore.Images.Media.insertImage(getContentResolver(), absolutePath, sb6, null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Posted to the UI thread so the toast also works when saving runs on a background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast makeText = Toast.makeText(SavePicWebActivity.this, "图片保存成功", 0);
                    makeText.show();
                    Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
                }
            });
        } catch (Exception exception2) {
            // Failures opening or writing the file end here with only a Logger message and no
            // success toast.
            exception2.printStackTrace();
            Logger.show("图片保存失败");
        }
    }

    /**
     * Links the image string from the web view to saveBitmap, turning any decoding error into a
     * logged failure instead of a crash.
     */
    private final void decodeAndSave(String str) {
        // Any exception from decoding or saving is caught here, and the failure toast is shown.
        try {
            Bitmap bitmap = decodeBase64Bitmap(str);
            if (bitmap != null) {
                saveBitmap(bitmap);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Toast makeText = Toast.makeText(SavePicWebActivity.this, "保存失败", 0);
                        makeText.show();
                        Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.show("保存失败");
        }
    }

    // Expects a data URL: the base64 payload follows the first comma
    private final Bitmap decodeBase64Bitmap(String str) {
        // Example: "data:image/png;base64,AAAA" splits into two parts and index 1, "AAAA", is
        // decoded. A string with no comma makes list.get(1) throw IndexOutOfBoundsException, which
        // decodeAndSave catches.
        String[] strings = new String[]{","};
        List list = StringsKt.split(str, strings, false, 0);
        // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException, also caught
        // by decodeAndSave.
        byte[] imageBytes = Base64.decode((String) list.get(1), 0);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // If the bytes are not an image, decodeByteArray returns null and this check throws, so
        // that case also ends in decodeAndSave's catch.
        Intrinsics.checkNotNullExpressionValue(decodeByteArray, "BitmapFactory.decodeByte…ytes, 0, imageBytes.size)");
        return decodeByteArray;
    }

    /**
     * Gives the listener classes access to the private agentWeb field and throws if initView has
     * not yet assigned it.
     */
    public static final AgentWeb access$getMAgentWeb$p(SavePicWebActivity activity) {
        AgentWeb web = activity.agentWeb;
        if (web == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        return web;
    }

    /**
     * Gives the callback classes access to the private decodeAndSave method.
     */
    public static final void access$saveBase64Image(SavePicWebActivity activity, String str) {
        activity.decodeAndSave(str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_pic_web;
    }

    @Override
    public String getToolbarTitle() {
        return "截图";
    }

    @Override
    protected void initView() {
        getToolbar().setBackgroundResource(R.color.colorPrimary);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SavePicWebActivity.this.onBackPressed();
            }
        });
        // The page address comes from the "save-url" extra and passes through ServerUrls.of before
        // loading.
        String url = getIntent().getStringExtra("save-url");
        // The two -1 values are MATCH_PARENT, so the web view fills webContainer.
        AgentWeb agentWeb2 = AgentWeb.with(this).setAgentWebParent((FrameLayout) _$_findCachedViewById(ResourceIds.webContainer), new FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().createAgentWeb().ready().go(ServerUrls.of(url));
        Intrinsics.checkNotNullExpressionValue(agentWeb2, "AgentWeb.with(this)\n    …\n                .go(url)");
        this.agentWeb = agentWeb2;
        AgentWeb agentWeb3 = this.agentWeb;
        if (agentWeb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        WebCreator webCreator = agentWeb3.getWebCreator();
        Intrinsics.checkNotNullExpressionValue(webCreator, "mAgentWeb.webCreator");
        webCreator.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                WebCreator creator = SavePicWebActivity.access$getMAgentWeb$p(SavePicWebActivity.this).getWebCreator();
                Intrinsics.checkNotNullExpressionValue(creator, "mAgentWeb.webCreator");
                WebView webView = creator.getWebView();
                Intrinsics.checkNotNullExpressionValue(webView, "mAgentWeb.webCreator.webView");
                final WebView.HitTestResult result = webView.getHitTestResult();
                Intrinsics.checkNotNullExpressionValue(result, "mAgentWeb.webCreator.webView.hitTestResult");
                // Only image hits (IMAGE_TYPE, SRC_IMAGE_ANCHOR_TYPE) offer saving
                if (result.getType() != 5 && result.getType() != 8) {
                    // Returning false leaves long presses on anything but an image to the web
                    // view's own handling.
                    return false;
                }
                // The dialog has one item, so the clicked index i is not checked.
                new AlertDialog.Builder(SavePicWebActivity.this).setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Both storage permissions are requested together and reported as one
                        // Boolean.
                        new vu0(SavePicWebActivity.this).l(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}).B(new y01<Boolean>() {
                            @Override
                            public final void a(Boolean granted) {
                                if (!granted) {
                                    // On refusal nothing is saved; the user must grant the
                                    // permissions and long-press again.
                                    Toast makeText = Toast.makeText(SavePicWebActivity.this, "您拒绝了必要权限,请授权后尝试", 0);
                                    makeText.show();
                                    Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
                                } else {
                                    wz0.q(result.getExtra()).D(Schedulers.io()).r(Schedulers.io()).y(new y01<String>() {
                                        @Override
                                        public final void a(String s) {
                                            SavePicWebActivity activity = SavePicWebActivity.this;
                                            // A null string here throws NullPointerException
                                            // before decodeAndSave is reached.
                                            Intrinsics.checkNotNull(s);
                                            SavePicWebActivity.access$saveBase64Image(activity, s);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).show();
                // Returning true consumes the long press so no other long-press handling runs.
                return true;
            }
        });
    }

    @Override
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
}
