/*
 * Runs a profile-editing screen on a Mavericks view model. `invalidate` fills the form from the
 * local and then the remote profile, and shows a newly picked avatar. The save menu action reads
 * the form back and passes it to `submitProfileEdit`. The `editProfile` result arrives through the
 * subscription made in `onCreate`, which marks a bad field or closes the screen. Camera and
 * gallery results set `avatarUri` and hand the file to the view model, and `invalidate` later
 * decodes that Uri for display.
 */
package editprofile

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import app.errors.BioTooLongError
import app.errors.NameTooShortError
import app.prefs.PhotoUrl
import app.util2.DateHelper
import app.util2.DialogHelper
import app.util2.ImagePicker
import app.util2.ImageCaptureCallback
import app.util2.FileResultCallback
import app.util2.loadCircleImageWithPlaceholder
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.FragmentEditProfileBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.views.activities.BaseActivity
import com.prinelio.datasource.local.model.UserInfo
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import util.ext.ImageLoader
import java.util.Locale

class EditProfileFragment : HiltViewBindingFragment<FragmentEditProfileBinding>(), MavericksView {

    private val editProfileViewModel: EditProfileViewModel by fragmentViewModel()

    /**
     * Both callbacks handle their result the same way. Each stores the Uri before telling the view
     * model, because `invalidate` decodes `avatarUri` once `newImageFile` is a `Success`.
     */
    private val imagePicker = ImagePicker.Builder(
            this,
            FileResultCallback { imageFile, imageUri, _ ->
                avatarUri = imageUri
                editProfileViewModel.setNewImageFile(imageFile)
            },
            cameraListener = ImageCaptureCallback { imageFile, imageUri, _ ->
                avatarUri = imageUri
                editProfileViewModel.setNewImageFile(imageFile)
            })
            .build()

    private var avatarUri: Uri? = null

