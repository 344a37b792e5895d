package com.brilabex.navi.utils.results

interface OnClickListener<T> {
    fun onResultClick(result: T)
}
