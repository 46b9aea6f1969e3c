/*
 * Shows a bottom sheet of photo actions and forwards taps to a PhotoOptionsListener. It has a
 * Follow button labelled with the name of the photo's user and a Report button. The constructor
 * inflates, binds and shows in one go. Cancel dismisses the sheet, and dismissal releases the
 * bindings.
 */
package com.prinelio.app.views.sheets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinelio.app.R;
import com.prinelio.app.models.Photo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PhotoOptionsBottomSheet implements DialogInterface.OnDismissListener {
    private final BottomSheetDialog dialog;
    private final Unbinder unbinder;

    @BindView(R.id.tv_actions)
    TextView tvActions;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.border_actions)
    View borderActions;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private final PhotoOptionsListener listener;

    public interface PhotoOptionsListener {
        void onFollowClicked();

        void onReportClicked();
    }

    public PhotoOptionsBottomSheet(Context context, Photo photo, PhotoOptionsListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.view_photo_actions, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        // Requires the photo to carry a reference whose user has data; that user's name fills the
        // Follow label.
        btnFollow.setText(context.getString(R.string.follow_s,
                photo.getRef().getUser().getData().getName()));

        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        dialog.dismiss();
    }

    /**
     * Neither Follow nor Report dismisses the sheet; with no listener, a tap does nothing.
     */
    @OnClick(R.id.btn_follow)
    public void onBtnFollowClicked() {
        if (listener != null) {
            listener.onFollowClicked();
        }
    }

    @OnClick(R.id.btn_report)
    public void onBtnReportClicked() {
        if (listener != null) {
            listener.onReportClicked();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The unbinder throws if it has already been cleared, so this expects a single dismissal.
        unbinder.unbind();
    }
}
