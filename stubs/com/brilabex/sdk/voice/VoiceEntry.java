/* Stand-in for the map engine's voice entry (outside code): one voice the engine offers or has
 * installed, with its language, kind (recorded or text-to-speech), size and install status. */
package com.brilabex.sdk.voice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Objects;

public class VoiceEntry implements Parcelable {

    @IntDef({VoicePackageStatus.Installed, VoicePackageStatus.NotInstalled, VoicePackageStatus.Installing})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
    public @interface VoicePackageStatus {
        int Installed = 1;
        int NotInstalled = 3;
        int Installing = 5;
    }

    @NonNull private final String id;
    @Nullable private final String permanentId;
    @NonNull private final String name;
    @NonNull private final String language;
    private final boolean tts;
    private final long sizeOnDisk;
    @VoicePackageStatus private final int status;

    public VoiceEntry(@NonNull String id, @Nullable String permanentId, @NonNull String name, @NonNull String language,
                      boolean tts, long sizeOnDisk, @VoicePackageStatus int status) {
        this.id = id;
        this.permanentId = permanentId;
        this.name = name;
        this.language = language;
        this.tts = tts;
        this.sizeOnDisk = sizeOnDisk;
        this.status = status;
    }

    protected VoiceEntry(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readLong(), in.readInt());
    }

    @NonNull
    public String getId() { return id; }

    @Nullable
    public String getPermanentId() { return permanentId; }

    @NonNull
    public String getName() { return name; }

    /** ISO code of the voice's language. */
    @NonNull
    public String getLanguage() { return language; }

    public boolean isTts() { return tts; }

    public long getSizeOnDisk() { return sizeOnDisk; }

    @VoicePackageStatus
    public int getStatus() { return status; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceEntry)) return false;
        VoiceEntry that = (VoiceEntry) o;
        return tts == that.tts && sizeOnDisk == that.sizeOnDisk && status == that.status && id.equals(that.id)
                && Objects.equals(permanentId, that.permanentId) && name.equals(that.name) && language.equals(that.language);
    }

    @Override
    public int hashCode() { return Objects.hash(id, permanentId, name, language, tts, sizeOnDisk, status); }

    @NonNull
    @Override
    public String toString() { return "VoiceEntry(" + id + ", " + name + ", " + language + ", status=" + status + ")"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(permanentId);
        dest.writeString(name);
        dest.writeString(language);
        dest.writeInt(tts ? 1 : 0);
        dest.writeLong(sizeOnDisk);
        dest.writeInt(status);
    }

    public static final Creator<VoiceEntry> CREATOR = new Creator<VoiceEntry>() {
        @Override
        public VoiceEntry createFromParcel(Parcel in) { return new VoiceEntry(in); }

        @Override
        public VoiceEntry[] newArray(int size) { return new VoiceEntry[size]; }
    };
}
