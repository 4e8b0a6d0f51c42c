/*
 * Lets the user choose which strengths to filter by, starting from a P2PUserStrengthsResponse
 * passed in the launching Intent under "strengthModel". onCreate takes that model's strengths list
 * and shows each item in a RecyclerView through StrengthAdapter, with a checkbox tinted in the
 * theme colour. It also wires the apply, clear, select-all and back controls. Clear and select-all
 * set the enabled flag on every item and redraw. Apply, the back icon and system back all return
 * the model, with the adapter's list copied in, as an OK result.
 */
package activity.appreciate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.widget.CompoundButtonCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import unnamed.P2PUserStrengthsResponse;
import unnamed.SharedDatabase;
import unnamed.StrengthCheckedListener;
import unnamed.StringUtils;
import unnamed.StringUtils2;

import utils.BaseActivity;

public class FilterByStrengthActivity extends BaseActivity implements View.OnClickListener {

    public P2PUserStrengthsResponse filterModel;
    public StrengthAdapter adapter;
    public List<P2PUserStrengthsResponse.Strength> strengths = new ArrayList<P2PUserStrengthsResponse.Strength>();

    /**
     * Copies the adapter's list into the model before sending it back; when no adapter was built,
     * the model's list is returned as it arrived.
     */
    public final void returnResult() {
        Intent output = new Intent();
        if (adapter != null)
            filterModel.strengths = adapter.strengths;
        // Uses the same key that onCreate reads, so the caller reads the result the way it sent
        // the input.
        output.putExtra("strengthModel", filterModel);
        setResult(RESULT_OK, output);
        finish();
    }

    /**
     * System back also returns the current selections with RESULT_OK rather than cancelling.
     */
    @Override
    public void onBackPressed() {
        returnResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The apply button and the back icon share this path, so both keep the choices.
            case R.id.btn_apply:
            case R.id.ivBack:
                returnResult();
                break;
            case R.id.btn_clear:
                // These are the same Strength objects the adapter shows, since onCreate gives the
                // adapter this list. notifyDataSetChanged then rebinds every row so each checkbox
                // shows the new flag.
                for (P2PUserStrengthsResponse.Strength item : strengths) {
                    item.enabled = false;
                }
                adapter.strengths = this.strengths;
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSelectAllStrengths:
                for (P2PUserStrengthsResponse.Strength item : strengths) {
                    item.enabled = true;
                }
                adapter.strengths = this.strengths;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shows one row per Strength. It holds the list it is given by reference and does not copy it.
     */
    public class StrengthAdapter extends RecyclerView.Adapter {

        public List<P2PUserStrengthsResponse.Strength> strengths;

        public class StrengthViewHolder extends RecyclerView.ViewHolder {

            public ImageView iconView;
            public TextView nameView;
            public CheckBox checkBox;

            public StrengthViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.tv_strength_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_strength_icon);
                checkBox = (CheckBox) itemView.findViewById(R.id.cbSelectStrength);
            }
        }

        public Context context;

        public StrengthAdapter(Context context, List<P2PUserStrengthsResponse.Strength> strengths) {
            this.strengths = strengths;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new StrengthViewHolder(StringUtils2.inflate(parent, R.layout.row_filter_strengths, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            StrengthViewHolder holder = (StrengthViewHolder) viewHolder;

            P2PUserStrengthsResponse.Strength item = strengths.get(position);

            // The icon address is the base URL followed by the item's icon value, and Glide loads
            // it into the row's image.
            RequestManager requestManager = Glide.with(FilterByStrengthActivity.this);
            StringBuilder urlBuilder = new StringBuilder();
            StringUtils.appendBaseUrl(urlBuilder);
            StringUtils.appendAndLoad(urlBuilder, item.icon, requestManager).into(holder.iconView);
            holder.nameView.setText(item.name);

            // setChecked runs first, so the listener still attached from this row's previous
            // binding sees the change. The new listener for this item is attached after it.
            holder.checkBox.setChecked(item.enabled);
            holder.checkBox.setOnCheckedChangeListener(new StrengthCheckedListener(item));
            String colorCode = SharedDatabase.getInstance(context).getThemeColor();
            // Below API 21, CompoundButton has no setButtonTintList, so the compat helper applies
            // the tint.
            if (Build.VERSION.SDK_INT < 21) {

                CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(Color.parseColor(colorCode)));
            } else {
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(colorCode)));
            }

        }

        @Override
        public int getItemCount() {
            return strengths.size();
        }

        /**
         * Each position gets its own view type, so RecyclerView never hands a row built for one
         * position to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_strengths_list);

        // When the extra is missing, filterModel stays null and strengths keeps its empty initial
        // list.
        if (getIntent() != null) {
            filterModel = getIntent().getParcelableExtra("strengthModel");
            if (filterModel != null)
                strengths = filterModel.strengths;
        }

        TextView tvSelectAllStrengths = (TextView) findViewById(R.id.tvSelectAllStrengths);
        String colorCode = SharedDatabase.getInstance(this).getThemeColor();
        tvSelectAllStrengths.setTextColor(Color.parseColor(colorCode));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_strengths);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is built only when the model's list is non-null. Otherwise the RecyclerView
        // stays empty.
        if (strengths != null) {
            adapter = new StrengthAdapter(this, strengths);
            recyclerView.setAdapter(adapter);
        }

        Button btnApply = (Button) findViewById(R.id.btn_apply);
        Button btnClear = (Button) findViewById(R.id.btn_clear);

        // Gives the apply button a theme-coloured rounded background with an 8 pixel corner
        // radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(SharedDatabase.getInstance(this).getThemeColor()));
        drawable.setCornerRadius(8f);
        btnApply.setBackground(drawable);

        btnApply.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        tvSelectAllStrengths.setOnClickListener(this);

        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(this);

    }
}
