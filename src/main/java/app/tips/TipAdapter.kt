/*
 * Shows a fixed list of tip strings in a RecyclerView, one row per string, styled by one TipType
 * shared by every row. onCreateViewHolder inflates a row, and onBindViewHolder passes the string
 * at that position to the holder, which applies the type's styling and then sets the text.
 */
package app.tips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowTipBinding
import com.prinelio.app.R

class TipAdapter(
    private val tips: List<String>,
    private val tipType: TipType,
) : RecyclerView.Adapter<TipAdapter.TipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        // Passing parent without attaching lets the row take layout params from it while
        // RecyclerView adds the view itself.
        val binding = RowTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bindTip(tips[position])
    }

    override fun getItemCount(): Int {
        return tips.size
    }

    inner class TipViewHolder(private val binding: RowTipBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTip(tip: String) {
            // Styling depends only on tipType, which is the same for all rows, so a recycled row
            // never needs it undone.
            when (tipType) {
                TipType.CAMPING_ACTIVATION -> {
                    TextViewCompat.setTextAppearance(binding.tvTip, R.style.Body_XSmall_SemiBold)
                    binding.ivCircularCheckBox.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                TipType.COMPANY_REGISTRATION -> {}
            }
            binding.tvTip.text = tip
        }
    }
}
