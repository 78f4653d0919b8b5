/*
 * Shows a report-task web page for the logged-in teacher inside an AgentWeb view, inflated from
 * fragment_student_blank, and lets the user save images from it. onViewCreated creates the
 * AgentWeb in center_container and adds a long-press listener. The lifecycle overrides forward
 * pause, resume and destroy to that AgentWeb, so they assume onViewCreated ran first. A long press
 * on an image offers a save item; after the permission result, the hit result's extra string
 * passes through wz0 to saveBase64Image. decodeBase64Image returns null for undecodable bytes,
 * which leads to SaveFailureToast, while saveBitmap writes the JPEG, registers it with the media
 * store and shows SaveSuccessToast.
 */
package com.welnetro.teacher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import unnamed.Unit;
import unnamed.StorageHelper;
import unnamed.PrefsHelper;
import unnamed.ServerUrls;
import unnamed.Logger;
import unnamed.vu0;
import unnamed.wz0;
import io.reactivex.functions.Consumer;

public final class ReportTaskFragment extends Fragment {
    /**
     * Id-to-view cache filled by findViewByIdCached and cleared in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Query prefix; the login id is appended right after the equals sign.
     */
    private final String address = "http://reports.school.example/ReportFlower/ReportTask?teacherid=";
    /**
     * Null until onViewCreated; each accessor throws the uninitialized-property exception while it
     * is unset.
     */
    private AgentWeb agentWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_student_blank, container, false);
    }

    @Override
    public void onDestroyView() {
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        // Throws if onViewCreated never stored agentWeb; otherwise the web view is destroyed
        // before super tears down the fragment view.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
        // Emptied last so a later view creation finds fresh views, not ones from the destroyed
        // layout.
        clearViewCache();
    }

    @Override
    public void onPause() {
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        // The web view pauses ahead of the fragment's own pause handling.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        // Resumes the web view; agentWeb is already set because onViewCreated precedes onResume.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The -1, -1 params mean MATCH_PARENT for width and height. The URL is address plus
        // PrefsHelper.getLoginId(), passed through ServerUrls.of and loaded at once.
        AgentWeb agentWeb = AgentWeb.with(this).setAgentWebParent((FrameLayout) findViewByIdCached(ResourceIds.center_container), new FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().createAgentWeb().ready().go(ServerUrls.of(address + PrefsHelper.getLoginId()));
        Intrinsics.checkNotNullExpressionValue(agentWeb, "AgentWeb.with(this)\n    …    .go(address+ loginId)");
        this.agentWeb = agentWeb;
        // Follows the assignment, so this check passes whenever checkNotNullExpressionValue did.
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        WebCreator webCreator = agentWeb.getWebCreator();
        Intrinsics.checkNotNullExpressionValue(webCreator, "mAgentWeb.webCreator");
        // The handler fetches agentWeb through getAgentWeb when pressed instead of capturing the
        // local.
        webCreator.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                WebCreator webCreator = ReportTaskFragment.getAgentWeb(ReportTaskFragment.this).getWebCreator();
                Intrinsics.checkNotNullExpressionValue(webCreator, "mAgentWeb.webCreator");
                WebView webView = webCreator.getWebView();
                Intrinsics.checkNotNullExpressionValue(webView, "mAgentWeb.webCreator.webView");
                final WebView.HitTestResult hitResult = webView.getHitTestResult();
                Intrinsics.checkNotNullExpressionValue(hitResult, "mAgentWeb.webCreator.webView.hitTestResult");
                // 5 = IMAGE_TYPE, 8 = SRC_IMAGE_ANCHOR_TYPE
                if (hitResult.getType() != 5 && hitResult.getType() != 8) {
                    // Not an image, so the press is left unconsumed for the web view's default
                    // behaviour.
                    return false;
                }
                // Selecting the single item starts the permission and save steps.
                new AlertDialog.Builder(ReportTaskFragment.this.getContext()).setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // vu0.l receives both storage permission names; the consumer handed to B
                        // is called with the Boolean outcome.
                        new vu0(ReportTaskFragment.this.requireActivity()).l("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").B(new Consumer<Boolean>() {
                            @Override
                            public final void accept(Boolean it) {
                                // Denial shows a message and stops, so nothing is written.
                                if (!it.booleanValue()) {
                                    Logger.show("您拒绝了必要权限,请授权后尝试");
                                    return;
                                }
                                // For image hit types getExtra() is the image source. The consumer
                                // given to y receives the resulting String and passes it to
                                // saveBase64Image.
                                wz0.q(hitResult.getExtra()).D(Schedulers.io()).r(Schedulers.io()).y(new Consumer<String>() {
                                    @Override
                                    public final void accept(String it) {
                                        ReportTaskFragment reportTaskFragment = ReportTaskFragment.this;
                                        // Throws on a null string before any decoding is
                                        // attempted.
                                        Intrinsics.checkNotNull(it);
                                        reportTaskFragment.saveBase64Image(it);
                                    }
                                });
                            }
                        });
                    }
                }).show();
                // Consumes the long press once the dialog is shown.
                return true;
            }
        });
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null, caching nothing, while getView() is null. Cached null results miss again on
     * get, so those ids are searched on each call.
     */
    public View findViewByIdCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Accessor for the anonymous listener; it throws rather than returning null when agentWeb is
     * unset.
     */
    public static final AgentWeb getAgentWeb(ReportTaskFragment fragment) {
        AgentWeb agentWeb = fragment.agentWeb;
        if (agentWeb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAgentWeb");
        }
        return agentWeb;
    }

    /**
     * Exceptions such as a missing comma, bad base64, or requireContext failing in saveBitmap
     * after detachment are caught and shown through Logger rather than the toast.
     */
    private final void saveBase64Image(final String base64Image) {
        try {
            Bitmap bitmap = decodeBase64Image(base64Image);
            // A null bitmap means BitmapFactory could not decode the bytes; that case shows
            // SaveFailureToast if a context is still attached.
            if (bitmap != null) {
                saveBitmap(bitmap);
            } else {
                Context context = getContext();
                if (context != null) {
                    org.jetbrains.anko.b.a(context, SaveFailureToast.INSTANCE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.show("图片保存失败");
        }
    }

    private final void saveBitmap(Bitmap bitmap) {
        // With root directory R the folder is R/eduapp/cache/; requireContext throws when
        // detached, which saveBase64Image catches.
        String filePath = (String) StorageHelper.Companion.getRootDir().invoke(requireContext()) + "/eduapp/cache/";
        File dirFile = new File(filePath);
        // If the folders cannot be created, the stream constructor below throws and the outer
        // catch reports failure.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // A fresh UUID for each save keeps files from overwriting one another.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(filePath + fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Always JPEG at quality 70; the finally guarantees the stream closes even if
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Media-store registration happens after the file is closed. Its own catch keeps a
            // registration failure from hiding a successful write.
            Context context = getContext();
            if (context != null) {
                try {
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    // The full file path doubles as the title; the description is null.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filePath + fileName, (String) null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Unit unit = Unit.a;
                }
            }
            // Only reached when writing the file did not throw.
            Context context2 = getContext();
            if (context2 != null) {
                org.jetbrains.anko.b.a(context2, SaveSuccessToast.INSTANCE);
            }
        } catch (Exception e2) {
            // A write or stream failure shows the message through Logger and skips the success
            // toast.
            e2.printStackTrace();
            Logger.show("图片保存失败");
        }
    }

    // Decodes the base64 part after the first comma of a data URL into a bitmap.
    private final Bitmap decodeBase64Image(String base64Image) {
        // Limit 0 splits on every comma, so "data:image/png;base64,<payload>" yields the payload
        // at index 1; a string without a comma makes get(1) throw IndexOutOfBoundsException.
        List<String> data = StringsKt.split(base64Image, new String[]{","}, false, 0);
        // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException.
        byte[] imageBytes = Base64.decode(data.get(1), 0);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // Undecodable bytes produce null here, and saveBase64Image turns that into the failure
        // toast; past this point the check below cannot fail.
        if (decodeByteArray == null) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(decodeByteArray, "BitmapFactory.decodeByte…ytes, 0, imageBytes.size)");
        return decodeByteArray;
    }
}
