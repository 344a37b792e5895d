/*
 * Holds a named point read from JSON: Gson fills the raw coordinates array through typeAdapter(),
 * coordinate() turns that array into a Point on each call, and the Builder and toBuilder() create
 * or copy instances.
 */
package com.mapbox.api.geocoding.v5.models;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

@AutoValue
public abstract class RoutablePoint {

  public static TypeAdapter<RoutablePoint> typeAdapter(Gson gson) {
    return new AutoValue_RoutablePoint.GsonTypeAdapter(gson);
  }

  @Nullable
  public Point coordinate() {
    // Only an array of exactly two values becomes a Point, read as longitude then latitude, so
    // [-77.03, 38.89] gives that point. A null, one-element or three-element array yields null.
    if (rawCoordinate() != null && rawCoordinate().length == 2) {
      return Point.fromLngLat(rawCoordinate()[0], rawCoordinate()[1]);
    }
    return null;
  }

  @Nullable
  @SerializedName("coordinates")
  abstract double[] rawCoordinate();

  @Nullable
  @SerializedName("name")
  public abstract String name();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder rawCoordinate(@Nullable double[] coordinate);

    public abstract Builder name(@Nullable String name);

    public abstract RoutablePoint build();
  }
}
