/*
 * The signed-in user's profile in the per-user Realm: loadProfile opens the Realm of a customer,
 * saveProfile stores a new profile there, saveLegacyProfile and updateProfileDetails copy the
 * sign-in service's profile fields onto the stored one, and getProfile reads it.
 */
package storage

import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.renletra.profile.models.Profile

class DataBaseHelper(
    private val realmDb: RealmPersistence,
    private val userProfileRepository: UserProfileRepository,
) {

    fun loadProfile(customerId: String) {
        realmDb.initializeRealm(customerId)
    }

    fun saveProfile(userProfile: UserProfile) {
        loadProfile(userProfile.customerId)
        userProfileRepository.upsertProfile(userProfile)
    }

    fun saveLegacyProfile(profile: Profile) {
        updateProfileDetails(profile.firstname, profile.lastname, profile.email, profile.photoUrl, profile.nickname)
    }

    fun getProfile(): UserProfile = userProfileRepository.getUserOrCreate()

    fun updateProfileDetails(firstName: String?, lastName: String?, email: String?, photoUrl: String?, nickName: String?) {
        val realm = userProfileRepository.getRealm() ?: return
        realm.executeTransaction {
            userProfileRepository.getUserProfile()?.let { profile ->
                profile.firstName = firstName
                profile.lastName = lastName
                profile.email = email
                profile.photoUrl = photoUrl
                profile.nickName = nickName
            }
        }
    }
}
