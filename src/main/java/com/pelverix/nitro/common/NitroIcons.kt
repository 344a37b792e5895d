/*
 * Holds a fixed catalog of icons, each a NitroIcon that pairs a drawable resource id from the
 * generated R class with a short description string, grouped by category only through the block
 * comments. Every property is a read-only val built once, in declaration order, when a NitroIcons
 * object is constructed, and no property reads another. Descriptions are not unique: "Label",
 * "Alert", "Gps", "Map pin" and "Alternate route" each appear twice, so they cannot serve as
 * lookup keys. The electric bike description holds a Unicode escape instead of a plain hyphen, so
 * matching it against typed text with an ordinary hyphen fails.
 */
package com.pelverix.nitro.common

/**
 * A singleton class that provides access to Nitro icons.
 */
class NitroIcons {
    /**
     * Kotlin compiles the companion's property to a static field of NitroIcons. The JVM sets it
     * once, during class initialization, and that initialization runs only the first time the
     * class is used. Callers reach the shared set through NitroIcons.instance without creating or
     * passing any object.
     */
    companion object {
        /**
         * Building this instance creates every NitroIcon in the class at once, on the first access
         * to the class. The constructor is public, so a direct call to NitroIcons() still builds a
         * separate, equal set of icons. Compare icons by resId, not by object identity, when the
         * instances might differ.
         */
        val instance = NitroIcons()
    }

    /*
    Navigation Icons
    */

    /* This is a house */
    val navigationHome = NitroIcon(
        resId = R.drawable.navigation_home,
        description = "House"
    )

    /* This is a hamburger menu */
    val navigationMenu = NitroIcon(
        resId = R.drawable.navigation_menu,
        description = "Hamburger"
    )

    /* This is a down arrow */
    val navigationDownArrow = NitroIcon(
        resId = R.drawable.navigation_down_arrow,
        description = "Arrow down"
    )

    /* This is a right arrow */
    val navigationRightArrow = NitroIcon(
        resId = R.drawable.navigation_right_arrow,
        description = "Arrow right"
    )

    /* This is an up arrow */
    val navigationUpArrow = NitroIcon(
        resId = R.drawable.navigation_up_arrow,
        description = "Arrow up"
    )

    /* This is a left arrow */
    val navigationLeftArrow = NitroIcon(
        resId = R.drawable.navigation_left_arrow,
        description = "Arrow left"
    )

    /* This is a left chevron */
    val navigationLeftChevron = NitroIcon(
        resId = R.drawable.navigation_left_chevron,
        description = "Chevron left"
    )

    /* This is a right chevron */
    val navigationRightChevron = NitroIcon(
        resId = R.drawable.navigation_right_chevron,
        description = "Chevron right"
    )

    /* This is a down chevron */
    val navigationDownChevron = NitroIcon(
        resId = R.drawable.navigation_down_chevron,
        description = "Chevron down"
    )

    /* This is an up chevron */
    val navigationUpChevron = NitroIcon(
        resId = R.drawable.navigation_up_chevron,
        description = "Chevron up"
    )

    /* This is an X for closing */
    val navigationClose = NitroIcon(
        resId = R.drawable.navigation_close,
        description = "X"
    )

    /* This is a magnifying glass for searching */
    val navigationSearch = NitroIcon(
        resId = R.drawable.navigation_search,
        description = "Find"
    )

    /* This is a filter icon */
    val navigationFilter = NitroIcon(
        resId = R.drawable.navigation_filter,
        description = "Refine"
    )

    /* This is a sorting icon */
    val navigationSort = NitroIcon(
        resId = R.drawable.navigation_sort,
        description = "Order"
    )

    /* This is a refresh icon */
    val navigationRefresh = NitroIcon(
        resId = R.drawable.navigation_refresh,
        description = "Reload"
    )

    /* This is a bookmark */
    val navigationBookmark = NitroIcon(
        resId = R.drawable.navigation_bookmark,
        description = "Save link"
    )

    /* This is a favorite icon */
    val navigationFavorite = NitroIcon(
        resId = R.drawable.navigation_favorite,
        description = "Like"
    )

    /* This is a star */
    val navigationStar = NitroIcon(
        resId = R.drawable.navigation_star,
        description = "Favorite"
    )

    /* This is a kebab menu */
    val navigationKebabMenu = NitroIcon(
        resId = R.drawable.navigation_kebab_menu,
        description = "More"
    )

    /* This is a new tab */
    val navigationNewTab = NitroIcon(
        resId = R.drawable.navigation_new_tab,
        description = "Open in new"
    )

    /* This is a grid */
    val navigationGrid = NitroIcon(
        resId = R.drawable.navigation_grid,
        description = "Tiles"
    )

    /*
    Media Icons
    */

    /* This is a picture */
    val mediaPicture = NitroIcon(
        resId = R.drawable.media_picture,
        description = "Image"
    )

    /* This is a video camera */
    val mediaVideoCamera = NitroIcon(
        resId = R.drawable.media_video_camera,
        description = "Camcorder"
    )

    /* This is a camera */
    val mediaCamera = NitroIcon(
        resId = R.drawable.media_camera,
        description = "Photo"
    )

    /* This is a record icon */
    val mediaRecord = NitroIcon(
        resId = R.drawable.media_record,
        description = "Rec"
    )

    /* This is an unmuted speaker */
    val mediaUnmute = NitroIcon(
        resId = R.drawable.media_unmute,
        description = "Sound on"
    )

