/*
 * Creates a user account on the backend at most once, as tracked by a stored flag.
 * startAccountCreation launches work on the injected scope. That work reads
 * GetLitProAccountCreated and stops if the flag is already true; otherwise it asks
 * LPFrameworkUtils to create the account and records success through SetLitProAccountCreated. A
 * failed creation is only logged, which leaves the flag false so a later start tries again.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.platform.AppLogger
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Action that handles the creation of account on LitPro services.
 *
 * This action is responsible for:
 * 1. Checking if an account has been created in LitPro backend
 * 2. Calling LPFrameworkUtils to create an account on LitPro backend
 * 3. Setting the account created status to true if account creation is successful
 *
 * @property getLitProAccountCreated Function to get the status of LitPro account creation
 * @property setLitProAccountCreated Function to set the status of LitPro account creation
 * @property coroutineScope Scope for running coroutines
 * @property logger Logger for diagnostic information
 */
class CreateAccountOnLitProAction(
    private val getLitProAccountCreated: GetLitProAccountCreated,
    private val setLitProAccountCreated: SetLitProAccountCreated,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    private val logger: AppLogger?,
) {
    /**
     * Start the account creation process.
     */
    fun startAccountCreation() {
        // Returns immediately, and the check, creation and flag update all happen later on the
        // scope.
        coroutineScope.launch {
            createAccountInternal()
        }
    }

    /**
     * Internal implementation that performs the actual account creation logic.
     */
    private suspend fun createAccountInternal() {
        // Launches a further coroutine on the same scope, so this function returns before the
        // check below has run.
        coroutineScope.launch {
            // Step 1: Check if account is already created
            if (getLitProAccountCreated()) {
                return@launch
            }

            // Step 2: Call LPFrameworkUtils function
            val utils = LPFrameworkUtils()
            // A false result ends the attempt below without touching the stored flag, so the next
            // start repeats the whole check and creation.
            val isAccountCreated = utils.createKTMAccountIfNeeded()

            if (!isAccountCreated) {
                logger?.info("[CreateAccountOnLitProAction] Error creating Northwind account on LitPro backend")
                return@launch
            }

            // Update status if creation was successful
            setLitProAccountCreated(true)

            logger?.info("[CreateAccountOnLitProAction] Northwind account creation on LitPro backend success")
        }
    }

    /**
     * Interface for getting the status of LitPro account creation.
     */
    fun interface GetLitProAccountCreated {
        /**
         * Read at the start of every attempt, and a true value skips the creation entirely.
         */
        suspend operator fun invoke(): Boolean
    }

    /**
     * Interface for setting the status of LitPro account creation.
     */
    fun interface SetLitProAccountCreated {
        /**
         * This class only ever calls it with true, after a successful creation.
         */
        suspend operator fun invoke(created: Boolean)
    }
}
