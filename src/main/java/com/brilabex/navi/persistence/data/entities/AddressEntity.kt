/*
 * Maps a postal address of five nullable strings to the Room table "address" and back to the model
 * Address. The Builder, createFromAddress and toAddress copy the same five fields, so a round trip
 * keeps every value, nulls included. equals and hashCode use those same five fields, so they stay
 * consistent and two nulls count as equal.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Entity

import com.brilabex.navi.persistence.model.Address

@Entity(tableName = "address")
class AddressEntity {

    var street: String? = null
    var city: String? = null
    var iso: String? = null
    var number: String? = null
    var zipCode: String? = null

    class Builder {
        /**
         * The builder holds one instance and build returns that same object, so a setter called
         * after build still changes the returned entity.
         */
        private val address = AddressEntity()

        fun setCity(city: String?) = apply { address.city = city }
        fun setIso(iso: String?) = apply { address.iso = iso }
        fun setNumber(number: String?) = apply { address.number = number }
        fun setStreet(street: String?) = apply { address.street = street }
        fun setZipCode(zipCode: String?) = apply { address.zipCode = zipCode }
        fun build() = address
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rather than using is means an instance of a subclass never
        // equals an AddressEntity.
        if (other == null || AddressEntity::class.java != other.javaClass) {
            return false
        }

        val that = other as AddressEntity
        if (street != that.street) {
            return false
        }
        if (city != that.city) {
            return false
        }
        if (iso != that.iso) {
            return false
        }
        if (number != that.number) {
            return false
        }
        return zipCode == that.zipCode
    }

    override fun hashCode(): Int {
        // A null field adds 0; for example, an all-null address hashes to 0.
        var result = street?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (iso?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        return result
    }

    fun toAddress(): Address {
        return Address.Builder()
            .setIso(iso)
            .setCity(city)
            .setStreet(street)
            .setNumber(number)
            .setZipCode(zipCode)
            .build()
    }

    companion object {
        fun createFromAddress(address: Address): AddressEntity {
            return Builder()
                .setCity(address.city)
                .setIso(address.iso)
                .setStreet(address.street)
                .setNumber(address.number)
                .setZipCode(address.zipCode)
                .build()
        }
    }
}
