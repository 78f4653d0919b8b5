/*
 * Shows an app update prompt from fragment arguments (title, content, url, force), then downloads
 * and installs the new package. onCreateView prepares the downloader and removes an old package
 * file before inflating the layout, and onViewCreated fills in the texts and wires the buttons.
 * Pressing update starts the download, whose callbacks change the content text and the update
 * button through getCachedView. When the download completes, the button is switched to launching
 * the install intent. The view cache that those callbacks share is emptied in onDestroyView.
 */
package com.welnetro.teacher.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.App;

import java.util.HashMap;

import unnamed.ApkUpdater;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.Downloader;

import androidx.fragment.app.DialogFragment;

public final class UpdateDialogFragment extends DialogFragment {
    private HashMap viewCache;

    private final void downloadApk(String url){
        Downloader.getInstance().url(url).
                path(ApkUpdater.instance.getApkFile().getAbsolutePath()).
                listener(new DownloadListener(){
                    // A dialog closed during the download gets no more callbacks: its views are gone
                    @Override
                    protected boolean isInvalid() {
                        return getView() == null;
                    }

                    @Override
                    protected void onProgress(DownloadTask task, int soFar, int total) {

                    }

                    @Override
                    protected void onStarted(DownloadTask task, int soFar, int total) {
                        // Disabling the button stops a second tap from starting another download
                        // while this one runs.
                        TextView updateButton = (SubmitButton) getCachedView(ResourceIds.btn_update);
                        updateButton.setText("请稍后");
                        updateButton.setEnabled(false);

                    }

                    @Override
                    protected void onCompleted(DownloadTask task) {
                        TextView contentView = (TextView) getCachedView(ResourceIds.text_content);
                        contentView.setText("下载完成,点击安装");

                        TextView updateButton = (SubmitButton) getCachedView(ResourceIds.btn_update);
                        updateButton.setText("安装");
                        updateButton.setEnabled(true);
                        // Replaces the download listener, so from now on a tap installs the
                        // package instead of downloading it.
                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UpdateDialogFragment.this.startActivity(ApkUpdater.instance.createInstallIntent(App.Companion.getInstance()));
                            }
                        });
                    }

                    @Override
                    protected void onError(DownloadTask task, Throwable error) {
                        TextView contentView = (TextView) getCachedView(ResourceIds.text_content);
                        contentView.setText("下载失败,点击重试");
                        TextView updateButton = (SubmitButton) getCachedView(ResourceIds.btn_update);
                        // The click listener is still the download one, so a tap now starts the
                        // download again from the same url.
                        updateButton.setEnabled(true);

                    }

                    @Override
                    protected void onPaused(DownloadTask task, int soFar, int total) {
                        TextView contentView = (TextView) getCachedView(ResourceIds.text_content);
                        // Multiplying by the long 100L keeps the product from overflowing int on
                        // large values. For example, soFar 512 and total 2048 give 51200 / 2048 =
                        // 25, shown as 25/100.
                        contentView.setText("正在下载:"+soFar*100L / total+"/100");

                    }

                    @Override
                    protected void onCancelled(DownloadTask task) {

                    }
                }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(UpdateKeyListener.INSTANCE);
        }

        // Runs before the view exists, so the downloader is ready before any update click can
        // reach downloadApk.
        Downloader.init(this.getContext());
        ApkUpdater.instance.clearOldApk();
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Missing arguments leave the strings null and force false, which are the Bundle
            // defaults.
            title = arguments.getString("title");
        }

        String content = null;
        arguments = this.getArguments();
        if (arguments != null) {
            content = arguments.getString("content");
        }

        String url = null;
        arguments = this.getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
        }

        boolean force = false;
        arguments = this.getArguments();
        if (arguments != null) {
            force = arguments.getBoolean("force");
        }

        TextView textView = (TextView)view.findViewById(ResourceIds.text_title);
        textView.setText(title);
        textView = (TextView)view.findViewById(ResourceIds.text_content);
        textView.setText(content);
        // A forced update cannot be cancelled.
        if (force) {
            SubmitButton cancelButton = (SubmitButton)view.findViewById(ResourceIds.btn_cancel);
            // 8 is View.GONE, which hides the cancel button and also removes its space from the
            // layout.
            cancelButton.setVisibility(8);
        }

        ((SubmitButton)view.findViewById(ResourceIds.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                UpdateDialogFragment.this.dismiss();
            }
        });
        // Copied to a final local so that the click listener can capture it.
        final String downloadUrl = url;
        ((SubmitButton)view.findViewById(ResourceIds.btn_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Without a url, the update button does nothing.
                if (downloadUrl != null) {
                    UpdateDialogFragment.this.downloadApk(downloadUrl);
                }

            }
        });
    }

    /**
     * Runs from onDestroyView, so a recreated view never gets back views from the old hierarchy.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Looks each view up by id once and reuses it while the view hierarchy lives. Returns null if
     * the fragment has no view yet, or no longer has one.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that found nothing is stored as null and reads back as null, so the next call
        // searches again.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View mainView = this.getView();
            if (mainView == null) {
                return null;
            }

            view = mainView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