    // The profiles last put into the form: the same state, delivered again each time the screen
    // comes back, must not overwrite what the user typed.
    private var boundLocalProfile: Async<UserInfo>? = null
    private var boundRemoteProfile: Async<UserInfo>? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileBinding
        get() = FragmentEditProfileBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here, before any view exists, means the result handler is registered once
        // per fragment instance, not once per view.
        subscribeToEditProfile()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled here; every item, save included, still falls through to
        // the superclass result.
        if (item.itemId == R.id.action_save) {
            prinelioApplication.applicationInstance.prineLioAnalytics.trackAction("Action: Edit Profile")
            // Nothing is submitted until the remote profile has loaded, because the existing photo
            // UUID and avatar path are read from it.
            withState(editProfileViewModel) { currentState ->
                if (currentState.remoteUserProfileState is Success) {

                    val userInfo = currentState.remoteUserProfileState()
                    val userName = binding.etUserName.text.toString().trim()
                    // Emptiness is checked on the untrimmed text
                    val bio = if (binding.etBio.text.toString().isEmpty()) {
                        null
                    } else {
                        // A bio of only spaces passes the emptiness check and is sent as an empty
                        // string, not null.
                        binding.etBio.text.toString().trim()
                    }
                    // Anything other than the female chip being checked sends MALE, including no
                    // chip checked at all.
                    val gender = if (binding.chipGroupGender.checkedChipId == binding.chipFemale.id) {
                        "FEMALE"
                    } else {
                        "MALE"
                    }
                    // Turns the dd-MM-yyyy text shown in the form into the
                    // yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern sent on save. For example, 05-03-1990
                    // goes out year first.
                    val customBirthDate = DateHelper.reformatDateWithLocale(binding.etBirthDate.text.toString(), "dd-MM-yyyy",
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    // Empty stored values are sent as null rather than as "".
                    val photoUuid = userInfo.avatarPhotoUUID.let {
                        return@let if (it.isNullOrEmpty()) {
                            null
                        } else {
                            it
                        }
                    }
                    val avatarPath = userInfo.avatar.let {
                        return@let if (it.isNullOrEmpty()) {
                            null
                        } else {
                            it
                        }
                    }
                    // The previous avatar is kept unless a newly picked file is ready.
                    val newAvatarFile = if (currentState.newImageFile is Success) currentState.newImageFile() else null
                    editProfileViewModel.submitProfileEdit(userName, bio, gender, customBirthDate, photoUuid, avatarPath, newAvatarFile)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call `onCreateOptionsMenu` never runs, so the save item would not appear.
        setHasOptionsMenu(true)
        // The nullable cast followed by `!!` throws if the host activity is not a `BaseActivity`.
        val baseActivity = activity as BaseActivity?
        baseActivity!!.configureToolbar(binding.toolbar.toolbar, true, -1, getString(R.string.title_edit_profile))
        // With no key listener the field cannot be typed into; its text comes only from the date
        // picker.
        binding.etBirthDate.keyListener = null
        binding.btnChangeAvatar.setOnClickListener { showAvatarOptions() }
        binding.imgUserAvatar.setOnClickListener { showAvatarOptions() }
        binding.etBirthDate.setOnClickListener { showDatePicker() }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        binding.etUserName.setText(userInfo.name)
        // The stored yyyy-MM-dd'T'HH:mm:ss value is shown as dd-MM-yyyy, the same pattern the save
        // handler parses back.
        binding.etBirthDate.setText(DateHelper.reformatDate(userInfo.birthDate, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy"))
        binding.etBio.setText(userInfo.bio)
        setGenderChecked(userInfo.gender)
        // Loads the stored avatar path; the placeholder shows while it loads or when it fails.
        binding.imgUserAvatar.loadCircleImageWithPlaceholder(imageUrl = PhotoUrl.buildWithDefaults(path = userInfo.avatar,
                photoVersion = PhotoUrl.PhotoVersion.Normal),
                placeholderResId = R.drawable.avatar_placeholder_vd)
    }

    private fun showAvatarOptions() {
        // The sheet only chooses the source; the picked image comes back through the picker
        // callbacks set up on the `imagePicker` field.
        PhotoUploadSheet.newInstance(object : PhotoUploadSheet.PhotoSourceListener {
            override fun onTakePhotoSelected() {
                imagePicker.openCamera()
            }

            override fun onGallerySelected() {
                imagePicker.openGallery()
            }

        })
                .show(requireActivity().supportFragmentManager, EditProfileFragment::class.java.simpleName)
    }

    private fun subscribeToEditProfile() {
        // `UniqueOnly` with this fixed id keeps a given result from being delivered again when the
        // view is recreated. Validation errors are shown on their own fields, and any other
        // failure shows a toast.
        editProfileViewModel.onAsync(EditProfileState::editProfile, deliveryMode = UniqueOnly("EDIT_PROFILE_SUBSCRIPTION_ID"), onFail = { throwable ->
            when (throwable) {
                is NameTooShortError -> {
                    binding.inputLayoutName.error = getString(R.string.message_name_too_short)
                }
                is BioTooLongError -> {
                    binding.etBio.error = getString(R.string.message_bio_too_long)
                }
                else -> {
                    DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, Toast.LENGTH_LONG)
                }
            }
        }) {
            // A successful edit leaves the screen.
            requireActivity().onBackPressed()
        }
    }

    /**
     * A null or unknown gender leaves both chips unchecked, which a later save sends as MALE.
     */
    private fun setGenderChecked(gender: String?) {
        binding.chipMale.isChecked = "MALE" == gender
        binding.chipFemale.isChecked = "FEMALE" == gender
    }

    private fun showDatePicker() {
        // The picker opens on today, and `DateValidatorPointBackward.now()` disables every later
        // date.
        val todayInMillis = System.currentTimeMillis()
        val constraintsBuilder = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now())
        val builder = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .setSelection(todayInMillis)
        val picker = builder.build()
        // The dialog keeps the field unchanged unless the positive button is pressed.
        picker.addOnPositiveButtonClickListener { dateInMillis ->
            setBirthdayText(dateInMillis)
        }
        picker.show(requireActivity().supportFragmentManager, MaterialDatePicker::class.java.canonicalName)
    }

    private fun setBirthdayText(timeInMillis: Long) {
        // Writes the same dd-MM-yyyy pattern that the save handler parses.
        val date = DateHelper.formatDate(timeInMillis, "dd-MM-yyyy")
        binding.etBirthDate.setText(date)
    }

    /**
     * Called for every state change, so every step below must be safe to repeat.
     */
    override fun invalidate() = withState(editProfileViewModel) { state ->
        // Update views based on state (aka re-render screen based on the new state)
        binding.progressBar.progressBar.isVisible = state.isEditProfileLoading

        state.localUserProfileState.let { localUserProfileAsync ->
            if (localUserProfileAsync is Success && localUserProfileAsync !== boundLocalProfile && state.editProfile == Uninitialized && state.newImageFile == Uninitialized) {
                boundLocalProfile = localUserProfileAsync
                val userInfo = localUserProfileAsync()
                bindUserInfo(userInfo)
            }
        }

        state.remoteUserProfileState.let { remoteUserProfileAsync ->
            if (remoteUserProfileAsync is Success && remoteUserProfileAsync !== boundRemoteProfile && state.editProfile == Uninitialized && state.newImageFile == Uninitialized) {
                boundRemoteProfile = remoteUserProfileAsync
                val userInfo = remoteUserProfileAsync()
                bindUserInfo(userInfo)
            }
        }

        state.newImageFile.let { newImageFileAsync ->
            if (newImageFileAsync is Success) {
                // Relies on `avatarUri` having been set by the picker callback before the view
                // model got the file.
                val avatarBitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver,
                        avatarUri)

                ImageLoader.load(binding.imgUserAvatar, avatarBitmap, circleCrop = true)
            }
        }

    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = EditProfileFragment()
    }
}
