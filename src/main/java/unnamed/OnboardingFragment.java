/*
 * Fragment that shows one image, given by the public imgId field, in the onboarding layout. imgId
 * must be set before onCreateView, because it is unboxed to an int whenever the layout contains
 * the image view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnboardingFragment extends Fragment {

    public Integer imgId;
    public ImageView imageView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onbording, container, false);
        imageView = (ImageView) view.findViewById(R.id.iv_swipe_screen);
        // A layout without the image view simply shows no image.
        if (imageView != null) {
            imageView.setImageResource(imgId);
        }
        return view;
    }
}
