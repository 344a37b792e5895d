/*
 * Names six notification-list item kinds, one HEADER and five ENTRY variants, in declaration
 * order.
 */
package com.zenribex.litpromx.modules.lpmain.models

/* we use this enum to denote and access different types of notification items. */
enum class NotificationListItemType {
    HEADER,
    ENTRY_LINKED_USER,
    ENTRY_LINKING_INVITATION,
    ENTRY_DEFAULT_IMAGE,
    ENTRY_IMAGE_WITH_ICON,
    ENTRY_DEFAULT_MESSAGE,
    ;
}
