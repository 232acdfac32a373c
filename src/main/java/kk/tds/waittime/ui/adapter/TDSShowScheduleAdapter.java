/*
 * Shows a list of shows in a RecyclerView as cards with name, location, schedule, an area colour
 * strip and an image, and opens a show's detail screen when its card is tapped. The activity given
 * to the constructor supplies the inflater, the colours and the context for image loading and
 * navigation. setShows replaces the list, but no notify method is called here, so the caller must
 * signal the change. Rows whose position is past the end of the list, or whose entry is null, keep
 * whatever they last showed.
 */
package kk.tds.waittime.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kk.tds.waittime.R;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.model.TDSShow;
import kk.tds.waittime.ui.activity.TDSShowDetailActivity;

public class TDSShowScheduleAdapter extends RecyclerView.Adapter<TDSShowScheduleAdapter.ViewHolder>{

    private LayoutInflater inflater;
    private ArrayList<TDSShow>  shows;
    private Activity activity;

    public TDSShowScheduleAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list as given, so later changes to it show up in binding and in
     * getItemCount.
     */
    public void setShows(ArrayList<TDSShow> shows) {
        this.shows = shows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_show_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The default payload overload just binds through the two-argument method below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if((shows != null) && (shows.size() > position) && (shows.get(position) != null)) {
            final TDSShow show = shows.get(position);
            String name = show.getName();
            String location = show.getLocation();
            String schedule = show.getSchedule();
            int areaId = show.getAreaId();
            final String image = show.getImage();
            holder.textViewTitle.setText(name);
            holder.textViewLocation.setText(location);
            holder.textViewSchedule.setText(schedule);
            holder.viewShowItemArea.setBackgroundColor(
                    ContextCompat.getColor(activity, AreaResources.getAreaColor(areaId)));
            // With no image the placeholder is shown and the spinner is hidden. Otherwise the
            // spinner is made visible before loading starts, so a recycled row that last hid it
            // shows it again.
            if(!TextUtils.isEmpty(image)) {
                holder.progressBar.setVisibility(View.VISIBLE);
                CommonHelper.loadImageWithProgress(
                        this.activity,
                        image, holder.imageView, holder.progressBar);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.mipmap.no_image);
            }
            // The listener captures this bind's show and image and is replaced on every bind, so a
            // recycled card opens its current show. When an image exists, its URL becomes the
            // shared-element transition name passed to the scene animation.
            holder.cardView.setOnClickListener(view -> {
                Intent intent = new Intent(activity, TDSShowDetailActivity.class);
                intent.putExtra("show", show);
                if(!TextUtils.isEmpty(image)) {
                    holder.imageView.setTransitionName(image);
                    ActivityOptions options =
                        ActivityOptions.makeSceneTransitionAnimation(activity, holder.imageView,
                            image);
                    activity.startActivity(intent, options.toBundle());
                } else
                    activity.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear before setShows is called.
        return (shows != null)?shows.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardViewShowItem)
        CardView cardView;
        @BindView(R.id.imageViewShowItem)
        ImageView imageView;
        @BindView(R.id.textViewShowNameItem)
        TextView textViewTitle;
        @BindView(R.id.textViewShowScheduleItem)
        TextView textViewSchedule;
        @BindView(R.id.textViewShowLocation)
        TextView textViewLocation;
        @BindView(R.id.contentLoadingProgressBar)
        ContentLoadingProgressBar progressBar;
        @BindView(R.id.viewShowItemArea)
        View viewShowItemArea;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
