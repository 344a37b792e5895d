/*
 * Holds the data behind a view object on the map: either a geographic position or a screen
 * position, plus an arbitrary Parcelable payload, all of which can be written to and rebuilt from
 * a Parcel. Geo-anchored instances get the screen position (-1, -1), and screen-anchored ones get
 * GeoCoordinates.Invalid, so exactly one position carries meaning. The payload starts as an
 * EmptyPayload and is replaced through setPayload, which the builder calls. getPayloadData turns
 * the payload into bytes through PayloadContainer, which stores the payload's class ahead of its
 * content; the builder's byte-array withPayload reads that format back.
 */
package com.brilabex.sdk.map.object.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.ViewObject;
import com.brilabex.sdk.map.object.data.payload.EmptyPayload;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.Objects;

public class ViewObjectData implements Parcelable {

    /**
     * Default color of {@link com.brilabex.sdk.map.object.MapObject}.
     * Its value is {@code Color.rgb(200, 10, 21)}.
     */
    protected static final int DEFAULT_OBJECT_COLOR = Color.rgb(200, 10, 21);

    /**
     * Represents {@link MapView} internal coordinates in screen coordinate system.
     * Absolute (0,0) represents top left corner of view.
     */
    public static class Point implements Parcelable {

        public int x;

        public int y;

        /**
         * Creates {@link Point} object.
         *
         * @param x x coordinate.
         * @param y y coordinate.
         */
        public Point(int x, int y) {
            this.x = 0;
            this.y = 0;

            set(x, y);
        }

        /**
         * Reads x then y, the order in which writeToParcel writes them.
         */
        private Point(Parcel parcel) {
            x = parcel.readInt();
            y = parcel.readInt();
        }

        /**
         * Set new position values.
         *
         * @param x x value.
         * @param y y value.
         */
        public void set(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class match, so an instance of a Point subclass never equals a plain Point.
            if (o == null || getClass() != o.getClass()) return false;

            Point point = (Point) o;

            if (x != point.x) return false;
            return y == point.y;
        }

        @Override
        public int hashCode() {
            // Combines the two values as 17 * x + y; for (2, 3) that is 37. Different points can
            // share a hash, e.g. (0, 17) and (1, 0) both give 17.
            int result = x;
            result = 17 * result + y;
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(x);
            dest.writeInt(y);
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel in) {
                return new Point(in);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };
    }

    private @NonNull
    final GeoCoordinates mGeoCoordinates;
    private @NonNull
    final Point mScreenPosition;
    /**
     * Not final, unlike the two positions, because setPayload replaces it after construction;
     * every constructor starts it from a non-null value.
     */
    private @NonNull
    Parcelable mPayload;

    /**
     * Creates {@link ViewObjectData} instance.
     */
    protected ViewObjectData(@NonNull GeoCoordinates geoCoordinates) {
        this(geoCoordinates, new EmptyPayload());
    }


    private ViewObjectData(@NonNull GeoCoordinates geoCoordinates, @NonNull Parcelable payload) {
        mGeoCoordinates = geoCoordinates;
        mPayload = payload;
        // (-1, -1) marks this instance as placed by geographic position, not on the screen.
        mScreenPosition = new Point(-1, -1);
    }

    /**
     * Creates {@link ViewObjectData} instance.
     */
    protected ViewObjectData(@NonNull Point screenPosition) {
        this(screenPosition, new EmptyPayload());
    }

    private ViewObjectData(@NonNull Point screenPosition, @NonNull Parcelable payload) {
        // GeoCoordinates.Invalid marks this instance as placed on the screen, not by geographic
        // position.
        mGeoCoordinates = GeoCoordinates.Invalid;
        mPayload = payload;
        mScreenPosition = screenPosition;
    }

    /**
     * Reads the geo position, the payload and the screen position in the order writeToParcel
     * writes them; a null entry makes requireNonNull throw NullPointerException instead of leaving
     * a non-null field empty.
     */
    protected ViewObjectData(Parcel parcel) {
        mGeoCoordinates = Objects.requireNonNull(parcel.readParcelable(GeoCoordinates.class.getClassLoader()));
        mPayload = Objects.requireNonNull(parcel.readParcelable(getClass().getClassLoader()));
        mScreenPosition = Objects.requireNonNull(parcel.readParcelable(Point.class.getClassLoader()));
    }

