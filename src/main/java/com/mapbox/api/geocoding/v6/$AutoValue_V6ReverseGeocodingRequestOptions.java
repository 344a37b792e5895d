/*
 * Holds the parameters of a reverse geocoding request as an immutable value: a required longitude
 * and latitude plus five optional filters, with @SerializedName on each accessor giving its JSON
 * key. The Builder gathers values through chained setters, and build() checks that both
 * coordinates were set before passing everything, in constructor order, to
 * AutoValue_V6ReverseGeocodingRequestOptions. Coordinates are guarded in their setters, in build()
 * and in the constructor, so no instance holds a null coordinate. equals and hashCode rely on that
 * by using the coordinates without null checks.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_V6ReverseGeocodingRequestOptions extends V6ReverseGeocodingRequestOptions {

  private final Double longitude;

  private final Double latitude;

  private final String country;

  private final String language;

  private final Integer limit;

  private final List<String> types;

  private final String worldview;

  $AutoValue_V6ReverseGeocodingRequestOptions(
      Double longitude,
      Double latitude,
      @Nullable String country,
      @Nullable String language,
      @Nullable Integer limit,
      @Nullable List<String> types,
      @Nullable String worldview) {
    // Rejects a null coordinate with a NullPointerException that names it. The other five
    // arguments may be null and are stored as given, including the types list, which is not
    // copied.
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    this.country = country;
    this.language = language;
    this.limit = limit;
    this.types = types;
    this.worldview = worldview;
  }

  @SerializedName("country")

  @Nullable
  @Override
   String country() {
    return country;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof V6ReverseGeocodingRequestOptions) {
      V6ReverseGeocodingRequestOptions that = (V6ReverseGeocodingRequestOptions) o;
      // longitude and latitude are compared with Double.equals, which compares bit patterns:
      // unlike ==, it treats 0.0 and -0.0 as unequal and NaN as equal to NaN. An optional field
      // matches when both sides are null or equal.
      return (this.longitude.equals(that.longitude()))
           && (this.latitude.equals(that.latitude()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.language == null) ? (that.language() == null) : this.language.equals(that.language()))
           && ((this.limit == null) ? (that.limit() == null) : this.limit.equals(that.limit()))
           && ((this.types == null) ? (that.types() == null) : this.types.equals(that.types()))
           && ((this.worldview == null) ? (that.worldview() == null) : this.worldview.equals(that.worldview()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as the forward options: for each field in order, multiply by 1000003
    // and XOR in its hash. Coordinates are hashed directly because the constructor forbids null,
    // while an optional field adds 0 when it is null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.longitude.hashCode();
    h$ *= 1000003;
    h$ ^= this.latitude.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (language == null) ? 0 : this.language.hashCode();
    h$ *= 1000003;
    h$ ^= (limit == null) ? 0 : this.limit.hashCode();
    h$ *= 1000003;
    h$ ^= (types == null) ? 0 : this.types.hashCode();
    h$ *= 1000003;
    h$ ^= (worldview == null) ? 0 : this.worldview.hashCode();
    return h$;
  }

  @SerializedName("language")

  @Nullable
  @Override
   String language() {
    return language;
  }

  @SerializedName("latitude")

  @NonNull
  @Override
   Double latitude() {
    return latitude;
  }

  @SerializedName("limit")

  @Nullable
  @Override
   Integer limit() {
    return limit;
  }

  @SerializedName("longitude")

  @NonNull
  @Override
   Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "V6ReverseGeocodingRequestOptions{"
        + "longitude=" + longitude + ", "
        + "latitude=" + latitude + ", "
        + "country=" + country + ", "
        + "language=" + language + ", "
        + "limit=" + limit + ", "
        + "types=" + types + ", "
        + "worldview=" + worldview
        + "}";
  }

  @SerializedName("types")

  @Nullable
  @Override
   List<String> types() {
    return types;
  }

  @SerializedName("worldview")

  @Nullable
  @Override
   String worldview() {
    return worldview;
  }

  /**
   * Both coordinates start null, and build() uses that to tell they were never set. The optional
   * fields also start null and stay null unless set.
   */
  static class Builder extends V6ReverseGeocodingRequestOptions.Builder {
    private Double longitude;
    private Double latitude;
    private String country;
    private String language;
    private Integer limit;
    private List<String> types;
    private String worldview;

    /**
     * Throwing here reports a null at the call that passed it. Without this check, build() could
     * only report the value as missing.
     */
    @Override
     V6ReverseGeocodingRequestOptions.Builder longitude(Double longitude) {
      if (longitude == null) {
        throw new NullPointerException("Null longitude");
      }
      this.longitude = longitude;
      return this;
    }

    @Override
     V6ReverseGeocodingRequestOptions.Builder latitude(Double latitude) {
      if (latitude == null) {
        throw new NullPointerException("Null latitude");
      }
      this.latitude = latitude;
      return this;
    }

    @Override
     V6ReverseGeocodingRequestOptions.Builder country(String country) {
      this.country = country;
      return this;
    }

    /**
     * Only language, limit and worldview have public setters; the longitude, latitude, country and
     * types setters are package-private.
     */
    @Override
    public V6ReverseGeocodingRequestOptions.Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public V6ReverseGeocodingRequestOptions.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
     V6ReverseGeocodingRequestOptions.Builder types(List<String> types) {
      this.types = types;
      return this;
    }

    @Override
    public V6ReverseGeocodingRequestOptions.Builder worldview(String worldview) {
      this.worldview = worldview;
      return this;
    }

    @Override
    public V6ReverseGeocodingRequestOptions build() {
      // Collects the names of all unset coordinates before throwing, so one error lists both. With
      // neither set the message is "Missing required properties: longitude latitude", and with
      // only latitude set it ends in longitude alone.
      String missing = "";
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. The constructor repeats the null
      // checks, so an instance made without the builder is held to the same rule.
      return new AutoValue_V6ReverseGeocodingRequestOptions(
          this.longitude,
          this.latitude,
          this.country,
          this.language,
          this.limit,
          this.types,
          this.worldview);
    }
  }

}
