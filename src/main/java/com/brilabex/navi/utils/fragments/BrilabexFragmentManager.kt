/*
 * Wraps FragmentManager calls that pop the back stack, look up fragments by tag and build add or
 * replace transactions. Pops are guarded by isStateSaved or by catching IllegalStateException, so
 * a call made after state is saved returns false or does nothing instead of throwing. getBuilder
 * returns a FragmentBuilder whose fluent setters only record options in its fields. Nothing
 * reaches the FragmentManager until add or replace ends the chain. Those pass the options to
 * private helpers that fill one FragmentTransaction and hand it to executeTransaction, which picks
 * the commit variant from commitNow, allowStateLoss and the manager's saved state.
 */
package com.brilabex.navi.utils.fragments

import android.transition.Transition
import android.view.View
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Utility class for [FragmentManager]
 */
object BrilabexFragmentManager {

    /**
     * Removes all history from back stack. Upon clearing fragment manager should have the least
     * backstack entries possible.
     * @param fragmentManager
     * @param tag the fragment tag of the initial state, optional. If is specified, will clear all until
     * the specified tag (the specified state will be left in the history)
     * @param immediate false to commit the operation, true to execute immediately
     * @param flags of the operation
     * @return true if state was cleared
     */
    fun clearBackStack(fragmentManager: FragmentManager,
                       tag: String? = null,
                       immediate: Boolean = false,
                       flags: Int = 0): Boolean {
        // Copied into a var because parameters are read-only and the inclusive flag may be added
        // below.
        var flagsValue = flags
        // With no tag there is no entry to stop at, so POP_BACK_STACK_INCLUSIVE makes the pop
        // remove every entry. With a tag and flags of 0 the named entry stays: entries A, B, C
        // with tag B leave A and B.
        if (tag == null) {
            flagsValue = flagsValue or FragmentManager.POP_BACK_STACK_INCLUSIVE
        }
        return try {
            if (immediate) {
                // Runs the pops at once and returns the manager's own answer, which is false when
                // nothing was popped.
                fragmentManager.popBackStackImmediate(tag, flagsValue)
            } else {
                // Only queues the pop, so true here means the request was accepted, not that any
                // entry has been removed yet.
                fragmentManager.popBackStack(tag, flagsValue)
                true
            }
        } catch (e: IllegalStateException) {
            // FragmentManager throws IllegalStateException for a pop requested after it saved its
            // state, for example. That case is reported as false instead of propagating.
            false
        }
    }

    /**
     * Find strong type [T] [Fragment] instance by tag
     *
     * @param fragmentManager  used to find fragment
     * @param tag fragment tag used in fragment transaction
     * @return strong type [T] or null
     */
    fun <T : Fragment> findFragmentByTag(fragmentManager: FragmentManager, tag: String?) =
            fragmentManager.findFragmentByTag(tag) as T?

    /**
     * Get [FragmentBuilder] for provide fragment. Use this to add fragment into backstack.
     * Usage:
     * ```
     *      BrilabexFragmentManager
     *              .getBuilder(fragmentManager, MyFragment.newInstance(), tag, container)
     *              .addToBackStack()
     *              .add()
     * ```
     * @param fragmentManager used to open fragment
     * @param fragment to add or replace into backstack
     * @param container for fragment
     * @param tag for fragment
     */
    fun <T : Fragment> getBuilder(
        fragmentManager: FragmentManager,
        fragment: T,
        tag: String,
        @Container container: Int
    ): FragmentBuilder<T> {
        // Creates a fresh builder whose options all start at their defaults: no animations, no
        // back stack entry, no reordering and a normal commit.
        return FragmentBuilder(fragmentManager, fragment, tag, container)
    }

    /**
     * Helper function to decide whether to pop fragment from the backstack
     * depending if the state of the fragment manager
     * @param fragmentManager
     */
    fun popBackStack(fragmentManager: FragmentManager?) {
        // A null manager makes the comparison yield null, not false, so both a missing manager and
        // one with saved state skip the pop silently.
        if (fragmentManager?.isStateSaved == false) {
            fragmentManager.popBackStack()
        }
    }

