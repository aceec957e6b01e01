package com.belnolio.webview.ui

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Files behind content/file uris (gallery picks, camera captures), for uploading.
 */
object MediaStoreUtils {

    /**
     * A file uri is returned as its file. A content uri is copied into the app's cache under its
     * display name, since on API 29+ the real path of a media item can't be read directly.
     */
    @JvmStatic
    fun uriToFileApi(uri: Uri, context: Context): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path!!)
        }
        var name = "upload_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                val shown = it.getString(0).substringAfterLast('/')
                if (shown.isNotEmpty() && shown != "." && shown != "..") name = shown
            }
        }
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }
}
