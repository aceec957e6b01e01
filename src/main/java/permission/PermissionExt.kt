/*
 * Routes every permission request from a Fragment or FragmentActivity through one private helper.
 * That helper answers at once when nothing is missing, can show a non-cancellable purpose dialog,
 * and then hands the list to PermissionX. The getPermission overloads pass false for that dialog
 * and the getPermissionForH5 overloads pass true; within each group the overloads differ only in
 * where the purpose text comes from. Media-picker helpers build a camera-plus-storage list whose
 * storage part depends on the SDK level, and the avatar flow requests that list before opening a
 * bottom sheet of choices.
 */
package permission

import android.content.Context
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX
import com.belnolio.comon.util.DialogUtil
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

/**
 * 更换头像等图片选择功能的权限用途说明。
 */
const val AVATAR_PICKER_PERMISSION_PURPOSE = "更换头像需要使用相机拍摄或从相册选择图片，将一次性申请相机与相册/存储权限，仅用于该功能。"

/** 头像底部 Sheet 主说明文案。 */
const val AVATAR_PICKER_PERMISSION_HINT = "将申请相机、相册/存储权限，仅用于拍摄或选择图片以更换头像；授权一次即可，无需重复授权。"

/**
 * Shared path for all public entry points: short-circuits on empty or already-granted input,
 * otherwise optionally explains the purpose, then starts the system request.
 */
private fun requestSystemPermissions(
    activity: FragmentActivity,
    permissions: List<String>,
    purposeMessage: String,
    showPurposeBeforeRequest: Boolean,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    // An empty list counts as fully granted, so the callback gets (true, [], []) without any
    // prompt.
    if (permissions.isEmpty()) {
        onPermissionResult(true, emptyList(), emptyList())
        return
    }
    // Checked per entry: for [CAMERA, READ_EXTERNAL_STORAGE] with only CAMERA granted this is
    // false, and the whole list, not just the missing entry, goes on to the request.
    val allGranted = permissions.all { perm -> PermissionX.isGranted(activity, perm) }
    if (allGranted) {
        onPermissionResult(true, permissions, emptyList())
        return
    }
    // The dialog has only a positive button and cannot be cancelled, so the system request starts
    // only after the user taps it.
    if (showPurposeBeforeRequest) {
        MaterialDialog.Builder(activity)
            .title("权限使用说明")
            .content(purposeMessage)
            .positiveText("我知道了")
            .cancelable(false)
            .onPositive { _, _ ->
                launchSystemPermissionRequest(activity, permissions, onPermissionResult)
            }
            .show()
    } else {
        launchSystemPermissionRequest(activity, permissions, onPermissionResult)
    }
}

private fun launchSystemPermissionRequest(
    activity: FragmentActivity,
    permissions: List<String>,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    // Entries that PermissionX routes to settings get a dialog offering to open system settings;
    // the final flag and lists are forwarded unchanged to onPermissionResult.
    PermissionX.init(activity)
        .permissions(permissions)
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "您需要前往系统设置中开启相关权限后，方可正常使用该功能。",
                "去设置",
                "取消"
            )
        }
        .request { allGranted, grantedList, deniedList ->
            onPermissionResult.invoke(allGranted, grantedList, deniedList)
        }
}

private fun requestSystemPermissions(
    fragment: Fragment,
    permissions: List<String>,
    purposeMessage: String,
    showPurposeBeforeRequest: Boolean,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    // A fragment with no activity returns here, so onPermissionResult is not called at all in that
    // case.
    val activity = fragment.activity ?: return
    requestSystemPermissions(
        activity,
        permissions,
        purposeMessage,
        showPurposeBeforeRequest,
        onPermissionResult
    )
}

/**
 * Purpose text is built from the list, but with showPurposeBeforeRequest false no explanation
 * dialog appears before the system prompt.
 */
fun FragmentActivity.getPermission(
    permissions: List<String>,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(
        this,
        permissions,
        PermissionPurpose.messageForPermissions(permissions),
        false,
        onPermissionResult
    )
}

// 申请权限--直接开启申请
fun Fragment.getPermission(
    permissions: List<String>,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(
        this,
        permissions,
        PermissionPurpose.messageForPermissions(permissions),
        false,
        onPermissionResult
    )
}

