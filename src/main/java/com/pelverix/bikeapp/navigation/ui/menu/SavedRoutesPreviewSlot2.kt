package com.pelverix.bikeapp.navigation.ui.menu
