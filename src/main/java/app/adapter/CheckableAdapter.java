/*
 * Shows Subject rows, each with a checkbox, title and icon, and keeps each row's checked state in
 * its Subject rather than in the view, so the state survives view reuse. A tap on the card clicks
 * the checkbox, whose listener writes the new state into the Subject; getSelectedLabels and
 * getSelectedItems then read the selection back from the same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.certificate.Subject;

public class CheckableAdapter extends RecyclerView.Adapter<CheckableAdapter.CheckableViewHolder> {

    /**
     * Stored as given by the constructor, not copied, so changes the caller makes to this list
     * show up here, and getItemCount follows its size.
     */
    public List<Subject> items;
    Context context;

    public CheckableAdapter(Context context, List<Subject> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Writes the new checked state into the Subject at the holder's adapter position.
     */
    private void onCheckedChanged(CheckableViewHolder _holder, CompoundButton compoundButton, boolean b) {
        // Reads the position when the event fires, so the write lands on whichever Subject the
        // holder is bound to at that moment.
        items.get(_holder.getBindingAdapterPosition()).setSelected(b);
    }

    private static void onRowClicked(CheckableViewHolder _holder, View view) {
        // performClick toggles the checkbox and fires its change listener, so a card tap and a
        // direct checkbox tap take the same path.
        _holder.checkBox.performClick();
    }

    public String getSelectedLabels() {
        String labels = "";
        for (Subject subject : items) {
            if (subject.isSelected()) {
                labels += subject.getId() + ",";
            }
        }
        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7"; with
        // nothing selected the empty string is returned as is.
        return labels.isEmpty() ? "" : labels.substring(0, labels.length() - 1);
    }

    public List<Subject> getSelectedItems() {
        // The returned list is new, but it holds the same Subject objects, so changing one of them
        // changes the adapter's item too.
        List<Subject> list = new ArrayList<>();
        for (Subject subject : items) {
            if (subject.isSelected()) {
                list.add(subject);
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(CheckableViewHolder holder, int position) {
        holder.checkBox.setChecked(items.get(holder.getBindingAdapterPosition()).isSelected());
        // The listener captures the holder, not the position, so a later toggle writes to the
        // Subject the holder is bound to when it fires.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(holder, buttonView, isChecked));
        holder.titleView.setText(items.get(holder.getBindingAdapterPosition()).getSubjectName());
        holder.cardView.setOnClickListener(view -> onRowClicked(holder, view));
        // Glide loads the icon asynchronously using the Context passed to the constructor.
        Glide.with(context)
                .load(items.get(holder.getBindingAdapterPosition()).getSubjectIcon())
                .into(holder.imageView);
    }

    @Override
    public CheckableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CheckableViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemCheckable, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CheckableViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CardView cardView;
        ImageView imageView;
        CheckBox checkBox;

        /**
         * Looks up the four views once per holder, so each bind reuses them without searching the
         * layout again.
         */
        public CheckableViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.title);
            cardView = itemView.findViewById(ResourceIds.card);
            imageView = itemView.findViewById(ResourceIds.icon);
            checkBox = itemView.findViewById(ResourceIds.checkbox);
        }
    }
}
