/*
 * Connection kinds reported to listeners: Wi-Fi, mobile, or no connection.
 */
package com.misatix.networkobserver.bean

enum class NetworkType {
    WIFI,
    MOBILE,
    NONE
}
