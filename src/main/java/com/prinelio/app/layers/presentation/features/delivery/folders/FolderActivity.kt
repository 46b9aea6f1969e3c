/*
 * Shows one folder's restaurants. start() puts a FolderResponse into the intent under
 * "extra_folder_item", and onCreate reads it back, wraps it in FolderRestaurantsFragment and adds
 * that to layout_container.
 */
package com.prinelio.app.layers.presentation.features.delivery.folders

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.FolderResponse
import app.ui.binding.TagsActivityBinding
import util.ext.addFragment

class FolderActivity : FolderActivityBase() {

    /**
     * Lazy, so inflation waits for first use in onCreate, when layoutInflater is ready.
     */
    private val binding by lazy { TagsActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val folderItem = intent.getParcelableExtra<FolderResponse>("extra_folder_item")
        // The extra must be present and non-null, or this line throws.
        val fragment = FolderRestaurantsFragment.newInstance(folderItem!!)

        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status icons stay readable on the white bar set next.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        addFragment(fragment = fragment, frameId = R.id.layout_container)
    }

    companion object {
        fun start(context: Context, folderItem: FolderResponse?) {
            context.startActivity(Intent(context, FolderActivity::class.java).apply {
                putExtra("extra_folder_item", folderItem)
            })
        }
    }
}
