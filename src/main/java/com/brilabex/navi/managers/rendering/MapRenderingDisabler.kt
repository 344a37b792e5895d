/*
 * Marks a fragment that covers the map: while it is shown, the map does not need to render.
 */
package com.brilabex.navi.managers.rendering

interface MapRenderingDisabler
