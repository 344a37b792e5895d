/*
 * Tracks the logged-in user's unit system and answers unit and conversion queries based on it. On
 * each customer id event, the init block loads the profile, applies it and subscribes to profile
 * changes, pushing each new system to observers through LiveData; a logout event removes those
 * change listeners. The unit and conversion methods do not rely on that cached state: each one
 * reads the profile again from the repository through loadUnitSystem, so it reflects the stored
 * value at the moment of the call.
 */
package com.veldanix.bikeapp.util.units.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.units.Measure
import app.units.Unit2
import app.units.UnitProvider
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.persistence.impl.UnitSystemMapper
import com.veldanix.bikeapp.repo.realm.UserProfileRepository

class UnitPreferences(private val lengthConverter: LengthConverter,
                      private val weightConverter: WeightConverter,
                      private val userProfileRepository: UserProfileRepository,
                      private val loginEventNotifier: LoginEventNotifier)
    : UnitProvider{

    private lateinit var user: UserProfile

    private val unitSystemState = MutableLiveData<UnitSystem>()
    /**
     * Read-only view handed out by getUnitSystemLiveData, so callers cannot post values into it.
     */
    private val unitSystemData: LiveData<UnitSystem> = unitSystemState

    /**
     * Defaults to METRIC until a profile has been applied.
     */
    private var unitSystem = UnitSystem.METRIC

    init {
        loginEventNotifier.customerIdEvents.observeForever {
            user = userProfileRepository.getUserOrCreate()
            applyUserProfile(user)
            // Keeps the pushed system in step with later profile edits until logout.
            user.addChangeListener { result: UserProfile ->
                applyUserProfile(result)
            }
        }
        loginEventNotifier.logoutEvents.observeForever {
            if (::user.isInitialized) user.removeAllChangeListeners()
        }
    }


    private fun loadUnitSystem() : UnitSystem {
        val dbValue = userProfileRepository.getUserOrCreate().unitSystem.toInt()

        return UnitSystemMapper.unitSystemFromDbValue(dbValue)
    }

    private fun applyUserProfile(userProfile: UserProfile) {
        // The stored value is mapped through UnitSystemMapper, the same path that loadUnitSystem
        // uses.
        val value : UnitSystem = UnitSystemMapper.unitSystemFromDbValue(userProfile.unitSystem.toInt())
        unitSystem = value

        // postValue rather than setValue lets this run off the main thread, with observers
        // notified on the main thread.
        unitSystemState.postValue(value)
    }

    override val metricUnit: Unit2 get() {
        val unitSystem = loadUnitSystem()
        return when(unitSystem){
            UnitSystem.IMPERIAL -> WeightUnit.POUND
            UnitSystem.METRIC ->  WeightUnit.KILOGRAM
        }
    }
    override val unitSystemLiveData: LiveData<UnitSystem> get() = unitSystemData

    override fun convertToMetric(value: Double): Double {
        var converted = value
        val unitSystem = loadUnitSystem()
        when(unitSystem) {
            // Under IMPERIAL the value is read as millimetres and returned in inches, so 25.4
            // becomes 1.0; under METRIC it comes back unchanged.
            UnitSystem.IMPERIAL -> converted = lengthConverter.convert(Measure(value, LengthUnit.MILLIMETER), LengthUnit.INCH).magnitude
            UnitSystem.METRIC -> {
                // nothing to convert
            }
        }

        return converted
    }

    override val imperialUnit: Unit2 get() {
        val unitSystem = loadUnitSystem()
        return when(unitSystem){
            UnitSystem.IMPERIAL -> LengthUnit.INCH
            UnitSystem.METRIC -> LengthUnit.MILLIMETER
        }
    }

    override fun convertToImperial(value: Double): Double {
        var converted = value
        val unitSystem = loadUnitSystem()
        when(unitSystem) {
            // Under IMPERIAL the value is read as pounds and returned in kilograms, so 10.0
            // becomes 4.5359237.
            UnitSystem.IMPERIAL -> converted = weightConverter.convert(Measure(value, WeightUnit.POUND), WeightUnit.KILOGRAM).magnitude
            UnitSystem.METRIC -> {
                // nothing to convert
            }
        }

        return converted
    }

    override fun convertToMiles(value: Double): Double {
        var converted = value
        val unitSystem = loadUnitSystem()
        when(unitSystem) {
            // Kilograms to pounds under IMPERIAL, so 4.5359237 becomes 10.0.
            UnitSystem.IMPERIAL -> converted = weightConverter.convert(Measure(value, WeightUnit.KILOGRAM), WeightUnit.POUND).magnitude
            UnitSystem.METRIC -> {
                // nothing to convert
            }
        }

        return converted
    }

    override fun convertToKilometers(value: Double): Double {
        var converted = value
        val unitSystem = loadUnitSystem()
        when(unitSystem) {
            // Inches to millimetres under IMPERIAL, so 1.0 becomes 25.4.
            UnitSystem.IMPERIAL -> converted = lengthConverter.convert(Measure(value, LengthUnit.INCH), LengthUnit.MILLIMETER).magnitude
            UnitSystem.METRIC -> {
                // nothing to convert
            }
        }

        return converted
    }

}
