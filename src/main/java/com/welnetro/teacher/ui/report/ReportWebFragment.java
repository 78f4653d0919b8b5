/*
 * Shows a web report page for the current teacher in a WebView, with pull-to-refresh, a load
 * progress bar, and links kept inside the same WebView. Long-pressing an image offers a save
 * option. Once storage permission is granted, the image's hit-test data goes to an RxJava IO
 * pipeline that decodes it as a base64 data URL, writes a JPEG under the cache directory, inserts
 * it into the gallery, and shows a toast. Views are cached by id, and the cache is dropped in
 * onDestroyView.
 */
package com.welnetro.teacher.ui.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import gorden.refresh.KRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;

import unnamed.AsyncTasks;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.PermissionRequester;
import unnamed.PrefsHelper;
import unnamed.ServerUrls;
import unnamed.StorageHelper;
import kotlin.text.StringsKt;
import unnamed.l91;
import unnamed.m51;
import unnamed.p81;
import unnamed.y01;

public final class ReportWebFragment extends BaseFragment {
    /**
     * Maps view ids to views; findCachedViewById fills it lazily.
     */
    private HashMap viewCache;

    /**
     * Writes the bitmap as a JPEG at quality 70 into an appdata/cache folder under the path
     * StorageHelper returns, then registers it with MediaStore. A failure to open or write the
     * file is caught below and reported with a message. A failure only in the gallery insert is
     * caught on its own, so the success toast still shows.
     */
    private final void saveBitmap(Bitmap bm) {
        p81<Context, String> cacheDir = StorageHelper.Companion.getCacheDir();
        Context context = requireContext();
        String storagePath = cacheDir.e(context) + "/appdata/cache/";
        File dirs = new File(storagePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        // A random UUID name keeps repeated saves from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        String destPath = storagePath + fileName;
        File file = new File(destPath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; that
                // exception then reaches the outer catch.
                fos.close();
            }
            // getContext is checked again here because this runs on an IO thread, and the fragment
            // may have been detached in the meantime.
            Context galleryContext = getContext();
            if (galleryContext != null) {
                try {
                    MediaStore.Images.Media.insertImage(galleryContext.getContentResolver(), file.getAbsolutePath(), destPath,
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Context toastContext = getContext();
            if (toastContext != null) {
                org.jetbrains.anko.b.a(toastContext, SaveSuccessToast.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.showMessage("图片保存失败");
        }
    }

    /**
     * Two cases end in the failure toast: a null bitmap from bytes that cannot be decoded, and any
     * exception while decoding. An http image address, for example, has no comma, so element 1
     * does not exist and the lookup throws.
     */
    private final void saveDataUrl(String url) {
        try {
            Bitmap bitmap = decodeDataUrl(url);
            if (bitmap != null) {
                saveBitmap(bitmap);
            } else {
                Context context = getContext();
                if (context != null) {
                    org.jetbrains.anko.b.a(context, SaveFailureToast.INSTANCE);
                }
            }
        } catch (Exception ignore) {
            Context context = getContext();
            if (context != null) {
                org.jetbrains.anko.b.a(context, SaveFailureToast.INSTANCE);
            }
        }
    }

    // Decodes the base64 payload of a data URL ("data:image/...;base64,<payload>")
    private final Bitmap decodeDataUrl(String url) {
        // The split uses limit 0 on every comma. Element 1 is the text after the first comma,
        // which is the whole payload because base64 contains no commas.
        byte[] imageBytes = Base64.decode(StringsKt.split(url, new String[]{","}, false, 0).get(1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void initListener() {
        // e casts its argument to the refresh layout and forwards it to onRefresh, which reloads
        // the current page.
        final class RefreshAction extends l91 implements p81 {
            RefreshAction() {
                super(1);
            }

            public final void onRefresh(KRefreshLayout it) {
                ((WebView) ReportWebFragment.this.findCachedViewById(ResourceIds.webView)).reload();
                ((KRefreshLayout) ReportWebFragment.this.findCachedViewById(ResourceIds.krefresh)).C(true);
            }

            @Override
            public Object e(Object o) {
                onRefresh((KRefreshLayout) o);
                return m51.a;
            }
        }
        ((KRefreshLayout) findCachedViewById(ResourceIds.krefresh)).setKRefreshListener(new RefreshAction());
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData(Bundle bundle) {
        WebView webView = (WebView) findCachedViewById(ResourceIds.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the report page, and wide viewport lets the page use its own
        // declared viewport width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // The task URL carries the stored teacher id as a query parameter and is passed through
        // ServerUrls.of before loading.
        String url = ServerUrls.of("http://teacher.source.service.example/GradeTeacher/Task?teacherid=" + PrefsHelper.getTeacherId());
        ((WebView) findCachedViewById(ResourceIds.webView)).loadUrl(url);
        ((WebView) findCachedViewById(ResourceIds.webView)).setWebChromeClient(new WebChromeClient() {
            // At 100 the bar is hidden. Any lower value shows it and sets its progress. Each
            // lookup is null-checked because the view may already be gone.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // 加载进度改变
                if (newProgress == 100) {
                    ProgressBar bar = (ProgressBar) findCachedViewById(ResourceIds.progress_bar);
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                } else {
                    ProgressBar bar = (ProgressBar) findCachedViewById(ResourceIds.progress_bar);
                    if (bar != null) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    ProgressBar progressBar = (ProgressBar) findCachedViewById(ResourceIds.progress_bar);
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
        ((WebView) findCachedViewById(ResourceIds.webView)).setWebViewClient(new WebViewClient() {
            // Both overloads load the requested URL in this same WebView and return true, so
            // navigation stays in the fragment. Below API 21 the request overload falls back to
            // the default.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((WebView) findCachedViewById(ResourceIds.webView)).loadUrl(request.getUrl().toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ((WebView) findCachedViewById(ResourceIds.webView)).loadUrl(url);
                return true;
            }
        });
        ((WebView) findCachedViewById(ResourceIds.webView)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // Only plain images and images inside links offer the save dialog. Returning false
                // for other targets leaves the long press to default handling.
                final WebView.HitTestResult result = ((WebView) findCachedViewById(ResourceIds.webView)).getHitTestResult();
                if (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                        && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Write and read storage permissions are requested when the save item is
                        // chosen. A denial only shows a message.
                        new PermissionRequester(requireActivity())
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribeResult(new y01<Boolean>() {
                            @Override
                            public final void a(Boolean granted) {
                                if (!granted) {
                                    Logger.showMessage("您拒绝了必要权限,请授权后尝试");
                                } else {
                                    // result is captured at long-press time. Its extra is
                                    // processed on an RxJava IO scheduler, so decoding and file
                                    // writing stay off the main thread.
                                    AsyncTasks.fromValue(result.getExtra()).subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io()).subscribe(new y01<String>() {
                                        @Override
                                        public final void a(String data) {
                                            saveDataUrl(data);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).show();
                return true;
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater != null ? inflater.inflate(R.layout.fragment_grade_report, container, false) : null;
    }

    /**
     * Returns null while there is no fragment view. A stored null counts as a miss, so that id is
     * searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
