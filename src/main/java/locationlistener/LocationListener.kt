package locationlistener

import android.location.Location

interface LocationListener {
    fun onLocation(location: Location)
}
