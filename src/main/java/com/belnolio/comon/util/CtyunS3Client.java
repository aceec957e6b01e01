/*
 * Wraps one AmazonS3Client, pointed at a configurable endpoint, in a lazily created singleton,
 * along with a TransferUtility built on that client. init must run first and builds both from the
 * given or default credentials and endpoint. Each operation method submits its blocking S3 call to
 * GlobalThreadPool and posts the result or the error to its listener on the main looper. A
 * multipart upload runs InitiateMultipartUpload, then UploadPart for each part, then
 * CompleteMultipartUpload with the collected PartETags, or AbortMultipartUpload to discard the
 * parts.
 */
package com.belnolio.comon.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;

import java.io.File;
import java.util.List;

public class CtyunS3Client {

    // 默认配置（可通过 init(Context, accessKey, secretKey, endpoint) 覆盖）
    private static final String DEFAULT_ACCESS_KEY = "YOUR_ACCESS_KEY";
    /**
     * Fallbacks that init uses in place of a null or empty secret key or endpoint.
     */
    private static final String DEFAULT_SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String DEFAULT_ENDPOINT = "https://jiangsu-10.zos.ctyun.cn";

    /**
     * volatile so that double-checked locking in getInstance does not hand another thread a partly
     * constructed instance.
     */
    private static volatile CtyunS3Client instance;

    /**
     * Null until init runs; an operation started earlier throws NullPointerException inside its
     * task, which the catch turns into listener.onError, while AbortMultipartUpload just drops it.
     */
    private AmazonS3Client sS3Client;
    private TransferUtility sTransferUtility;

    private CtyunS3Client() { }

    public static CtyunS3Client getInstance() {
        if (instance == null) {
            synchronized (CtyunS3Client.class) {
                if (instance == null) {
                    instance = new CtyunS3Client();
                }
            }
        }
        return instance;
    }

    /** 初始化 S3 客户端 */
    public synchronized void init(Context context, String accessKey, String secretKey, String endpoint) {
        // synchronized so concurrent inits do not interleave; a later call replaces both client
        // and TransferUtility, and a null context leaves the previous ones in place.
        if (context == null) {
            return;
        }
        // Only the application context reaches the client and TransferUtility, so a passed
        // Activity is not held by them.
        context = context.getApplicationContext();
        // Given values are trimmed after the emptiness check, so a key of only spaces becomes an
        // empty string rather than the default.
        final String ak = isNonEmpty(accessKey) ? accessKey.trim() : DEFAULT_ACCESS_KEY;
        final String sk = isNonEmpty(secretKey) ? secretKey.trim() : DEFAULT_SECRET_KEY;
        String endpointUrl = isNonEmpty(endpoint) ? endpoint.trim() : DEFAULT_ENDPOINT;
        endpointUrl = normalizeEndpoint(endpointUrl);

        ClientConfiguration configuration = new ClientConfiguration();
        // Both timeouts are in milliseconds, 150 seconds each.
        configuration.setSocketTimeout(150 * 1000);
        configuration.setConnectionTimeout(150 * 1000);

        final BasicAWSCredentials credentials = new BasicAWSCredentials(ak, sk);

        sS3Client = new AmazonS3Client(credentials, configuration);
        sS3Client.setEndpoint(endpointUrl);

        // Transfers check the network through this handler and fail while it does not exist.
        TransferNetworkLossHandler.getInstance(context);
        sTransferUtility = TransferUtility.builder()
                .context(context)
                .s3Client(sS3Client)
                .build();
    }

