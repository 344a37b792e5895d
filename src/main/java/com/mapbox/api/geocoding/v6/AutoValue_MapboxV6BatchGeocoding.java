/*
 * Holds the fixed settings for a batch geocoding request: an access token, an optional permanent
 * flag, an optional client app name, a base URL and a list of request options. Equality, hashing
 * and text output cover all five fields. The nested Builder gathers the values and rejects null
 * for the required fields as they are set. build() then checks that every required field was set
 * before calling the private constructor, so an instance never holds a null token, URL or option
 * list.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

final class AutoValue_MapboxV6BatchGeocoding extends MapboxV6BatchGeocoding {
  private final String accessToken;
  private final Boolean permanent;
  private final String clientAppName;
  private final String baseUrl;
  /**
   * Kept as the same list reference the builder received. Equality and hashing use the list's own
   * element-by-element equals and hashCode.
   */
  private final List<? extends V6RequestOptions> requestOptions;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the three
   * required fields are non-null.
   */
  private AutoValue_MapboxV6BatchGeocoding(String accessToken, @Nullable Boolean permanent, @Nullable String clientAppName, String baseUrl, List<? extends V6RequestOptions> requestOptions) {
      this.accessToken = accessToken;
      this.permanent = permanent;
      this.clientAppName = clientAppName;
      this.baseUrl = baseUrl;
      this.requestOptions = requestOptions;
  }

  @Override
  @NonNull
  protected String accessToken() {
      return accessToken;
  }

  @Override
  @NonNull
  protected String baseUrl() {
      return baseUrl;
  }

  @Override
  @Nullable
  protected String clientAppName() {
      return clientAppName;
  }

  @Override
  public boolean equals(Object o) {
      if (o == this) {
          return true;
      }
      // Accepts any MapboxV6BatchGeocoding, not only this class, and reads the other object
      // through its accessors. The two nullable fields count as equal when both are null.
      if (o instanceof MapboxV6BatchGeocoding) {
          MapboxV6BatchGeocoding that = (MapboxV6BatchGeocoding) o;
          return this.accessToken.equals(that.accessToken())
                  && (this.permanent == null ? that.permanent() == null : this.permanent.equals(that.permanent()))
                  && (this.clientAppName == null ? that.clientAppName() == null : this.clientAppName.equals(that.clientAppName()))
                  && this.baseUrl.equals(that.baseUrl())
                  && this.requestOptions.equals(that.requestOptions());
      }
      return false;
  }

  @Override
  public int hashCode() {
      // Combines the fields in the same order equals checks them: multiply by 1000003, then XOR in
      // the field's hash, using 0 for a null optional field. For example, after the first round h
      // is 1000003 XOR the accessToken hash.
      int h = 1;
      h *= 1000003;
      h ^= accessToken.hashCode();
      h *= 1000003;
      h ^= (permanent == null) ? 0 : permanent.hashCode();
      h *= 1000003;
      h ^= (clientAppName == null) ? 0 : clientAppName.hashCode();
      h *= 1000003;
      h ^= baseUrl.hashCode();
      h *= 1000003;
      h ^= requestOptions.hashCode();
      return h;
  }

  @Override
  @Nullable
  protected Boolean permanent() {
      return permanent;
  }

  @Override
  @NonNull
  List<? extends V6RequestOptions> requestOptions() {
      return requestOptions;
  }

  @Override
  public String toString() {
      return "MapboxV6BatchGeocoding{accessToken=" + accessToken + ", permanent=" + permanent + ", clientAppName="
              + clientAppName + ", baseUrl=" + baseUrl + ", requestOptions=" + requestOptions + "}";
  }

  static final class Builder extends MapboxV6BatchGeocoding.Builder {
      private String accessToken;
      private Boolean permanent;
      private String clientAppName;
      private String baseUrl;
      private List<? extends V6RequestOptions> requestOptions;
      Builder() {
      }
      /**
       * Null fails here at once with NullPointerException, so a required field stays null only if
       * its setter is never called.
       */
      @Override
      protected MapboxV6BatchGeocoding.Builder accessToken(@NonNull String accessToken) {
          if (accessToken == null) {
              throw new NullPointerException("Null accessToken");
          } else {
              this.accessToken = accessToken;
              return this;
          }
      }
      @Override
      public MapboxV6BatchGeocoding.Builder baseUrl(@NonNull String baseUrl) {
          if (baseUrl == null) {
              throw new NullPointerException("Null baseUrl");
          } else {
              this.baseUrl = baseUrl;
              return this;
          }
      }
      /**
       * Optional field: null is accepted and clears any earlier value.
       */
      @Override
      public MapboxV6BatchGeocoding.Builder clientAppName(String clientAppName) {
          this.clientAppName = clientAppName;
          return this;
      }
      @Override
      public MapboxV6BatchGeocoding.Builder permanent(Boolean permanent) {
          this.permanent = permanent;
          return this;
      }
      @Override
      MapboxV6BatchGeocoding.Builder requestOptions(@NonNull List<? extends V6RequestOptions> requestOptions) {
          if (requestOptions == null) {
              throw new NullPointerException("Null requestOptions");
          } else {
              this.requestOptions = requestOptions;
              return this;
          }
      }
      @Override
      public MapboxV6BatchGeocoding build() {
          // Collects the name of each unset required field, each with a leading space. With
          // accessToken and requestOptions unset, the message reads "Missing required properties:
          // accessToken requestOptions".
          String missing = "";
          if (this.accessToken == null) {
              missing = missing + " accessToken";
          }
          if (this.baseUrl == null) {
              missing = missing + " baseUrl";
          }
          if (this.requestOptions == null) {
              missing = missing + " requestOptions";
          }
          // Builds only when no name was collected; permanent and clientAppName may still be null.
          if (missing.isEmpty()) {
              return new AutoValue_MapboxV6BatchGeocoding(this.accessToken, this.permanent, this.clientAppName, this.baseUrl, this.requestOptions);
          } else {
              throw new IllegalStateException("Missing required properties:" + missing);
          }
      }
  }
}
