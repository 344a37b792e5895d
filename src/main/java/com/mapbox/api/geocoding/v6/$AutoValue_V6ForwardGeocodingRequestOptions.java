/*
 * Holds the parameters of a forward geocoding request as an immutable value: eighteen optional
 * fields are set once in the constructor and exposed through accessors whose @SerializedName keys
 * give their JSON names. The nested Builder collects values through chained setters, and build()
 * hands them, in constructor order, to AutoValue_V6ForwardGeocodingRequestOptions. equals,
 * hashCode and toString all walk the same eighteen fields, so adding or removing a field means
 * changing the constructor, each of these methods and the Builder together. No field is required
 * and nothing is validated, so an instance with every field null can be built.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_V6ForwardGeocodingRequestOptions extends V6ForwardGeocodingRequestOptions {

  private final String query;

  private final String addressLine1;

  private final String addressNumber;

  private final String street;

  private final String block;

  private final String place;

  private final String region;

  private final String postcode;

  private final String locality;

  private final String neighborhood;

  private final Boolean autocomplete;

  /**
   * Holds the caller's list reference; nothing here checks its size or the order of its values.
   */
  private final List<Double> bbox;

  private final String country;

  private final String language;

  private final Integer limit;

  private final String proximity;

  private final List<String> types;

  private final String worldview;

  /**
   * Stores every argument as given, with no null checks and no copies. The two lists therefore
   * stay shared with whoever passed them, and later changes to those lists change the results of
   * equals, hashCode and toString.
   */
  $AutoValue_V6ForwardGeocodingRequestOptions(
      @Nullable String query,
      @Nullable String addressLine1,
      @Nullable String addressNumber,
      @Nullable String street,
      @Nullable String block,
      @Nullable String place,
      @Nullable String region,
      @Nullable String postcode,
      @Nullable String locality,
      @Nullable String neighborhood,
      @Nullable Boolean autocomplete,
      @Nullable List<Double> bbox,
      @Nullable String country,
      @Nullable String language,
      @Nullable Integer limit,
      @Nullable String proximity,
      @Nullable List<String> types,
      @Nullable String worldview) {
    this.query = query;
    this.addressLine1 = addressLine1;
    this.addressNumber = addressNumber;
    this.street = street;
    this.block = block;
    this.place = place;
    this.region = region;
    this.postcode = postcode;
    this.locality = locality;
    this.neighborhood = neighborhood;
    this.autocomplete = autocomplete;
    this.bbox = bbox;
    this.country = country;
    this.language = language;
    this.limit = limit;
    this.proximity = proximity;
    this.types = types;
    this.worldview = worldview;
  }

  @SerializedName("address_line1")

  @Nullable
  @Override
   String addressLine1() {
    return addressLine1;
  }

  @SerializedName("address_number")

  @Nullable
  @Override
   String addressNumber() {
    return addressNumber;
  }

  /**
   * A boxed Boolean, so null (unset) stays distinct from false.
   */
  @SerializedName("autocomplete")

  @Nullable
  @Override
   Boolean autocomplete() {
    return autocomplete;
  }

  @SerializedName("bbox")

  @Nullable
  @Override
   List<Double> bbox() {
    return bbox;
  }

  @SerializedName("block")

  @Nullable
  @Override
   String block() {
    return block;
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
    // Accepts any V6ForwardGeocodingRequestOptions, not only this class, and reads the other side
    // through its accessors, so instances of another subclass compare by the same field values.
    if (o instanceof V6ForwardGeocodingRequestOptions) {
      V6ForwardGeocodingRequestOptions that = (V6ForwardGeocodingRequestOptions) o;
      // A field matches when both sides are null or when equals holds. bbox and types compare as
      // lists, element by element in order, so [1.0, 2.0] and [2.0, 1.0] differ.
      return ((this.query == null) ? (that.query() == null) : this.query.equals(that.query()))
           && ((this.addressLine1 == null) ? (that.addressLine1() == null) : this.addressLine1.equals(that.addressLine1()))
           && ((this.addressNumber == null) ? (that.addressNumber() == null) : this.addressNumber.equals(that.addressNumber()))
           && ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
           && ((this.block == null) ? (that.block() == null) : this.block.equals(that.block()))
           && ((this.place == null) ? (that.place() == null) : this.place.equals(that.place()))
           && ((this.region == null) ? (that.region() == null) : this.region.equals(that.region()))
           && ((this.postcode == null) ? (that.postcode() == null) : this.postcode.equals(that.postcode()))
           && ((this.locality == null) ? (that.locality() == null) : this.locality.equals(that.locality()))
           && ((this.neighborhood == null) ? (that.neighborhood() == null) : this.neighborhood.equals(that.neighborhood()))
           && ((this.autocomplete == null) ? (that.autocomplete() == null) : this.autocomplete.equals(that.autocomplete()))
           && ((this.bbox == null) ? (that.bbox() == null) : this.bbox.equals(that.bbox()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.language == null) ? (that.language() == null) : this.language.equals(that.language()))
           && ((this.limit == null) ? (that.limit() == null) : this.limit.equals(that.limit()))
           && ((this.proximity == null) ? (that.proximity() == null) : this.proximity.equals(that.proximity()))
           && ((this.types == null) ? (that.types() == null) : this.types.equals(that.types()))
           && ((this.worldview == null) ? (that.worldview() == null) : this.worldview.equals(that.worldview()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with null counting as 0. Because order feeds in, two instances whose
    // values are swapped between fields, such as street and place, get different hashes. Equal
    // instances of this class hash alike because the same fields feed both methods.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (query == null) ? 0 : this.query.hashCode();
    h$ *= 1000003;
    h$ ^= (addressLine1 == null) ? 0 : this.addressLine1.hashCode();
    h$ *= 1000003;
    h$ ^= (addressNumber == null) ? 0 : this.addressNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (street == null) ? 0 : this.street.hashCode();
    h$ *= 1000003;
    h$ ^= (block == null) ? 0 : this.block.hashCode();
    h$ *= 1000003;
    h$ ^= (place == null) ? 0 : this.place.hashCode();
    h$ *= 1000003;
    h$ ^= (region == null) ? 0 : this.region.hashCode();
    h$ *= 1000003;
    h$ ^= (postcode == null) ? 0 : this.postcode.hashCode();
    h$ *= 1000003;
    h$ ^= (locality == null) ? 0 : this.locality.hashCode();
    h$ *= 1000003;
    h$ ^= (neighborhood == null) ? 0 : this.neighborhood.hashCode();
    h$ *= 1000003;
    h$ ^= (autocomplete == null) ? 0 : this.autocomplete.hashCode();
    h$ *= 1000003;
    h$ ^= (bbox == null) ? 0 : this.bbox.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (language == null) ? 0 : this.language.hashCode();
    h$ *= 1000003;
    h$ ^= (limit == null) ? 0 : this.limit.hashCode();
    h$ *= 1000003;
    h$ ^= (proximity == null) ? 0 : this.proximity.hashCode();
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

  /**
   * A boxed Integer where null means unset; no range is checked, so zero or a negative value
   * passes through.
   */
  @SerializedName("limit")

  @Nullable
  @Override
   Integer limit() {
    return limit;
  }

  @SerializedName("locality")

  @Nullable
  @Override
   String locality() {
    return locality;
  }

  @SerializedName("neighborhood")

  @Nullable
  @Override
   String neighborhood() {
    return neighborhood;
  }

  @SerializedName("place")

  @Nullable
  @Override
   String place() {
    return place;
  }

  @SerializedName("postcode")

  @Nullable
  @Override
   String postcode() {
    return postcode;
  }

  @SerializedName("proximity")

  @Nullable
  @Override
   String proximity() {
    return proximity;
  }

  /**
   * The query text is serialized under the short key q rather than query.
   */
  @SerializedName("q")

  @Nullable
  @Override
   String query() {
    return query;
  }

  @SerializedName("region")

  @Nullable
  @Override
   String region() {
    return region;
  }

  @SerializedName("street")

  @Nullable
  @Override
   String street() {
    return street;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, with null fields shown as the word null.
    return "V6ForwardGeocodingRequestOptions{"
        + "query=" + query + ", "
        + "addressLine1=" + addressLine1 + ", "
        + "addressNumber=" + addressNumber + ", "
        + "street=" + street + ", "
        + "block=" + block + ", "
        + "place=" + place + ", "
        + "region=" + region + ", "
        + "postcode=" + postcode + ", "
        + "locality=" + locality + ", "
        + "neighborhood=" + neighborhood + ", "
        + "autocomplete=" + autocomplete + ", "
        + "bbox=" + bbox + ", "
        + "country=" + country + ", "
        + "language=" + language + ", "
        + "limit=" + limit + ", "
        + "proximity=" + proximity + ", "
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
   * Starts with every field null. A later call to the same setter overwrites the earlier value,
   * and no setter checks its argument.
   */
  static class Builder extends V6ForwardGeocodingRequestOptions.Builder {
    private String query;
    private String addressLine1;
    private String addressNumber;
    private String street;
    private String block;
    private String place;
    private String region;
    private String postcode;
    private String locality;
    private String neighborhood;
    private Boolean autocomplete;
    private List<Double> bbox;
    private String country;
    private String language;
    private Integer limit;
    private String proximity;
    private List<String> types;
    private String worldview;

    @Override
     V6ForwardGeocodingRequestOptions.Builder query(String query) {
      this.query = query;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder addressLine1(String addressLine1) {
      this.addressLine1 = addressLine1;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder addressNumber(String addressNumber) {
      this.addressNumber = addressNumber;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder street(String street) {
      this.street = street;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder block(String block) {
      this.block = block;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder place(String place) {
      this.place = place;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder region(String region) {
      this.region = region;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder postcode(String postcode) {
      this.postcode = postcode;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder locality(String locality) {
      this.locality = locality;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder neighborhood(String neighborhood) {
      this.neighborhood = neighborhood;
      return this;
    }

    /**
     * autocomplete, language, limit and worldview have public setters while the rest are
     * package-private, so code outside com.mapbox.api.geocoding.v6 can set only these four
     * directly on this type.
     */
    @Override
    public V6ForwardGeocodingRequestOptions.Builder autocomplete(@Nullable Boolean autocomplete) {
      this.autocomplete = autocomplete;
      return this;
    }

    /**
     * Stores the list reference itself, so edits the caller makes to that list afterwards show up
     * in any object already built from it.
     */
    @Override
     V6ForwardGeocodingRequestOptions.Builder bbox(List<Double> bbox) {
      this.bbox = bbox;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public V6ForwardGeocodingRequestOptions.Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public V6ForwardGeocodingRequestOptions.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder proximity(String proximity) {
      this.proximity = proximity;
      return this;
    }

    @Override
     V6ForwardGeocodingRequestOptions.Builder types(List<String> types) {
      this.types = types;
      return this;
    }

    @Override
    public V6ForwardGeocodingRequestOptions.Builder worldview(String worldview) {
      this.worldview = worldview;
      return this;
    }

    @Override
    public V6ForwardGeocodingRequestOptions build() {
      // Arguments must stay in the constructor's parameter order. Fourteen of them are Strings, so
      // swapping two would still compile but would put, for example, the street in the place slot.
      // The builder can be reused, and each call makes a new object that shares the same list
      // references.
      return new AutoValue_V6ForwardGeocodingRequestOptions(
          this.query,
          this.addressLine1,
          this.addressNumber,
          this.street,
          this.block,
          this.place,
          this.region,
          this.postcode,
          this.locality,
          this.neighborhood,
          this.autocomplete,
          this.bbox,
          this.country,
          this.language,
          this.limit,
          this.proximity,
          this.types,
          this.worldview);
    }
  }

}
