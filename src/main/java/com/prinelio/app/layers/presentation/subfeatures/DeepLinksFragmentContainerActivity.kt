/*
 * Hosts a single deep-linked dine-out fragment. start() packs the link type and the mood and dish
 * identifiers into the intent. onCreate() reads them back, resolves the matching identifier
 * through DataStoreHelper and adds either a MoodsFragment or a DineOutCuisinesFragment into
 * frame_container. The ToolbarConfigurer methods forward to the base activity's toolbar helpers,
 * so the hosted fragment can set up the toolbar. Back navigation opens home when this activity is
 * the root of its task.
 */
package com.prinelio.app.layers.presentation.subfeatures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.fragments.DineOutCuisinesFragment
import app.fragments.MoodsFragment
import app.location.ui.ToolbarConfigurer
import app.model.DataStoreHelper
import utils.CollectionUtils
import com.prinelio.app.R
import com.prinelio.app.layers.entities.deeplinks.DeepLinkType
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.views.activities.BaseActivity
import com.prinelio.app.models.ItemTagRestaurantsResponse

class DeepLinksFragmentContainerActivity : DeepLinksFragmentContainerActivityBase(), ToolbarConfigurer {
    override fun configureToolbar2(
        toolbar: Toolbar?,
        isHomeEnabled: Boolean,
        icon: Int,
        title: String?
    ) {
        configureToolbar(toolbar, isHomeEnabled, icon, title)
    }

    override fun setToolbarHomeEnabled(mToolbar: Toolbar?, isHomeEnabled: Boolean) {
        setupToolbarWithBackOption(mToolbar, isHomeEnabled)
    }

    override fun attachToolbar(mToolbar: Toolbar?) {
        setupToolbar(mToolbar)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, a task-root activity has nothing beneath it, so
        // HomeActivity is started instead of leaving the task empty.
        if (isTaskRoot) {
            HomeActivity.startHome(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Supplies the frame_container that both open methods add their fragment into, so this
        // must run before either of them.
        setContentView(R.layout.activity_fragment_container)

        if (!intent.hasExtra("dineout type")) onBackPressed()
        // These extra keys must match the ones written in start(); a type that matches neither
        // branch adds no fragment.
        val type = intent.getStringExtra("dineout type")

        if (type == DeepLinkType.DINEOUT_MOOD.type) {
            // The mood extra goes straight to findTagByName, and the result is wrapped as the item
            // the fragment opens on.
            val mood = DataStoreHelper.findTagByName(intent.getStringExtra("mood uuid"))
            val tagRestaurantsItem = ItemTagRestaurantsResponse(mood)
            openMoodRestaurants(tagRestaurantsItem)
        }
        else if (type == DeepLinkType.DINEOUT_DISH.type) {
            val dish = DataStoreHelper.findTagByName(intent.getStringExtra("dishUUID"))
            val tagRestaurantsItem = ItemTagRestaurantsResponse(dish)
            openDishRestaurants(tagRestaurantsItem)
        }
    }

    private fun openDishRestaurants(tagRestaurantsItem: ItemTagRestaurantsResponse) {

        // The item is passed both directly and through CollectionUtils.toArrayList.
        val fragment = DineOutCuisinesFragment.newInstance(
            tagRestaurantsItem,
            CollectionUtils.toArrayList(tagRestaurantsItem),
            true
        )
        // Tagged with the fragment's simple class name into frame_container; the mood path uses
        // the same call shape.
        addFragment(fragment,DineOutCuisinesFragment::class.java.simpleName,false,R.id.frame_container)
    }


    private fun openMoodRestaurants(tagRestaurantsItem: ItemTagRestaurantsResponse) {
        val fragment = MoodsFragment.newInstance(tagRestaurantsItem)
        addFragment(fragment,MoodsFragment::class.java.simpleName,false,R.id.frame_container)

    }

    companion object {
        /**
         * All three extras are always written, including null ones; onCreate reads only the
         * identifier that matches the type.
         */
        fun start(context: Context, type: String?, moodUuid: String?, dishUuid: String?) {
            val intent = Intent(context, DeepLinksFragmentContainerActivity::class.java)
            intent.putExtra("dineout type", type)
            intent.putExtra("mood uuid", moodUuid)
            intent.putExtra("dishUUID", dishUuid)
            context.startActivity(intent)
        }

    }
}
