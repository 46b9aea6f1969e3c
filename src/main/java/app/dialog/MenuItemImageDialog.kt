/*
 * Shows one menu item full screen as a dialog, with its photo, name, description, a close button
 * and an add-to-basket button that may be hidden. Callers go through show(), which puts the item
 * and the ordering flag into the arguments bundle but keeps the click callback only in a field.
 * onCreate reads the bundle back and fails fast on missing entries, onStart stretches the window,
 * and onViewCreated binds the views and wires both buttons.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.prefs.PhotoUrl
import app.util2.loadImageWithOptions
import com.prinelio.app.R
import app.ui.binding.ItemImageViewerBinding
import com.prinelio.datasource.remote.model.others.MenuItem

class MenuItemImageDialog : HiltBindingFragment<ItemImageViewerBinding>() {

    private var isOrderingEnabled: Boolean = false

    private lateinit var menuItem: MenuItem
    /**
     * Not stored in the arguments, so an instance the system recreates from its bundle leaves this
     * uninitialized; onViewCreated checks for that before showing the button.
     */
    private lateinit var onAddToBasketClick: (menuItem: MenuItem) -> Unit

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> ItemImageViewerBinding
        get() = ItemImageViewerBinding::inflate

    companion object {

        private fun newInstance(
            menuItem: MenuItem,
            isOrderingEnabled: Boolean,
            onAddToBasketClick: (menuItem: MenuItem) -> Unit
        ): MenuItemImageDialog {
            return MenuItemImageDialog().apply {
                this.onAddToBasketClick = onAddToBasketClick
                val bundle = Bundle()
                bundle.putParcelable("arg_menuItem", menuItem)
                bundle.putBoolean("arg_isOrderingEnabled", isOrderingEnabled)
                arguments = bundle
            }
        }

        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            menuItem: MenuItem, isOrderingEnabled: Boolean,
            onAddToBasketClick: (menuItem: MenuItem) -> Unit
        ) {
            // The class simple name serves as the fragment tag for every shown instance.
            newInstance(menuItem, isOrderingEnabled, onAddToBasketClick)
                .show(fragmentManger, MenuItemImageDialog::class.simpleName)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireNotNull(arguments) {
            "must pass valid and non nullable arguments"
        }

        menuItem = requireArguments().getParcelable("arg_menuItem")
            ?: throw IllegalArgumentException("must pass menuItem argument when click on menu item image.!")

        // getBoolean falls back to false for a missing key, so the key's presence is checked first
        // to tell a missing flag from an explicit false.
        require(requireArguments().containsKey("arg_isOrderingEnabled")) {
            "must pass add to cart visiblity state argument when click on menu item image.!"
        }

        isOrderingEnabled = requireArguments().getBoolean("arg_isOrderingEnabled")
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its window exist by then; MATCH_PARENT on both
        // axes makes it cover the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog?.window?.setBackgroundDrawableResource(R.color.reddish_gray_opacity_84)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemImage.loadImageWithOptions(
            imageUrl = PhotoUrl.buildWithDefaults(menuItem.data.photoUrl, PhotoUrl.PhotoVersion.Normal)
        )
        binding.itemTotal.text = menuItem.data.name
        binding.itemDescription.text = menuItem.data.description

        binding.addToBasketButton.setOnClickListener {
            addToBasket(menuItem)
        }
        // Hidden when ordering is off or no callback was set, so the listener above, which calls
        // onAddToBasketClick, is only reachable when the callback exists; INVISIBLE keeps the
        // button's layout space.
        if (!isOrderingEnabled || !::onAddToBasketClick.isInitialized)
            binding.addToBasketButton.visibility =
                View.INVISIBLE


        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The callback gets the item first, and only then is the dialog dismissed.
     */
    private fun addToBasket(item: MenuItem) {
        onAddToBasketClick.invoke(item)
        dismiss()
    }
}
