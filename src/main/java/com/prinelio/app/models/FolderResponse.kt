/*
 * Describes a folder with optional id, icon, description and title plus a list of name/value
 * queries, and moves it through a Parcel field by field. The queries list is written as a count
 * followed by each item, and the creator rebuilds it in that order. A companion extension turns a
 * query list into a map keyed by name.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import ll.b_2

data class FolderResponse(

  @b_2(name = "id") val id: String? = null,

  @b_2(name = "icon") val icon: String? = null,

  @b_2(name = "description") val description: String? = null,

  @b_2(name = "title") val title: String? = null,

  @b_2(name = "queries") val queries: List<QueriesItem> = emptyList()

) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(icon)
      writeString(description)
      writeString(title)
      writeInt(queries.size)
      queries.forEach {
        it.writeToParcel(dest, flags)
      }
    }
  }

  companion object {

    /**
     * Duplicate names keep the last value, so [a=1, a=2] gives {a=2}, and an empty list gives an
     * empty map.
     */
    fun List<QueriesItem>.toQueryMap(): Map<String, String> {

      var result = mutableMapOf<String, String>()
      forEach {
        result[it.name] = it.value
      }
      return result
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FolderResponse> = object : Parcelable.Creator<FolderResponse> {

      override fun createFromParcel(source: Parcel): FolderResponse {
        val id = source.readString()
        val icon = source.readString()
        val description = source.readString()
        val title = source.readString()
        val queriesSize = source.readInt()
        val queries = mutableListOf<QueriesItem>()
        repeat((0 until queriesSize).count()) {
          queries.add(QueriesItem.createFromParcel(source))
        }
        return FolderResponse(id, icon, description, title, queries)
      }

      override fun newArray(size: Int): Array<FolderResponse?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class QueriesItem(

    @b_2(name = "name") val name: String,

    @b_2(name = "value") val value: String

  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeString(name)
        writeString(value)
      }
    }

    companion object CREATOR: Parcelable.Creator<QueriesItem> {
      override fun newArray(size: Int): Array<QueriesItem?> {
        return arrayOfNulls(size)
      }

      override fun createFromParcel(source: Parcel): QueriesItem {
        // Both strings must be present, and a null read from the Parcel throws here.
        return QueriesItem(source.readString()!!, source.readString()!!)
      }

    }
  }
}
