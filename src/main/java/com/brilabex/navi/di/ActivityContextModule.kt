/*
 * Gives an activity's subgraph the activity as its Context (ForActivity) and as AppCompatActivity.
 */
package com.brilabex.navi.di

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.di.utils.ForActivity
import dagger.Module
import dagger.Provides

@Module
object ActivityContextModule {

    @Provides
    @ActivityScope
    @ForActivity
    fun activityContext(activity: Activity): Context = activity

    @Provides
    @ActivityScope
    fun appCompatActivity(activity: Activity): AppCompatActivity = activity as AppCompatActivity
}
