/*
 * Push notification whose body is plain text, passing title, template and type to
 * PushNotification.
 */
package com.prinelio.datasource.remote.model.other

data class WalletDepositNotification (val body: String, override val title: String, override val template: String
  ,override val type : String) :
                                       PushNotification(title, template, type)
