/*
 * A Throwable whose default message reports a user with no latitude, longitude or area UUID.
 */
package app.domain2

class LocationNotFoundException(message : String = "No Latitude or Longitude or AreaUUID found for this user") : Throwable(message)
