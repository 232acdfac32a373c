/*
 * Shows a list of TDSRestaurant wait entries in a RecyclerView. The hosting Activity supplies the
 * colors, the inflater and the context for opening the detail screen. Each row shows a name, a
 * menu, a strip colored by area, a wait time colored by length and an image. Clicking the card
 * opens TDSRestaurantDetailActivity with the restaurant and its wait time. When the row has an
 * image URL, that URL also names a shared-element transition for the image. The list comes from
 * setRestaurants, and the RecyclerView must be told of changes by the caller.
 */
package kk.tds.waittime.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import kk.tds.waittime.util.TimeUtils;
import kk.tds.waittime.model.TDSRestaurant;
import kk.tds.waittime.ui.activity.TDSRestaurantDetailActivity;

public class TDSRestaurantWaitAdapter
    extends RecyclerView.Adapter<TDSRestaurantWaitAdapter.ViewHolder>{
  private ArrayList<TDSRestaurant> restaurants;
  private LayoutInflater inflater;
  private Activity activity;
  /**
   * Fallback values only; the constructor always replaces both with colors from the app's
   * resources.
   */
  private int overTimeColor = Color.RED;
  private int normalTextColor = Color.BLACK;

  public TDSRestaurantWaitAdapter(Activity activity) {
    this.activity = activity;
    normalTextColor = ContextCompat.getColor(activity, R.color.colorText);
    overTimeColor = ContextCompat.getColor(activity, R.color.colorOverHour);
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Stores the list without calling notifyDataSetChanged, so the caller must refresh the view
   * after changing the list.
   */
  public void setRestaurants(ArrayList<TDSRestaurant> restaurants) {
    this.restaurants = restaurants;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.item_restaurant_wait, parent, false));
  }

  /**
   * Only delegates. The superclass passes the call to the two-argument method, so payloads are
   * ignored and each update redraws the whole row.
   */
  @Override
  public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (restaurants != null && restaurants.size() > position) {
      TDSRestaurant restaurant = restaurants.get(position);
      if (restaurant == null) return;
      // The first element of the id array picks the area color. An empty array would throw
      // ArrayIndexOutOfBoundsException.
      int areaId = restaurant.getId()[0];
      String title = restaurant.getName();
      String imageUrl = restaurant.getImage();
      String menu = restaurant.getMenu();
      String waitingTime = restaurant.getWaitTime();
      holder.textViewTitle.setText(title);
      // An empty or null menu is shown as "---".
      holder.textViewMenu.setText(TextUtils.isEmpty(menu) ? "---" : menu);
      holder.viewRestaurantItemArea.setBackgroundColor(ContextCompat.getColor(activity, AreaResources.getAreaColor(areaId)));
      if (!TextUtils.isEmpty(waitingTime)) {
        // Times that TimeUtils says are over one hour are shown in the overtime color. All others
        // use the normal text color.
        int timeColor = TimeUtils.isOverOneHour(waitingTime)
            ? overTimeColor
            : normalTextColor;
        holder.textViewWait.setTextColor(timeColor);
        holder.textViewWait.setText(TimeUtils.formatWaitTime(activity, waitingTime));
      } else {
        // The color is reset here, because a recycled holder may still carry the overtime color.
        holder.textViewWait.setText(activity.getString(R.string.no_waiting_time));
        holder.textViewWait.setTextColor(ContextCompat.getColor(activity, R.color.colorText));
      }

      // With no URL, the progress bar is hidden and a placeholder image is set. Otherwise
      // loadImageWithProgress gets both the image view and the bar.
      if (!TextUtils.isEmpty(imageUrl)) {
        holder.progressBar.setVisibility(View.VISIBLE);
        CommonHelper.loadImageWithProgress(activity, imageUrl, holder.imageView, holder.progressBar);
      } else {
        holder.progressBar.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.mipmap.no_image);
      }

      // The listener captures this row's restaurant, wait time and URL, and it replaces any
      // listener left from an earlier binding of the holder.
      holder.cardView.setOnClickListener((view -> {
        Intent intent = new Intent(activity, TDSRestaurantDetailActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("wait_time", waitingTime);
        if (!TextUtils.isEmpty(imageUrl)) {
          // The image URL is used both as the view's transition name and as the shared-element
          // name passed to the animation, so the two names match.
          holder.imageView.setTransitionName(imageUrl);
          ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
              holder.imageView,
              imageUrl);
          activity.startActivity(intent, options.toBundle());
        } else {
          activity.startActivity(intent);
        }
      }));
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return restaurants != null ? restaurants.size() : 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.cardViewRestaurantItem)
    CardView cardView;

    @BindView(R.id.imageViewRestaurantItem)
    ImageView imageView;

    @BindView(R.id.textViewRestaurantNameItem)
    TextView textViewTitle;

    @BindView(R.id.textViewRestaurantItem)
    TextView textViewWait;

    @BindView(R.id.textViewRestaurantMenuItem)
    TextView textViewMenu;

    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.viewRestaurantItemArea)
    View viewRestaurantItemArea;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
