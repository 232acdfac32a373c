/*
 * Shows a list of TDSLicense entries in a RecyclerView. Each row has a title, a content text and
 * an image loaded from a URL with Picasso. The adapter keeps the list it is given and never
 * changes it. onBindViewHolder reads the entry at the row position, and each license's
 * isCircleImage flag picks which of the two image views shows the picture.
 */
package kk.tds.waittime.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSLicense;

public class TDSLicenseAdapter extends RecyclerView.Adapter<TDSLicenseAdapter.ViewHolder> {
  private List<TDSLicense> licenses;
  private Context context;
  private LayoutInflater inflater;

  public TDSLicenseAdapter(Context context, List<TDSLicense> licenses) {
    this.context = context;
    // The inflater is made once from the constructor's context and reused for every row.
    this.inflater = LayoutInflater.from(context);
    this.licenses = licenses;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        inflater.inflate(R.layout.item_license_list, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // A null list, a position past the end or a null entry leaves the row's views as they were, so
    // a recycled row can still show old content.
    if (licenses != null && licenses.size() > position) {
      TDSLicense license = licenses.get(position);
      if (license != null) {
        String title = license.getTitle();
        String text = license.getContent();
        String imageUrl = license.getImageUrl();
        boolean circleImage = license.isCircleImage();
        holder.textViewTitle.setText(title);
        holder.textViewText.setText(text);
        // Exactly one image view is visible at a time. The other is set to GONE on every bind,
        // because holders are recycled between rows.
        if (circleImage) {
          holder.imageView.setVisibility(View.GONE);
          holder.circleImageView.setVisibility(View.VISIBLE);
          // Loads through the application context instead of the adapter's context.
          Picasso.with(context.getApplicationContext()).load(imageUrl)
              .into(holder.circleImageView);
        } else {
          holder.imageView.setVisibility(View.VISIBLE);
          holder.circleImageView.setVisibility(View.GONE);
          Picasso.with(context.getApplicationContext()).load(imageUrl)
              .into(holder.imageView);
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return licenses != null ? licenses.size() : 0;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewLicenseItemTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewLicenseItemContent)
    TextView textViewText;

    @BindView(R.id.imageViewLicense)
    ImageView imageView;

    @BindView(R.id.circleImageViewLicense)
    CircleImageView circleImageView;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binds the @BindView fields of this holder from the inflated row.
      ButterKnife.bind(this, itemView);
    }
  }
}
