/*
 * The pre-authenticated address the server made for a web page.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose

data class PreAuthUrlResponse(@Expose val response: JsonElement)
