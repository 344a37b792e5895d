/*
 * Base of the riding coach view models: a ViewModel that can set its LiveData through
 * LiveDataHelper and reach Koin definitions through inject().
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.ViewModel
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.util.LiveDataHelper

abstract class BaseViewModel : ViewModel(), LiveDataHelper, LPKoinComponent
