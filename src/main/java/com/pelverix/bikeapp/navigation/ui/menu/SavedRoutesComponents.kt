/*
 * Builds the Compose pieces of a saved-routes menu: place rows, selectable route rows, toggles,
 * and a card for a stored route. A saved-route card stacks a header, a map box with distance and
 * duration, an optional description and an optional info line. The header splits the title into a
 * from and to pair and holds the only local state here, whether its context menu is open. Edit,
 * delete and transfer are callbacks run by the caller, so nothing here stores or changes route
 * data, and colors and type come from the Nitro locals and AppTheme.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroMeasures
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.nitro.common.NitroIcon

/**
 * Shows a label over its value, 4 dp apart, the label in the secondary content color and the value
 * in the primary one; used for the distance and duration pair beside a route map.
 */
@Composable
fun InfoText(
    label:String,
    value:String
){
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        Text(text = label,
            color = LocalNitroColors.current.contentSecondaryRegularDefault,
            style = LocalNitroTypography.current.bodyLargeRegular
            )
        Text(text = value, color = LocalNitroColors.current.contentPrimaryRegularDefault, style = LocalNitroTypography.current.bodyLargeRegular)
    }
}

/**
 * Preview of the rows in a light theme: place rows with a toggle, with an icon, with a green dot
 * as leading content and with an address, then two route rows.
 */
@Preview
@Composable
fun ListItemPreview() {
    val icons = LocalNitroIcons.current
    NitroTheme(darkTheme = false) {

        Column(
            modifier = Modifier.background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null onCheckedChange makes this toggle's taps change nothing, which is enough for
            // a static preview.
            PlaceListItem(
                headlineText = "Placename",
                trailingContent = { Toggle(checked = true, onCheckedChange = null) },
                showDivider = true
            )
            PlaceListItem(
                headlineText = "Placename", icon = icons.placeholderPlaceholder,
                trailingContent = { Toggle(checked = true, onCheckedChange = null) },
                showDivider = true
            )
            // With no icon given, PlaceListItem falls back to leadingContent, so this 16 dp circle
            // fills the icon slot.
            PlaceListItem(
                headlineText = "Radio", leadingContent = {
                    Surface(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(shape = CircleShape),
                        color = LocalNitroColors.current.feedbackSuccessSurfaceDefault
                    ) {}
                },
                showDivider = true)
            Box(modifier = Modifier.height(5.dp))

            PlaceListItem(
                headlineText = "Placename",
                supportingText = "address",
                icon = icons.placeholderPlaceholder,
                trailingContent = { Toggle(checked = true, onCheckedChange = null) },
                showDivider = false
            )
            Box(modifier = Modifier.height(5.dp))

            PlaceListItem(
                headlineText = "Placename",
                supportingText = "Leonding",
                icon = icons.placeholderPlaceholder,
                trailingContent = { Toggle(checked = true, onCheckedChange = null) },
                showDivider = false
            )
            Box(modifier = Modifier.height(5.dp))

            // active defaults to false, so this row and the next one both use the unselected
            // colors.
            RouteListItem(
                headlineText = "00 hr 00min", supportingText = "Strada 1", distance = "303",
                onClick = {}
            )
            Box(modifier = Modifier.height(5.dp))

            RouteListItem(
                active = false,
                headlineText = "00 hr 00min",
                supportingText = "Strada 1",
                distance = "303",
                onClick = {}
            )
        }
    }
}

/**
 * Preview of two columns of toggles side by side, one checked and one unchecked in each, the first
 * column in the light theme and the second in the dark theme.
 */