    /* This is a muted speaker */
    val mediaMute = NitroIcon(
        resId = R.drawable.media_mute,
        description = "Silence"
    )

    /* This is a speaker with waves */
    val mediaVolumeUp = NitroIcon(
        resId = R.drawable.media_volume_up,
        description = "Louder"
    )

    /* This is a speaker with an empty sound wave */
    val mediaVolumeDown = NitroIcon(
        resId = R.drawable.media_volume_down,
        description = "Quieter"
    )

    /* This is a skip forward icon */
    val mediaNextTrack = NitroIcon(
        resId = R.drawable.media_next_track,
        description = "Next"
    )

    /* This is a skip backward icon */
    val mediaPreviousTrack = NitroIcon(
        resId = R.drawable.media_previous_track,
        description = "Prev"
    )

    /* This is a rewind icon */
    val mediaRewind = NitroIcon(
        resId = R.drawable.media_rewind,
        description = "Back"
    )

    /* This is a fast forward icon */
    val mediaFastForward = NitroIcon(
        resId = R.drawable.media_fast_forward,
        description = "Skip"
    )

    /* This is a stop icon */
    val mediaStop = NitroIcon(
        resId = R.drawable.media_stop,
        description = "End"
    )

    /* This is a pause icon */
    val mediaPause = NitroIcon(
        resId = R.drawable.media_pause,
        description = "Hold"
    )

    /* This is a play icon */
    val mediaPlay = NitroIcon(
        resId = R.drawable.media_play,
        description = "Start"
    )

    /* This is a palette icon */
    val mediaPalette = NitroIcon(
        resId = R.drawable.media_palette,
        description = "Colors"
    )

    /* This is a microphone icon */
    val mediaMicOn = NitroIcon(
        resId = R.drawable.media_mic_on,
        description = "Microphone on"
    )

    /* This is a microphone icon with a slash */
    val mediaMicOff = NitroIcon(
        resId = R.drawable.media_mic_off,
        description = "Microphone off"
    )

    /* This is an expand icon */
    val mediaExpand = NitroIcon(
        resId = R.drawable.media_expand,
        description = "Maximize"
    )

    /* This is a collapse icon */
    val mediaCollapse = NitroIcon(
        resId = R.drawable.media_collapse,
        description = "Minimize"
    )

    /* This is a transcription icon */
    val mediaTranscription = NitroIcon(
        resId = R.drawable.media_transcription,
        description = "Speech to text"
    )

    /* This is a volume levels icon */
    val mediaVolumeLevels = NitroIcon(
        resId = R.drawable.media_volume_levels,
        description = "Audio levels"
    )

    /*
    Communication Icons
    */

    /* This is a forward icon */
    val communicationForward = NitroIcon(
        resId = R.drawable.communication_forward,
        description = "Send forward"
    )

    /* This is a reply icon */
    val communicationReply = NitroIcon(
        resId = R.drawable.communication_reply,
        description = "Respond"
    )

    /* This is a send icon */
    val communicationSend = NitroIcon(
        resId = R.drawable.communication_send,
        description = "Submit"
    )

    /* This is a bell icon */
    val communicationBell = NitroIcon(
        resId = R.drawable.communication_bell,
        description = "Alert"
    )

    /* This is a bell icon with an indicator */
    val communicationNotificationUnread = NitroIcon(
        resId = R.drawable.communication_notification_unread,
        description = "Alert new"
    )

    /* This is a comment icon */
    val communicationComment = NitroIcon(
        resId = R.drawable.communication_comment,
        description = "Note"
    )

    /* This is a message icon */
    val communicationMessage = NitroIcon(
        resId = R.drawable.communication_message,
        description = "Msg"
    )

    /* This is a missed call icon */
    val communicationPhoneMissed = NitroIcon(
        resId = R.drawable.communication_phone_missed,
        description = "Missed call"
    )

    /* This is a phone call icon */
    val communicationPhoneCall = NitroIcon(
        resId = R.drawable.communication_phone_call,
        description = "Call"
    )

    /* This is a phone icon */
    val communicationPhone = NitroIcon(
        resId = R.drawable.communication_phone,
        description = "Telephone"
    )

    /* This is an email icon */
    val communicationEmail = NitroIcon(
        resId = R.drawable.communication_email,
        description = "Mail"
    )

    /* This is a chat icon */
    val communicationChat = NitroIcon(
        resId = R.drawable.communication_chat,
        description = "Conversation"
    )

    /* This is an opened email icon */
    val communicationEmailOpened = NitroIcon(
        resId = R.drawable.communication_email_opened,
        description = "Mail open"
    )

    /* This is an email inbox icon */
    val communicationEmailInbox = NitroIcon(
        resId = R.drawable.communication_email_inbox,
        description = "Inbox"
    )

    /* This is a reply all icon */
    val communicationReplyAll = NitroIcon(
        resId = R.drawable.communication_reply_all,
        description = "Respond all"
    )

    /* This is a mention icon */
    val communicationMention = NitroIcon(
        resId = R.drawable.communication_mention,
        description = "Tag user"
    )

    /* This is a bell off icon */
    val communicationBellOff = NitroIcon(
        resId = R.drawable.communication_bell_off,
        description = "Mute alerts"
    )

    /*
    User Management Icons
    */

    /* This is a user icon */
    val userManagementUser = NitroIcon(
        resId = R.drawable.user_management_user,
        description = "User"
    )

    /* This is a user plus icon */
    val userManagementUserPlus = NitroIcon(
        resId = R.drawable.user_management_user_plus,
        description = "Add user"
    )

