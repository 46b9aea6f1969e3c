package com.prinelio.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity

/** Started from a yum push: stores the photo that was yummed, then opens its cards in a new task. */
class CreateYumPhotoStoreService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val photoUUID = intent.getStringExtra("ITEM_PHOTO_UUID").orEmpty()
        storePhoto(photoUUID, intent.getStringExtra("ITEM_PHOTO"), hashCode())
        RestaurantPhotoCardsActivity.startNewTask(this, photoUUID, 0, "Push Notifications", false, false)
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