    /**
     * Helper function to decide whether to pop fragment from the backstack
     * depending if the state of the fragment manager
     * @param fragmentManager
     */
    fun popBackStackImmediate(fragmentManager: FragmentManager?) =
        fragmentManager?.isStateSaved == false && fragmentManager.popBackStackImmediate()

    /**
     * Fragment builder that provide more control or add & replace operation.
     */
    class FragmentBuilder<T : Fragment>(
        private val fragmentManager: FragmentManager,
        private val fragment: T,
        @FragmentTag private val tag: String,
        @Container private val container: Int
    ) {
        // Holds four animation resources indexed by the companion constants. Every slot starts at
        // FragmentAnim.NONE, and if all four stay NONE the transaction gets no custom animations.
        @AnimRes
        private val animations = intArrayOf(FragmentAnim.NONE, FragmentAnim.NONE, FragmentAnim.NONE, FragmentAnim.NONE)
        // Read only by executeTransaction. When true, a transaction built after the manager saved
        // state is committed with the allowing-state-loss variants instead of being dropped.
        private var allowStateLoss = false
        // When true, the transaction is recorded on the back stack under the fragment tag, which
        // clearBackStack can later use as its stop point.
        private var addToBackStack = false
        private var reorderingAllowed = false
        // Applied by replaceFragment as the new fragment's enterTransition.
        private var transition: Transition? = null
        // Stays null unless setSharedElementTransition received a non-null transition.
        private var sharedElementTransition: SharedElementTransitionData? = null
        // Chooses commitNow over commit in executeTransaction. FragmentTransaction rejects
        // commitNow for a transaction added to the back stack, so setCommitNow and addToBackStack
        // cannot be used together.
        private var commitNow: Boolean = false


        /**
         * Set animations that should be used.
         * @param startAnimation - animation for start when fragment is added.
         * @param endAnimation - animation for exit when fragment is added.
         */
        fun setAnimations(@FragmentAnim startAnimation: Int, @FragmentAnim endAnimation: Int): FragmentBuilder<T> =
            this.apply {
                // Only the entering slots change; the pop slots keep whatever was set before, NONE
                // by default.
                animations[START_ANIMATION] = startAnimation
                animations[END_ANIMATION] = endAnimation
            }

        /**
         * Set animations that should be used.
         * @param startAnimation - animation for start when fragment is added.
         * @param endAnimation - animation for end when fragment is added.
         * @param popStartAnimation - animation for start when fragment is returned with back.
         * @param popEndAnimation - animation for end when fragment is returned with back.
         */
        fun setAnimations(
            @FragmentAnim startAnimation: Int, @FragmentAnim endAnimation: Int, @FragmentAnim popStartAnimation: Int,
            @FragmentAnim popEndAnimation: Int
        ): FragmentBuilder<T> =
            this.apply {
                animations[START_ANIMATION] = startAnimation
                animations[END_ANIMATION] = endAnimation
                animations[START_POP_ANIMATION] = popStartAnimation
                animations[END_POP_ANIMATION] = popEndAnimation
            }

        /**
         * Set animation of exit when fragment is added.
         */
        fun setEndAnimation(@FragmentAnim endAnimation: Int): FragmentBuilder<T> =
            this.apply {
                animations[END_ANIMATION] = endAnimation
            }

        /**
         * Set animation of exit when fragment is returned with back.
         */
        fun setPopEndAnimation(@FragmentAnim popEndAnimation: Int): FragmentBuilder<T> =
            this.apply {
                animations[END_POP_ANIMATION] = popEndAnimation
            }

        /**
         * Set animation of start when fragment is returned with back.
         */
        fun setPopStartAnimation(@FragmentAnim popStartAnimation: Int): FragmentBuilder<T> =
            this.apply {
                animations[START_POP_ANIMATION] = popStartAnimation
            }

        /**
         * set animation of start when fragment is added.
         */
        fun setStartAnimation(@FragmentAnim startAnimation: Int): FragmentBuilder<T> =
            this.apply {
                animations[START_ANIMATION] = startAnimation
            }

        /**
         * Set whether use allow loss when commit replace or add or not.
         */
        fun setAllowStateLoss(allowStateLoss: Boolean): FragmentBuilder<T> =
            this.apply {
                this.allowStateLoss = allowStateLoss
            }

        /**
         * Add new [Fragment] instance into [container] from [fragmentManager]
         */
        fun add(): T {
            // Passes the recorded options to addFragment and returns the same instance that was
            // given to getBuilder.
            addFragment(
                container,
                fragment,
                tag,
                addToBackStack,
                reorderingAllowed,
                animations[START_ANIMATION],
                animations[END_ANIMATION],
                animations[START_POP_ANIMATION],
                animations[END_POP_ANIMATION],
                sharedElementTransition,
                commitNow
            )
            return fragment
        }

        /**
         * Set whether fragment should be added into backstack.
         */
        fun addToBackStack(): FragmentBuilder<T> =
            this.apply {
                this.addToBackStack = true
            }

        /**
         * Set whether fragments reordering should be allowed.
         */
        fun allowReordering(): FragmentBuilder<T> =
            this.apply {
                reorderingAllowed = true
            }

        /**
         * Replace new [Fragment] instance  into [container] from [fragmentManager]
         */
        fun replace(): T {
            // Works like add but also forwards transition. The helper replaces whatever fragments
            // occupy container instead of stacking the new one on top.
            replaceFragment(
                container,
                fragment,
                tag,
                addToBackStack,
                reorderingAllowed,
                animations[START_ANIMATION],
                animations[END_ANIMATION],
                animations[START_POP_ANIMATION],
                animations[END_POP_ANIMATION],
                transition,
                sharedElementTransition,
                commitNow
            )
            return fragment
        }

        /**
         * Sets whether added fragment should be committed now or not.
         */
        fun setCommitNow(): FragmentBuilder<T> =
            this.apply {
                this.commitNow = true
            }

        /**
         * Set fragment enter transition
         * @param transition - new transition for start
         * fragment
         */
        fun setTransition(transition: Transition?): FragmentBuilder<*> {
            // The star-projected return type drops T, so add or replace called later on the same
            // chain returns Fragment rather than T.
            return this.also { it.transition = transition }
        }

        /**
         * Set fragment shared element transition from given [view]
         * @param view parent view where is located shared element
         * @param sharedElementTransition start fragment shared element transition
         */
        fun setSharedElementTransition(view: View, sharedElementTransition: Transition?): FragmentBuilder<T> {
            // A null transition leaves any earlier shared element setting in place rather than
            // clearing it.
            if (sharedElementTransition != null) {
                this.sharedElementTransition = SharedElementTransitionData(view, sharedElementTransition)
            }
            return this
        }

        /**
         * Create manual `commit` transaction
         */
        private fun executeTransaction(
            commitNow: Boolean,
            transaction: FragmentTransaction,
            fragmentManager: FragmentManager,
            allowStateLoss: Boolean
        ) {
            // Plain commit throws once the manager has saved its state, so that branch is taken
            // only while state is not saved.
            if (!fragmentManager.isStateSaved) {
                if (commitNow) transaction.commitNow() else transaction.commit()
            } else if (allowStateLoss) {
                // Reached only after state was saved and with allowStateLoss true. If
                // allowStateLoss is false no commit happens at all, and the transaction is
                // discarded without an error.
                if (commitNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
            }
        }

        private fun addFragment(
            @Container container: Int, fragment: Fragment, @FragmentTag tag: String, addToBackStack: Boolean,
            reorderingAllowed: Boolean, @AnimRes startAnimation: Int, @AnimRes endAnimation: Int,
            @AnimRes startPopAnimation: Int, @AnimRes endPopAnimation: Int,
            sharedElementTransition: SharedElementTransitionData?,
            commitNow: Boolean
        ) {
            // setReorderingAllowed is always called, so a builder that never set it passes false
            // explicitly.
            val transaction = fragmentManager.beginTransaction()
                .apply { setReorderingAllowed(reorderingAllowed) }

            // Custom animations are set only when at least one slot differs from NONE; otherwise
            // the transaction keeps its defaults. An unset pop slot replays its forward animation.
            if ((startAnimation != FragmentAnim.NONE) || (endAnimation != FragmentAnim.NONE)
                || (startPopAnimation != FragmentAnim.NONE) || (endPopAnimation != FragmentAnim.NONE)
            ) {
                transaction.setCustomAnimations(
                    startAnimation, endAnimation,
                    startPopAnimation.takeUnless { it == FragmentAnim.NONE } ?: startAnimation,
                    endPopAnimation.takeUnless { it == FragmentAnim.NONE } ?: endAnimation
                )
            }

            sharedElementTransition?.run {
                // The view's transitionName becomes the shared element name, so the view needs a
                // non-null one. The fragment receives the transition as its
                // sharedElementEnterTransition.
                transaction.addSharedElement(sharedView, sharedView.transitionName)
                fragment.sharedElementEnterTransition = this.sharedElementTransition
            }
            // This tag is what findFragmentByTag later looks up.
            transaction.add(container, fragment, tag)
            if (addToBackStack) {
                // The back stack entry is named with the same tag, so one string serves both for
                // lookup and as the clearBackStack stop point.
                transaction.addToBackStack(tag)
            }
            executeTransaction(commitNow, transaction, fragmentManager, allowStateLoss)
        }

        private fun replaceFragment(
            @Container container: Int, fragment: Fragment, @FragmentTag tag: String, addToBackStack: Boolean,
            reorderingAllowed: Boolean, @AnimRes startAnimation: Int, @AnimRes endAnimation: Int,
            @AnimRes startPopAnimation: Int, @AnimRes endPopAnimation: Int, transition: Transition?,
            sharedElementTransition: SharedElementTransitionData?,
            commitNow: Boolean
        ) {
            val transaction = fragmentManager.beginTransaction()
                .apply { setReorderingAllowed(reorderingAllowed) }

            if ((startAnimation != FragmentAnim.NONE) || (endAnimation != FragmentAnim.NONE)
                || (startPopAnimation != FragmentAnim.NONE) || (endPopAnimation != FragmentAnim.NONE)
            ) {
                transaction.setCustomAnimations(
                    startAnimation, endAnimation,
                    startPopAnimation.takeUnless { it == FragmentAnim.NONE } ?: startAnimation,
                    endPopAnimation.takeUnless { it == FragmentAnim.NONE } ?: endAnimation
                )
            }

            transition?.run {
                // The enter transition is set on the fragment object itself. A null transition
                // skips this and leaves the fragment's current one untouched.
                fragment.enterTransition = this
            }

            sharedElementTransition?.run {
                transaction.addSharedElement(sharedView, sharedView.transitionName)
                fragment.sharedElementEnterTransition = this.sharedElementTransition
            }

            // Unlike add, this removes the fragments already in container before adding the new
            // one.
            transaction.replace(container, fragment, tag)

            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            executeTransaction(commitNow, transaction, fragmentManager, allowStateLoss)
        }

        companion object {
            /**
             * These are slot positions in the animations array, in the same order as the arguments
             * of the four-argument setAnimations.
             */
            private const val START_ANIMATION = 0
            private const val END_ANIMATION = 1
            private const val START_POP_ANIMATION = 2
            private const val END_POP_ANIMATION = 3
        }
    }

    /**
     * Keeps the shared view and its transition together, so both are set or left unset as one.
     * Both are non-null.
     */
    private class SharedElementTransitionData(val sharedView: View, val sharedElementTransition: Transition)
}
