@file:JvmName("BottomSheetDefaultsKt")

package io.syrevia.bottomsheet.sample.bottomsheet.material3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api

/** Default animation spec for a bottom sheet. */
@ExperimentalMaterial3Api
val BottomSheetDefaults.AnimationSpec: AnimationSpec<Float>
    get() = SpringSpec()

/** Default positional threshold for a bottom sheet. */
@ExperimentalMaterial3Api
val BottomSheetDefaults.PositionalThreshold: (totalDistance: Float) -> Float
    get() = { 0f }

/** Default velocity threshold for a bottom sheet. */
@ExperimentalMaterial3Api
val BottomSheetDefaults.VelocityThreshold: () -> Float
    get() = { 0f }
