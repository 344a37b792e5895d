/*
 * Lays out a visual catalog of the navdesign components for inspection in the IDE preview. UiTest
 * holds a dark-mode flag in remembered state and passes it to UiLibTest, which wraps the sample
 * widgets in UiTheme and then NitroTheme so they draw under both theme providers. Buttons, tiles,
 * search fields, a dialog and inline messages are shown with fixed labels and empty click
 * handlers. Only the search text and the dialog visibility are live state. UITestHome separately
 * sets up a NavHost whose single route composes nothing.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelverix.navdesign.AlertDialog
import com.pelverix.navdesign.ButtonDestructive
import com.pelverix.navdesign.ButtonIcon
import com.pelverix.navdesign.ButtonPrimary
import com.pelverix.navdesign.ButtonSecondary
import com.pelverix.navdesign.ButtonSelect
import com.pelverix.navdesign.ButtonText
import com.pelverix.navdesign.Error
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.SelectTile
import com.pelverix.navdesign.TouchTileLarge
import com.pelverix.navdesign.TouchTileSmall
import com.pelverix.navdesign.Warning
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme

/**
 * Hosts a navigation graph whose start destination is "main". That route has an empty body, so it
 * draws nothing. The controller defaults to one from rememberNavController, so callers may leave
 * it out.
 */
@Composable
fun UITestHome(modifier: Modifier = Modifier, navController: NavHostController = rememberNavController(), onBack: () ->Unit){
    NavHost(navController = navController, startDestination = "main", modifier = modifier ){
        composable("main"){
        }
    }
}