    /* This is a user minus icon */
    val userManagementUserMinus = NitroIcon(
        resId = R.drawable.user_management_user_minus,
        description = "Remove user"
    )

    /* This is a user check icon */
    val userManagementUserCheck = NitroIcon(
        resId = R.drawable.user_management_user_check,
        description = "Verified user"
    )

    /* This is a user reject icon */
    val userManagementUserReject = NitroIcon(
        resId = R.drawable.user_management_user_reject,
        description = "Block user"
    )

    /* This is a user profile icon */
    val userManagementUserProfile = NitroIcon(
        resId = R.drawable.user_management_user_profile,
        description = "Account"
    )

    /* This is a group icon */
    val userManagementGroup = NitroIcon(
        resId = R.drawable.user_management_group,
        description = "Group"
    )

    /* This is a login icon */
    val userManagementLogin = NitroIcon(
        resId = R.drawable.user_management_login,
        description = "Login"
    )

    /* This is a logout icon */
    val userManagementLogout = NitroIcon(
        resId = R.drawable.user_management_logout,
        description = "Logout"
    )

    /* This is a register icon */
    val userManagementRegister = NitroIcon(
        resId = R.drawable.user_management_register,
        description = "Register"
    )

    /*
    Action Icons
    */

    /* This is a deselect all icon */
    val actionDeselectAll = NitroIcon(
        resId = R.drawable.action_deselect_all,
        description = "Clear selection"
    )

    /* This is a select all icon */
    val actionSelectAll = NitroIcon(
        resId = R.drawable.action_select_all,
        description = "Select all"
    )

    /* This is a cut icon */
    val actionCut = NitroIcon(
        resId = R.drawable.action_cut,
        description = "Trim"
    )

    /* This is a paste icon */
    val actionPaste = NitroIcon(
        resId = R.drawable.action_paste,
        description = "Insert"
    )

    /* This is a copy icon */
    val actionCopy = NitroIcon(
        resId = R.drawable.action_copy,
        description = "Duplicate"
    )

    /* This is an undo icon */
    val actionUndo = NitroIcon(
        resId = R.drawable.action_undo,
        description = "Revert"
    )

    /* This is a redo icon */
    val actionRedo = NitroIcon(
        resId = R.drawable.action_redo,
        description = "Repeat"
    )

    /* This is a sync icon */
    val actionSync = NitroIcon(
        resId = R.drawable.action_sync,
        description = "Synchronize"
    )

    /* This is an upload icon */
    val actionUpload = NitroIcon(
        resId = R.drawable.action_upload,
        description = "Send"
    )

    /* This is an export icon */
    val actionExport = NitroIcon(
        resId = R.drawable.action_export,
        description = "Save as"
    )

    /* This is a download icon */
    val actionDownload = NitroIcon(
        resId = R.drawable.action_download,
        description = "Get"
    )

    /* This is a save icon */
    val actionSave = NitroIcon(
        resId = R.drawable.action_save,
        description = "Store"
    )

    /* This is an edit icon */
    val actionEdit = NitroIcon(
        resId = R.drawable.action_edit,
        description = "Modify"
    )

    /* This is a delete icon */
    val actionDelete = NitroIcon(
        resId = R.drawable.action_delete,
        description = "Remove"
    )

    /* This is a remove icon */
    val actionRemove = NitroIcon(
        resId = R.drawable.action_remove,
        description = "Delete"
    )

    /* This is an add icon */
    val actionAdd = NitroIcon(
        resId = R.drawable.action_add,
        description = "Plus"
    )

    /* This is an unlock icon */
    val actionUnlock = NitroIcon(
        resId = R.drawable.action_unlock,
        description = "Open"
    )

    /* This is a lock icon */
    val actionLock = NitroIcon(
        resId = R.drawable.action_lock,
        description = "Secure"
    )

    /* This is a zoom in icon */
    val actionZoomIn = NitroIcon(
        resId = R.drawable.action_zoom_in,
        description = "Enlarge"
    )

    /* This is a zoom out icon */
    val actionZoomOut = NitroIcon(
        resId = R.drawable.action_zoom_out,
        description = "Shrink"
    )

    /* This is a share icon */
    val actionShare = NitroIcon(
        resId = R.drawable.action_share,
        description = "Distribute"
    )

    /* This is a tools icon */
    val actionTools = NitroIcon(
        resId = R.drawable.action_tools,
        description = "Utilities"
    )

    /* This is a preferences icon */
    val actionPreferences = NitroIcon(
        resId = R.drawable.action_preferences,
        description = "Settings"
    )

    /* This is an options icon */
    val actionOptions = NitroIcon(
        resId = R.drawable.action_options,
        description = "Choices"
    )

    /*
    File Management Icons
    */

    /* This is a rename file icon */
    val fileManagementRenameFile = NitroIcon(
        resId = R.drawable.file_management_rename_file,
        description = "Edit file name"
    )

    /* This is a rename folder icon */
    val fileManagementRenameFolder = NitroIcon(
        resId = R.drawable.file_management_rename_folder,
        description = "Edit folder name"
    )

    /* This is a move file icon */
    val fileManagementMoveFile = NitroIcon(
        resId = R.drawable.file_management_move_file,
        description = "Transfer file"
    )

    /* This is a move folder icon */
    val fileManagementMoveFolder = NitroIcon(
        resId = R.drawable.file_management_move_folder,
        description = "Transfer folder"
    )

    /* This is a copy file icon */
    val fileManagementCopyFile = NitroIcon(
        resId = R.drawable.file_management_copy_file,
        description = "Duplicate file"
    )

