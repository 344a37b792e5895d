/*
 * Renders the language settings screen and provides a helper that applies a locale to a context's
 * resources. The screen draws one radio row per entry of languageLocaleMap and marks a row
 * selected when its language matches the JVM default locale's language. Selecting or clicking a
 * row only shows a short "Coming soon" toast and changes no state. Below the list sit a tinted
 * info icon and an explanatory text line. updateLocaleResources stands apart from the screen: it
 * sets the default locale, copies the resources configuration, applies the locale through the
 * branch suited to the running API level and writes the copy back into the resources.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.util.getLocaleCompat
import com.pelverix.bikeapp.navigation.util.isAtLeastSdkVersion
import com.pelverix.bikeapp.navigation.util.languageLocaleMap
import com.pelverix.bikeapp.navigation.util.setLocaleForApi24
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import com.pelverix.nitro.common.components.RowSideElementLeft
import java.util.Locale

/**
 * Design-time preview that wraps the screen in the theme with a no-op back handler, so it renders
 * without any navigation host.
 */
@Preview(showBackground = true)
@Composable
fun LanguagePreview() {
    NitroTheme(darkTheme = isSystemInDarkTheme()) {
        SettingsLanguage(
            onBackClicked = {},
        )
    }
}

@Composable
fun SettingsLanguage(
    onBackClicked: () -> Unit,
) {
    // Measures, icons, typography and colors come from composition locals, so the screen must be
    // composed inside a provider of them, such as NitroTheme.
    val context = LocalContext.current
    val measures = LocalNitroMeasures.current
    val icons = LocalNitroIcons.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    // Only the language code is compared, so with a default of en-GB a map entry whose locale is
    // en-US is still shown as selected.
    val currentLanguage = Locale.getDefault().language
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.language),
        onBackClicked = { onBackClicked() },
    ) { paddingValues ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2,
        ) {
            // The fixed spacing and the bar's content padding are applied one after the other, so
            // the two insets add together rather than one replacing the other.
            Column(
                modifier = Modifier
                    .padding(start = measures.spacing100, top = measures.spacing200, end = measures.spacing100)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NitroElevation(
                    modifier = Modifier.padding(bottom = measures.spacing100),
                    shape = RoundedCornerShape(measures.radius3),
                    level = Elevation.RegularLevel1Option1,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Rows follow the map's iteration order, and if two entries share a
                        // language code, both rows appear selected at once.
                        languageLocaleMap.forEach { (text, locale) ->
                            NitroRow(
                                radioSelected = currentLanguage == locale.language,
                                radioOnClick = {
                                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show()
                                },
                                sideElementLeft = RowSideElementLeft.Radio,
                                label = text,
                                onClick = {
                                    Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show()
                                },
                            )
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(measures.spacing50, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon uses the same secondary content color as the text beside it, so the
                    // pair reads as one hint.
                    Image(
                        painter = painterResource(icons.interfaceInfo.drawableRes),
                        contentDescription = "language info icon",
                        Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colors.contentSecondaryRegularDefault),
                    )
                    Text(
                        text = context.getString(R.string.language_info),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Start,
                        style = typography.labelMedium,
                    )
                }
            }
        }
    }
}

/**
 * Applies locale both as the JVM default and to the configuration of the given context's
 * resources.
 */
fun updateLocaleResources(context: Context, locale: Locale) {
    // The default is set before the equality check, so it is updated even when the early return
    // below skips the resources update.
    Locale.setDefault(locale)
    val resources = context.resources
    val currentConfiguration = resources.configuration.getLocaleCompat()

    // Whole-Locale equality, so a locale that differs only in country or variant still goes on to
    // the update.
    if (currentConfiguration == locale) {
        // The correct Locale has already be set.
        return
    }

    // Edits a copy, which leaves the live configuration object untouched until updateConfiguration
    // applies the copy.
    val config: Configuration = Configuration(resources.configuration)

    when {
        // Branch order matters: any device at N or later also passes the JELLY_BEAN_MR1 check, so
        // the newest API level must be tested first.
        isAtLeastSdkVersion(android.os.Build.VERSION_CODES.N) -> {
            setLocaleForApi24(config, locale)
        }
        isAtLeastSdkVersion(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) -> {
            config.setLocale(locale)
        }
        else -> {
            // Below API 17 the setter is not available, so the public locale field is assigned
            // directly.
            config.locale = locale
        }
    }

    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)
}
