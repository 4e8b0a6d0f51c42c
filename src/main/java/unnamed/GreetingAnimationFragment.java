/*
 * Shows only the greetinganimation layout, inflated without attaching to the container because the
 * fragment manager attaches it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

public class GreetingAnimationFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.greetinganimation, container, false);
  }
}
