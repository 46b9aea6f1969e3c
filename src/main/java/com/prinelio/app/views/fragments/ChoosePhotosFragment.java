/*
 * Step in which the user picks photos from the device, shown both as a large preview list and as a
 * thumbnail row over one shared list of Uris. The list starts from the host activity, which must
 * implement AddPhotoStepperDataManager. It grows through the picker opened by pickPhotos once
 * storage permission is held, and shrinks when an adapter reports a removal. verifyStep requires
 * at least one photo, and onNextClicked writes the list back to the host.
 */
package com.prinelio.app.views.fragments;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.PhotoPreviewAdapter;
import com.prinelio.app.adapters.PhotoThumbnailsAdapter;
import com.prinelio.app.managers.AddPhotoStepperDataManager;
import com.prinelio.app.utils.PermissionsHelper;
import com.prinelio.app.utils.ScreenUtils;
import com.prinelio.app.utils.UiUtils;
import com.prinelio.app.utils.picker.PhotoPicker;
import com.prinelio.app.views.custom.SpacingItemDecoration;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import d.n.a.a.g_2;
import d.n.a.b.b_2;
import d.n.b.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePhotosFragment extends BaseStepFragment implements
        PhotoThumbnailsAdapter.Listener,
        PhotoPreviewAdapter.Listener {

    /**
     * Request code matched in onRequestPermissionsResult; other codes go to the superclass.
     */
    private static final int PERMISSION_CHECK_EXTERNAL_STORAGE = 1;

    @BindDimen(R.dimen.spacing_text)
    int dimenSpacingSmall;

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    @BindView(R.id.rv_photos_large)
    RecyclerView rvPhotosLarge;

    private AddPhotoStepperDataManager dataManager;

    /**
     * Replaced in onViewCreated by the host's list, so the empty list from onCreate only serves
     * before the view exists; both adapters are built on whatever list this holds at setup time.
     */
    private List<Uri> selectedPhotos;

    private PhotoThumbnailsAdapter thumbnailAdapter;
    private PhotoPreviewAdapter largeAdapter;

    public ChoosePhotosFragment() {
        // Required empty public constructor
    }


    public static ChoosePhotosFragment newInstance() {
        return new ChoosePhotosFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedPhotos = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_photos, container, false);

        // setup butterknife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting from the host's photos restores the earlier selection when the view is
        // recreated.
        selectedPhotos = dataManager.getPhotos();

        rvPhotos.h(new SpacingItemDecoration(dimenSpacingSmall, 0, ScreenUtils.isRtl(getHostActivity())));

        // The preview and thumbnails are built over the same selectedPhotos list.
        setupLargePreview();
        setupThumbnails();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // verify that the parent provides a stepper data manager
        if (context instanceof AddPhotoStepperDataManager) {
            dataManager = (AddPhotoStepperDataManager) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AddPhotoStepperDataManager");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

        dataManager = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CHECK_EXTERNAL_STORAGE:
                // The map starts with WRITE_EXTERNAL_STORAGE marked granted and is overwritten by
                // each returned pair. The picker opens unless the results explicitly report that
                // permission as denied; an empty result array counts as granted.
                Map<String, Integer> perms = new HashMap<>();
                // assume granted unless the results say otherwise
                perms.put(permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // check the storage permission
                if (perms.get(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickPhotos();
                } else {
                    // permission denied, show error message
                    UiUtils.showToastRes(getHostActivity(), R.string.messages_permissions_denied, Toast.LENGTH_LONG);
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @OnClick(R.id.btn_add_photo)
    public void onAddMorePhotosClicked() {
        pickPhotos();
    }


    private void pickPhotos() {
        // Opens the picker only when PermissionsHelper reports storage permission; the picked
        // items are delivered to onPhotosLoaded.
        if (PermissionsHelper.getInstance().hasStoragePermission(this, getHostActivity())) {
            // show dialog to choose photos
            g_2.a(PhotoPicker.class)
                    .a(requireContext(), new d.n.c.e_2(a.G.a(), false)
                            .b(true)
                            .d(10)
                            .c(true)
                            .e(4)
                            .f(R.style.Zhihu_Normal)
                            .a())
                    .D0()
                    .D((list, throwable) -> onPhotosLoaded(list, throwable));
        }
    }


    /**
     * Appends the Uri of each picked item to the current selection, so picking again adds rather
     * than replaces, then rebuilds both adapters on the enlarged list.
     */
    private void onPhotosLoaded(List list, Throwable throwable) throws Exception {
        // convert the picked items to Uri
        List<Uri> selectedPhotos = new ArrayList<>();
        for (b_2 picture : (List<b_2>) list) {
            selectedPhotos.add(picture.a());
        }
        this.selectedPhotos.addAll(selectedPhotos);

        // create adapter and setup large list
        setupLargePreview();

        // setup thumbnails
        setupThumbnails();
    }


    private void setupLargePreview() {
        // Runs again after every pick, each time with a new adapter.
        largeAdapter = new PhotoPreviewAdapter(selectedPhotos, this);

        rvPhotosLarge.setAdapter(largeAdapter);

        // setup helper
        s snapHelper = new s();
        // Clears any fling listener left on the same RecyclerView by an earlier call, since this
        // method repeats after each pick.
        rvPhotosLarge.setOnFlingListener(null);
        snapHelper.b(rvPhotosLarge);
    }


    private void setupThumbnails() {
        thumbnailAdapter = new PhotoThumbnailsAdapter(selectedPhotos, this);

        rvPhotos.setAdapter(thumbnailAdapter);

        // disable change animations
        androidx.recyclerview.widget.g_2 animator = (androidx.recyclerview.widget.g_2) rvPhotos.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }


    @Override
    public void onPhotoClicked(Uri uri) {
        // Finds the first index holding an equal Uri and passes it to rvPhotosLarge.t1; a Uri not
        // in the list changes nothing.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).equals(uri)) {
                rvPhotosLarge.t1(i);
                break;
            }
        }
    }


    @Override
    public void onPhotoRemoved(Uri uri, int position) {
        // Negative positions are ignored. Otherwise the same index is removed from the list and
        // from both adapters, keeping all three in the same order.
        if (position >= 0) {
            selectedPhotos.remove(position);
            largeAdapter.removePhoto(position);
            thumbnailAdapter.removePhoto(position);
        }
    }


    @Override
    public VerificationError verifyStep() {
        VerificationError result = null;

        // Blocks the step with message_choose_photos while the list is null or empty.
        if (selectedPhotos == null
                || selectedPhotos.isEmpty()) {
            result = new VerificationError(getHostActivity().getString(R.string.message_choose_photos));
        }

        return result;
    }


    @Override
    public void onSelected() {
        // Opens the picker on arrival when nothing is selected yet, then continues with the base
        // behaviour.
        if (selectedPhotos.isEmpty()) {
            // show photo picker
            pickPhotos();
        }

        super.onSelected();
    }


    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        // update the data manager
        dataManager.setPhotos(selectedPhotos);

        super.onNextClicked(callback);
    }

}
