/*
 * Lists permission kinds, each with a numeric value, a short Chinese label and the explanation
 * text that PermissionPurpose returns.
 */
package permission

/**
 * The value field repeats (5 and 6 each appear twice), so it cannot tell entries apart.
 */
enum class PermissionTypes(val value: Int, val msg: String, val purposeExplain: String) {
    CAMERA(1, "相机", "拍照、更换头像、发布内容时拍摄照片，需使用相机权限。"),
    MICROPHONE(3, "麦克风", "语音搜索、录音发布、互动等需要采集声音时，需使用麦克风权限。"),
    READ_WRITE_EXTERNAL_STORAGE(4, "存储", "从相册选择图片或视频、保存文件（如更换头像）时，需使用存储/相册权限。"),
    READ_WRITE_EXTERNAL_STORAGE_30(5, "相册", "从相册选择图片或视频（如更换头像）时，需使用相册/媒体访问权限。"),
    ACCESS_LOCATION(5, "定位", "展示本地资讯、基于位置的服务时，需使用位置权限。"),
    ACCESS_NETWORK_STATE(6, "网络", "判断网络连接情况，保障内容加载与消息推送等服务正常运行。"),
    APP_LIST(6, "应用列表", "仅用于安全风控、统计与推送等必要场景。")
}
