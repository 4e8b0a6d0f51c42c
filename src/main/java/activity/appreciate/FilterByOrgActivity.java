/*
 * Lists the organizations from an OrgListResponse passed in under "orgListModel" as checkable
 * rows. Clear and select-all set every item's selected flag in place and redraw. Apply, the back
 * arrow and the system back button all go through returnResult, which sends the model back with
 * RESULT_OK. Each row's checkbox gets a CheckBoxChangeListener built with that row's item.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckBoxChangeListener;
import unnamed.OrgListResponse;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

import utils.BaseActivity;

public class FilterByOrgActivity extends BaseActivity implements View.OnClickListener {

    public StrengthFilterAdapter adapter;
    public OrgListResponse orgModel;
    /**
     * Starts empty and is replaced by the model's results list, which is the same list object the
     * adapter holds.
     */
    public List<OrgListResponse.OrgItem> strengthList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_strengths_list);

        RecyclerView recyclerView = findViewById(R.id.rv_strengths);
        // The adapter is created only when the model and its results are both present. Otherwise
        // the list stays unbound.
        if (getIntent() != null) {
            orgModel = (OrgListResponse)getIntent().getParcelableExtra("orgListModel");
            if (orgModel != null) {
                strengthList = orgModel.results;
                if (strengthList != null) {
                    adapter = new StrengthFilterAdapter(this, strengthList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                }
            }
        }
        TextView selectAll = findViewById(R.id.tvSelectAllStrengths);
        TextView topText = findViewById(R.id.tv_filter_name);
        topText.setText(getString(R.string.filter_by_orgainsation));
        RelativeLayout titleRow = findViewById(R.id.rl_title);

        TextView titleText = findViewById(R.id.tv_title);
        String buttonName = getActionLabel(true);
        titleText.setText(buttonName);
        Button applyButton = findViewById(R.id.btn_apply);
        Button clearButton = findViewById(R.id.btn_clear);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(SharedDatabase.getInstance(this).getThemeColor()));
        shape.setCornerRadius(8);
        applyButton.setBackground(shape);
        applyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        selectAll.setOnClickListener(this);

        ImageView backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_clear:
                // The items are changed in place, so the adapter's list, which is the same object,
                // already holds the new flags. The redraw refreshes every checkbox.
                for (OrgListResponse.OrgItem strength : strengthList) {
                    strength.selected = false;
                }
                adapter.items = strengthList;
                adapter.notifyDataSetChanged();
                break;

            case R.id.tvSelectAllStrengths:
                for (OrgListResponse.OrgItem strength : strengthList) {
                    strength.selected = true;
                }
                adapter.items = strengthList;
                adapter.notifyDataSetChanged();

                break;

            // Applying and tapping back both return the current selection rather than discarding
            // it.
            case R.id.btn_apply:
            case R.id.ivBack:
                returnResult();
                break;
        }

    }

    public class StrengthFilterAdapter extends RecyclerView.Adapter<StrengthFilterAdapter.FilterViewHolder> {

        public List<OrgListResponse.OrgItem> items;
        public Context context;

        public StrengthFilterAdapter(Context context, List<OrgListResponse.OrgItem> strengthModel) {
            this.items = strengthModel;
            this.context = context;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View view = StringUtils2.inflate(viewGroup, R.layout.row_filter_org, viewGroup, false);
            return new FilterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            OrgListResponse.OrgItem item = items.get(position);
            String color = SharedDatabase.getInstance(context).getThemeColor();
            holder.nameText.setText(item.name);
            holder.checkBox.setChecked(item.selected);
            holder.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(item));
            // On versions below Lollipop the compat helper tints the checkbox. From Lollipop on,
            // the platform's setButtonTintList is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(Color.parseColor(color)));
            }
            else {
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        /**
         * Each position gets its own view type, so RecyclerView never reuses a row view at a
         * different position.
         */
        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CheckBox checkBox;
            public FilterViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_org_name);
                checkBox = (CheckBox) view.findViewById(R.id.cb_org);
            }
        }
    }

    /**
     * Copies the adapter's items into the model when an adapter exists, which means the model was
     * non-null. The result is always RESULT_OK, and the extra is null when no model arrived.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        if (adapter != null) {
            orgModel.results = adapter.items;
        }
        intent.putExtra("orgListModel", orgModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overridden so the system back button also returns the result. returnResult calls finish
        // itself, so the default back handling is not needed.
        returnResult();
    }
}
