/*
 * Drives a bottom-sheet action menu through an open flag bound to the view and a stack of item
 * levels, whose top level is what the menu shows. The root level comes lazily from the subclass's
 * createItems. Submenus are pushed on top and are popped by back presses or when the sheet
 * collapses, but never below the root. A clicked item's action runs at once or waits until the
 * sheet collapses.
 */
package com.brilabex.navi.quickmenu.viewmodel

import androidx.annotation.CallSuper
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.quickmenu.items.ActionMenuItem
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack

abstract class ActionMenuViewModel<M : ActionMenuViewModel<M, I>, I : ActionMenuItem<M, I>> : BindableViewModel(),
    DefaultLifecycleObserver, BackPressedListener {

    @get:Bindable
    var actionMenuOpened: Boolean = false
        private set
    /**
     * Holds the last clicked item's action while the sheet closes; it runs and is cleared on the
     * next collapsed or hidden state.
     */
    private var menuItemAction: Runnable? = null

    /**
     * The bottom of the stack is the root level and the top is the visible level, so a size of 1
     * means no submenu is open.
     */
    private val itemsStack = Stack<Collection<I>>()

    protected val compositeDisposable = CompositeDisposable()

    fun addSubMenuItems(subMenuItems: Collection<I>) {
        // Pushes a copy, so later changes to the caller's collection do not alter this level; this
        // method sends no change notification.
        itemsStack.push(subMenuItems.toMutableList())
    }

    protected fun clearItems() {
        itemsStack.clear()
    }

    protected abstract fun createItems(): Collection<I>

    @get:Bindable
    val items: Collection<I>
        get() {
            if (itemsStack.isEmpty())
                itemsStack.push(createItems())
            return itemsStack.peek()
        }

    @CallSuper
    fun onActionMenuStateChanged(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                actionMenuOpened = true
            }
            BottomSheetBehavior.STATE_SETTLING -> {
                // The new state carries no direction, so the flag is flipped: a menu that was open
                // counts as closed once it starts settling, and a closed one as open.
                actionMenuOpened = !actionMenuOpened
            }
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                actionMenuOpened = false
                menuItemAction?.run()
                menuItemAction = null
                // Each collapse leaves only one submenu level; with a stack of root and one
                // submenu, closing the sheet returns to the root.
                if (itemsStack.size > 1) {
                    itemsStack.pop()
                    notifyPropertyChanged(BR.items)
                }
            }
        }
    }

    /**
     * Returns true when the press was used, first to leave a submenu and then to close the menu;
     * false leaves the press to the caller.
     */
    override fun onBackPressed() = if (actionMenuOpened) {
        if (itemsStack.size > 1) {
            itemsStack.pop()
            notifyPropertyChanged(BR.items)
        } else {
            actionMenuOpened = false
            notifyPropertyChanged(BR.actionMenuOpened)
        }
        true
    } else {
        false
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun onCloseActionMenu() {
        actionMenuOpened = false
        notifyPropertyChanged(BR.actionMenuOpened)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        actionMenuOpened = false
    }

    fun onItemClick(item: ActionMenuItem<M, I>) {
        // For a clickState other than 0, 1 or 2, the action stays pending and runs at the next
        // collapse.
        menuItemAction = item.getActionRunnable(this as M)

        // 0: close the menu first, the action runs once it is collapsed
        // 1: run the action right away
        // 2: run the action right away and refresh the items
        when (item.clickState) {
            0 -> {
                actionMenuOpened = false
                notifyPropertyChanged(BR.actionMenuOpened)
            }
            1 -> {
                menuItemAction?.run()
                menuItemAction = null
            }
            2 -> {
                menuItemAction?.run()
                menuItemAction = null
                notifyPropertyChanged(BR.items)
            }
        }
    }

    fun onOpenActionMenu() {
        actionMenuOpened = true
        notifyPropertyChanged(BR.actionMenuOpened)
    }
}