@Preview
@Composable
fun ListPreview() {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        var switchState = false
        // switchState is a plain local, not Compose state; it is false here, so this column gets
        // the light theme and a white background.
        UiTheme(darkTheme = switchState) {

            Column(
                modifier = Modifier.background(color = if (switchState) Color.Black else Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toggle(
                    checked = true,
                    onCheckedChange = { }
                )
                Toggle(
                    checked = false,
                    onCheckedChange = { }
                )
            }
        }
        // Set before the second column is built, so that column's background turns black to match
        // the dark theme passed below.
        switchState = true
        UiTheme(darkTheme = true) {

            Column(
                modifier = Modifier.background(color = if (switchState) Color.Black else Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toggle(
                    checked = true,
                    onCheckedChange = { }
                )
                Toggle(
                    checked = false,
                    onCheckedChange = { }
                )
            }
        }

    }
}

/**
 * Draws a list row with a one-line headline, an optional one-line supporting text and an optional
 * icon on a transparent background, plus an optional thin divider under it. headlineColor,
 * supportingColor and trailingIconColor all take textColor, while the supporting Text sets
 * supportingTextColor on itself.
 */
@Composable
fun PlaceListItem(
    modifier: Modifier = Modifier,
    headlineText: String,
    supportingText: String? = "",
    icon: NitroIcon? = null,
    textColor: Color = AppTheme.colors.textRegularActive,
    supportingTextColor: Color = AppTheme.colors.textRegularActive,
    trailingContent: @Composable () -> Unit = {},
    leadingContent: @Composable () -> Unit = {},
    showDivider: Boolean = false
) {
    // The caller's modifier is shadowed here so every row is 58 dp high whatever modifier comes
    // in; anything the caller chained stays in front of the height.
    val modifier = modifier.height(58.dp)
    ListItem(
        headlineContent = { Text(text = headlineText, style = MaterialTheme.typography.bodyLarge,maxLines = 1) },
        modifier = modifier,
        supportingContent = {
            if (!supportingText.isNullOrEmpty()) {
                // Only drawn for a non-null, non-empty string, so the default "" leaves the
                // supporting slot blank; longer text is cut to one line with an ellipsis.
                Text(
                    text = supportingText,
                    color = supportingTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        leadingContent = {
            if (icon != null) {
                // An icon takes priority over leadingContent: when icon is non-null the
                // leadingContent lambda is never called. The drawable is tinted with textColor so
                // it matches the headline.
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = icon.drawableRes),
                    contentDescription = "place list item icon",
                    colorFilter =  ColorFilter.tint(textColor),
                )
            } else {
                leadingContent()
            }
        },
        trailingContent = { trailingContent() },
        colors = ListItemDefaults.colors(
            containerColor = Color.Transparent,
            headlineColor = textColor,
            supportingColor = textColor,
            trailingIconColor = textColor,
        ),
    )
    // The divider's start padding lines it up with the text: 55 dp when an icon fills the leading
    // slot, 30 dp otherwise. Its color is the theme's textRegularActive at 5% alpha, not the
    // textColor passed in.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .padding(
                    start = if (icon != null) 55.dp else 30.dp
                ),
            color = AppTheme.colors.textRegularActive.copy(alpha = 0.05f)
        )
    }
}

/**
 * Lays out a 206 by 135 dp rounded map box next to a column holding the distance and duration, all
 * in a 135 dp high row aligned to the bottom.
 */
@Composable fun RouteImageAndInfo(distance:String, duration:String, map: (@Composable () -> Unit)? = null){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(135.dp), // for image box
        horizontalArrangement = Arrangement.spacedBy(Variables.spacing100),
        verticalAlignment = Alignment.Bottom
    ){
        Box(
            modifier = Modifier
                .width(206.dp)
                .height(135.dp)
                .clip(RoundedCornerShape(Variables.cardRadius3)),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's map composable fills the box when given; otherwise the bundled
            // map_frame picture is decoded from resources and shown.
            if (map !== null) {
                map()
            }else{
                val context = LocalContext.current
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.map_frame)
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "Route image",
                    filterQuality = FilterQuality.Low
                )
            }
        }
        // fillMaxHeight with SpaceBetween puts Distance at the top of the 135 dp row and Duration
        // at its bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            InfoText("Distance", distance)
            InfoText("Duration", duration)
        }
    }
}


/**
 * Shows an info icon followed by the text, both in the information feedback color, centered
 * vertically on one line.
 */
@Composable fun RouteInfo(
    info:String
){
    Row(horizontalArrangement = Arrangement.spacedBy(Variables.spacing2), verticalAlignment = Alignment.CenterVertically) {
        // spacedBy holds the information color, used for both the icon tint and the text color.
        val spacedBy = LocalNitroColors.current.feedbackInformationContentMedium
        Image(
            painter = painterResource( R.drawable.ic_info),
            modifier = Modifier.size(16.dp),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(spacedBy)
            )
            Text(text = info,
                color = spacedBy,
                style = LocalNitroTypography.current.bodyLargeRegular
               )}
    }


/**
 * Preview of two saved-route cards: one with only title, date, distance and duration, and one that
 * also has a description and an info line.
 */
@Preview
@Composable
fun RouteItemPreview() {
    UiTheme(darkTheme = false) {
        Column(
            modifier = Modifier.background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.height(5.dp))
            SavedRouteListItem(title = "Wels,Linz",
                date = "January 21, 2025",
                distance = "160 km",
                duration = "0:57 h",
                delete = { },
                sendToBikeActive = false,
                map = {
                    Image(
                        painter = painterResource(R.drawable.map_frame),
                        contentDescription = "Route image"
                    )
                }

            )
            Box(modifier = Modifier.height(5.dp))

            // Supplies description and info, so this card adds the text and the info line under
            // the map.
            SavedRouteListItem(title = "Wels,Linz",
                date = "January 21, 2025",
                distance = "160 km",
                duration = "0:57 h",
                description = "Josef und Naarn",
                info = "This route contains waypoints: 2",
                delete = { },
                sendToBikeActive = false,
                map = {
                    Image(
                        painter = painterResource(R.drawable.map_frame),
                        contentDescription = "Route image"
                    )
                }
            )
        }
    }
}

