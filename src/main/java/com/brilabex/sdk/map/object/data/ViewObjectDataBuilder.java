/*
 * Base builder for view objects: it holds one data instance and an ObjectCreator and lets callers
 * set the payload and z-index in a chain. build() then passes the data to the creator and applies
 * the z-index to the result. The self type B lets subclass builders return their own type from
 * each chained call.
 */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.ViewObject;
import com.brilabex.sdk.map.object.data.payload.EmptyPayload;

public abstract class ViewObjectDataBuilder<B extends ViewObjectDataBuilder<B, I, D>, I extends ViewObject<D>, D extends ViewObjectData> {

    final @NonNull D mData;
    private final @NonNull
    ObjectCreator<I, D> mCreator;
    private int mZIndex = 0;

    /**
     * Sets payload value to {@link ViewObjectData}.
     *
     * @param payload value to be set to.
     * @return builder instance
     */
    public B withPayload(@NonNull Parcelable payload) {
        mData.setPayload(payload);
        // Unchecked cast; it holds because each subclass passes itself as B, as
        // ViewObjectData.Builder does.
        return (B) this;
    }

    @Keep
    private B withPayload(byte[] data) {
        // An empty array yields an EmptyPayload rather than an attempt to unmarshal nothing.
        if (data.length == 0) {
            return withPayload(new EmptyPayload());
        }

        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end, so it is rewound before PayloadContainer
            // reads the class and then the content.
            parcel.setDataPosition(0);
            return withPayload(ViewObjectData.PayloadContainer.CREATOR.createFromParcel(parcel).getContent());
        } finally {
            parcel.recycle();
        }
    }

    ViewObjectDataBuilder(@NonNull D data, @NonNull ObjectCreator<I, D> creator) {
        mData = data;
        mCreator = creator;
    }

    /**
     * Creates {@link ViewObject} instance with set data.
     *
     * @return created view object instance
     */
    public I build() {
        I object = mCreator.create(mData);
        // The z-index, 0 unless setZIndex was called, is applied after the creator has built the
        // object.
        object.setZIndex(mZIndex);
        return object;
    }

    /**
     * Sets zIndex to {@link ViewObjectData}. ZIndex is responsible for object position in
     * z axis in {@link MapView}
     *
     * @param zIndex value to be set to {@link ViewObjectData}
     * @return builder instance
     */
    @SuppressWarnings("WeakerAccess")
    public B setZIndex(int zIndex) {
        this.mZIndex = zIndex;
        return (B) this;
    }
}
