/*
 * Shows a vertical list of KPI entries fetched from the server. The endpoint URL is read from the
 * fragment arguments in onCreate, and onCreateView both builds the list and starts the request.
 * The fragment is its own REST callback: success fills the list through a KpiAdapter, while a
 * failure or a missing network shows an error alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class MonthlyKpiFragment extends BaseFragment2 implements RestCallback<List<MessageAttachment>> {

    public RecyclerView recyclerView;
    /**
     * Captured in onAttach, before onCreateView uses it. The alerts cast it to Activity, so the
     * fragment must be attached to an Activity.
     */
    public Context context;
    public String url;

    public MonthlyKpiFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Stays null when the fragment has no arguments or the key is absent.
            url = getArguments().getString("url_of_tabs");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly_individual_kpi, container, false);
        recyclerView = view.findViewById(R.id.rv_kpi);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Allowing zero recycled views for view type 0 makes the list inflate new rows instead of
        // reusing scrapped ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);

        if (AppController.isNetworkAvailable()) {
            // MyCallback receives this fragment, a flag and the loading text; the result comes
            // back through onSuccess or onFailure, tagged HOD_GRAPH.
            RestService.getInstance(context).getHODBarGraphData(AppController.getInstance().getHeaders(), url,
                    new MyCallback<>(context, this, true,
                            context.getString(R.string.loading_data), ApiRequest.RequestType.HOD_GRAPH));
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),
                    context.getString(R.string.no_internet_connection));
        }
        return view;
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, context.getString(R.string.error),
                context.getString(R.string.something_went_wrong));
    }

    @Override
    public void onSuccess(Response<List<MessageAttachment>> response, ApiRequest.RequestType requestType) {
        List<MessageAttachment> list = response.body();
        // A null body, as Retrofit gives for an unsuccessful HTTP status, leaves the list without
        // an adapter and shows no message.
        if (list != null) {
            KpiAdapter adapter = new KpiAdapter(list);
            recyclerView.setAdapter(adapter);
        }
    }
}