    /* This is a zip file icon */
    val fileManagementZipFile = NitroIcon(
        resId = R.drawable.file_management_zip_file,
        description = "Archive file"
    )

    /* This is a download file icon */
    val fileManagementDownloadFile = NitroIcon(
        resId = R.drawable.file_management_download_file,
        description = "Get file"
    )

    /* This is an upload file icon */
    val fileManagementUploadFile = NitroIcon(
        resId = R.drawable.file_management_upload_file,
        description = "Send file"
    )

    /* This is a new folder icon */
    val fileManagementNewFolder = NitroIcon(
        resId = R.drawable.file_management_new_folder,
        description = "Create folder"
    )

    /* This is a delete folder icon */
    val fileManagementDeleteFolder = NitroIcon(
        resId = R.drawable.file_management_delete_folder,
        description = "Remove folder"
    )

    /* This is a new file icon */
    val fileManagementNewFile = NitroIcon(
        resId = R.drawable.file_management_new_file,
        description = "Create file"
    )

    /* This is a delete file icon */
    val fileManagementDeleteFile = NitroIcon(
        resId = R.drawable.file_management_delete_file,
        description = "Remove file"
    )

    /* This is a closed folder icon */
    val fileManagementFolderClosed = NitroIcon(
        resId = R.drawable.file_management_folder_closed,
        description = "Closed folder"
    )

    /* This is an open folder icon */
    val fileManagementFolderOpen = NitroIcon(
        resId = R.drawable.file_management_folder_open,
        description = "Open folder"
    )

    /* This is a file icon */
    val fileManagementFile = NitroIcon(
        resId = R.drawable.file_management_file,
        description = "Document"
    )

    /* This is a folder icon */
    val fileManagementFolder = NitroIcon(
        resId = R.drawable.file_management_folder,
        description = "Directory"
    )

    /*
    Interface Icons
    */

    /* This is a check mark with rounded edges */
    val interfaceCheckRounded = NitroIcon(
        resId = R.drawable.interface_check_rounded,
        description = "Check circle"
    )

    /* This is a warning icon */
    val interfaceWarning = NitroIcon(
        resId = R.drawable.interface_warning,
        description = "Caution"
    )

    /* This is a tag icon */
    val interfaceTag = NitroIcon(
        resId = R.drawable.interface_tag,
        description = "Label"
    )

    /* This is an eye icon */
    val interfaceEye = NitroIcon(
        resId = R.drawable.interface_eye,
        description = "View"
    )

    /* This is a cross with rounded edges */
    val interfaceCrossRounded = NitroIcon(
        resId = R.drawable.interface_cross_rounded,
        description = "Close circle"
    )

    /* This is an error icon */
    val interfaceError = NitroIcon(
        resId = R.drawable.interface_error,
        description = "Failure"
    )

    /* This is a badge icon */
    val interfaceBadge = NitroIcon(
        resId = R.drawable.interface_badge,
        description = "Label"
    )

    /* This is an eye with a slash icon */
    val interfaceEyeOff = NitroIcon(
        resId = R.drawable.interface_eye_off,
        description = "Hide"
    )

    /* This is a plus icon with rounded edges */
    val interfacePlusRounded = NitroIcon(
        resId = R.drawable.interface_plus_rounded,
        description = "Add circle"
    )

    /* This is a help icon */
    val interfaceHelp = NitroIcon(
        resId = R.drawable.interface_help,
        description = "Support"
    )

    /* This is a pin icon */
    val interfacePin = NitroIcon(
        resId = R.drawable.interface_pin,
        description = "Bookmark"
    )

    /* This is a location icon */
    val interfaceLocation = NitroIcon(
        resId = R.drawable.interface_location,
        description = "Place"
    )

    /* This is a minus icon with rounded edges */
    val interfaceMinusRounded = NitroIcon(
        resId = R.drawable.interface_minus_rounded,
        description = "Remove circle"
    )

    /* This is a question mark icon */
    val interfaceQuestion = NitroIcon(
        resId = R.drawable.interface_question,
        description = "Help"
    )

    /* This is a map icon */
    val interfaceMap = NitroIcon(
        resId = R.drawable.interface_map,
        description = "Plan"
    )

    /* This is an info icon */
    val interfaceInfo = NitroIcon(
        resId = R.drawable.interface_info,
        description = "Information"
    )

    /* This is an unlink icon */
    val interfaceUnlink = NitroIcon(
        resId = R.drawable.interface_unlink,
        description = "Remove link"
    )

    /* This is a map marker icon */
    val interfaceMapMarker = NitroIcon(
        resId = R.drawable.interface_map_marker,
        description = "Pin"
    )

    /* This is a link icon */
    val interfaceLink = NitroIcon(
        resId = R.drawable.interface_link,
        description = "Hyperlink"
    )

    /* This is a loading spinner icon */
    val interfaceLoading = NitroIcon(
        resId = R.drawable.interface_loading,
        description = "Spinner"
    )

    /* This is a translate icon */
    val interfaceTranslate = NitroIcon(
        resId = R.drawable.interface_translate,
        description = "Language"
    )

    /* This is an align center icon */
    val interfaceAlignCenter = NitroIcon(
        resId = R.drawable.interface_align_center,
        description = "Center align"
    )

    /* This is an align justify icon */
    val interfaceAlignJustify = NitroIcon(
        resId = R.drawable.interface_align_justify,
        description = "Justify align"
    )

