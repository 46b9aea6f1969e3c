/*
 * FrameLayout shown for a guest, with an image, title and label, plus login, register and upper
 * buttons. The constructor inflates the layout into this view, makes it fill its parent, and binds
 * the fields and the click handler. onViewClicked routes each click by view id to a GuestListener
 * set through setListener. With no listener set, the click is dropped.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;

public class GuestView extends FrameLayout {

  @BindView(R.id.btn_upper)
  ImageView upperImage;
  @BindView(R.id.img_guest)
  ImageView guestImage;
  @BindView(R.id.title_guest)
  TextView titleGuest;
  @BindView(R.id.label_guest)
  TextView labelGuest;

  protected LayoutInflater inflater;
  private GuestListener listener;

  public GuestView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View inflated = inflater.inflate(R.layout.layout_guest, this, true);
    // Sets fill-parent size in both directions before the view is added to any parent.
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    ButterKnife.bind(this, inflated);
  }

  public void setContent(Drawable drawable, String title, String label) {
    guestImage.setImageDrawable(drawable);
    titleGuest.setText(title);
    labelGuest.setText(label);
  }

  /**
   * This method makes the upper image visible, and nothing in this class hides it again.
   */
  public void setContentWithUpperImage(Drawable drawable, String title, String label,
      Drawable upperDrawable) {
    setContent(drawable, title, label);
    upperImage.setVisibility(View.VISIBLE);
    upperImage.setImageDrawable(upperDrawable);
  }

  @OnClick({R.id.btn_go_login, R.id.btn_go_register, R.id.btn_upper})
  public void onViewClicked(View view) {
    // A view id outside the three listed ones falls through the switch with no effect.
    switch (view.getId()) {
      case R.id.btn_go_login:
        if (listener != null) {
          listener.onGoLoginClicked();
        }
        break;
      case R.id.btn_go_register:
        if (listener != null) {
          listener.onGoRegisterClicked();
        }
        break;
      case R.id.btn_upper:
        if (listener != null) {
          listener.onUpperClicked();
        }
        break;
    }
  }

  public void setListener(GuestListener listener) {
    this.listener = listener;
  }

  public interface GuestListener {

    void onGoLoginClicked();

    void onGoRegisterClicked();

    void onUpperClicked();
  }
}
