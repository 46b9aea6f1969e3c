/*
 * Binds a layout whose root is a single TextView, exposing it both as the root and as textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class TitleBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Identical to rootView; there are no children to look up.
   */
  public final TextView textView;

  private TitleBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachment is requested it goes through addView on the
    // given parent.
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on null input, and ClassCastException if the root is not a
   * TextView.
   */
  public static TitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new TitleBinding((TextView) rootView, textView);
  }
}
