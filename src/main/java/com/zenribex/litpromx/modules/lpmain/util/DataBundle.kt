/*
 * The result of a repository call: the data when it arrived, the error to show when it did not,
 * and errorState for failures that come without a message.
 */
package com.zenribex.litpromx.modules.lpmain.util

class DataBundle<T>(
    var data: T? = null,
    var errorResponse: Response? = null,
    var errorState: Boolean? = null,
)
