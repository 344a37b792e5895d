/*
 * The place groups the module offers (as the engine names them, for example "SYFoodandDrink"), the
 * place categories each group holds, and the string and icon of each group and category. A category
 * that is not a group of its own belongs to the group listing it; unknown ones get the general icon.
 */
@file:JvmName("CategoryUtils")

package com.brilabex.navi.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R

private val groupCategories: Map<String, List<String>> = mapOf(
    "SYTourism" to listOf("SYTourism", "SYMuseum", "SYMonument", "SYViewpoint", "SYTouristInformation"),
    "SYFoodandDrink" to listOf("SYFoodandDrink", "SYRestaurant", "SYCafe", "SYFastFood", "SYBar"),
    "SYPetrolStation" to listOf("SYPetrolStation"),
    "SYParking" to listOf("SYParking"),
    "SYShopping" to listOf("SYShopping", "SYShop", "SYSupermarket", "SYShoppingCenter"),
    "SYAccommodation" to listOf("SYAccommodation", "SYHotel", "SYCamping"),
    "SYTransportation" to listOf("SYTransportation", "SYRailwayStation", "SYBusStation", "SYAirport", "SYFerryTerminal"),
    "SYBankATM" to listOf("SYBankATM", "SYBank", "SYATM"),
    "SYEmergency" to listOf("SYEmergency", "SYHospital", "SYPharmacy", "SYPolice"),
    "SYSocialLife" to listOf("SYSocialLife", "SYCinema", "SYTheatre", "SYNightlife"),
    "SYSport" to listOf("SYSport", "SYSportsCentre", "SYStadium"),
    "SYServicesandEducation" to listOf("SYServicesandEducation", "SYSchool", "SYKindergarten", "SYPostOffice"),
    "SYVehicleServices" to listOf("SYVehicleServices", "SYCarRepair", "SYCarWash", "SYMotorcycleDealer")
)

/** The categories a group holds (a category alone when it is no group). */
/** The POI groups, in the order the category screens list them. */
val poiGroups: List<String>
    get() = groupCategories.keys.toList()

fun String.toCategories(): List<String> = groupCategories[this] ?: listOf(this)

/** The group a category belongs to, or null. */
fun String.toGroup(): String? =
    if (groupCategories.containsKey(this)) this else groupCategories.entries.firstOrNull { this in it.value }?.key

@StringRes
fun String.toGroupStringRes(): Int = when (toGroup()) {
    "SYTourism" -> R.string.poi_group_tourism
    "SYFoodandDrink" -> R.string.poi_group_food_and_drink
    "SYPetrolStation" -> R.string.poi_group_petrol_station
    "SYParking" -> R.string.poi_group_parking
    "SYShopping" -> R.string.poi_group_shopping
    "SYAccommodation" -> R.string.poi_group_accommodation
    "SYTransportation" -> R.string.poi_group_transportation
    "SYBankATM" -> R.string.poi_group_bank_atm
    "SYEmergency" -> R.string.poi_group_emergency
    "SYSocialLife" -> R.string.poi_group_social_life
    "SYSport" -> R.string.poi_group_sport
    "SYServicesandEducation" -> R.string.poi_group_services_and_education
    "SYVehicleServices" -> R.string.poi_group_vehicle_services
    else -> R.string.category
}

@StringRes
fun String.toCategoryStringRes(): Int = toGroupStringRes()

@DrawableRes
fun String.toGroupIconDrawableRes(): Int = when (toGroup()) {
    "SYTourism" -> R.drawable.ic_poi_group_tourism
    "SYFoodandDrink" -> R.drawable.ic_poi_group_food_and_drink
    "SYPetrolStation" -> R.drawable.ic_poi_group_petrol_station
    "SYParking" -> R.drawable.ic_poi_group_parking
    "SYShopping" -> R.drawable.ic_poi_group_shopping
    "SYAccommodation" -> R.drawable.ic_poi_group_accommodation
    "SYTransportation" -> R.drawable.ic_poi_group_transportation
    "SYBankATM" -> R.drawable.ic_poi_group_bank_atm
    "SYEmergency" -> R.drawable.ic_poi_group_emergency
    "SYSocialLife" -> R.drawable.ic_poi_group_social_life
    "SYSport" -> R.drawable.ic_poi_group_sport
    "SYServicesandEducation" -> R.drawable.ic_poi_group_services_and_education
    "SYVehicleServices" -> R.drawable.ic_poi_group_vehicle_services
    else -> R.drawable.ic_category_place_general
}

@DrawableRes
fun String.toCategoryIconDrawableRes(): Int = toGroupIconDrawableRes()

/** The icon of the first of the categories (the general icon for none). */
@DrawableRes
fun List<String>.toCategoryIconDrawableRes(): Int = firstOrNull()?.toCategoryIconDrawableRes() ?: R.drawable.ic_category_place_general

@JvmName("categoryIconDrawableRes")
@DrawableRes
fun toCategoryIconDrawableRes(category: String): Int = category.toCategoryIconDrawableRes()