    @Keep
    private byte[] getPayloadData() {
        // The container records the payload's concrete class, so the reader can get that class's
        // loader before reading the content.
        PayloadContainer container = new PayloadContainer(mPayload);

        Parcel parcel = Parcel.obtain();
        container.writeToParcel(parcel, 0);

        // The bytes are taken before recycle, which hands the Parcel back to the pool; the Parcel
        // must not be used after that.
        byte[] data = parcel.marshall();

        parcel.recycle();

        return data;
    }

    /**
     * @return {@link ViewObjectData} payload.
     */
    public @NonNull
    Parcelable getPayload() {
        return mPayload;
    }

    /**
     * Set payload of {@link ViewObjectData}.
     *
     * @param payload entity to be set, payload has to be not null.
     */
    protected void setPayload(@NonNull Parcelable payload) {
        mPayload = payload;
    }

    /**
     * @return {@link ViewObjectData} geographical position.
     */
    public @NonNull
    GeoCoordinates getPosition() {
        return mGeoCoordinates;
    }

    /**
     * @return {@link ViewObjectData} screen position.
     */
    public @NonNull
    Point getScreenPosition() {
        // Returns the stored Point itself, whose fields are public and mutable, so changes made
        // through it alter this instance and its equals and hashCode.
        return mScreenPosition;
    }

    @CallSuper
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance only equals instances of the same subclass;
        // @CallSuper requires overriding subclasses to call this method.
        if (o == null || getClass() != o.getClass()) return false;
        ViewObjectData that = (ViewObjectData) o;

        if (!mGeoCoordinates.equals(that.mGeoCoordinates)) return false;
        if (!mScreenPosition.equals(that.mScreenPosition)) return false;

        return mPayload.equals(that.mPayload);
    }

    @CallSuper
    @Override
    public int hashCode() {
        int result = mGeoCoordinates.hashCode();
        result = 31 * result + mPayload.hashCode();
        result = 31 * result + mScreenPosition.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @CallSuper
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout; the Parcel constructor reads in the same order, so the
        // two must change together.
        dest.writeParcelable(mGeoCoordinates, flags);
        dest.writeParcelable(mPayload, flags);
        dest.writeParcelable(mScreenPosition, flags);
    }

    /**
     * Self-describing wrapper for a payload: it writes the payload's class as a Serializable, then
     * the payload itself.
     */
    static class PayloadContainer implements Parcelable {
        private final Class<? extends Parcelable> mPayloadClass;
        private final Parcelable mContent;

        private PayloadContainer(Parcelable content) {
            mPayloadClass = content.getClass();
            mContent = content;
        }

        private PayloadContainer(Parcel source) {
            mPayloadClass = (Class<? extends Parcelable>) source.readSerializable();
            // The class read just before supplies the loader for the payload, so any Parcelable
            // type can be restored without the reader knowing it in advance.
            mContent = source.readParcelable(mPayloadClass.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        Parcelable getContent() {
            return mContent;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(mPayloadClass);
            dest.writeParcelable(mContent, flags);
        }

        public static final Creator<PayloadContainer> CREATOR = new Creator<PayloadContainer>() {
            @Override
            public PayloadContainer createFromParcel(Parcel in) {
                return new PayloadContainer(in);
            }

            @Override
            public PayloadContainer[] newArray(int size) {
                return new PayloadContainer[size];
            }
        };
    }

    /**
     * Concrete builder for plain ViewObjectData anchored at a geographic position; it hands a
     * fresh instance and the creator to the base builder.
     */
    public final static class Builder<T extends ViewObject<ViewObjectData>>
            extends ViewObjectDataBuilder<Builder<T>, T, ViewObjectData> {

        public Builder(@NonNull GeoCoordinates geoCoordinates, ObjectCreator<T, ViewObjectData> creator) {
            super(new ViewObjectData(geoCoordinates), creator);
        }
    }
}
