/*
 * The dashboard asks for the points of interest of a category.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class GetPOIsByCategoryRequest {
    @SerializedName("PoisCategory")
    private String poisCategory;

    public GetPOIsByCategoryRequest(String poisCategory) {
        this.poisCategory = poisCategory;
    }

    public String poisCategory() {
        return poisCategory;
    }
}
