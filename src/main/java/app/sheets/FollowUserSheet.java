/*
 * Builds and immediately shows a bottom sheet of photo actions whose follow button is labelled
 * with the photo owner's name. Each of the three buttons goes through a private click handler:
 * follow to onPrimaryAction, report to onSecondaryAction and cancel to dismissSheet.
 */
package app.sheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.prinelio.app.R;
import com.prinelio.app.models.Photo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.PhotoActionsBinding;

public class FollowUserSheet {
    private final PhotoActionsBinding binding;
    private final BottomSheetDialog sheet;

    public FollowUserSheet(final Context context, final Photo photo, final FollowSheetCallback callback) {
        binding = PhotoActionsBinding.inflate(LayoutInflater.from(context));
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(binding.getRoot());

        // The name is reached through photo.getRef().getUser().getData(), so every link in that
        // chain must be non-null when the sheet is built.
        binding.btnFollow.setText(context.getString(R.string.follow_s, photo.getRef().getUser().getData().getName()));
        bindClickListeners();
        sheet.show();
    }

    private void onPrimaryClick(View view) {
        onPrimaryAction();
    }

    private void onSecondaryClick(View view) {
        onSecondaryAction();
    }

    private void onTertiaryClick(View view) {
        dismissSheet();
    }

    /**
     * Listeners are bound before show(), so every button is live as soon as the sheet appears.
     */
    private void bindClickListeners() {
        binding.btnFollow.setOnClickListener(this::onPrimaryClick);
        binding.btnReport.setOnClickListener(this::onSecondaryClick);
        binding.btnCancel.setOnClickListener(this::onTertiaryClick);
    }

    public void dismissSheet() {
        sheet.dismiss();
    }

    public void onPrimaryAction() {

    }

    public void onSecondaryAction() {

    }

    public interface FollowSheetCallback {

    }
}