/**
 * Header of a saved-route card: the title split into from and to places, a three-dots button that
 * opens a context menu, and the date below at 60% alpha. The menu always offers edit and delete
 * and, when sendToBikeActive is true, a transfer item between them.
 */
@Composable fun RouteListHeader(
    title:String,
    date:String,
    editText:String,
    edit:()->Unit,
    delete:()->Unit,
    transferRoute: () -> Unit,
    sendToBikeActive: Boolean
) {
    // remember keeps the open flag across recompositions of this header; it starts closed each
    // time the header enters the composition.
    val menuOpen = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = Variables.spacing2, alignment = Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //check for from and to
            val souceDestination = if(title.contains(",")){
                // Every comma splits, so "Wels,Linz" gives two parts but "A,B,C" gives three; a
                // title without a comma becomes a single part.
                title.split(",")
            }else {
                listOf(title)
            }
            // With two parts the from text takes only the width it needs and the to text takes the
            // rest; with one part, or three or more, the from text takes the free width itself.
            val modifierFrom =  if (souceDestination.size == 2) Modifier.wrapContentWidth() else Modifier.weight(1f)
            // Only one or two parts give a from text; three or more give null, which shows as "?"
            // below with no arrow and no to text. An empty title yields one empty part, so an
            // empty text shows rather than "?".
            val textFrom = if(souceDestination.size == 1 || souceDestination.size==2) souceDestination[0] else null
            val textTo = if(souceDestination.size == 2) souceDestination[1] else null

            // Trimming drops spaces around the comma, so "Wels, Linz" shows "Wels" and "Linz". The
            // from text may wrap to two lines while the to text stays on one.
            Text(text = textFrom?.trim()?:"?",
                modifier = modifierFrom,
                color = AppTheme.colors.textRegularActive,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalNitroTypography.current.titleLarge)

            if(textTo!=null){

                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    modifier = Modifier.size(24.dp).padding(horizontal = 1.dp),
                    contentDescription = "place list item icon",
                    contentScale = ContentScale.None,
                    colorFilter =  ColorFilter.tint(AppTheme.colors.textRegularActive),
                )

                Text(text = textTo.trim(),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textRegularActive,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalNitroTypography.current.titleLarge)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping the dots flips menuOpen, so a second tap closes the menu again.
                Image(
                    painter = painterResource(R.drawable.three_dots),
                    modifier = Modifier
                        .clickable { menuOpen.value = !menuOpen.value }
                        .size(30.dp), contentDescription = "context menu",
                    colorFilter = ColorFilter.tint(AppTheme.colors.textRegularActive))
                // Tapping outside the menu or pressing back calls onDismissRequest, which closes
                // it.
                DropdownMenu(
                    expanded = menuOpen.value,
                    onDismissRequest = {menuOpen.value=false},
                    containerColor = LocalNitroColors.current.surfaceElevationRegularLevel1Option1
                ) {
                    // Like transfer and delete, the edit item runs its callback and then closes
                    // the menu.
                    DropdownMenuItem(text = { Text(editText) }, onClick = {edit(); menuOpen.value=false},
                        leadingIcon = {
                        Image(
                                painter = painterResource(R.drawable.edit_),
                                modifier = Modifier.size(24.dp),
                                contentDescription = "place list item icon",
                                colorFilter =  ColorFilter.tint(Color.Black))
                    })
                    if(sendToBikeActive)
                        DropdownMenuItem(text = { Text("Transferring route to bike") }, onClick = {transferRoute(); menuOpen.value=false},
                            leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.GpsFixed,
                                contentDescription = null,
                                Modifier.size(ButtonDefaults.IconSize)
                            )
                        })
                    DropdownMenuItem(text = { Text("Delete") }, onClick = {delete(); menuOpen.value=false},
                        leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                            Modifier.size(ButtonDefaults.IconSize)
                        )
                    })

                }

            }
        }
        Text(
            text = date,
            color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
            style = LocalNitroTypography.current.bodyLargeRegular
            )}
}

/**
 * Draws a clickable 68 dp route row: a headline in large title type, a "Via" line with the
 * supporting text, and distance and unit at the trailing end. active only picks the container,
 * headline and supporting colors; the trailing color is the same either way.
 */
