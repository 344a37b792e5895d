/*
 * Pairs a display string with a MapTextStyle that holds a font family, a size multiplier, a border
 * size and the text and border colors, and lets both travel through an Android Parcel. StyledText
 * writes its string and then hands the nested style to writeParcelable, whose own writeToParcel
 * and Parcel constructor handle the five style fields in one fixed order. Equality and hashing are
 * value-based at both levels, so instances built from the same values compare equal and hash
 * alike.
 */
package com.brilabex.sdk.map.object;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Object for pass styled text.
 */
public class StyledText implements Parcelable {
    @NonNull
    private String mText;
    @NonNull
    private MapTextStyle mMapTextStyle;

    /**
     * Rebuilds instances through the Parcel constructor, which must read in the same order
     * writeToParcel writes: text first, then the style.
     */
    public static final Creator<StyledText> CREATOR = new Creator<StyledText>() {
        @Override
        public StyledText createFromParcel(Parcel in) {
            return new StyledText(in);
        }

        @Override
        public StyledText[] newArray(int size) {
            return new StyledText[size];
        }
    };

    /**
     * Creates new styled text with text attribute empty string and newly created default mapTextStyle.
     */
    public StyledText() {
        this("");
    }

    /**
     * Creates new styled text with newly created default mapTextStyle.
     * @param text to be displayed
     */
    public StyledText(@NonNull String text) {
        // Each call allocates a fresh MapTextStyle, so instances created this way never share a
        // style object, and setters on one style never affect another.
        this(text, new MapTextStyle());
    }

    /**
     * Creates new styled text.
     * @param text to be displayed
     * @param mapTextStyle defines how text is styled on map
     */
    public StyledText(@NonNull String text, @NonNull MapTextStyle mapTextStyle) {
        // Both references are stored as given, with no copy, so later changes to the passed
        // MapTextStyle also change how this text is styled.
        mText = text;
        mMapTextStyle = mapTextStyle;
    }