/**
 * Same as the list-based overload except the purpose text comes from PermissionTypes.
 */
fun Fragment.getPermission(
    permissions: List<String>,
    permissionTypes: PermissionTypes,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(
        this,
        permissions,
        PermissionPurpose.messageFor(permissionTypes),
        false,
        onPermissionResult
    )
}

fun Fragment.getPermission(
    permissions: List<String>,
    purposeMessage: String,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(this, permissions, purposeMessage, false, onPermissionResult)
}

// H5 触发的权限申请：系统权限前先展示用途说明
fun Fragment.getPermissionForH5(
    permissions: List<String>,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    // Passing true means any missing permission first shows the purpose dialog built from the
    // list.
    requestSystemPermissions(
        this,
        permissions,
        PermissionPurpose.messageForPermissions(permissions),
        true,
        onPermissionResult
    )
}

fun Fragment.getPermissionForH5(
    permissions: List<String>,
    permissionTypes: PermissionTypes,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(
        this,
        permissions,
        PermissionPurpose.messageFor(permissionTypes),
        true,
        onPermissionResult
    )
}

fun Fragment.getPermissionForH5(
    permissions: List<String>,
    purposeMessage: String,
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(this, permissions, purposeMessage, true, onPermissionResult)
}

/** 相册/存储权限：API 30 及以上额外包含 MANAGE_EXTERNAL_STORAGE */
fun galleryStoragePermissions(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        PermissionConfig.READ_WRITE_EXTERNAL_STORAGE_30
    } else {
        PermissionConfig.READ_WRITE_EXTERNAL_STORAGE
    }

/**
 * Returns a new list on each call, camera first, then storage: on API 30+ that is [CAMERA, READ,
 * WRITE, MANAGE], four entries; below it, three.
 */
fun mediaPickerPermissions(): MutableList<String> =
    mutableListOf<String>().apply {
        addAll(PermissionConfig.CAMERA)
        addAll(galleryStoragePermissions())
    }

/**
 * Checks only the camera entry, so storage grants do not affect the result.
 */
fun Fragment.hasMediaPickerCameraGranted(): Boolean =
    PermissionConfig.CAMERA.all { isGranted(it) }

/**
 * True only if every storage entry for the current SDK level is granted; on API 30+ that includes
 * MANAGE_EXTERNAL_STORAGE.
 */
fun Fragment.hasMediaPickerGalleryGranted(): Boolean =
    galleryStoragePermissions().all { isGranted(it) }

/**
 * Requests the full picker list, showing the avatar purpose text first whenever anything is
 * missing.
 */
fun Fragment.getPermissionForH5MediaPicker(
    onPermissionResult: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit
) {
    requestSystemPermissions(
        this,
        mediaPickerPermissions(),
        AVATAR_PICKER_PERMISSION_PURPOSE,
        true,
        onPermissionResult
    )
}

/**
 * requireContext throws if the fragment is detached; an empty string returns false without
 * consulting PermissionX.
 */
fun Fragment.isGranted(permission: String): Boolean {
    return if (permission.isNotEmpty()) {
        PermissionX.isGranted(requireContext(), permission)
    } else {
        false
    }
}

/**
 * Same list as mediaPickerPermissions, so the avatar and H5 picker flows request identical
 * entries.
 */
fun avatarPickerPermissions(): MutableList<String> = mediaPickerPermissions()

fun showAvatarPickerSheet(
    context: Context,
    onItemClick: BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
) {
    // Three items in order: take photo, choose from album, cancel; onItemClick receives the tapped
    // item and decides what each one does.
    DialogUtil.showBottomSheetDialog(
        context,
        "更换头像",
        AVATAR_PICKER_PERMISSION_HINT,
        arrayOf("拍照", "从相册选择", "取消"),
        onItemClick
    )
}

fun Fragment.requestAvatarPermissionsThenShowPicker(
    onItemClick: BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
) {
    // The callback ignores the outcome, so the sheet opens whether or not permissions were
    // granted. This overload passes false, so no purpose dialog precedes the system prompt.
    getPermission(
        avatarPickerPermissions(),
        AVATAR_PICKER_PERMISSION_PURPOSE
    ) { _, _, _ ->
        showAvatarPickerSheet(requireContext(), onItemClick)
    }
}
