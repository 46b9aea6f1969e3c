/*
 * Binds the notification prompt sheet layout, whose LinearLayout root holds two buttons, an icon,
 * a description, a title and a drag view. inflate creates the layout unattached, optionally adds
 * it to a parent, and hands it to bind. bind checks the six children in declaration order and
 * constructs the instance only when all six are found. Because of that, every field marked
 * @NonNull really is non-null on any instance bind returns; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class NotificationPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton maybeLaterButton;

  @NonNull
  public final MaterialButton turnOnButton;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so any view class carrying the viewDrag id satisfies the lookup.
   */
  @NonNull
  public final View dragView;

  private NotificationPromptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton maybeLaterButton, @NonNull MaterialButton turnOnButton,
      @NonNull ImageView notificationIcon, @NonNull TextView descText,
      @NonNull TextView titleText, @NonNull View dragView) {
    this.rootView = rootView;
    this.maybeLaterButton = maybeLaterButton;
    this.turnOnButton = turnOnButton;
    this.notificationIcon = notificationIcon;
    this.descText = descText;
    this.titleText = titleText;
    this.dragView = dragView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root rather than parent, which
    // keeps the later cast valid.
    View root = inflater.inflate(R.layout.sheet_notification_prompt, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both buttons are checked before the icon and texts; for example, a layout missing
      // btnTurnOnNotification and tvDesc reports only the button.
      id = R.id.btnMaybeLater;
      MaterialButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      id = R.id.btnTurnOnNotification;
      MaterialButton turnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDrag;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so missing children are reported before
      // a wrong root type.
      return new NotificationPromptBinding((LinearLayout) rootView, maybeLaterButton, turnOnButton,
          notificationIcon, descText, titleText, dragView);
    }
    // id holds whichever of the six ids failed first, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
