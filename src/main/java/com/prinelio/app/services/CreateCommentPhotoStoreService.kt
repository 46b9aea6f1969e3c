package com.prinelio.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.gallery.PhotoSetCache
import com.prinelio.app.models.Photo
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity

/**
 * Started from a comment push: stores the commented photo where the photo cards read it, then opens
 * the cards on the targeted comment in a new task.
 */
class CreateCommentPhotoStoreService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val photoUUID = intent.getStringExtra("ITEM_PHOTO_UUID").orEmpty()
        storePhoto(photoUUID, intent.getStringExtra("ITEM_PHOTO"), hashCode())
        RestaurantPhotoCardsActivity.startTargetedCommentNewTask(this, photoUUID, "Push Notifications",
            intent.getStringExtra("TARGETED_COMMENT_UUID"))
        stopSelf(startId)
        return START_NOT_STICKY
    }
}

/** The photo alone in the set cached under its uuid, as the notifications list caches a clicked one. */
internal fun storePhoto(photoUUID: String, photoUrl: String?, owner: Int) {
    val photoSet = PhotoSetCache.getOrCreate(photoUUID, owner.toString())
    photoSet.clear()
    photoSet.addPhotos(listOf(Photo.createPhoto(photoUUID, photoUrl ?: "")), 0)
    photoSet.selectedPosition = 1
}
