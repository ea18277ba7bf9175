/*
 * Pairs a class with a reflected method; equality compares both values.
 */
package com.misatix.networkobserver.bean

import java.lang.reflect.Method

data class NetworkMethod(val type: Class<*>, val method: Method)
