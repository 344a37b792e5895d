/* Stand-in for the map engine's HTTP interceptor type (outside code): an OkHttp interceptor. */
package com.brilabex.sdk.http

import okhttp3.Interceptor

interface HttpInterceptor : Interceptor