    /* This is an align left icon */
    val interfaceAlignLeft = NitroIcon(
        resId = R.drawable.interface_align_left,
        description = "Left align"
    )

    /* This is an align right icon */
    val interfaceAlignRight = NitroIcon(
        resId = R.drawable.interface_align_right,
        description = "Right align"
    )

    /* This is a checkmark icon */
    val interfaceCheckmark = NitroIcon(
        resId = R.drawable.interface_checkmark,
        description = "Tick"
    )

    /*
    Miscellaneous Icons
    */

    /* This is a calendar icon */
    val miscellaneousCalendar = NitroIcon(
        resId = R.drawable.miscellaneous_calendar,
        description = "Date"
    )

    /* This is a Bluetooth icon */
    val miscellaneousBluetooth = NitroIcon(
        resId = R.drawable.miscellaneous_bluetooth,
        description = "Bt"
    )

    /* This is a Bluetooth on icon */
    val miscellaneousBluetoothOn = NitroIcon(
        resId = R.drawable.miscellaneous_bluetooth_on,
        description = "Bluetooth enabled"
    )

    /* This is a clock icon */
    val miscellaneousClock = NitroIcon(
        resId = R.drawable.miscellaneous_clock,
        description = "Time"
    )

    /* This is a lightbulb icon */
    val miscellaneousLightbulb = NitroIcon(
        resId = R.drawable.miscellaneous_lightbulb,
        description = "Idea"
    )

    /* This is a QR code icon */
    val miscellaneousQRCode = NitroIcon(
        resId = R.drawable.miscellaneous_q_r_code,
        description = "Qr code"
    )

    /* This is an alarm icon */
    val miscellaneousAlarm = NitroIcon(
        resId = R.drawable.miscellaneous_alarm,
        description = "Alert"
    )

    /* This is a battery icon */
    val miscellaneousBattery = NitroIcon(
        resId = R.drawable.miscellaneous_battery,
        description = "Power cell"
    )

    /* This is a barcode icon */
    val miscellaneousBarcode = NitroIcon(
        resId = R.drawable.miscellaneous_barcode,
        description = "Upc"
    )

    /* This is a stopwatch icon */
    val miscellaneousStopwatch = NitroIcon(
        resId = R.drawable.miscellaneous_stopwatch,
        description = "Timer"
    )

    /* This is a WiFi icon */
    val miscellaneousWifi = NitroIcon(
        resId = R.drawable.miscellaneous_wifi,
        description = "Wireless"
    )

    /* This is a globe icon */
    val miscellaneousGlobe = NitroIcon(
        resId = R.drawable.miscellaneous_globe,
        description = "World"
    )

    /* This is a Bluetooth off icon */
    val miscellaneousBluetoothOff = NitroIcon(
        resId = R.drawable.miscellaneous_bluetooth_off,
        description = "Bluetooth disabled"
    )

    /* This is a power icon */
    val miscellaneousPower = NitroIcon(
        resId = R.drawable.miscellaneous_power,
        description = "On off"
    )

    /*
    Business Icons
    */

    /* This is a shopping cart icon */
    val businessShoppingCart = NitroIcon(
        resId = R.drawable.business_shopping_cart,
        description = "Cart"
    )

    /* This is a receipt icon */
    val businessReceipt = NitroIcon(
        resId = R.drawable.business_receipt,
        description = "Invoice"
    )

    /* This is a redeem icon */
    val businessRedeem = NitroIcon(
        resId = R.drawable.business_redeem,
        description = "Claim"
    )

    /* This is an analytics icon */
    val businessAnalytics = NitroIcon(
        resId = R.drawable.business_analytics,
        description = "Reports"
    )

    /* This is a work icon */
    val businessWork = NitroIcon(
        resId = R.drawable.business_work,
        description = "Job"
    )

    /* This is a trending up icon */
    val businessTrendingUp = NitroIcon(
        resId = R.drawable.business_trending_up,
        description = "Growth"
    )

    /* This is a trending down icon */
    val businessTrendingDown = NitroIcon(
        resId = R.drawable.business_trending_down,
        description = "Decline"
    )

    /* This is a database icon */
    val businessDatabase = NitroIcon(
        resId = R.drawable.business_database,
        description = "Data store"
    )

    /* This is a wallet icon */
    val businessWallet = NitroIcon(
        resId = R.drawable.business_wallet,
        description = "Purse"
    )

    /* This is a dollar icon */
    val businessDollar = NitroIcon(
        resId = R.drawable.business_dollar,
        description = "Usd"
    )

    /* This is a pound icon */
    val businessPound = NitroIcon(
        resId = R.drawable.business_pound,
        description = "Gbp"
    )

    /* This is a money icon */
    val businessMoney = NitroIcon(
        resId = R.drawable.business_money,
        description = "Cash"
    )

    /* This is a euro icon */
    val businessEuro = NitroIcon(
        resId = R.drawable.business_euro,
        description = "Eur"
    )

    /* This is a remove card icon */
    val businessRemoveCard = NitroIcon(
        resId = R.drawable.business_remove_card,
        description = "Delete card"
    )

    /* This is an add card icon */
    val businessAddCard = NitroIcon(
        resId = R.drawable.business_add_card,
        description = "New card"
    )

    /* This is a credit card icon */
    val businessCreditCard = NitroIcon(
        resId = R.drawable.business_credit_card,
        description = "Payment card"
    )

    /* This is a bag icon */
    val businessBag = NitroIcon(
        resId = R.drawable.business_bag,
        description = "Tote"
    )

