package com.prinelio.app.views.activities

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.presenter.BasePresenter
import app.presenter.LoadingErrorView
import app.util2.DialogHelper
import app.util2.ErrorHandler
import com.prinelio.app.layers.presentation.base.BaseActivity2
import com.prinelio.datasource.user.model.UserIsGuestError

/**
 * Base of the app's screens: fragment transactions into a container, the support toolbar, and the
 * errors their presenters report (a guest error opens the login sheet, the rest go to ErrorHandler).
 */
open class BaseActivity : BaseActivity2(), LoadingErrorView {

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

    override fun showError(e: Throwable) {
        if (!handleGuestError(e)) {
            ErrorHandler.handleError(this, e)
        }
    }

    /**
     * Returns true when the error is consumed.
     */
    protected open fun handleGuestError(e: Throwable?): Boolean {
        if (e is UserIsGuestError) {
            DialogHelper.showLoginSheet(this, supportFragmentManager)
            return true
        }
        return false
    }

    override fun setLoading(value: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate?.onDestroy()
    }
}