@Composable
fun RouteListItem(
    modifier: Modifier = Modifier,
    active: Boolean = false,
    headlineText: String,
    supportingText: String? = "",
    distance: String = "",
    unit:String = "",
    onClick: () -> Unit={}

) {
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    // height comes before clickable, so the whole 68 dp area takes the tap that runs onClick.
    val modifier = modifier.height(68.dp).clickable(onClick = onClick)
    ListItem(
        headlineContent = { Text(text = headlineText, style = typography.titleLarge) },
        modifier = modifier,
        supportingContent = {
            if (!supportingText.isNullOrEmpty()) {
                // The "Via" label and the text show only for a non-null, non-empty
                // supportingText.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "Via",
                        style = typography.bodyLargeRegular
                    )
                    if(supportingText != null)
                        Text(
                            text = "$supportingText",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.bodyLargeRegular
                        )
                }
            }
        },
        trailingContent ={
            Row(modifier=Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // distance and unit are separate Texts 4 dp apart, so a caller passes "303" and
                // "km" apart; with the empty defaults both Texts are empty.
                Text(text = "$distance", color = colors.selecttileOnSurfaceUnselectedSecondaryActive, style = typography.bodySmallRegular)
                Text(text = "$unit", color = colors.selecttileOnSurfaceUnselectedSecondaryActive, style = typography.bodySmallRegular)
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = if (active) colors.selecttileSurfaceSelectedActive else colors.selecttileSurfaceUnselectedActive,
            headlineColor = if (active) colors.selecttileOnSurfaceSelectedPrimaryActive else colors.selecttileOnSurfaceUnselectedPrimaryActive,
            supportingColor = if (active) colors.selecttileOnSurfaceSelectedPrimaryActive else colors.selecttileOnSurfaceUnselectedPrimaryActive,
            trailingIconColor = colors.selecttileOnSurfaceUnselectedSecondaryActive,
        ),
        tonalElevation = 0.dp,
    )
}

/**
 * Builds a saved-route card: a full-width rounded surface with a small shadow and inner padding,
 * holding the header, the map with distance and duration, then the description and info only when
 * they are non-empty. All menu callbacks default to doing nothing, so a caller passes only the
 * ones it needs.
 */
@Composable
fun SavedRouteListItem(
    modifier: Modifier = Modifier,
    title:String,
    date:String,
    description:String? = null,
    distance:String,
    duration:String,
    info: String? =null,
    editText:String = "Edit description",
    edit: () -> Unit = {},
    delete: () -> Unit = {},
    transferRoute :() -> Unit = {},
    sendToBikeActive: Boolean,
    map: (@Composable () -> Unit)? = null
){
    // The caller's modifier is extended, not replaced; padding comes last in the chain so the
    // spacing lies inside the painted card.
    val modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            color = LocalNitroColors.current.surfaceElevationRegularLevel1Option1,
            shape = RoundedCornerShape(Variables.cardRadius3)
        )
        .shadow(
            elevation = 2.dp,
            ambientColor = LocalNitroColors.current.shadowColorRegular,
            spotColor = LocalNitroColors.current.shadowColorRegular
        )
        .padding(Variables.spacing100)

    // Sections are spaced by the theme's spacing75 measure, and sections left out, such as an
    // empty description, add no extra gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing75),
        horizontalAlignment = Alignment.Start
    ) {
        // title, date, editText, edit and delete go by position, in the order RouteListHeader
        // declares them.
        RouteListHeader(title, date, editText,
            edit, delete,
            transferRoute = transferRoute,
            sendToBikeActive = sendToBikeActive)
        // A null map makes RouteImageAndInfo show its bundled picture instead.
        RouteImageAndInfo(distance =distance, duration = duration, map)
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                color = AppTheme.colors.textRegularActive,
                style = LocalNitroTypography.current.bodyLargeRegular
            )
        }
        // Like the description, info is skipped when null or empty, so "" adds no line.
        if(!info.isNullOrEmpty())
            RouteInfo(info)
    }
}

/**
 * Wraps a Switch in a start-aligned, vertically centered row; checked is controlled by the caller,
 * who has to pass the new value back for the switch to move.
 */
@Composable
fun Toggle(
    modifier: Modifier = Modifier,
    checked:Boolean,
    onCheckedChange:((Boolean) -> Unit)?,
    enabled:Boolean = true){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lambda is always passed, even when onCheckedChange is null, so the Switch stays
        // interactive; with a null callback a tap changes nothing because checked is not updated.
        Switch(
            checked = checked,
            onCheckedChange = { checked -> onCheckedChange?.invoke(checked) },
            enabled= enabled
        )
    }
}
