/*
 * Keeps the signed-in user's display name and avatar bitmap in LiveData, fed from the locally
 * stored user profile. On construction it loads the current profile, and it reloads the profile
 * whenever the customer id changes. A managed profile also gets a change listener that re-derives
 * the name and avatar. Avatars are decoded from stored bytes when the stored photo URL matches the
 * last downloaded one; otherwise they are downloaded on the IO dispatcher and written back to the
 * store. A separate observer reads a newly picked image file, stores its bytes and sends them to
 * the profile service.
 */
package com.veldanix.bikeapp.repo.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.ProfileRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.util.ProfileImageHelper
import com.renletra.profile.manager.AuthenticationManager
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Simple user repository for exposing avatar and name details.
 * Currently only avatars are loaded asynchronously.
 */

class ProfileRepositoryImpl(
    val userProfileRepository: UserProfileRepository,
    loginEventNotifier: LoginEventNotifier,
    val logger: AppLogger? = null,
    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
) :
    ProfileRepository {


    /**
     * Backing value for displayName; only updateDisplayName writes it.
     */
    private val nickNameLive = MutableLiveData<String>()
    override val displayName :LiveData<String>
        get() = nickNameLive

    /**
     * Set to STARTED before and FINISHED after each avatar download in loadAvatar, whether or not
     * the download returned bytes.
     */
    override val uploadState: MutableLiveData<SyncStatus> = MutableLiveData()


    private val avatarLive = MutableLiveData<Bitmap>()
    override val avatar : LiveData<Bitmap>
        get() = avatarLive

    /**
     * Read once here and replaced in the customer id observer, so the avatar writes in loadAvatar
     * and the image observer target whichever profile is current.
     */
    private var userProfile = userProfileRepository.getUserOrCreate()

    init {
        // observeForever has no lifecycle owner, so these observers stay attached for the
        // repository's whole life.
        loginEventNotifier.customerIdEvents.observeForever(Observer {

            //reload user profile on cutomerid change
            if (userProfile.isManaged && userProfile.isValid) {
                userProfile.removeAllChangeListeners()
            }
            userProfile = userProfileRepository.getUserOrCreate()
            refreshProfile()
        }
        )


        refreshProfile()


        /**
         * Simply listen for changes in the image file
         */
        ProfileImageHelper.profileUpdates
            .observeForever(Observer {
                // The image file is read on the observer's thread, and its whole content is held
                // in memory.
                val inputStream: InputStream? = MainApplication.AppContextHolder.appContext().contentResolver.openInputStream(
                    ProfileImageHelper.getProfileImageFileUri())
                val bytes = inputStream!!.use { it.readBytes() }

                //save bytes to local storage
                userProfileRepository.getRealm()?.executeTransaction {
                    userProfile.profileImage = bytes
                }

                //upload bytes to the profile service
                AuthenticationManager.setProfilePicture(bytes, ProfilePictureSuccessCallback(
                    this
                ), ProfilePictureErrorCallback(
                    this
                ))

                //cleanup
                Handler().post({
                    ProfileImageHelper.deleteTempImages()
                }) //run this on the queue after all registered callbacks
            })

    }





    /**
     * Reads the whole response body into memory and returns null on IOException, which loadAvatar
     * treats as a failed download.
     */
    private fun downloadBytes(url : String) : ByteArray? {
        var urlConnection: HttpURLConnection? = null
        val url = URL(url)
        try {
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection!!.connect()
            val inputStream = urlConnection!!.getInputStream()
            val bufferedInputStream = BufferedInputStream(inputStream)
            return bufferedInputStream.use { it.readBytes() }

        }catch (e: IOException) {
            e.printStackTrace()
        } finally {
            urlConnection?.disconnect()
        }

        return null
    }

    /** Forcefully reload all data */
    private fun refreshProfile() {
        updateDisplayName(userProfile)
        updateAvatar(userProfile)

        // Change listeners can only be attached to store-backed objects, so an unmanaged profile
        // is loaded once and not updated afterwards.
        if (userProfile.isManaged) {
            userProfile.addChangeListener<UserProfile> { updatedUser -> onProfileChanged(updatedUser) }
        }

    }

    private fun onProfileChanged(updatedUser: UserProfile) {
        updateDisplayName(updatedUser)
        updateAvatar(updatedUser)
    }


    /**
     * The coroutine runs on scope, which is the main dispatcher by default, and only the network
     * call is moved to IO; the store write and decode happen after it resumes.
     */
    private fun loadAvatar(url: String) {
        scope.launch {
            var downloadImage: ByteArray? = null
            withContext(Dispatchers.IO) {
                uploadState.postValue(SyncStatus.STARTED)
                downloadImage = downloadBytes(url)
            }

            uploadState.postValue(SyncStatus.FINISHED)

            //cache photo locally
            if(downloadImage != null) {
                // Bytes and URL are written together so the next updateAvatar finds photoUrl equal
                // to localProfilePhotoUrl and uses the cache.
                userProfileRepository.getRealm()?.executeTransaction {
                    userProfile.profileImage = downloadImage
                    userProfile.localProfilePhotoUrl = url
                }

                //notify avatar has changed
                avatarLive.postValue(BitmapFactory.decodeByteArray(downloadImage,0, downloadImage!!.size))
            }
            else {
                //download failed
                avatarLive.postValue(null)
            }
        }
    }


    /** here we handle caching of avatars */
    private fun updateAvatar(user:UserProfile) {

        //check if profile image has changed
        val lastLoadedUrl = user.photoUrl

        //get local url for comparison
        val localUrl = userProfileRepository.getUserOrCreate().localProfilePhotoUrl
        // With photoUrl "a", localProfilePhotoUrl "a" and stored bytes, the cached image is
        // decoded; if photoUrl becomes "b", it is downloaded and "b" is stored as the local URL.
        if(lastLoadedUrl == null)
            avatarLive.postValue(null) //no photo found
        else if(lastLoadedUrl == localUrl && user.profileImage != null) {
            //use cached image
            avatarLive.postValue(
                BitmapFactory.decodeByteArray(user.profileImage, 0, user.profileImage!!.size)
            )
        } else {
            //request and cache new image
            loadAvatar(lastLoadedUrl)
        }
    }



    private fun updateDisplayName(updatedUser: UserProfile)  {
        // A non-empty nickname wins over firstName, and a rider number is appended in parentheses,
        // so nickname "Max" with rider number "7" gives "Max (7)".
        val name = if (!updatedUser.nickName.isNullOrEmpty()) updatedUser.nickName else updatedUser.firstName
        if (!updatedUser.riderNumber.isNullOrEmpty()) {
            nickNameLive.postValue("$name (${updatedUser.riderNumber})")
        } else {
            nickNameLive.postValue(name)
        }
    }



}
