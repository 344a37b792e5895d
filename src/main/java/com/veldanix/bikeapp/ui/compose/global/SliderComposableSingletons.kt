/*
 * Provides ready-made composable lambdas, each drawing one slider-related widget with hardcoded
 * sample values, so the widgets can be shown without any live state. Each property is a
 * `@Composable () -> Unit` that is created once, when the object is first accessed, and can be
 * passed to any composable slot. Every callback is an empty lambda, so user actions are never
 * reported back to a caller.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.state.SliderContent
import com.veldanix.bikeapp.ui.compose.engine.EngineFeature

object SliderComposableSingletons {
    /**
     * Traction-control slider with a range of 1 to 5, starting at position 2. The three empty
     * lambdas come after named arguments without names of their own, so Kotlin requires the named
     * arguments before them to sit in their declared positions.
     */
    val tractionControlLambda: @Composable (() -> Unit) = {
        EngineStepsSlider(
            slider = SliderContent(
                sliderId = EngineFeature.TractionControl.getCode,
                headerTitleRes = R.string.ust_traction_control_label,
                positionState = 2,
                minValue = 1,
                maxValue = 5,
                minValueTitleRes = R.string.engine_slider_low,
                maxValueTitleRes = R.string.engine_slider_high,
                infoTextRes = R.string.ust_traction_control_help_text,
            ),
            modifier = Modifier.padding(20.dp),
            {},
            {},
            {},
        )
    }

    /**
     * Toggle preview fixed in its enabled state with its texts visible. The four trailing empty
     * lambdas are positional, so they bind by their order in EngineStepsSliderWithCheckbox's parameter list.
     */
    val engineBrakingLambda: @Composable (() -> Unit) = {
        EngineStepsSliderWithCheckbox(
            modifier = Modifier.padding(20.dp),
            headerTitle = "Preload Engine Breaking",
            subtitle = "Adjusting Engine Breaking affects Matrix above.",
            checkboxLabel = "Custom Engine Breaking",
            footnote = "Engine Breaking can be customized by changing the values in the bottom row of the matrix.",
            value = 2,
            unit = ValueUnit.NONE,
            minValueTitle = "Light",
            maxValueTitle = "Strong",
            enabled = true,
            checked = true,
            {},
            {},
            {},
            {},
        )
    }

    /**
     * onValueChange discards every update, so the slider is always handed the value 1 out of a
     * maximum of 5.
     */
    val sliderPreviewLambda: @Composable (() -> Unit) = {
        StepsSlider(value = 1, onValueChange = {}, steps = 5)
    }

    val rangeLabelsLambda: @Composable (() -> Unit) = {
        SliderValuesText(minText = "Smooth", maxText = "Aggressive")
    }

    /**
     * The value 420 is passed as a plain Int, not as a dp value.
     */
    val throttleResponseLambda: @Composable (() -> Unit) = {
        SliderHeaderBar(
            title = "Throttle Response",
            unit = ValueUnit.RPM,
            value = 420,
        )
    }

    /**
     * Shows the value 5 with a percent suffix.
     */
    val percentLambda: @Composable (() -> Unit) = { EditUnitBox(value = 5, unit = ValueUnit.PERCENT) }
}
