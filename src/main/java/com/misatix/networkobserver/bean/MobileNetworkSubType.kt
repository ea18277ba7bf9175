/*
 * Four mobile network generations, from 2G up to 5G, as enum constants.
 */
package com.misatix.networkobserver.bean

enum class MobileNetworkSubType {
    MOBILE_2_G,
    MOBILE_3_G,
    MOBILE_4_G,
    MOBILE_5_G,
}