    /* This is a store icon */
    val businessStore = NitroIcon(
        resId = R.drawable.business_store,
        description = "Shop"
    )

    /* This is a savings icon */
    val businessSavings = NitroIcon(
        resId = R.drawable.business_savings,
        description = "Piggy bank"
    )

    /*
    Vehicle Icons
    */

    /* This is a motorcycle icon */
    val vehicleMotorcycle = NitroIcon(
        resId = R.drawable.vehicle_motorcycle,
        description = "Motorbike"
    )

    /* This is a scooter icon */
    val vehicleScooter = NitroIcon(
        resId = R.drawable.vehicle_scooter,
        description = "Moped"
    )

    /* This is a road bike icon */
    val vehicleRoadBike = NitroIcon(
        resId = R.drawable.vehicle_road_bike,
        description = "Racing bike"
    )

    /* This is a BMX bike icon */
    val vehicleBMXBike = NitroIcon(
        resId = R.drawable.vehicle_b_m_x_bike,
        description = "Bmx"
    )

    /* This is an electric bike icon */
    val vehicleElectricBike = NitroIcon(
        resId = R.drawable.vehicle_electric_bike,
        description = "E\u2011bike"
    )

    /* This is a mountain bike icon */
    val vehicleMountainBike = NitroIcon(
        resId = R.drawable.vehicle_mountain_bike,
        description = "Mtb"
    )

