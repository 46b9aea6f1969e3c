package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.fragments.AddressListFragment2
import app.ui.binding.ActivityToolbarContainerBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.Zone
import util.ext.addFragment

/**
 * The address book opened from Settings: the saved addresses list, adding an address in the
 * selected area and editing one through LocationActivity.
 */
class AddressActivity : AddressActivityBase<ActivityToolbarContainerBinding>(),
    AddressListFragment2.AddressActionListener {

    override val bindingInflater: (LayoutInflater) -> ActivityToolbarContainerBinding
        get() = ActivityToolbarContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureToolbar(binding.toolbarLayout.toolbar, true, -1, getString(R.string.label_saved_addresses))
        if (savedInstanceState == null) {
            addFragment(AddressListFragment2.newInstance(), binding.layoutContainer.id)
        }
    }

    override fun onLocationSelected(city: City, area: Area, zone: Zone?) {
        LocationActivity.startAddAddress(this)
    }

    override fun onSelect(userAddress: UserAddress) {
        LocationActivity.startEditAddress(this, userAddress)
    }

    // The list hands up its rows' edit button under this name; it deletes rows itself.
    override fun onDelete(userAddress: UserAddress) {
        LocationActivity.startEditAddress(this, userAddress)
    }

    // An address saved on the add (18) or edit (19) screen reloads the list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 18 || requestCode == 19) && resultCode == RESULT_OK) {
            (supportFragmentManager.findFragmentById(binding.layoutContainer.id) as? AddressListFragment2)?.onOperationDone()
        }
    }

    companion object {
        @JvmStatic
        fun start3(context: Context) {
            context.startActivity(Intent(context, AddressActivity::class.java))
        }
    }
}
