/*
 * Screen where the user enters a new email and submits it through ChangeEmailPresenter, which
 * reports back through the ChangeEmailView callbacks implemented here. onCreate sets up the
 * toolbar, which also asks the presenter for the saved email, and then wires the button and the
 * text watcher. Errors that reach handleGuestError are split: an invalid address marks the input
 * field, and a bad-request status shows an "already exists" toast. presenter is lateinit and is
 * used in onCreate, so it must be assigned before then.
 */
package com.prinelio.app.modules.changemail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.ChangeEmailBinding
import app.errors.EmptyException2
import app.errors.HttpStatusException
import app.util2.DialogHelper
import app.util2.KeyboardUtils

class ChangeEmailActivity : ChangeEmailBaseActivity<ChangeEmailBinding>(),
    ChangeEmailView, TextWatcher {

    /**
     * start puts no extras on the intent, so the screen needs nothing from its caller.
     */
    companion object Launcher {
        fun start(context: Context) {
            val starter = Intent(context, ChangeEmailActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChangeEmailPresenter

    override val bindingInflater: (LayoutInflater) -> ChangeEmailBinding
        get() = ChangeEmailBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        bindListeners()
    }

    private fun bindListeners() {
        // The raw text is passed unchecked, because the presenter does the validation.
        binding.btnChangeEmail.setOnClickListener {
            presenter.submitEmail(binding.etNewEmail.text.toString())
        }
        // The activity is its own TextWatcher, so every edit goes to onTextChanged below.
        binding.etNewEmail.addTextChangedListener(this)
    }

    private fun setupToolbar() {
        configureToolbar(binding.toolbar.toolbar, true, -1, getString(R.string.title_change_email))
        // This runs inside setupToolbar, so the current email is shown as soon as the screen
        // opens.
        presenter.showSavedEmail()
    }

    /**
     * Returns true when the error was shown here. Otherwise the base class decides. The
     * EmptyException2 check runs first, so a validation failure never reaches the HTTP status
     * check.
     */
    override fun handleGuestError(error: Throwable?): Boolean {
        return when {
            error is EmptyException2 -> {
                binding.inputLayoutNewEmail.error = getString(R.string.message_invalid_email)
                true
            }
            HttpStatusException.isBadRequest(error!!) -> {
                DialogHelper.showToastResource(this, R.string.message_email_already_exist, 0)
                true
            }
            else -> super.handleGuestError(error)
        }
    }

    override fun setEmailText(email: String) {
        binding.tvCurrentEmail.text = email
    }

    /**
     * Hides the invalid-email message as soon as the user edits, so an old error is not left on a
     * corrected address.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.inputLayoutNewEmail.isErrorEnabled = false
    }

    /**
     * Only onTextChanged matters. The other two TextWatcher methods are required but empty.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun clearInput() {
        binding.etNewEmail.setText("")
    }

    /**
     * While a request runs the button is disabled, so a second submit can't start until onComplete
     * or onError enables it again.
     */
    override fun setLoading(loading: Boolean) {
        binding.btnChangeEmail.isEnabled = !loading
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * finish closes the screen, and the presenter still calls clearInput and setEmailText on it
     * afterwards.
     */
    override fun onEmailUpdated() {
        DialogHelper.showToastResource(this, R.string.msg_email_updated, 0)
        finish()
    }
}
