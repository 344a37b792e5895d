/*
 * The signed-in user's name, avatar and avatar upload state as the screens observe them
 * (ProfileRepositoryImpl holds them).
 */
package com.veldanix.bikeapp.repo

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.repo.impl.SyncStatus

interface ProfileRepository {
    val displayName: LiveData<String>
    val uploadState: MutableLiveData<SyncStatus>
    val avatar: LiveData<Bitmap>
}
