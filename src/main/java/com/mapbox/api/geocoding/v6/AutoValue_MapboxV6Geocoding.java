/*
 * Holds the fixed settings for a single geocoding request: an access token, an optional permanent
 * flag, an optional client app name, a base URL and one V6RequestOptions object. Equality, hashing
 * and toString cover all five. The nested Builder is the only way to get an instance. Its setters
 * reject null for the required fields, and build() lists whichever required fields are still unset
 * and throws IllegalStateException instead of creating a partial object.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class AutoValue_MapboxV6Geocoding extends MapboxV6Geocoding {
  private final String accessToken;
  private final Boolean permanent;
  private final String clientAppName;
  private final String baseUrl;
  private final V6RequestOptions requestOptions;

  /**
   * Called only from the nested Builder. The optional fields may arrive as null; the others have
   * already been checked.
   */
  private AutoValue_MapboxV6Geocoding(String accessToken, @Nullable Boolean permanent, @Nullable String clientAppName, String baseUrl, V6RequestOptions requestOptions) {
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
      // Any MapboxV6Geocoding can match, because the other object's fields are read through its
      // accessor methods. permanent and clientAppName use a null-aware comparison.
      if (o instanceof MapboxV6Geocoding) {
          MapboxV6Geocoding that = (MapboxV6Geocoding) o;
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
      // Combines the fields in the order equals checks them, so equal objects give equal hashes.
      // Each round multiplies by 1000003 and then XORs in one field's hash, using 0 for a null
      // permanent or clientAppName.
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
  V6RequestOptions requestOptions() {
      return requestOptions;
  }

  @Override
  public String toString() {
      // Prints all five fields in declaration order, including accessToken; a null optional field
      // appears as "null".
      return "MapboxV6Geocoding{accessToken=" + accessToken + ", permanent=" + permanent + ", clientAppName="
              + clientAppName + ", baseUrl=" + baseUrl + ", requestOptions=" + requestOptions + "}";
  }

  static final class Builder extends MapboxV6Geocoding.Builder {
      private String accessToken;
      private Boolean permanent;
      private String clientAppName;
      private String baseUrl;
      private V6RequestOptions requestOptions;
      Builder() {
      }
      /**
       * Protected, while baseUrl, clientAppName and permanent are public and requestOptions is
       * package-private. A null token fails here rather than at build().
       */
      @Override
      protected MapboxV6Geocoding.Builder accessToken(@NonNull String accessToken) {
          if (accessToken == null) {
              throw new NullPointerException("Null accessToken");
          } else {
              this.accessToken = accessToken;
              return this;
          }
      }
      @Override
      public MapboxV6Geocoding.Builder baseUrl(@NonNull String baseUrl) {
          if (baseUrl == null) {
              throw new NullPointerException("Null baseUrl");
          } else {
              this.baseUrl = baseUrl;
              return this;
          }
      }
      @Override
      public MapboxV6Geocoding.Builder clientAppName(String clientAppName) {
          this.clientAppName = clientAppName;
          return this;
      }
      /**
       * No null check, because permanent is optional; passing null leaves it unset.
       */
      @Override
      public MapboxV6Geocoding.Builder permanent(Boolean permanent) {
          this.permanent = permanent;
          return this;
      }
      @Override
      MapboxV6Geocoding.Builder requestOptions(@NonNull V6RequestOptions requestOptions) {
          if (requestOptions == null) {
              throw new NullPointerException("Null requestOptions");
          } else {
              this.requestOptions = requestOptions;
              return this;
          }
      }
      @Override
      public MapboxV6Geocoding build() {
          // Each unset required field adds its name with a leading space. If only baseUrl is
          // missing, the exception message is "Missing required properties: baseUrl".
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
          // Creates the object only when no required name was added.
          if (missing.isEmpty()) {
              return new AutoValue_MapboxV6Geocoding(this.accessToken, this.permanent, this.clientAppName, this.baseUrl, this.requestOptions);
          } else {
              throw new IllegalStateException("Missing required properties:" + missing);
          }
      }
  }
}
