/*
 * Saves bitmaps to the device's shared images, shows a verification-code image read from a stream
 * in an ImageView, and registers an existing video file with MediaStore. A URL save goes through
 * Glide, which decodes the bitmap and passes it to saveImage. saveImage runs saveBitmapToGallery
 * on an RxJava io thread and delivers its Boolean on the main thread, where toasts and dialog
 * dismissal happen. saveBitmapToGallery goes through MediaStore via saveImageToFile on Android Q
 * and later. On older releases it writes a JPEG file under DCIM, inserts a DATA row and sends a
 * media-scan broadcast.
 */
package com.belnolio.comon.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.belnolio.comon.rx.observer.LoadingObserver
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ImageUtil {
    // 保存图片到相册
    fun savedPhotosAlbum(context: Context, imageUrl: String) {
        // Nothing loads unless ValidateUtils.isNotEmptyString accepts the URL. Every save from
        // here uses the fixed name image.jpg, so on the pre-Q path a later save replaces the
        // earlier file at the same path.
        if (ValidateUtils.isNotEmptyString(imageUrl)) {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap?>() {
                    // Glide calls this with the decoded bitmap. No failure callback is overridden,
                    // so a URL that fails to load gives no save and no toast.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        saveImage(context, resource,"image.jpg")
                    }
                })
        }
    }

    /**
     * Runs the same pipeline as the three-argument overload, but dismisses the optional dialog on
     * either Boolean result and toasts failure too. A null bitmap does nothing and leaves the
     * dialog showing.
     */
    fun saveImage(context: Context, bitmap: Bitmap?, bitFileName: String, loadingDialog: MiniLoadingDialog?){
        if(bitmap != null){
            // subscribeOn(io) moves the write off the calling thread, and observeOn(mainThread)
            // brings the result back so the dialog and toast are touched on the UI thread.
            val observable = Observable.just(bitmap).subscribeOn(Schedulers.io())
            observable.map { btp: Bitmap ->
                saveBitmapToGallery(context, btp,bitFileName)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : LoadingObserver<Boolean>(context){
                override fun onNext(aBoolean: Boolean) {
                    super.onNext(aBoolean)
                    if(aBoolean){
                        loadingDialog?.dismiss()
                        ToastUtil.toast("保存图片成功")
                    }else{
                        loadingDialog?.dismiss()
                        ToastUtil.toast("保存图片失败")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
        }
    }

    /**
     * Only a true result gives feedback here; a false result or a null bitmap passes silently.
     */
    fun saveImage(context: Context, bitmap: Bitmap?, bitFileName: String){
        if(bitmap != null){
            val observable = Observable.just(bitmap).subscribeOn(Schedulers.io())
            observable.map { btp: Bitmap ->
                saveBitmapToGallery(context, btp,bitFileName)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : LoadingObserver<Boolean>(context){
                override fun onNext(aBoolean: Boolean) {
                    super.onNext(aBoolean)
                    if(aBoolean){
                        ToastUtil.toast("保存图片成功")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
        }
    }

    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, bitFileName: String) : Boolean {
        val brand: String = Build.BRAND
        val imagePath: String
        // The brand picks the pre-Q folder: the first check is case-sensitive and the other two
        // ignore case; all three give DCIM/Camera/. Another brand with image.jpg gets <external
        // storage>/DCIM/image.jpg.
        imagePath = if(brand == "xiaomi") // 小米手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitFileName
        else if (brand.equals("Huawei", ignoreCase = true) || brand.equals("vivo", ignoreCase = true)) // 华为、vivo手机
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitFileName
        else // 其它手机
            Environment.getExternalStorageDirectory().path + "/DCIM/" + bitFileName

        // From Q on, imagePath is not used. saveImageToFile reports no outcome, so true is
        // returned.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveImageToFile(context, bitFileName, bitmap)
            return true
        }else{
            Log.v("saveBitmap brand", "" + brand)
            val file = File(imagePath)
            if (file.exists()) {
                file.delete()
            }
            var out: FileOutputStream? = null
            try {
                // A DCIM folder that is absent or not writable throws FileNotFoundException here,
                // and the first catch turns that into false.
                out = FileOutputStream(file)
                // JPEG quality is 90. If bitmap is null or compress returns false, no gallery
                // entry is added and the method returns false without the scan broadcast.
                if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out) == true) {
                    // The stream is closed before the row is inserted, so the registered file
                    // already holds the whole JPEG. The finally block closes it again, and a
                    // second close on a FileOutputStream does nothing.
                    out.flush()
                    out.close()
                    //通知相册更新
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentValues = ContentValues()
                        contentValues.put(
                            MediaStore.MediaColumns.DATA,
                            file.absolutePath
                        )
                        contentValues.put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "image/jpeg"
                        )
                        context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    } else {
                        // The row points DATA at the absolute path of the written file with a JPEG
                        // MIME type.
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        context.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    }
                } else {
                    return false
                }
            } catch (e: FileNotFoundException) {
                Log.e("FileNotFoundException", "FileNotFoundException:" + e.message)
                e.printStackTrace()
                return false
            } catch (e: Exception) {
                Log.e("IOException", "IOException:" + e.message)
                e.printStackTrace()
                return false
            } finally {
                // A failing close is only printed, so it cannot change the returned value.
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + imagePath)
                )
            )
        }
        return true
    }

    /**
     * Inserts the MediaStore row first, then writes the JPEG at quality 90 into the returned URI.
     * If the URI or the stream is null, the bitmap is not written. Exceptions are logged and
     * swallowed, and nothing is reported back.
     */
    fun saveImageToFile(context: Context, fileName: String, bitmap: Bitmap?) {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the folder is a relative path: DCIM/Camera/ for one brand and
                // DCIM/ for the rest. Earlier releases get DATA set to the public Pictures
                // directory path.
                val relativePath = if(Build.BRAND.equals("vivo", ignoreCase = true)) "DCIM/Camera/"
                else "DCIM/"
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            }else{
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path)
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
            val uri: Uri? = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            val os: OutputStream?
            if (uri != null) {
                os = context.contentResolver.openOutputStream(uri)
                if (os != null) {
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, os)
                    os.flush()
                    os.close()
                }
            }
        } catch (e: Exception) {
            Log.e("IOException", "Exception:" + e.message)
            e.printStackTrace()
        }
    }

    // 验证码加载图片
    @Throws(IOException::class)
    fun getCodeImage(inputStream: InputStream, imgCode: ImageView) {
        // The whole stream is buffered before decoding. decodeByteArray yields null for bytes it
        // cannot decode, and that null is what the ImageView receives.
        val b = inputStream.readStream()
        imgCode.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.size))
        inputStream.close()
    }

    @Throws(IOException::class)
    private fun InputStream.readStream(): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        while (this.read(buffer).also { len = it } != -1) {
            out.write(buffer, 0, len)
        }
        out.close()
        this.close()
        return out.toByteArray()
    }

    /**
     * This registers an existing file as a video. The broadcast carries the file URI of the given
     * file.
     */
    fun saveVideo(context: Context, file: File?) {
        val resolver: ContentResolver = context.contentResolver
        // All three date columns get the same millisecond timestamp, taken at the time of the
        // call.
        val videoContentValues = getVideoContentValues(file, System.currentTimeMillis())
        val uri =
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoContentValues)
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                file?.let { Uri.fromFile(it) }
            ))
    }

    /**
     * The MIME type is always video/mp4, whatever the file's extension. SIZE comes from
     * File.length, which is 0 for a file that does not exist. A null file gives null name, path
     * and size.
     */
    private fun getVideoContentValues(file: File?, timeMillis: Long): ContentValues? {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, file?.name)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file?.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Video.Media.DATA, file?.absolutePath);
        values.put(MediaStore.Video.Media.SIZE, file?.length());
        return values
    }
}
