/*
 * Groups Android permission strings into named lists. The request helpers take one list at a time
 * and ask for every entry in it together, so a single call covers a whole feature.
 */
package permission

import android.Manifest

object PermissionConfig {

    /**
     * Starts as null and holds whatever list a caller stores here; this object never resets it.
     */
    var CURRENT_REQUEST_PERMISSION: List<String>? = null

    /**
     * Storage pair used below API 30; galleryStoragePermissions picks between this list and the
     * _30 variant by SDK level.
     */
    val READ_WRITE_EXTERNAL_STORAGE: List<String> = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * API 30 及以上使用，额外包含 MANAGE_EXTERNAL_STORAGE
     * */
    val READ_WRITE_EXTERNAL_STORAGE_30: List<String> = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    )

    //录音权限
    val RECORD_AUDIO: List<String> = listOf(
        Manifest.permission.RECORD_AUDIO
    )

    //写外部存储权限
    val WRITE_EXTERNAL_STORAGE: List<String> = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //相机
    val CAMERA: List<String> = listOf(
        Manifest.permission.CAMERA
    )

    //网络
    val ACCESS_NETWORK_STATE: List<String> = listOf(
        Manifest.permission.ACCESS_NETWORK_STATE
    )

    //定位权限
    val ACCESS_FINE_LOCATION: List<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    //拨打电话权限
    val CALL_PHONE: List<String> = listOf(
        Manifest.permission.CALL_PHONE
    )

    //照相
    val PHOTO_CAMERA: List<String> = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //访问定位
    val ACCESS_LOCATION: List<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
