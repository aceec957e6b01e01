/*
 * Holds upload storage settings as Serializable strings that default to empty; the bucket and the
 * secret key each come under two field names.
 */
package com.belnolio.webview.net.bean

import java.io.Serializable

class OSSUploadFile : Serializable {
    var accessKeyId: String =""
    var bucket: String=""
    var cdnUrl: String=""
    var endpoint: String=""
    var secretAccessKey: String=""
    var accessKeySecret:String =""
    var bucketName: String=""
    var expiration:String=""
    var rootDirectory:String=""
    var securityToken: String=""
    var tempRootDirectory: String=""
    var appRootDirectory: String=""
    var cdnDomainName: String=""
    var filePath: String=""
    var voiceLength: String=""

    /**
     * Returns bucket unless it is empty, else bucketName, which may also be empty.
     */
    fun effectiveBucket(): String {
        return bucket.takeIf { it.isNotEmpty() } ?: bucketName
    }

    /**
     * Same rule: secretAccessKey unless empty, else accessKeySecret.
     */
    fun effectiveSecretKey(): String {
        return secretAccessKey.takeIf { it.isNotEmpty() }
            ?: accessKeySecret
    }
}