@Composable
fun UiLibTest(dark: Boolean) {
    // Both theme wrappers get the same dark flag, so their light and dark choices stay in step.
    UiTheme(darkTheme = dark) {
        NitroTheme (darkTheme = dark){

            val icons =  LocalNitroIcons.current

            // Headings set their colour from the dark flag rather than from the theme: black text
            // in light mode and white text in dark mode.
            Text(text="Buttons", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)

            // Each button kind appears twice, enabled and then disabled, so both states can be
            // compared one after the other.
            ButtonPrimary(text ="Primary", modifier = Modifier.padding(bottom = 10.dp), enabled = true, ){}
            ButtonPrimary(text ="Primary", modifier = Modifier.padding(bottom = 10.dp), enabled = false, ){}
            ButtonSecondary(text ="Secondary", modifier = Modifier.padding(start = 15.dp, end= 15.dp, bottom = 10.dp), enabled = true, ){}
            ButtonSecondary(text ="Secondary", modifier = Modifier.padding(start = 15.dp, end= 15.dp, bottom = 10.dp), enabled = false, ){}
            ButtonDestructive(text ="Destructive", modifier = Modifier.padding(bottom = 10.dp), enabled = true, ){}
            ButtonDestructive(text ="Destructive", modifier = Modifier.padding(bottom = 10.dp), enabled = false, ){}
            ButtonText(text ="Text", modifier = Modifier.fillMaxWidth(), enabled = true, ){}
            ButtonText(text ="Text", modifier = Modifier.fillMaxWidth(), enabled = false, ){}
            // The second ButtonSelect is active and carries the badge "2". This shows the badge
            // and active styling next to a plain inactive one.
            Row(modifier = Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                ButtonSelect(text = "test", active = false, enabled = true, onClick = {})
                ButtonSelect(text = "Nav", nr = "2", active = true, enabled = true, onClick = {})
            }
            // Icon resources come from the navi module's R class, not from this package.
            ButtonIcon(modifier = Modifier.padding(start = 15.dp), iconSourceId = com.pelverix.bikeapp.navi.R.drawable.media_camera, onClick = {  })

            Text(text="Tiles", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
            Row(modifier = Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                TouchTileSmall(iconSourceId = com.pelverix.bikeapp.navi.R.drawable.ic_menu_settings, text = "Label", onClick = {})
                TouchTileLarge(text = "Label",iconSourceId = com.pelverix.bikeapp.navi.R.drawable.ic_menu_settings, onClick = {})
            }
            // The three SelectTiles cover inactive, active, and active but disabled.
            Row(modifier = Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                SelectTile(text = "Label", iconSourceId = com.pelverix.bikeapp.navi.R.drawable.ic_menu_settings, active = false, enabled = true, onClick = {})
                SelectTile(text = "Label", iconSourceId = com.pelverix.bikeapp.navi.R.drawable.ic_menu_settings, active = true, enabled = true, onClick = {})
                SelectTile(text = "Label", iconSourceId = com.pelverix.bikeapp.navi.R.drawable.ic_menu_settings, active = true, enabled = false, onClick = {})
            }

            Text(text="Input fields", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
            // One remembered TextFieldValue backs all three SearchFields. Typing in any of them
            // updates the shared state, and all three then show the same text.
            var searchString = remember { mutableStateOf(TextFieldValue()) }
            SearchField(placeholder = "Label", value =searchString.value, onValueChange = {searchString.value = it} , modifier = Modifier.padding(horizontal = 10.dp),);
            // The second and third fields add a left action icon, and the third adds a right one
            // as well.
            SearchField(placeholder = "Label", value =searchString.value, onValueChange = {searchString.value = it} , modifier = Modifier.padding(horizontal = 10.dp, vertical  = 20.dp),  leadingIconResId = com.pelverix.bikeapp.navi.R.drawable.ic_input_search);
            SearchField(placeholder = "Label", value =searchString.value, onValueChange = {searchString.value = it} , modifier = Modifier.padding(horizontal = 10.dp),  leadingIconResId =com.pelverix.bikeapp.navi.R.drawable.ic_input_search, trailingIconResId =com.pelverix.bikeapp.navi.R.drawable.ic_search_menu);

            Text(text="Toggle", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
            var switchState1 = remember { mutableStateOf(true) }
            var switchState2 = remember { mutableStateOf(false) }

            Text(text="Lists", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)

        }

        // From here the sections sit outside NitroTheme but still inside UiTheme, so these widgets
        // only get UiTheme's styling.
        Text(text="Alerts", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
        // The button sets this flag to true, which brings the dialog into composition. onDismiss
        // sets it back to false, which removes the dialog on the next recomposition.
        var showDialog = remember { mutableStateOf(false) }
        ButtonPrimary("Show dialog", enabled = true) { showDialog.value = true }
        if(showDialog.value) {
            AlertDialog("Title", "Nooo", "Yessa", "Description", onDismissRequest = { showDialog.value = false }) {  }
        }

        Text(text="Inline Messages", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
        // Warning and Error are stacked from the top-start so the two message styles line up for
        // comparison.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Warning(label = "Label", distance = "2.4")
            Error(label = "Label", distance = "2.4")
        }

        Text(text="Place Card", modifier = Modifier.padding(10.dp), color = if(!dark) Color.Black else Color.White)
    }
}


/**
 * Shows the full catalog with a background and the device system UI around it.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BikeListPreviewNonEmpty() {
    UiTest()
}

@Composable
fun UiTest(){
    // The flag starts as true and no shown code writes to it, so the catalog always renders in
    // dark mode.
    var darkMode = remember { mutableStateOf(true) }

    // In light mode the background is white. In dark mode it takes the surface colour from
    // whatever MaterialTheme is in scope here, outside UiTheme.
    Column(modifier = Modifier.background(if (!darkMode.value) Color.White else MaterialTheme.colorScheme.surface), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "Darkmode", modifier = Modifier.padding(10.dp), color = if (!darkMode.value) Color.Black else Color.White)

            UiLibTest(darkMode.value)

            // A 20 dp box adds spacing below the last catalog section.
            Box(Modifier.height(20.dp))
    }

}
