/*
 * Backs the navigation preparation's welcome screen (NavWelcomeFragment): it hands the fragment the
 * preparation's state machine, whose screens the fragment follows, and markWelcomeShown keeps that
 * the welcome was seen (the navigation's intro seen, which NaviState's navWelcomeShown mirrors and
 * GarageViewModel.startNavigation reads) and moves the preparation on.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.ViewModel
import com.pelverix.bikeapp.navigation.localActions.UpdateNavIntroSeenAction
import com.veldanix.bikeapp.services.OnboardingStateMachine

class NavWelcomeViewModel(
    private val naviPreparation: OnboardingStateMachine,
    private val updateNavIntroSeenAction: UpdateNavIntroSeenAction,
) : ViewModel() {

    fun onboardingStateMachine(): OnboardingStateMachine = naviPreparation

    fun markWelcomeShown() {
        updateNavIntroSeenAction.dispatch()
        naviPreparation.markWelcomeShown()
    }
}
