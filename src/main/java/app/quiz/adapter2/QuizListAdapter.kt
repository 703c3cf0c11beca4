/*
 * Shows QuizModel cards in a delegate-based list and wires three actions across four views:
 * opening the quiz through onQuizClicked, sharing a reminder via the system chooser, and opening a
 * report dialog. createViewHolder stores the parent's context in a shared field. bind later uses
 * that field for Glide, string lookups and starting the share activity, so binding depends on a
 * view holder having been created first. The image visibility and the action label are recomputed
 * on each bind.
 */
package app.quiz.adapter2

import adapter.delegate.AdapterDelegate
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.QuizCardBinding
import app.preference.UserSharedPreference
import app.quiz.reporter.QuizQuestionParam
import app.quiz.reporter.ReporterFragment
import app.resources2.StringIds
import app.util2.AppHelper
import com.bumptech.glide.Glide
import com.prirevel.app.model.QuizModel
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class QuizListAdapter(
    val fragmentManager: FragmentManager,
    val userSharedPreference: UserSharedPreference,
    val onQuizClicked: (QuizModel) -> Unit
) : AdapterDelegate<Any, QuizListAdapter.QuizViewHolder> {

    /**
     * Holds the context of the most recent parent. Reading it before any createViewHolder call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is QuizModel
    }

    override fun createViewHolder(parent: ViewGroup): QuizViewHolder {
        this.context = parent.context
        val binding = QuizCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuizViewHolder(binding)
    }

    override fun bindViewHolder(data: List<Any>, position: Int, holder: QuizViewHolder) {
        // The cast relies on isForViewType having matched this same position.
        val item = data[position] as QuizModel
        holder.bind(item)
    }

    inner class QuizViewHolder(private val binding: QuizCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: QuizModel) {
            binding.bindQuizModel(item)
            // The card and the label both open the quiz. Listeners are replaced on each bind, so
            // recycled holders act on their current item.
            binding.cardView.setOnClickListener {
                onQuizClicked(item)
            }
            binding.textView4.setOnClickListener {
                onQuizClicked(item)
            }
            binding.imageView3.setOnClickListener {
                // A null name falls back to an empty string. substringBefore returns the whole
                // string when there is no space, so a one-word name is passed unchanged.
                val name = userSharedPreference.user.name ?: ""
                // Only the part of the name split at the first space goes into the message
                val msg = AppHelper.buildReminderMessage(name.substringBefore(" "), userSharedPreference.user.isPremium)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, msg)
                share.putExtra(Intent.EXTRA_TEXT, "https://quiz.example/q/" + item.slug)
                context.startActivity(Intent.createChooser(share, "Lets be Brainy with friends! Share it"))
            }
            binding.imageView2.setOnClickListener {
                // The report dialog receives only the quiz id and title, and it is shown without a
                // tag.
                val dialog = ReporterFragment.newInstance(QuizQuestionParam(item.id, item.title))
                dialog.show(fragmentManager, null)
            }
            // Any non-empty image string is loaded with centre cropping and 16 px rounded corners.
            // An empty one hides the view, so a recycled card shows no stale picture.
            if (item.image != "") {
                binding.imageView4.visibility = View.VISIBLE
                val options = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(16))
                Glide
                    .with(context)
                    .load(item.image)
                    .apply(options)
                    .into(binding.imageView4)
            } else {
                binding.imageView4.visibility = View.GONE
            }
            // The label reads "view answers" only when both hasAnswered and its answers are
            // non-null. A null at either level falls through to the answer-question label.
            if (item.hasAnswered?.answers != null) {
                binding.textView4.text = "${context.getText(StringIds.viewAnswers)} >"
            } else {
                binding.textView4.text = "${context.getText(StringIds.answerQuestion)} >"
            }
        }
    }
}