    private static boolean isNonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static String normalizeEndpoint(String url) {
        if (!isNonEmpty(url)) return DEFAULT_ENDPOINT;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "https://" + url;
        }
        return url;
    }

    /**
     * Exposes the shared client for calls not wrapped here; it is null before init.
     */
    public AmazonS3Client getS3Client() {
        return sS3Client;
    }

    public TransferUtility getTransferUtility() {
        return sTransferUtility;
    }

    // ==================== Bucket ====================

    public void CreateBuckets(String bucketName, OnS3ResponseListener<Bucket> listener) {
        // The S3 call blocks, so it is handed to GlobalThreadPool; both outcomes are posted to the
        // main looper, so listener callbacks run on the main thread and listener must not be null.
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                final Bucket result = sS3Client.createBucket(bucketName);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                // onError carries no cause, so this log is where the reason shows; only the bucket
                // create and delete methods log their failures.
                Log.e("CtyunS3Client", "CreateBuckets failed, ", exception);
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void DeleteBuckets(String bucketName, OnS3ResultListener listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                sS3Client.deleteBucket(bucketName);
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess());
            } catch (Exception exception) {
                Log.e("CtyunS3Client", "DeleteBuckets failed, ", exception);
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void ListBuckets(OnS3ResponseListener<List<Bucket>> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                final List<Bucket> result = sS3Client.listBuckets();
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void DoesBucketExist(String bucketName, OnS3ResponseListener<Boolean> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                // An exception during the check reaches onError instead of being reported as
                // false.
                final boolean result = sS3Client.doesBucketExist(bucketName);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    // ==================== Object ====================

    public void CopyObjects(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey, OnS3ResponseListener<CopyObjectResult> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                final CopyObjectResult result = sS3Client.copyObject(sourceBucketName, sourceKey, destinationBucketName, destinationKey);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void DeleteObjects(String bucketName, String key, OnS3ResultListener listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                sS3Client.deleteObject(bucketName, key);
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess());
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void GetObjects(String bucketName, String key, OnS3ResponseListener<S3Object> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                // The returned S3Object holds an open content stream that the caller must read and
                // close.
                final S3Object result = sS3Client.getObject(bucketName, key);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void GetObjectMetadata(String bucketName, String key, OnS3ResponseListener<ObjectMetadata> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                final ObjectMetadata result = sS3Client.getObjectMetadata(bucketName, key);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void ListObjects(String bucketName, OnS3ResponseListener<List<S3ObjectSummary>> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                // One listObjects request, so a truncated listing yields only its first page of
                // summaries.
                final List<S3ObjectSummary> result = sS3Client.listObjects(bucketName).getObjectSummaries();
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void PutObject(String bucketName, String key, File file, OnS3ResponseListener<PutObjectResult> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                // Sends the whole file in a single request; the multipart methods below split a
                // file into parts instead.
                final PutObjectResult objectResult = sS3Client.putObject(bucketName, key, file);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(objectResult));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }


    // ==================== Multipart Upload ====================

    public void InitiateMultipartUpload(String bucketName, String key, OnS3ResponseListener<InitiateMultipartUploadResult> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucketName, key);
                // The result's upload ID identifies this upload in every later UploadPart,
                // CompleteMultipartUpload and AbortMultipartUpload call.
                final InitiateMultipartUploadResult result = sS3Client.initiateMultipartUpload(request);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    /**
     * Sends partSize bytes of file starting at fileOffset as part nextPartId, numbered from 1; a
     * 12 MB file in 5 MB parts uses offsets 0, 5 MB and 10 MB, the last with size 2 MB. Keep each
     * result's PartETag for CompleteMultipartUpload. Offset and size are ints, so each stays below
     * 2 GiB.
     */
    public void UploadPart(String bucketName, String key, String uploadId, final int nextPartId, File file, int fileOffset, int partSize, OnS3ResponseListener<UploadPartResult> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                UploadPartRequest request = new UploadPartRequest()
                        .withBucketName(bucketName)
                        .withKey(key)
                        .withUploadId(uploadId)
                        .withPartNumber(nextPartId)
                        .withFileOffset(fileOffset)
                        .withFile(file)
                        .withPartSize(partSize);
                final UploadPartResult result = sS3Client.uploadPart(request);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    public void CompleteMultipartUpload(String bucketName, String key, String uploadId, List<PartETag> partETags, OnS3ResponseListener<CompleteMultipartUploadResult> listener) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                // partETags must name every uploaded part by number and ETag, in ascending part
                // order, for the service to assemble the object.
                CompleteMultipartUploadRequest request = new CompleteMultipartUploadRequest(bucketName, key, uploadId, partETags);
                final CompleteMultipartUploadResult result = sS3Client.completeMultipartUpload(request);
                new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(result));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError());
            }
        });
    }

    /**
     * Takes no listener and ignores every failure, so the caller cannot learn whether the parts
     * were discarded.
     */
    public void AbortMultipartUpload(String bucketName, String key, String uploadId) {
        GlobalThreadPool.getInstance().execute(() -> {
            try {
                AbortMultipartUploadRequest request = new AbortMultipartUploadRequest(bucketName, key, uploadId);
                sS3Client.abortMultipartUpload(request);
            } catch (Exception ignored) {}
        });
    }

    /**
     * Callback for operations with no result body; onError gives no reason.
     */
    public interface OnS3ResultListener {
        void onSuccess();
        void onError();
    }

    /**
     * Callback carrying the operation's result of type T; both methods are called on the main
     * thread.
     */
    public interface OnS3ResponseListener<T> {
        void onResponse(T response);
        void onError();
    }

}
