/* Stand-in for the map engine's label style of a drawn value (outside code): the text style and the
 * size range of its box. */
package com.brilabex.sdk.map.object;

import androidx.annotation.NonNull;

public class DynamicLabelStyle {
    private final StyledText.MapTextStyle textStyle;
    private final int minSize;
    private final int maxSize;

    public DynamicLabelStyle(@NonNull StyledText.MapTextStyle textStyle, int minSize, int maxSize) {
        this.textStyle = textStyle;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public StyledText.MapTextStyle getTextStyle() { return textStyle; }
    public int getMinSize() { return minSize; }
    public int getMaxSize() { return maxSize; }
}
