/*
 * Binds the promo notification row: an image and date, subtitle and title text views inside a root
 * ConstraintLayout, which is also exposed as notificationPromoRoot. Either inflate method creates
 * the view, and bind resolves the four children in a fixed order. bind throws on the first child
 * that is absent, so a constructed binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class NotificationPromoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotificationImage;

  /**
   * This is the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout notificationPromoRoot;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationSubtitle;

  @NonNull
  public final TextView tvNotificationTitle;

  private NotificationPromoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotificationImage,
      @NonNull ConstraintLayout notificationPromoRoot, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationSubtitle, @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.imgNotificationImage = imgNotificationImage;
    this.notificationPromoRoot = notificationPromoRoot;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row starts detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent then calls addView on it, so
    // the parent must not be null.
    View root = inflater.inflate(R.layout.row_notification_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_notification_image;
      ImageView imgNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationImage == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds img_notification_image. A failed cast throws
      // ClassCastException instead of reaching the missing-view message.
      ConstraintLayout notificationPromoRoot = (ConstraintLayout) rootView;

      id = R.id.tv_notification_date;
      TextView tvNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tv_notification_subtitle;
      TextView tvNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSubtitle == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control reach the constructor.
      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      return new NotificationPromoRowBinding((ConstraintLayout) rootView, imgNotificationImage,
          notificationPromoRoot, tvNotificationDate, tvNotificationSubtitle, tvNotificationTitle);
    }
    // For example, if tv_notification_subtitle is missing, the image and date were found, the
    // title is never searched, and the message names the subtitle's resource.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
