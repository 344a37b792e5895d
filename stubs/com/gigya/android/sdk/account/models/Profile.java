/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.account.models): the profile section
 * of an account, filled by Gson from the stand-in's account JSON. See Gigya.java.
 */
package com.gigya.android.sdk.account.models;

/**
 * Holds only nine profile fields, while the SDK's Profile also carries others such as birthYear,
 * city and zip; Gson drops those keys here.
 */
public class Profile {
    private String firstName;
    private String lastName;
    private String nickname;
    private String email;
    private String gender;
    private String locale;
    private String country;
    private String photoURL;
    private String thumbnailURL;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getPhotoURL() { return photoURL; }
    public void setPhotoURL(String photoURL) { this.photoURL = photoURL; }
    public String getThumbnailURL() { return thumbnailURL; }
    public void setThumbnailURL(String thumbnailURL) { this.thumbnailURL = thumbnailURL; }
}
