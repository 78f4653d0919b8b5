/*
 * Holds one shared OSS client per process and uses it to put local files asynchronously under a
 * per-teacher key. getInstance builds the client from the App's string resources on first use.
 * upload derives the key, relays byte progress, and on completion reports either the stored
 * address or a bare failure. It returns the SDK task for the caller to keep.
 */
package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welnetro.teacher.R;
import com.welnetro.teacher.app.App;

import java.io.File;

/**
 * Uploads a file to the object store with the Aliyun OSS SDK: endpoint and bucket are the string
 * resources oss_endpoint and oss_bucket (path-style, so an object is endpoint/bucket/key). The
 * requests carry no signature, as no credentials are configured. On success the callback gets the
 * object's address under the OssAccessUrl that the login stored.
 */
public final class OssUploader {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile OssUploader instance;

    private final OSSClient client;
    private final String bucket;

    private OssUploader(Context context) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        client = new OSSClient(context, context.getString(R.string.oss_endpoint), new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return "";
            }
        }, conf);
        bucket = context.getString(R.string.oss_bucket);
    }

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(App.Companion.requireApp());
                }
            }
        }
        return instance;
    }

    public OSSAsyncTask<PutObjectResult> upload(String path, final UploadCallback callback) {
        String name = new File(path).getName();
        // Only the extension after the last dot is kept. For example, "report.final.pdf" from
        // teacher 42 becomes files/42/<current millis>.pdf, and a name with no dot gets no
        // extension.
        int dot = name.lastIndexOf('.');
        final String key = "files/" + PrefsHelper.getTeacherId() + "/" + System.currentTimeMillis()
                + (dot >= 0 ? name.substring(dot) : "");
        PutObjectRequest request = new PutObjectRequest(bucket, key, path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is forwarded as raw byte counts; the callback works out any percentage
                // itself.
                callback.onProgress(currentSize, totalSize);
            }
        });
        return client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The address is the stored OssAccessUrl followed directly by bucket/key with no
                // separator added, so the stored prefix must end with a slash; an unset prefix
                // leaves just bucket/key.
                callback.onSuccess(PrefsHelper.getPref("OssAccessUrl", "") + bucket + "/" + key);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client-side and service-side errors both collapse into a parameterless
                // onFailure, so the callback cannot tell them apart.
                callback.onFailure();
            }
        });
    }

    public interface UploadCallback {
        void onFailure();

        void onProgress(long currentSize, long totalSize);

        void onSuccess(String url);
    }
}
