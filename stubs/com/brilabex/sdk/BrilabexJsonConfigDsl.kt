/* Stand-in for the map engine's config builder DSL marker (outside code). */
package com.brilabex.sdk

@DslMarker
@Target(AnnotationTarget.CLASS)
annotation class BrilabexJsonConfigDsl
