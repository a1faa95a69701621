package com.health.wearwatch.network

/**
 * The one server setting: when the system property "wearwatch.server" is set (e.g.
 * "http://127.0.0.1:8080"), it replaces the scheme and host of a URL the code names and keeps its
 * path. Unset, the URL is returned as given.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("wearwatch.server") ?: return url
    return server.trimEnd('/') + url.substring(url.indexOf('/', url.indexOf("://") + 3))
}
