package com.pelverix.nitro.common.components

// --- Status Tag Enum ---
// Verfuegbare Status-Tag-Varianten
enum class StatusTagVariant { Information, Danger, Success, Warning, Promotion, Neutral }
