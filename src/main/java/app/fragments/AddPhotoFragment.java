/*
 * Collects photos for a stepper step: the user adds images from the camera or gallery, sees them
 * in a large paged list and a thumbnail grid, and can jump to or delete any of them. photoUris and
 * photoNames are parallel lists. onViewCreated fills them from the host's RestaurantMediaView, the
 * image picker callbacks grow them, and deletions shrink them. Both adapters are built over
 * photoUris and are rebuilt by setUpLists after each addition. The step stays blocked while no
 * photo exists, and Next hands both lists back to the host.
 */
package app.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ui.widgets.SpacingItemDecoration;

import com.prinelio.app.R;
import com.prinelio.stepstone.stepper.StepperLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.support.RestaurantMediaView;
import app.ui.adapters.DeletablePhotoAdapter;
import app.ui.adapters.SelectablePhotoAdapter;
import kotlin.jvm.functions.Function3;
import app.ui.binding.ChoosePhotosFragmentBinding;
import app.steps.StepHolder;
import app.prefs.LocaleHelper;
import app.util2.ImageCaptureCallback;
import app.util2.ImagePicker;
import app.util2.MultiFileCallback;
import editprofile.PhotoUploadSheet;

public class AddPhotoFragment extends HiltAddPhotoFragment<ChoosePhotosFragmentBinding>
        implements SelectablePhotoAdapter.OnPhotoSelectListener, DeletablePhotoAdapter.OnPhotoDeleteListener, ImageCaptureCallback, MultiFileCallback{


    private DeletablePhotoAdapter selectedAdapter;
    private SelectablePhotoAdapter photosAdapter;
    /**
     * Parallel to photoNames: index i in both lists describes the same photo, so every add and
     * remove below touches both at the same position.
     */
    private List<Uri> photoUris;
    private List<String> photoNames;
    private RestaurantMediaView dataManager;
    /**
     * Built once when the fragment object is constructed, so the camera and gallery choices share
     * one picker; its results come back through onFileCaptured and onFilesResult.
     */
    private final ImagePicker imagePicker = new ImagePicker.Builder(this, null, this, this).build();


    public static AddPhotoFragment newInstance() {
        return new AddPhotoFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement RestaurantMediaView; any other host fails at attach
        // with a RuntimeException.
        if (context instanceof RestaurantMediaView) {
            dataManager = (RestaurantMediaView) context;
        } else {
            throw new RuntimeException(context + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoUris = new ArrayList<>();
        photoNames = new ArrayList<>();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onViewCreated and onNextClicked, which dereference it, work only
        // while attached.
        dataManager = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the empty lists created in onCreate with the ones held by the host, before the
        // adapters are built over them.
        photoUris = dataManager.getPhotoUris();
        photoNames = dataManager.getPhotoIds();

        setUpLists();
        bindClickListeners();
    }


    private void setUpLists() {
        setUpPhotoAdapter();
        setUpPhotoGrid();
    }

    private void bindClickListeners() {
        getBinding().btnAddPhoto.setOnClickListener(this::onUploadClicked);
    }


    private void onUploadClicked(View v) {
        showPhotoChooser();
    }

    private void setUpPhotoAdapter() {
        selectedAdapter = new DeletablePhotoAdapter(photoUris, this);
        getBinding().rvPhotosLarge.setAdapter(selectedAdapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws if a fling listener is already set, and setUpLists runs
        // again after every capture, so the previous PagerSnapHelper's listener is removed first.
        getBinding().rvPhotosLarge.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(getBinding().rvPhotosLarge);
    }


    private void setUpPhotoGrid() {
        photosAdapter = new SelectablePhotoAdapter(photoUris, this);
        // setUpPhotoGrid also runs repeatedly; the spacing decoration is added only while none
        // exists, so decorations don't stack on each rebuild.
        if (getBinding().rvPhotos.getItemDecorationCount() == 0) {
            getBinding().rvPhotos.addItemDecoration(new SpacingItemDecoration(getResources()
                    .getDimensionPixelSize(com.prinelio.app.R.dimen.spacing_quarter), 0, LocaleHelper.getLanguageCode(getActivity())));
        }

        getBinding().rvPhotos.setAdapter(photosAdapter);

        // The cast requires the grid's item animator to be a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) getBinding().rvPhotos.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    protected void showPhotoChooser() {
        PhotoUploadSheet.newInstance(new PhotoUploadSheet.PhotoSourceListener() {
            @Override
            public void onTakePhotoSelected() {
                imagePicker.openCamera();
            }

            @Override
            public void onGallerySelected() {
                imagePicker.openGallery();
            }
        }).show(requireActivity().getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onStepSelected() {
        // Opens the chooser on its own when the step is entered with no photos yet.
        if (photoUris.isEmpty()) {
            showPhotoChooser();
        }
        super.onStepSelected();
    }

    @Override
    public void onFileCaptured(File file, Uri fileUri, String fileUriString) {
        photoUris.add(fileUri);
        photoNames.add(fileUriString);
        setUpLists();
    }

    @Override
    public void onFilesResult(List<? extends File> files, List<? extends Uri> uris, List<String> paths) {
        // Assumes uris and paths arrive in the same length and order; otherwise the two parallel
        // lists drift apart.
        photoUris.addAll(uris);
        photoNames.addAll(paths);
        setUpLists();
    }

    @Override
    public void onPhotoSelected(Uri photoUri) {
        // Linear search by equals. The large list scrolls to the first match, and an unknown Uri
        // does nothing.
        for (int i = 0; i < photoUris.size(); i++) {
            if (photoUris.get(i).equals(photoUri)) {
                getBinding().rvPhotosLarge.smoothScrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onPhotoDeleted(Uri photoUri, int position) {
        // A negative position is ignored. Otherwise, deleting position 1 from [a, b, c] leaves [a,
        // c] in both lists and both adapters; remove(int) removes by index, not by value.
        if (position >= 0) {
            photoUris.remove(position);
            photoNames.remove(position);
            selectedAdapter.removePhotoAt(position);
            photosAdapter.removePhotoAt(position);
        }
    }

    @Override
    public StepHolder getCurrentStep() {
        // Blocks the step with the choose-photos message until at least one photo exists; null
        // means the step is complete.
        if (photoUris == null || photoUris.isEmpty()) {
            return new StepHolder(getActivity().getString(R.string.message_choose_photos));
        }
        return null;
    }


    @Override
    public void onNextClicked(StepperLayout.NextCallback callback) {
        // Hands the current lists to the host before the stepper moves on.
        dataManager.setPhotos(photoUris, photoNames);
        super.onNextClicked(callback);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ChoosePhotosFragmentBinding> getBindingInflater() {
        return ChoosePhotosFragmentBinding::inflate;
    }
}
