/*
 * FrameLayout that inflates the locked-group layout and attaches it as its own child in the
 * constructor. JvmOverloads lets both XML inflation and code construct it with one, two or three
 * arguments.
 */
package app.basket4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prinelio.app.R

class LockedGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle)
{

    init
    {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_group_locked, this, true)
    }
}
