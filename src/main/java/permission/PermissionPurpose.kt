/*
 * Builds the explanation text shown to the user before a permission request, choosing it from the
 * requested Android permission strings. messageForPermissions first flags which permission groups
 * are present. A priority chain then returns one of three texts: a combined camera-plus-storage
 * text, a single-group text taken from PermissionTypes.purposeExplain, or a generic fallback. The
 * storage wording also depends on the device API level.
 */
package permission

import android.Manifest
import android.os.Build

/**
 * 权限说明弹窗内容：统一文案与对话框标题。
 * 用于展示给用户「为什么需要该权限」。
 */
object PermissionPurpose {

    const val DIALOG_TITLE = "权限使用说明"

    /**
     * 根据单种权限类型返回对应的使用说明文案。
     */
    fun messageFor(type: PermissionTypes): String = type.purposeExplain

    /**
     * 根据本次请求的权限列表返回综合说明文案（单权限或组合权限）。
     */
    fun messageForPermissions(permissions: List<String>): String {
        val hasCamera = permissions.contains(Manifest.permission.CAMERA)
        val hasAudio = permissions.contains(Manifest.permission.RECORD_AUDIO)
        val hasLocation = permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        // Storage counts as requested when any of the legacy storage permissions or the Android 13
        // media image/video permissions is in the list.
        val hasStorage = permissions.any { p ->
            p == Manifest.permission.READ_EXTERNAL_STORAGE ||
                    p == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                    p == Manifest.permission.READ_MEDIA_IMAGES ||
                    p == Manifest.permission.READ_MEDIA_VIDEO
        }
        val hasAnyLocation = hasLocation ||
                permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)

        // Branch order sets priority. A request for camera and audio returns only the camera text,
        // and an empty list falls through to the generic fallback.
        return when {
            hasCamera && hasStorage -> {
                "示例应用将申请「相机」「存储/相册」权限：用于拍摄或从相册选择图片（如更换头像、发布内容、上传素材）。拒绝授权将无法使用上述功能。"
            }
            hasCamera -> messageFor(PermissionTypes.CAMERA)
            hasStorage -> storagePurpose()
            hasAudio -> messageFor(PermissionTypes.MICROPHONE)
            hasAnyLocation -> messageFor(PermissionTypes.ACCESS_LOCATION)
            else -> "示例应用需要您授权相关系统权限，以便为您提供对应功能服务。您可在系统设置中随时关闭授权。"
        }
    }

    private fun storagePurpose(): String {
        // From API 33 (TIRAMISU) the text speaks of album/media access rather than general
        // storage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "示例应用将申请「相册/媒体」访问权限：用于从相册选择图片或视频（如更换头像、发布内容）。拒绝授权将无法从相册选取文件。"
        } else {
            messageFor(PermissionTypes.READ_WRITE_EXTERNAL_STORAGE)
        }
    }
}
