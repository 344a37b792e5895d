/*
 * Supplies the items of a quick menu (a new list on every call).
 */
package com.brilabex.navi.quickmenu.itemprovider;

import com.brilabex.navi.quickmenu.items.QuickMenuItem;

import java.util.ArrayList;

public interface QuickMenuItemProvider {
    ArrayList<QuickMenuItem> getItems();
}
