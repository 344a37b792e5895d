/*
 * Gson-mapped holder for one alternative route choice index, which is null when absent.
 */
package com.veldanix.bikeapp.model.brilabex

import com.google.gson.annotations.SerializedName

data class BrilabexAlternativeChoices(

    @field:SerializedName("alternativeChoice")
    var alternativeChoice: Int? = null
)
