/*
 * Keeps the title TextView and icon ImageView of one grid cell, looked up once when the holder is
 * created so that binding needs no id lookups.
 */
package draneTix.sindhitv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GridViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    ImageView imageView;

    GridViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.main_text);
        imageView = view.findViewById(R.id.main_img);
    }
}
