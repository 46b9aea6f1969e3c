package com.prinelio.app.views.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.presenter.BasePresenter

/**
 * Base of the app's screens: fragment transactions into a container and the support toolbar.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * The screen's presenter, when it has one; it is destroyed with the activity.
     */
    @JvmField
    protected var delegate: BasePresenter? = null

    fun addFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean, containerViewId: Int) {
        val transaction = supportFragmentManager.beginTransaction().add(containerViewId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    fun replaceFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean, containerViewId: Int) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerViewId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    fun replaceFragmentWithoutTag(fragment: Fragment, addToBackStack: Boolean, containerViewId: Int) {
        replaceFragment(fragment, null, addToBackStack, containerViewId)
    }

    @JvmOverloads
    fun setupToolbar(toolbar: Toolbar?, showHomeAsUp: Boolean = false) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
    }

    /**
     * The toolbar's navigation button goes back.
     */
    fun setupToolbarWithBackOption(toolbar: Toolbar?, showHomeAsUp: Boolean) {
        setupToolbar(toolbar, showHomeAsUp)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * A navigationIcon of -1 keeps the default up arrow.
     */
    fun configureToolbar(toolbar: Toolbar?, navigationEnabled: Boolean, navigationIcon: Int, title: String?) {
        setupToolbarWithBackOption(toolbar, navigationEnabled)
        if (navigationIcon != -1) {
            supportActionBar?.setHomeAsUpIndicator(navigationIcon)
        }
        supportActionBar?.title = title
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate?.onDestroy()
    }
}
