/*
 * Inflates a welcome panel and fills its greeting and message by the app's package name. One exact
 * package gets its own reward texts, any package containing isc2 gets fixed inline texts, and all
 * others get the default strings.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

public class LatestInfoFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.getthelatestinfo, viewGroup, false);

        TextView mesgtxt = (TextView) view.findViewById(R.id.tv_message);
        TextView greetingtext = (TextView) view.findViewById(R.id.greetingtext);

        String app_package_name = getActivity().getPackageName(); //get package name to apply condition according to application
        if (app_package_name.equals("com.root.astellas")) {
            mesgtxt.setText(R.string.astellas_reward_program);
            greetingtext.setText(R.string.welcome_to_astellas_rewards);
        } else if (app_package_name.contains("isc2")) {
            greetingtext.setText("Get the latest info");
            mesgtxt.setText("Get real-time updates on what\u2019s going in (ISC)\u00b2 and see upcoming events and CPE opportunities");
        } else {
            greetingtext.setText(R.string.get_the_latest_info);
            mesgtxt.setText(R.string.get_real_time_update);
        }
        return view;
    }
}