    /* This is a motorcycle tires icon */
    val vehicleMotorcycleTires = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_tires,
        description = "Moto tires"
    )

    /* This is a motorcycle jacket icon */
    val vehicleMotorcycleJacket = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_jacket,
        description = "Riding jacket"
    )

    /* This is motorcycle gloves icon */
    val vehicleMotorcycleGloves = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_gloves,
        description = "Riding gloves"
    )

    /* This is bike gloves icon */
    val vehicleBikeGloves = NitroIcon(
        resId = R.drawable.vehicle_bike_gloves,
        description = "Cycling gloves"
    )

    /* This is motorcycle boots icon */
    val vehicleMotorcycleBoots = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_boots,
        description = "Riding boots"
    )

    /* This is a motorcycle brake disc icon */
    val vehicleMotorcycleBrakeDisc = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_brake_disc,
        description = "Brake rotor"
    )

    /* This is a motorcycle oil icon */
    val vehicleMotorcycleOil = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_oil,
        description = "Engine oil"
    )

    /* This is a motorcycle fuel gauge icon */
    val vehicleMotorcycleFuelGauge = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_fuel_gauge,
        description = "Fuel gauge"
    )

    /* This is a motorcycle engine icon */
    val vehicleMotorcycleEngine = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_engine,
        description = "Motor"
    )

    /* This is a motorcycle speedometer icon */
    val vehicleMotorcycleSpeedometer = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_speedometer,
        description = "Speedo"
    )

    /* This is a motorcycle headlight icon */
    val vehicleMotorcycleHeadlight = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_headlight,
        description = "Head lamp"
    )

    /* This is a motorcycle tail light icon */
    val vehicleMotorcycleTailLight = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_tail_light,
        description = "Rear light"
    )

    /* This is a motorcycle handlebar icon */
    val vehicleMotorcycleHandlebar = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_handlebar,
        description = "Handlebars"
    )

    /* This is a motorcycle GPS icon */
    val vehicleMotorcycleGPS = NitroIcon(
        resId = R.drawable.vehicle_motorcycle_g_p_s,
        description = "Gps"
    )

    /* This is a key icon */
    val vehicleKey = NitroIcon(
        resId = R.drawable.vehicle_key,
        description = "Key icon"
    )

    /* This is a turning key icon */
    val vehicleKeyTurning = NitroIcon(
        resId = R.drawable.vehicle_key_turning,
        description = "Turn key"
    )

    /* This is a CUO icon */
    val vehicleCUO = NitroIcon(
        resId = R.drawable.vehicle_c_u_o,
        description = "Control unit"
    )

    /*
    Public Amenities Icons
    */

    /* This is a restaurant icon */
    val publicAmenitiesRestaurant = NitroIcon(
        resId = R.drawable.public_amenities_restaurant,
        description = "Food"
    )

    /* This is a shopping mall icon */
    val publicAmenitiesShoppingMall = NitroIcon(
        resId = R.drawable.public_amenities_shopping_mall,
        description = "Mall"
    )

    /* This is a supermarket icon */
    val publicAmenitiesSupermarket = NitroIcon(
        resId = R.drawable.public_amenities_supermarket,
        description = "Grocery"
    )

    /* This is a movie theater icon */
    val publicAmenitiesMovieTheater = NitroIcon(
        resId = R.drawable.public_amenities_movie_theater,
        description = "Cinema"
    )

    /* This is a railway station icon */
    val publicAmenitiesRailwayStation = NitroIcon(
        resId = R.drawable.public_amenities_railway_station,
        description = "Train station"
    )

    /* This is an ATM icon */
    val publicAmenitiesATM = NitroIcon(
        resId = R.drawable.public_amenities_a_t_m,
        description = "Cash machine"
    )

    /* This is a mechanics icon */
    val publicAmenitiesMechanics = NitroIcon(
        resId = R.drawable.public_amenities_mechanics,
        description = "Workshop"
    )

    /* This is a museum icon */
    val publicAmenitiesMuseum = NitroIcon(
        resId = R.drawable.public_amenities_museum,
        description = "Gallery"
    )

    /* This is a night club icon */
    val publicAmenitiesNightClub = NitroIcon(
        resId = R.drawable.public_amenities_night_club,
        description = "Club"
    )

    /* This is a gym icon */
    val publicAmenitiesGym = NitroIcon(
        resId = R.drawable.public_amenities_gym,
        description = "Fitness"
    )

    /* This is a hospital icon */
    val publicAmenitiesHospital = NitroIcon(
        resId = R.drawable.public_amenities_hospital,
        description = "Clinic"
    )

    /* This is a hotel icon */
    val publicAmenitiesHotel = NitroIcon(
        resId = R.drawable.public_amenities_hotel,
        description = "Lodging"
    )

    /* This is a coffee shop icon */
    val publicAmenitiesCoffeeShop = NitroIcon(
        resId = R.drawable.public_amenities_coffee_shop,
        description = "Cafe"
    )

    /* This is an emergency room icon */
    val publicAmenitiesEmergencyRoom = NitroIcon(
        resId = R.drawable.public_amenities_emergency_room,
        description = "Er"
    )

    /* This is an EV charging station icon */
    val publicAmenitiesEVChargingStation = NitroIcon(
        resId = R.drawable.public_amenities_e_v_charging_station,
        description = "Ev charging"
    )

    /* This is a gas station icon */
    val publicAmenitiesGasStation = NitroIcon(
        resId = R.drawable.public_amenities_gas_station,
        description = "Petrol station"
    )

    /* This is a bar icon */
    val publicAmenitiesBar = NitroIcon(
        resId = R.drawable.public_amenities_bar,
        description = "Pub"
    )

    /* This is a bus station icon */
    val publicAmenitiesBusStation = NitroIcon(
        resId = R.drawable.public_amenities_bus_station,
        description = "Bus stop"
    )

    /* This is a clothing store icon */
    val publicAmenitiesClothingStore = NitroIcon(
        resId = R.drawable.public_amenities_clothing_store,
        description = "Apparel"
    )

    /* This is a parking icon */
    val publicAmenitiesParking = NitroIcon(
        resId = R.drawable.public_amenities_parking,
        description = "Park lot"
    )

    /* This is a park icon */
    val publicAmenitiesPark = NitroIcon(
        resId = R.drawable.public_amenities_park,
        description = "Garden"
    )

    /* This is a pharmacy icon */
    val publicAmenitiesPharmacy = NitroIcon(
        resId = R.drawable.public_amenities_pharmacy,
        description = "Drugstore"
    )

    /* This is a school icon */
    val publicAmenitiesSchool = NitroIcon(
        resId = R.drawable.public_amenities_school,
        description = "Education"
    )

    /* This is a government icon */
    val publicAmenitiesGovernment = NitroIcon(
        resId = R.drawable.public_amenities_government,
        description = "City hall"
    )

    /*
    Weather Icons
    */

    /* This is a sun icon */
    val weatherSun = NitroIcon(
        resId = R.drawable.weather_sun,
        description = "Sunny"
    )

    /* This is a temperature icon */
    val weatherTemperature = NitroIcon(
        resId = R.drawable.weather_temperature,
        description = "Thermometer"
    )

    /* This is a rain icon */
    val weatherRain = NitroIcon(
        resId = R.drawable.weather_rain,
        description = "Shower"
    )

    /* This is a humidity icon */
    val weatherHumidity = NitroIcon(
        resId = R.drawable.weather_humidity,
        description = "Moisture"
    )

    /* This is a thunderstorm icon */
    val weatherThunderstorm = NitroIcon(
        resId = R.drawable.weather_thunderstorm,
        description = "Storm"
    )

    /* This is a cloud icon */
    val weatherCloud = NitroIcon(
        resId = R.drawable.weather_cloud,
        description = "Cloudy"
    )

    /* This is a barometer icon */
    val weatherBarometer = NitroIcon(
        resId = R.drawable.weather_barometer,
        description = "Pressure"
    )

    /* This is a snow icon */
    val weatherSnow = NitroIcon(
        resId = R.drawable.weather_snow,
        description = "Snowfall"
    )

    /* This is a wind icon */
    val weatherWind = NitroIcon(
        resId = R.drawable.weather_wind,
        description = "Breeze"
    )

    /* This is a fog icon */
    val weatherFog = NitroIcon(
        resId = R.drawable.weather_fog,
        description = "Mist"
    )

    /*
    Map Icons
    */

    /* This is a compass icon */
    val mapCompass = NitroIcon(
        resId = R.drawable.map_compass,
        description = "Direction"
    )

    /* This is a tunnel icon */
    val mapTunnel = NitroIcon(
        resId = R.drawable.map_tunnel,
        description = "Underpass"
    )

    /* This is a GPS signal icon */
    val mapGPSSignal = NitroIcon(
        resId = R.drawable.map_g_p_s_signal,
        description = "Gps"
    )

    /* This is a roadblock icon */
    val mapRoadblock = NitroIcon(
        resId = R.drawable.map_roadblock,
        description = "Barrier"
    )

    /* This is a directional signs icon */
    val mapDirectionalSigns = NitroIcon(
        resId = R.drawable.map_directional_signs,
        description = "Signpost"
    )

    /* This is a traffic light icon */
    val mapTrafficLight = NitroIcon(
        resId = R.drawable.map_traffic_light,
        description = "Stoplight"
    )

    /* This is a road icon */
    val mapRoad = NitroIcon(
        resId = R.drawable.map_road,
        description = "Street"
    )

    /* This is a detour icon */
    val mapDetour = NitroIcon(
        resId = R.drawable.map_detour,
        description = "Alternate route"
    )

    /* This is a bridge icon */
    val mapBridge = NitroIcon(
        resId = R.drawable.map_bridge,
        description = "Overpass"
    )

    /* This is a path icon */
    val mapPath = NitroIcon(
        resId = R.drawable.map_path,
        description = "Trail"
    )

    /* This is a segment icon */
    val mapSegment = NitroIcon(
        resId = R.drawable.map_segment,
        description = "Section"
    )

    /* This is a location flag icon */
    val mapLocationFlag = NitroIcon(
        resId = R.drawable.map_location_flag,
        description = "Flag pin"
    )

    /* This is a location arrival icon */
    val mapLocationArrival = NitroIcon(
        resId = R.drawable.map_location_arrival,
        description = "Destination"
    )

    /* This is a location pin icon */
    val mapLocationPin = NitroIcon(
        resId = R.drawable.map_location_pin,
        description = "Map pin"
    )

    /* This is a location marker icon */
    val mapLocationMarker = NitroIcon(
        resId = R.drawable.map_location_marker,
        description = "Map pin"
    )

    /* This is a flag icon */
    val mapFlag = NitroIcon(
        resId = R.drawable.map_flag,
        description = "Banner"
    )

    /* This is a flag arrival icon */
    val mapFlagArrival = NitroIcon(
        resId = R.drawable.map_flag_arrival,
        description = "Finish flag"
    )

    /* This is a route alternative icon */
    val mapRouteAlt = NitroIcon(
        resId = R.drawable.map_route_alt,
        description = "Alternate route"
    )

    /* This is a route icon */
    val mapRoute = NitroIcon(
        resId = R.drawable.map_route,
        description = "Itinerary"
    )

    /* This is a location arrow off icon */
    val mapLocationArrowOff = NitroIcon(
        resId = R.drawable.map_location_arrow_off,
        description = "Navigation off"
    )

    /* This is a location arrow on icon */
    val mapLocationArrowOn = NitroIcon(
        resId = R.drawable.map_location_arrow_on,
        description = "Navigation on"
    )

    /* This is an outdoor icon */
    val mapOutdoor = NitroIcon(
        resId = R.drawable.map_outdoor,
        description = "Outside"
    )

    /* This is an outdoor crossed icon */
    val mapOutdoorCrossed = NitroIcon(
        resId = R.drawable.map_outdoor_crossed,
        description = "No outdoors"
    )

    /* This is a road crossed icon */
    val mapRoadCrossed = NitroIcon(
        resId = R.drawable.map_road_crossed,
        description = "No road"
    )

    /* This is a ship icon */
    val mapShip = NitroIcon(
        resId = R.drawable.map_ship,
        description = "Boat"
    )

    /* This is a ship crossed icon */
    val mapShipCrossed = NitroIcon(
        resId = R.drawable.map_ship_crossed,
        description = "No ship"
    )

    /*
    Social Media Icons
    */

    /* This is a TikTok icon */
    val socialsTikTok = NitroIcon(
        resId = R.drawable.socials_tik_tok,
        description = "SocialsTikTok"
    )

    /* This is a YouTube icon */
    val socialsYoutube = NitroIcon(
        resId = R.drawable.socials_youtube,
        description = "SocialsYoutube"
    )

    /* This is a Facebook icon */
    val socialsFacebook = NitroIcon(
        resId = R.drawable.socials_facebook,
        description = "SocialsFacebook"
    )

    /* This is an Instagram icon */
    val socialsInstagram = NitroIcon(
        resId = R.drawable.socials_instagram,
        description = "SocialsInstagram"
    )

    /*
    Data Icons
    */

    /* This is a dashboard icon */
    val dataDashboard = NitroIcon(
        resId = R.drawable.data_dashboard,
        description = "Overview"
    )

    /* This is a gauge icon */
    val dataGauge = NitroIcon(
        resId = R.drawable.data_gauge,
        description = "Dial"
    )

    /* This is a metrics icon */
    val dataMetrics = NitroIcon(
        resId = R.drawable.data_metrics,
        description = "Kpis"
    )

    /* This is a data points icon */
    val dataDataPoints = NitroIcon(
        resId = R.drawable.data_data_points,
        description = "Markers"
    )

    /* This is a network icon */
    val dataNetwork = NitroIcon(
        resId = R.drawable.data_network,
        description = "Connections"
    )

    /* This is a server icon */
    val dataServer = NitroIcon(
        resId = R.drawable.data_server,
        description = "Host"
    )

    /* This is a pie chart icon */
    val dataPieChart = NitroIcon(
        resId = R.drawable.data_pie_chart,
        description = "Pie"
    )

    /* This is a bar chart icon */
    val dataBarChart = NitroIcon(
        resId = R.drawable.data_bar_chart,
        description = "Column chart"
    )

    /* This is an increase icon */
    val dataIncrease = NitroIcon(
        resId = R.drawable.data_increase,
        description = "Grow"
    )

    /* This is a decrease icon */
    val dataDecrease = NitroIcon(
        resId = R.drawable.data_decrease,
        description = "Drop"
    )

    /*
    Placeholder Icon Set
    */

    /* This is a placeholder icon */
    val placeholderPlaceholder = NitroIcon(
        resId = R.drawable.placeholder_placeholder,
        description = "PlaceholderPlaceholder"
    )

    /*
    Configuration Icon Set
    */

    /* This is a settings icon */
    val configurationSettings = NitroIcon(
        resId = R.drawable.configuration_settings,
        description = "Config"
    )
}
