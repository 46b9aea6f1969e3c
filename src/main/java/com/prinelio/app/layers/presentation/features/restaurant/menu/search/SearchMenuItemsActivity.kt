/*
 * Hosts the menu search screen. launch packs the branch group UUID, the user basket state and the
 * flow into an Intent and starts this activity for a result. onCreate reads those extras back and
 * adds a SearchMenuItemsFragment built from them. The extra keys used in launch and in onCreate
 * must match exactly, or the fragment receives nulls.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.MenuItemsSearchBinding
import util.ext.addFragment

class SearchMenuItemsActivity : HiltSearchMenuItemsActivity<MenuItemsSearchBinding>() {

    override val bindingInflater: (LayoutInflater) -> MenuItemsSearchBinding
        get() = MenuItemsSearchBinding::inflate

    companion object {
        @JvmStatic
        fun launch(
            from: Activity,
            branchGroupUUID: String?,
            userBasketState: String?,
            flow: String
        ) {
            with(
                Intent(
                    from,
                    SearchMenuItemsActivity::class.java
                )
            ) {
                putExtra("branchGroupUUID", branchGroupUUID)
                putExtra("user basket state", userBasketState)
                putExtra("flow", flow)
                // Request code 21 is the value the calling activity receives back in
                // onActivityResult.
                from.startActivityForResult(this, 21)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val branchGroupUUID = intent.getStringExtra("branchGroupUUID")
        val userBasketState = intent.getStringExtra("user basket state")
        val flow = intent.getStringExtra("flow")
        // On recreation, the fragment manager restores the fragment that was already added. Adding
        // it only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addFragment(
                SearchMenuItemsFragment.newInstance(branchGroupUUID, userBasketState, flow),
                R.id.layoutContainer
            )
        }
    }
}
