/*
 * Shows a list of OnboardModel pages, each with a title, a description and an image, binding each
 * row straight from the model at its position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevel.app.model.OnboardModel;

import java.util.List;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public class OnboardAdapter extends RecyclerView.Adapter<OnboardAdapter.OnboardViewHolder> {

    public List<OnboardModel> items;

    public OnboardAdapter(List<OnboardModel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(OnboardViewHolder holder, int position) {
        // Uses the position argument directly; the list is read at bind time, so a changed list
        // shows only after the adapter is notified.
        holder.titleView.setText(items.get(position).getTitle());
        holder.descriptionView.setText(items.get(position).getDesc());
        // getImage must give a drawable resource id, since setImageResource takes an int id.
        holder.imageView.setImageResource(items.get(position).getImage());
    }

    @Override
    public OnboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new OnboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemOnboard, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OnboardViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView imageView;

        /**
         * The three views are found once per holder and reused on every bind.
         */
        public OnboardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.title);
            descriptionView = itemView.findViewById(ResourceIds.description);
            imageView = itemView.findViewById(ResourceIds.image);
        }
    }
}