    protected StyledText(Parcel in) {
        mText = in.readString();
        // The class loader lets the nested style be located and rebuilt through its CREATOR; this
        // read mirrors the writeParcelable call in writeToParcel.
        mMapTextStyle = in.readParcelable(MapTextStyle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeParcelable(mMapTextStyle, flags);
    }

    @NonNull
    public MapTextStyle getMapTextStyle() {
        return mMapTextStyle;
    }

    public void setMapTextStyle(@NonNull MapTextStyle mapTextStyle) {
        mMapTextStyle = mapTextStyle;
    }

    @NonNull
    public String getText() {
        return mText;
    }

    public void setText(@NonNull String text) {
        mText = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        StyledText that = (StyledText)obj;
        // Null-tolerant comparison: two null texts count as equal, but a null and a non-null text
        // do not. The style is compared the same way below.
        if (mText != null ? !mText.equals(that.mText) : that.mText != null) {
            return false;
        }
        return mMapTextStyle != null ? mMapTextStyle.equals(that.mMapTextStyle) : that.mMapTextStyle == null;
    }

    @Override
    public int hashCode() {
        // Folds the text and style hashes together with the usual 31 multiplier, using 0 for a
        // null field, so objects that equals treats as equal always get equal hashes.
        int result = mText != null ? mText.hashCode() : 0;
        result = 31 * result + (mMapTextStyle != null ? mMapTextStyle.hashCode() : 0);
        return result;
    }

    /**
     * Defines how text is styled on map.
     */
    public static class MapTextStyle implements Parcelable {
        /**
         * Stored exactly as set or as read from a Parcel; no setter checks ranges, so negative
         * sizes and any int color are accepted.
         */
        private String mFontFamily;
        private float mTextSize;
        private float mBorderSize;
        @ColorInt
        private int mTextColor;
        @ColorInt
        private int mBorderColor;

        public static final Creator<MapTextStyle> CREATOR = new Creator<MapTextStyle>() {
            @Override
            public MapTextStyle createFromParcel(Parcel in) {
                return new MapTextStyle(in);
            }

            @Override
            public MapTextStyle[] newArray(int size) {
                return new MapTextStyle[size];
            }
        };

        /**
         * Create new mapTextStyle with default attributes.
         */
        public MapTextStyle() {
            // The size of 12 and border of 1 are the defaults that the setter docs below describe.
            mFontFamily = "";
            mTextSize = 12;
            mBorderSize = 1;
            mTextColor = Color.argb(255,0,0,0);//black
            mBorderColor = Color.argb(255,255,255,255);//white
        }

        protected MapTextStyle(Parcel in) {
            // Reads the five fields in exactly the order writeToParcel writes them. Reordering
            // either side would make each read pick up another field's bytes and silently change
            // every later value.
            mFontFamily = in.readString();
            mTextSize = in.readFloat();
            mBorderSize = in.readFloat();
            mTextColor = in.readInt();
            mBorderColor = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mFontFamily);
            out.writeFloat(mTextSize);
            out.writeFloat(mBorderSize);
            out.writeInt(mTextColor);
            out.writeInt(mBorderColor);
        }

        /**
         * Gets font family name.
         * @return font family name
         */
        public String getFontFamily() {
            return mFontFamily;
        }

        /**
         * Sets font family name.
         * @param fontFamily family name
         */
        public void setFontFamily(@NonNull String fontFamily) {
            mFontFamily = fontFamily;
        }

        /**
         * Gets text size multiplier.
         * @return multipliers
         */
        public float getTextSize() {
            return mTextSize;
        }

        /**
         * Sets text size multiplier, default value is 12.
         * @param mTextSize multiplier
         */
        public void setTextSize(float mTextSize) {
            this.mTextSize = mTextSize;
        }

        /**
         * Gets border size for map text.
         * @return border size
         */
        public float getBorderSize() {
            return mBorderSize;
        }

        /**
         * Sets border size for map text, default value is 1.
         * @param borderSize border size
         */
        public void setBorderSize(float borderSize) {
            mBorderSize = borderSize;
        }

        /**
         * Gets text color.
         * @return color
         */
        @ColorInt
        public int getTextColor() {
            return mTextColor;
        }

        /**
         * Sets text color, default value is Color.BLACK.
         * @param textColor color
         */
        public void setTextColor(@ColorInt int textColor) {
            mTextColor = textColor;
        }

        /**
         * Gets border color.
         * @return color
         */
        @ColorInt
        public int getBorderColor() {
            return mBorderColor;
        }

        /**
         * Sets border color, default value is Color.WHITE.
         * @param borderColor color
         */
        public void setBorderColor(@ColorInt int borderColor) {
            mBorderColor = borderColor;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            MapTextStyle that = (MapTextStyle)obj;
            if (mFontFamily != null ? !mFontFamily.equals(that.mFontFamily) : that.mFontFamily != null) {
                return false;
            }
            // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
            // -0.0f, which keeps equals in line with the floatToIntBits values hashed below.
            if (Float.compare(that.mTextSize, mTextSize) != 0) {
                return false;
            }
            if (Float.compare(that.mBorderSize, mBorderSize) != 0) {
                return false;
            }
            if (mTextColor != that.mTextColor) {
                return false;
            }
            return mBorderColor == that.mBorderColor;
        }

        @Override
        public int hashCode() {
            int result = mFontFamily != null ? mFontFamily.hashCode() : 0;
            // The != +0.0f test is also false for -0.0f, so both zeros hash to 0. This is
            // harmless, because equal objects still get equal hashes. Any other value, NaN
            // included, contributes its floatToIntBits.
            result = 31 * result + (mTextSize != +0.0f ? Float.floatToIntBits(mTextSize) : 0);
            result = 31 * result + (mBorderSize != +0.0f ? Float.floatToIntBits(mBorderSize) : 0);
            result = 31 * result + mTextColor;
            result = 31 * result + mBorderColor;
            return result;
        }
    }
}
