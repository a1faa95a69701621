/*
 * Wraps a list of OkHttp cookies in one value object.
 */
package com.health.wearwatch.network

import okhttp3.Cookie

data class CookieBean(val list: List<Cookie>)
