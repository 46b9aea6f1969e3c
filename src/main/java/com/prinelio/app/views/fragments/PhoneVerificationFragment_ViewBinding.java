/*
 * Connects a PhoneVerificationFragment to its layout. The constructor assigns the code input, the
 * resend button, the progress bar and both text views to the fragment. It routes clicks on the
 * resend and wrong-number buttons to the fragment, and fills the dimension and string fields from
 * resources. unbind clears the view fields and click listeners and throws if called a second time.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.CustomCodeInput;

public class PhoneVerificationFragment_ViewBinding implements Unbinder {
  private PhoneVerificationFragment target;

  private View btnResendCodeView;

  private View btnWrongNumView;

  @UiThread
  public PhoneVerificationFragment_ViewBinding(final PhoneVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.codeInput = Utils.d(source, R.id.code_input, "field 'codeInput'", CustomCodeInput.class);
    view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'btnResendCode' and method 'onBtnResendCodeClicked'");
    target.btnResendCode = Utils.a(view, R.id.btn_resend_code, "field 'btnResendCode'", Button.class);
    btnResendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnResendCodeClicked();
      }
    });
    target.progressBar = Utils.d(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvEnterVerif = Utils.d(source, R.id.tv_enter_verif, "field 'tvEnterVerif'", TextView.class);
    target.tvRemainingSeconds = Utils.d(source, R.id.tv_remaining_seconds, "field 'tvRemainingSeconds'", TextView.class);
    // The wrong-number button has no field on the fragment, so this reference is the only one
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_wrong_num, "method 'onBtnWrongNumClicked'");
    btnWrongNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnWrongNumClicked();
      }
    });

    // Resources come from the layout's context. getDimension returns pixel sizes as floats, and
    // setupCodeInput reads them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textSize = res.getDimension(R.dimen.font_numbers_large);
    target.codeInputHeight = res.getDimension(R.dimen.code_input_height);
    target.strEnterVerif = res.getString(R.string.label_enter_verif_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerificationFragment target = this.target;
    // The field is cleared before anything else, so a repeated call fails at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // textSize, codeInputHeight and strEnterVerif are left set, because they hold values rather
    // than views.
    target.codeInput = null;
    target.btnResendCode = null;
    target.progressBar = null;
    target.tvEnterVerif = null;
    target.tvRemainingSeconds = null;

    btnResendCodeView.setOnClickListener(null);
    btnResendCodeView = null;
    btnWrongNumView.setOnClickListener(null);
    btnWrongNumView = null;
  }
}
