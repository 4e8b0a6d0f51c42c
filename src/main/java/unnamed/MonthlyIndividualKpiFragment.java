/*
 * Lists KPI rows for the URL passed in the fragment's arguments. When the network is available,
 * onCreateView inflates the list and requests data from getHODBarGraphData with that URL, with
 * this fragment as the callback. A non-null response body becomes the list's adapter, and a
 * failure shows an error alert. Without a network only an alert is shown and the list stays empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class MonthlyIndividualKpiFragment extends BaseFragment2 implements RestCallback<List<MessageAttachment>> {

  public Context context;
  public RecyclerView kpiList;
  public String tabsUrl;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Used for the layout manager, strings and alerts; alerts cast it to Activity, so the host
    // must be an Activity.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Without arguments tabsUrl stays null and is still passed to the request.
      tabsUrl = getArguments().getString("url_of_tabs");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_monthly_individual_kpi, container, false);
    kpiList = v.findViewById(R.id.rv_kpi);
    kpiList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    // A limit of 0 for view type 0 means no row views are pooled for reuse, so each row is
    // inflated fresh.
    kpiList.getRecycledViewPool().setMaxRecycledViews(0, 0);

    if (AppController.isNetworkAvailable()) {
      RestService.getInstance(context).getHODBarGraphData(AppController.getInstance().getHeaders(),
          this.tabsUrl, new MyCallback<>(
              this.context, this, true, context.getString(R.string.loading_data),
              ApiRequest.RequestType.HOD_GRAPH));
    } else {
      AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
          context.getString(R.string.error), context.getString(R.string.no_internet_connection));
    }

    return v;
  }

  @Override
  public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
    AppController.getInstance().showAlertMessageWithDuration((Activity) context, true,
        context.getString(R.string.error), context.getString(R.string.something_went_wrong));
  }

  @Override
  public void onSuccess(Response<List<MessageAttachment>> response, ApiRequest.RequestType requestType) {
    // Retrofit gives a null body for unsuccessful responses, and then the list is left as it was.
    List<MessageAttachment> body = response.body();

    if (body != null) {
      KpiAdapter adapter = new KpiAdapter(body);
      kpiList.setAdapter(adapter);
    }
  }
}
