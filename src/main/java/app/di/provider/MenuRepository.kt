/*
 * Declares MenuRepository as a MenuItemRepository that adds no members.
 */
package app.di.provider

import menu.item.MenuItemRepository

interface MenuRepository : MenuItemRepository
