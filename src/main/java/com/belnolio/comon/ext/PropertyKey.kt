/*
 * Holds mutable string keys in a companion object for base URLs, local host and port settings, and
 * a product flag.
 */
package com.belnolio.comon.ext

class PropertyKey {

    companion object{

        /**
         * Holds the same text as SPM_BASE_URL, but reassigning either var leaves the other
         * unchanged.
         */
        var SP_NAME:String = "spm_base_url"

        var NAME: String = "name"
        var API_BASE_URL = "api_base_url"
        var UPLOAD_FILE_URL = "upload_file_url"
        var API_UPDATE_URL = "api_update_url"
        var H5_BASE_URL = "h5_base_url"

        var SPM_BASE_URL = "spm_base_url"
        var HTTP_SERVER_URL = "http_server_url"

        var IS_PRODUCT = "isProduct"

        var LOCAL_HOST_IP = "local_host_ip"
        var LOCAL_API_PORT = "local_api_port"
        var LOCAL_H5_PORT = "local_h5_port"
        var LOCAL_API_SOURCE = "local_api_source"
    }
}
