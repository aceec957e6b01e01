/*
 * Lets pages inside a WebView pick a file through the gallery picker, and drives a ProgressView
 * from load progress. Each chooser entry point stores the WebView's callback and opens the gallery
 * with request code 0, limited to one item. The three openFileChooser overloads store a single-Uri
 * callback, and onShowFileChooser stores a Uri-array callback. The host must forward its activity
 * results to onActivityResult here. That method answers whichever callback is pending and then
 * clears both.
 */
package com.evterio.news.page.htmlcontent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evterio.news.widget.ProgressView;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OpenFileWebChromeClient extends WebChromeClient {

    /**
     * Request code for the generic picker branch; the gallery picker uses request code 0.
     */
    public static final int REQUEST_FILE_PICKER = 1;
    /**
     * Only one of the two callbacks is expected to be pending at a time. onActivityResult nulls
     * both after answering.
     */
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    BasePageFragment mContext;
    /**
     * Passed to the picker as preselected media; it is cleared after each result so the next
     * picker opens with no selection.
     */
    private List<LocalMedia> mPhotoList;


    private ProgressView progressView;

    public OpenFileWebChromeClient(BasePageFragment context,ProgressView progressView) {
        mContext = context;
        this.progressView = progressView;
        mPhotoList = new ArrayList<>();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        mFilePathCallback = uploadMsg;

        PictureSelector.create(mContext.getActivity()).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .selectionMedia(mPhotoList)
                .forResult(0);
    }

    public void openFileChooser(ValueCallback uploadMsg,
                                String acceptType) {
        mFilePathCallback = uploadMsg;

        PictureSelector.create(mContext.getActivity()).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .selectionMedia(mPhotoList)
                .forResult(0);

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        mFilePathCallback = uploadMsg;

        PictureSelector.create(mContext.getActivity()).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .selectionMedia(mPhotoList)
                .forResult(0);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        mFilePathCallbacks = uploadMsg;

        PictureSelector.create(mContext.getActivity()).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .selectionMedia(mPhotoList)
                .forResult(0);

        // Returning true tells the WebView that this client will invoke the callback. The callback
        // must then be answered, which onActivityResult does.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //页面加载完成的时候隐藏进度条
        if (newProgress == 100) {
            progressView.setVisibility(View.GONE);
        } else {
            //  设置进度（0-100）
            progressView.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick delivers null to any pending callback and resets the state,
        // so the page can open a chooser again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:// 系统图库
                    // Since the picker allows only one item, the first selected item's path
                    // becomes the result.
                    mPhotoList = PictureSelector.obtainMultipleResult(intent);
                    String path = mPhotoList.get(0).getPath();
                    Uri result = Uri.parse(path);

                    // Both callbacks are checked because the entry point that opened the picker is
                    // not recorded.
                    if (null != mFilePathCallback) {
                        mFilePathCallback.onReceiveValue(result);
                    }
                    if (null != mFilePathCallbacks) {
                        mFilePathCallbacks.onReceiveValue(new Uri[]{result});
                    }

                    mFilePathCallback = null;
                    mFilePathCallbacks = null;
                    mPhotoList.clear();
                    break;
                // For this code the result Uri comes from the intent data. A null intent yields
                // null, or an array holding one null element for the array callback.
                case REQUEST_FILE_PICKER:// 文件选择
                    if (mFilePathCallback != null) {
                        Uri ret = (intent == null) ? null : intent.getData();
                        mFilePathCallback.onReceiveValue(ret);
                        mFilePathCallback = null;
                    }
                    if (mFilePathCallbacks != null) {
                        Uri ret = (intent == null) ? null : intent.getData();
                        mFilePathCallbacks.onReceiveValue(new Uri[]{ret});
                        mFilePathCallbacks = null;
                    }
                    break;
            }
        } else {
            if (null != mFilePathCallback) {
                mFilePathCallback.onReceiveValue(null);
            }
            if (null != mFilePathCallbacks) {
                mFilePathCallbacks.onReceiveValue(null);
            }
            mFilePathCallback = null;
            mFilePathCallbacks = null;
            mPhotoList.clear();
        }
    }
}
