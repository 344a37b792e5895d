package com.brilabex.navi

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * A plain activity for the navigation module's screens: its [injector] hands each screen its members, as the
 * module's Dagger component would, and it shows one fragment container ([R.id.fragmentContainer]) in [themeId].
 */
open class ScreenHost : AppCompatActivity(), HasAndroidInjector {
    lateinit var injector: AndroidInjector<Any>
    override fun androidInjector() = injector
    protected open val themeId = R.style.ProfileTheme
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(themeId)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
    }
}
