/*
 * Shows the quick-actions menu for the home sheet and turns the chosen action index into a change
 * of the shared navigation state plus a point-of-interest category dispatch. Index 0 means
 * favorites, 1 to 4 map to categories, and null returns to HOME.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.navigation.common.place.PoiCategory

internal class SheetContentHomeQuickActions(
  private val selectedQuickAction: Int?,
  private val bottomNavState: MutableState<NavStateHome>,
  private val selectPoiCategory: SelectPoiCategoryAction?
) {
    @Composable
    public operator fun invoke(modifier: LazyItemScope) {
        // While the state is FAVORITES the menu gets 0, the same index that selects favorites
        // below; otherwise it gets selectedQuickAction, which may be null.
        val selPoiCategory = if(bottomNavState.value == NavStateHome.FAVORITES) 0 else selectedQuickAction
        // The handler is remembered and rebuilt only when the state holder or the action changes;
        // it never reads selectedQuickAction.
        QuickActionsMenu(
            selPoiCategory, onCategoryChanged = remember(bottomNavState, selectPoiCategory) {
                { res: Int? ->
                    if (res == null) {
                        // A null selection returns to HOME and clears the category.
                        bottomNavState.value = NavStateHome.HOME
                        selectPoiCategory?.dispatch(null)
                    } else {
                        when(res) {
                            0 -> {
                                // Choosing favorites clears any category before switching state.
                                selectPoiCategory?.dispatch(null)
                                bottomNavState.value = NavStateHome.FAVORITES
                            }
                            else -> {
                                // Any nonzero index enters POICATEGORY even without a matching
                                // category; for example, 5 sets POICATEGORY and dispatches null.
                                bottomNavState.value = NavStateHome.POICATEGORY
                                // With no action supplied, only the state changes.
                                selectPoiCategory?.let { selectPoiCat ->
                                    selectPoiCat.dispatch(
                                        when(res) {
                                            1 -> PoiCategory.PARKING
                                            2 -> PoiCategory.HOTEL
                                            3 -> PoiCategory.GAS_STATION
                                            4 -> PoiCategory.RESTAURANTS
                                            else -> null
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            },
        )
    }
}
